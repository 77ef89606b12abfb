/*
 * Builds a GET request from the stored URL. build wraps it in a RequestCall, and POST subclasses
 * override buildRequest to change the method and body.
 */
package data.micro.com.microdata.http.builder;

import okhttp3.Request;

/**
 * Builder of a GET request.
 */
public class RequestBuilder {

	protected String url;

	public RequestBuilder url(String url) {
		this.url = url;
		return this;
	}

	public RequestBuilder setUrl(String url) {
		return url(url);
	}

	public RequestCall build() {
		return new RequestCall(buildRequest());
	}

	public RequestCall buildCall() {
		return build();
	}

	protected Request buildRequest() {
		return new Request.Builder().url(url).get().build();
	}
}
