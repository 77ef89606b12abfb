/*
 * Mutable request holder for Platform and WxCode; both are private Strings that start null and
 * pass through their setters and getters unchanged.
 */
package data.micro.com.microdata.bean.loginbean;

public class WxLoginRequest {

    /**
     * Platform : string
     * WxCode : string
     */

    private String Platform;
    private String WxCode;

    public String getPlatform() {
        return Platform;
    }

    public String getWxCode() {
        return WxCode;
    }

    public void setPlatform(String Platform) {
        this.Platform = Platform;
    }

    public void setWxCode(String WxCode) {
        this.WxCode = WxCode;
    }
}
