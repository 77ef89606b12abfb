/*
 * Response for a subscription listing: a total, a response code and message, a token, the list of
 * subscription labels and a list of sector names. Each label entry is a SubscriptionLabelsBean
 * holding its subscription type, info type, label text and read status.
 */
package data.micro.com.microdata.bean.subscribebean;

import java.util.List;

public class SubscribeResult {

    /**
     * Total is a String, so any arithmetic on the count needs a parse first.
     */
    private String Total;
    private int ResponseCode;
    private String ResponseMessage;
    private String Token;
    /**
     * Both lists stay null until set; no empty default is created.
     */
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
     * Lists print through their own toString. SubscriptionLabelsBean does not override toString,
     * so each label shows as its class name and hash code rather than its fields.
     */
    @Override
    public String toString() {
        return "SubscribeResult{" +
                "Total='" + Total + '\'' +
                ", ResponseCode=" + ResponseCode +
                ", ResponseMessage='" + ResponseMessage + '\'' +
                ", Token='" + Token + '\'' +
                ", SubscriptionLabels=" + SubscriptionLabels +
                ", Sectors=" + Sectors +
                '}';
    }

    public static class SubscriptionLabelsBean {

        /**
         * Declared apart from the other fields, with its accessors placed between them; field
         * order makes no difference to the getters and setters.
         */
        private int SubscriptionType;

        public int getSubscriptionType() {
            return SubscriptionType;
        }

        public void setSubscriptionType(int subscriptionType) {
            SubscriptionType = subscriptionType;
        }

        private int InfoType;
        private String Label;
        private int ReadStatus;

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
