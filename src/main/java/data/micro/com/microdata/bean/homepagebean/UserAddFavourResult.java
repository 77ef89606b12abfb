/*
 * Holds the result of an add-favourites call in private fields with plain accessors: a response
 * code and message, a token, and two string lists separating favourites that failed from those
 * that succeeded.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.util.List;

public class UserAddFavourResult {

    private int ResponseCode;
    private String ResponseMessage;
    private String Token;
    /**
     * FailedFavourites and SuccessFavourites are independent lists, each null until set. A caller
     * counting outcomes must handle a null list as well as an empty one.
     */
    private List<String> FailedFavourites;
    private List<String> SuccessFavourites;

    public List<String> getFailedFavourites() {
        return FailedFavourites;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public List<String> getSuccessFavourites() {
        return SuccessFavourites;
    }

    public String getToken() {
        return Token;
    }

    public void setFailedFavourites(List<String> FailedFavourites) {
        this.FailedFavourites = FailedFavourites;
    }

    /**
     * ResponseCode is an int that stays 0 until set.
     */
    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public void setSuccessFavourites(List<String> SuccessFavourites) {
        this.SuccessFavourites = SuccessFavourites;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
