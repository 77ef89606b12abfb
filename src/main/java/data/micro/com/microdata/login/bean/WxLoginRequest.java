/*
 * Mutable holder for two strings, Platform and WxCode, each set and read through its own getter
 * and setter without checks.
 */
package data.micro.com.microdata.login.bean;

public class WxLoginRequest {

    private String Platform;
    private String WxCode;

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String Platform) {
        this.Platform = Platform;
    }

    public String getWxCode() {
        return WxCode;
    }

    public void setWxCode(String WxCode) {
        this.WxCode = WxCode;
    }
}
