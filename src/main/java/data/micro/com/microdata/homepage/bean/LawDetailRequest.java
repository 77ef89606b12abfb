/*
 * Carries a law key, two separate token strings (Token and AppToken) and an int Device value for a
 * law detail request. Device is a primitive int, so it reads 0 when unset, while the strings stay
 * null.
 */
package data.micro.com.microdata.homepage.bean;

public class LawDetailRequest {

    private String LawKey;
    private String Token;
    private int Device;
    private String AppToken;

    public String getLawKey() {
        return LawKey;
    }

    public void setLawKey(String LawKey) {
        this.LawKey = LawKey;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public int getDevice() {
        return Device;
    }

    public void setDevice(int Device) {
        this.Device = Device;
    }

    public String getAppToken() {
        return AppToken;
    }

    public void setAppToken(String AppToken) {
        this.AppToken = AppToken;
    }
}
