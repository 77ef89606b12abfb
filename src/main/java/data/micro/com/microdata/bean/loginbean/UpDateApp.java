/*
 * Mutable holder for seven values: the strings Version, Discription and Href, the int ForceUpdate,
 * and ResponseCode, ResponseMessage and Token. Accessors store and return values unchanged, and
 * toString renders all seven in declaration order.
 */
package data.micro.com.microdata.bean.loginbean;

public class UpDateApp {

    /**
     * Version : string
     * Discription : string
     * Href : string
     * ForceUpdate : 0
     * ResponseCode : 0
     * ResponseMessage : string
     * Token : string
     */

    private String Version;
    private String Discription;
    private String Href;
    /**
     * ForceUpdate is an int, not a boolean, and defaults to 0 when never set; nothing here maps it
     * to yes or no.
     */
    private int ForceUpdate;
    private int ResponseCode;
    private String ResponseMessage;
    private String Token;

    public String getDiscription() {
        return Discription;
    }

    public int getForceUpdate() {
        return ForceUpdate;
    }

    public String getHref() {
        return Href;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public String getToken() {
        return Token;
    }

    public String getVersion() {
        return Version;
    }

    public void setDiscription(String Discription) {
        this.Discription = Discription;
    }

    public void setForceUpdate(int ForceUpdate) {
        this.ForceUpdate = ForceUpdate;
    }

    public void setHref(String Href) {
        this.Href = Href;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    /**
     * String fields are wrapped in single quotes and the ints are not. A null field prints as the
     * text null inside the quotes, so a fresh instance shows Version='null' and ForceUpdate=0.
     */
    @Override
    public String toString() {
        return "UpDateApp{" +
                "Version='" + Version + '\'' +
                ", Discription='" + Discription + '\'' +
                ", Href='" + Href + '\'' +
                ", ForceUpdate=" + ForceUpdate +
                ", ResponseCode=" + ResponseCode +
                ", ResponseMessage='" + ResponseMessage + '\'' +
                ", Token='" + Token + '\'' +
                '}';
    }
}
