package data.micro.com.microdata.bean.loginbean;

/**
 * Public fields only. CanPay reads false and ResponseCode reads 0 when nothing sets them.
 */
public class UserLogoutCommonResult {

    /**
     * CanPay : true
     * CommonSession : string
     * ExpireTime : string
     * NickName : string
     * PaymentStatus : string
     * ResponseCode : 0
     * ResponseMessage : string
     * SubscriptionLimit : string
     * Token : string
     */

    public boolean CanPay;
    public String CommonSession;
    public String ExpireTime;
    public String NickName;
    public String PaymentStatus;
    public int ResponseCode;
    public String ResponseMessage;
    public String SubscriptionLimit;
    public String Token;
}
