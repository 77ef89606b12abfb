/*
 * A request holder with just a Token and Sectors. Sectors is a single String, unlike the int
 * Sector of other beans, and this class defines no format for giving several values.
 */
package data.micro.com.microdata.homepage.bean;

/**
 * @Description: 获取收藏和自选
 */
public class UseCollectionKeyListRequest {
    private String Token;
    private String Sectors;

    public String getSectors() {
        return Sectors;
    }

    public void setSectors(String Sectors) {
        this.Sectors = Sectors;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
