/*
 * Carries a law key, a token, a device number and a second token, AppToken, for a law-detail
 * request. Device is a primitive int and reads 0 unless setDevice runs, and each setter stores its
 * value as given.
 */
package data.micro.com.microdata.bean.homepagebean;

/**
 * 法条详情
 */

public class LawDetailRequest {

    private String LawKey;
    private String Token;
    private int Device;
    private String AppToken;

    public int getDevice() {
        return Device;
    }

    public void setDevice(int device) {
        Device = device;
    }

    public String getAppToken() {
        return AppToken;
    }

    public void setAppToken(String appToken) {
        AppToken = appToken;
    }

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
}
