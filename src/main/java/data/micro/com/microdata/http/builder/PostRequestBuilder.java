/*
 * Builds a POST request. The chainable setters, several of them aliases, store URL, media type and
 * body text, and buildRequest turns these into a request when build runs.
 */
package data.micro.com.microdata.http.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builder of a POST request with a String body.
 * content, body, post, jsonRequest and setBody all set the same body.
 */
public class PostRequestBuilder extends RequestBuilder {

	private MediaType mediaType;
	private String content;

	@Override
	public PostRequestBuilder url(String url) {
		this.url = url;
		return this;
	}

	@Override
	public PostRequestBuilder setUrl(String url) {
		return url(url);
	}

	public PostRequestBuilder mediaType(MediaType mediaType) {
		this.mediaType = mediaType;
		return this;
	}

	public PostRequestBuilder setMediaType(MediaType mediaType) {
		return mediaType(mediaType);
	}

	public PostRequestBuilder content(String content) {
		this.content = content;
		return this;
	}

	public PostRequestBuilder body(String content) {
		return content(content);
	}

	public PostRequestBuilder post(String content) {
		return content(content);
	}

	public PostRequestBuilder jsonRequest(String content) {
		return content(content);
	}

	public PostRequestBuilder setBody(String content) {
		return content(content);
	}

	@Override
	protected Request buildRequest() {
		// A body that was never set is sent as an empty string.
		RequestBody body = RequestBody.create(mediaType, content == null ? "" : content);
		return new Request.Builder().url(url).post(body).build();
	}
}
