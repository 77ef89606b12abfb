/*
 * Holds a status code, a message and a list of string marks, each through a plain getter and
 * setter.
 */
package data.micro.com.microdata.bean.mybean;

import java.util.List;

public class UserResult {
    private int ResponseCode;
    private String ResponseMessage;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<String> Marks;

    public List<String> getMarks() {
        return Marks;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setMarks(List<String> marks) {
        Marks = marks;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }
}
