/*
 * Holds the reply that lists subscription labels: a response code and message, a token, Total as
 * text, the label entries and a list of sector names. Each label entry carries its info type,
 * label text, read status and subscription type, and every one of these is an int except the
 * label. A missing list stays null rather than empty.
 */
package data.micro.com.microdata.subscribe.bean;

import java.util.List;

public class SubscribeResult {

  private int ResponseCode;
  private String ResponseMessage;
  /**
   * Total is a string, so callers must parse it themselves and handle null.
   */
  private String Total;
  private String Token;
  private List<SubscriptionLabelsBean> SubscriptionLabels;
  private List<String> Sectors;

  public String getTotal() {
    return Total;
  }

  public void setTotal(String Total) {
    this.Total = Total;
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

  public List<SubscriptionLabelsBean> getSubscriptionLabels() {
    return SubscriptionLabels;
  }

  public void setSubscriptionLabels(List<SubscriptionLabelsBean> SubscriptionLabels) {
    this.SubscriptionLabels = SubscriptionLabels;
  }

  public List<String> getSectors() {
    return Sectors;
  }

  public void setSectors(List<String> Sectors) {
    this.Sectors = Sectors;
  }

  /**
   * Has the same fields as GetSubscriptionResult.HitsBean.SubscriptionLabelBean plus
   * SubscriptionType; each int field reads 0 when its key is missing.
   */
  public static class SubscriptionLabelsBean {

    private int InfoType;
    private String Label;
    private int ReadStatus;
    private int SubscriptionType;

    public int getSubscriptionType() {
      return SubscriptionType;
    }

    public void setSubscriptionType(int SubscriptionType) {
      this.SubscriptionType = SubscriptionType;
    }

    public int getInfoType() {
      return InfoType;
    }

    public void setInfoType(int InfoType) {
      this.InfoType = InfoType;
    }

    public String getLabel() {
      return Label;
    }

    public void setLabel(String Label) {
      this.Label = Label;
    }

    public int getReadStatus() {
      return ReadStatus;
    }

    public void setReadStatus(int ReadStatus) {
      this.ReadStatus = ReadStatus;
    }
  }
}
