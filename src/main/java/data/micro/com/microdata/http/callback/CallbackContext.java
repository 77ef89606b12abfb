package data.micro.com.microdata.http.callback;

import java.lang.reflect.Type;

/**
 * Turns a response body into the type a JsonCallback asks for.
 */
public interface CallbackContext {

	Object parse(String body, Type type) throws Exception;
}
