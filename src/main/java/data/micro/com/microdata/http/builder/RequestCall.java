/*
 * Sends a built request through the shared HttpClient and parses the body on OkHttp's worker
 * thread. It then posts the outcome to the main looper, where each callback pair runs.
 */
package data.micro.com.microdata.http.builder;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.callback.JsonCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute and enqueue both send it asynchronously;
 * the body is parsed off the main thread and the callback runs on the main thread.
 */
public class RequestCall {

	/**
	 * Every callback receives id 0.
	 */
	private static final int ID = 0;

	private final Request request;

	public RequestCall(Request request) {
		this.request = request;
	}

	public <T> void execute(JsonCallback<T> callback) {
		enqueue(callback);
	}

	public <T> void enqueue(final JsonCallback<T> callback) {
		HttpClient.getInstance().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				postFailure(callback, call, e);
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					// A non-2xx status becomes an IOException, so it takes the same failure path
					// as network and parse errors.
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					// Parsing runs before the hop to the main thread, and a parse exception lands
					// in the catch below.
					postSuccess(callback, callback.parseBody(response.body().string()));
				} catch (Exception e) {
					postFailure(callback, call, e);
				} finally {
					// Closes the response on every path, including after a failed status or a
					// parse error.
					response.close();
				}
			}
		});
	}

	private static <T> void postSuccess(final JsonCallback<T> callback, final T result) {
		new Handler(Looper.getMainLooper()).post(() -> {
			callback.onSuccess(result, ID);
			callback.onResponse(result, ID);
		});
	}

	private static void postFailure(final JsonCallback<?> callback, final Call call, final Exception e) {
		new Handler(Looper.getMainLooper()).post(() -> {
			callback.onError(call, e, ID);
			callback.onFailure(call, e, ID);
		});
	}
}
