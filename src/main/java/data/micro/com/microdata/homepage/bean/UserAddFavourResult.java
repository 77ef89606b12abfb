/*
 * Holds a reply made of a response code and message, a token, and two string lists named for
 * successes and failures. Each value is returned and stored by reference with no checks.
 */
package data.micro.com.microdata.homepage.bean;

import java.util.List;

public class UserAddFavourResult {

    private int ResponseCode;
    private String ResponseMessage;
    private String Token;
    /**
     * Nothing here requires the two lists to be disjoint or to cover every favourite in the
     * request.
     */
    private List<String> SuccessFavourites;
    private List<String> FailedFavourites;

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    /**
     * The parameter is lowercase so that the bare assignment reaches the field; unlike the other
     * setters, this one does not use this.
     */
    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public List<String> getSuccessFavourites() {
        return SuccessFavourites;
    }

    public void setSuccessFavourites(List<String> SuccessFavourites) {
        this.SuccessFavourites = SuccessFavourites;
    }

    public List<String> getFailedFavourites() {
        return FailedFavourites;
    }

    public void setFailedFavourites(List<String> FailedFavourites) {
        this.FailedFavourites = FailedFavourites;
    }
}
