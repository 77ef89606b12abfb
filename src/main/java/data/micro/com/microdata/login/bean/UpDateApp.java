/*
 * Mutable holder for five strings and two ints, each in a private field with a getter and setter
 * that store and return the value unchanged.
 */
package data.micro.com.microdata.login.bean;

public class UpDateApp {

    private String Version;
    private String Discription;
    private String Href;
    /**
     * ForceUpdate is a plain int, and this class enforces no set of allowed values for it; it
     * reads 0 until setForceUpdate is called, as does ResponseCode below.
     */
    private int ForceUpdate;
    private int ResponseCode;
    private String ResponseMessage;
    /**
     * Token is stored and read on its own; no setter in this class changes more than one field.
     */
    private String Token;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getDiscription() {
        return Discription;
    }

    public void setDiscription(String Discription) {
        this.Discription = Discription;
    }

    public String getHref() {
        return Href;
    }

    public void setHref(String Href) {
        this.Href = Href;
    }

    public int getForceUpdate() {
        return ForceUpdate;
    }

    public void setForceUpdate(int ForceUpdate) {
        this.ForceUpdate = ForceUpdate;
    }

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

}
