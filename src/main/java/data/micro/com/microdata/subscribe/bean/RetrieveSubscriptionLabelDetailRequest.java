/*
 * Carries a request for one subscription label's detail: a sector string, a label, an int device
 * code and a token, each read and written through plain accessors. Sector is a String here,
 * whereas UpdateSubscriptionLabelRequest types it as an int.
 */
package data.micro.com.microdata.subscribe.bean;

public class RetrieveSubscriptionLabelDetailRequest {

  private String Sector;

  public String getSector() {
    return Sector;
  }

  public void setSector(String sector) {
    Sector = sector;
  }

  private String Label;
  private int Device;
  private String Token;

  public String getLabel() {
    return Label;
  }

  public void setLabel(String Label) {
    this.Label = Label;
  }

  public int getDevice() {
    return Device;
  }

  public void setDevice(int Device) {
    this.Device = Device;
  }

  public String getToken() {
    return Token;
  }

  public void setToken(String Token) {
    this.Token = Token;
  }
}
