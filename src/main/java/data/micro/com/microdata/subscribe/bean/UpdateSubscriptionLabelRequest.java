/*
 * Carries a label update request made of an int Sector, a label string and a token; Sector is an
 * int here, unlike the String Sector in RetrieveSubscriptionLabelDetailRequest.
 */
package data.micro.com.microdata.subscribe.bean;

public class UpdateSubscriptionLabelRequest {

  private int Sector;
  private String Label;
  private String Token;

  public int getSector() {
    return Sector;
  }

  public void setSector(int Sector) {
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
}
