/*
 * Request naming one subscription label and its sector, sent with the token and device values,
 * each read and written through plain getters and setters.
 */
package data.micro.com.microdata.bean.subscribebean;

public class RetrieveSubscriptionLabelDetailRequest {

    private String Sector;

    private String Label;

    private String Token;

    /**
     * Device holds 0 until set.
     */
    private int Device;

    public String getSector() {
        return Sector;
    }

    public void setSector(String Sector) {
        this.Sector = Sector;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String Label) {
        this.Label = Label;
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

}
