/*
 * Holds a search-hint response: response code, message, token and a list of hint strings, each
 * read and written through a plain accessor.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.util.List;

/**
 * 搜索内容提示Result
 */

public class HintResult {

    /**
     * Hints : ["分析报告-中国华泰证券","法律法规-中国税务部","法律法规-青岛交通局","分析报告-中华信用评级出品"]
     * ResponseCode : 200
     * ResponseMessage : 请求成功
     * Token : 1
     */

    private int ResponseCode;
    private String ResponseMessage;
    private String Token;
    /**
     * Hints stays null until set, and getHints returns the stored list itself, so edits through it
     * change this object.
     */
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
