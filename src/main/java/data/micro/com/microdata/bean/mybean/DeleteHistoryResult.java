/*
 * Holds a response of a status code, a message and a token as three private fields. Each is read
 * and written through a plain getter and setter with no checks, and the int code reads 0 until
 * set.
 */
package data.micro.com.microdata.bean.mybean;

public class DeleteHistoryResult {
    private int ResponseCode;
    private String ResponseMessage;
    private String Token;

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public String getToken() {
        return Token;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public void setToken(String token) {
        Token = token;
    }
}
