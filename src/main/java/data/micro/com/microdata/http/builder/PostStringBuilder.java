package data.micro.com.microdata.http.builder;

/**
 * Builder of a POST request with a String body (the type postString() callers cast to).
 */
public class PostStringBuilder extends PostRequestBuilder {
}
