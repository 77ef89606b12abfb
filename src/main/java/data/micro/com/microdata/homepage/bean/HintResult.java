/*
 * Holds a response code, a message and a token together with a list of hint strings. ResponseCode
 * is a primitive int, so an unset code reads 0, while an unset Hints stays null rather than empty,
 * so callers check for null before iterating.
 */
package data.micro.com.microdata.homepage.bean;

import java.util.List;

public class HintResult {

    private int ResponseCode;
    private String ResponseMessage;
    private String Token;
    private List<String> Hints;

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public List<String> getHints() {
        return Hints;
    }

    public void setHints(List<String> Hints) {
        this.Hints = Hints;
    }
}
