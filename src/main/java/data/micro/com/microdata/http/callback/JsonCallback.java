package data.micro.com.microdata.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Callback for a JSON answer read as T, the type argument the subclass gives.
 * A failure calls onError then onFailure; a result calls onSuccess then onResponse.
 * Subclasses override one of each pair.
 */
public abstract class JsonCallback<T> {

	private final CallbackContext context;
	private final Type type;

	public JsonCallback(CallbackContext context) {
		this.context = context != null ? context : new ResponseParser();
		this.type = resultType(getClass());
	}

	public void onError(Call call, Exception e, int id) {
	}

	public void onFailure(Call call, Exception e, int id) {
	}

	public void onSuccess(T response, int id) {
	}

	public void onResponse(T response, int id) {
	}

	/** Reads a response body as T. */
	@SuppressWarnings("unchecked")
	public T parseBody(String body) throws Exception {
		return (T) context.parse(body, type);
	}

	/** The T of JsonCallback<T> in the superclasses of cls. */
	private static Type resultType(Class<?> cls) {
		for (Class<?> c = cls; c != null && c != JsonCallback.class; c = c.getSuperclass()) {
			Type superclass = c.getGenericSuperclass();
			if (superclass instanceof ParameterizedType
					&& ((ParameterizedType) superclass).getRawType() == JsonCallback.class) {
				return ((ParameterizedType) superclass).getActualTypeArguments()[0];
			}
		}
		return Object.class;
	}
}
