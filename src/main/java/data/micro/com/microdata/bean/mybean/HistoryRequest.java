/*
 * Wraps a single token string in a bean with one getter and one setter; the token starts null.
 */
package data.micro.com.microdata.bean.mybean;

public class HistoryRequest {
    private String Token;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
