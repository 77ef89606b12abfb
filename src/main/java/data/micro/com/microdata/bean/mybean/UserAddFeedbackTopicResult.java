/*
 * Holds only a status code and message, with no payload, each read and written through plain
 * accessors; the int code reads 0 until set.
 */
package data.micro.com.microdata.bean.mybean;

public class UserAddFeedbackTopicResult {
    private int ResponseCode;
    private String ResponseMessage;

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }
}
