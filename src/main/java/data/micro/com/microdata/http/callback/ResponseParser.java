package data.micro.com.microdata.http.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads a JSON body with Gson; a String is handed over as it came.
 */
public class ResponseParser implements CallbackContext {

	private static final Gson GSON = new Gson();

	@Override
	public Object parse(String body, Type type) {
		if (type == String.class) {
			return body;
		}
		return GSON.fromJson(body, type);
	}
}
