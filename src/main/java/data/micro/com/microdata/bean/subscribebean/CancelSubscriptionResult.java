/*
 * Response for a cancel-subscription call, read through public fields: a response code and
 * message, plus token, session and payment details.
 */
package data.micro.com.microdata.bean.subscribebean;

public class CancelSubscriptionResult {

    public int ResponseCode;
    public String ResponseMessage;
    public String Token;
    public String CommonSession;
    public boolean CanPay;
    public String NickName;
    public String PaymentStatus;
    public String SubscriptionLimit;
    public String ExpireTime;
}
