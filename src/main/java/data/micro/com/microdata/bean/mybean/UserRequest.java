/*
 * Wraps a single token string with one getter and one setter; the token starts null.
 */
package data.micro.com.microdata.bean.mybean;

public class UserRequest {
    private String Token;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
