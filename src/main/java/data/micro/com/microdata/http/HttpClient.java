package data.micro.com.microdata.http;

import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.PostStringBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.util.HttpClientFactory;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Entry points of the HTTP layer. Every request goes through one shared client.
 * The setting microdata.server (e.g. http://127.0.0.1:8080), when set, replaces
 * scheme, host and port of every request URL; unset, URLs go out unchanged.
 */
public class HttpClient {

	private static final String SERVER_PROPERTY = "microdata.server";

	private static OkHttpClient client;

	/** The shared client, built on first use. */
	public static synchronized OkHttpClient getInstance() {
		if (client == null) {
			client = new HttpClientFactory().buildHttpClient().newBuilder()
					.addInterceptor(chain -> {
						Request request = chain.request();
						HttpUrl server = server();
						if (server != null) {
							request = request.newBuilder().url(replaceOrigin(request.url(), server)).build();
						}
						return chain.proceed(request);
					})
					.build();
		}
		return client;
	}

	/** The shared client (the name the net callers use). */
	public static OkHttpClient getCommonSession() {
		return getInstance();
	}

	/** The URL as a request to it goes out: for URLs loaded outside this layer (WebView). */
	public static String rewrite(String url) {
		HttpUrl server = server();
		HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
		if (server == null || parsed == null) {
			return url;
		}
		return replaceOrigin(parsed, server).toString();
	}

	/** The server setting, or null when unset. */
	private static HttpUrl server() {
		String value = System.getProperty(SERVER_PROPERTY);
		return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
	}

	private static HttpUrl replaceOrigin(HttpUrl url, HttpUrl server) {
		return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
	}

	/** POST builders: the names differ by caller only. */
	public static PostStringBuilder postString() {
		return new PostStringBuilder();
	}

	public static PostRequestBuilder newRequest() {
		return new PostRequestBuilder();
	}

	public static PostRequestBuilder newRequestBuilder() {
		return new PostRequestBuilder();
	}

	public static PostRequestBuilder createRequest() {
		return new PostRequestBuilder();
	}

	public static PostRequestBuilder createRequestBuilder() {
		return new PostRequestBuilder();
	}

	public static PostRequestBuilder post() {
		return new PostRequestBuilder();
	}

	public static PostRequestBuilder postRequest() {
		return new PostRequestBuilder();
	}

	/** GET builder. */
	public static RequestBuilder getRequest() {
		return new RequestBuilder();
	}
}
