/*
 * Pairs a token with a topic string in a bean with plain getters and setters; both fields start
 * null.
 */
package data.micro.com.microdata.bean.mybean;

public class SystemMessageRequest {
    private String Token;
    private String Topic;

    public String getToken() {
        return Token;
    }

    public String getTopic() {
        return Topic;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }
}
