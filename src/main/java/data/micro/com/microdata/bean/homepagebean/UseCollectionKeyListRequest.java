/*
 * Holds a request made of two strings, a sectors value and a token, in private fields with plain
 * accessors.
 */
package data.micro.com.microdata.bean.homepagebean;

public class UseCollectionKeyListRequest {
    /**
     * Sectors is a single String, not a list, so several sectors would have to be encoded into one
     * string by the caller.
     */
    private String Sectors;
    private String Token;


    public String getSectors() {
        return Sectors;
    }

    public String getToken() {
        return Token;
    }

    public void setSectors(String Sectors) {
        this.Sectors = Sectors;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
