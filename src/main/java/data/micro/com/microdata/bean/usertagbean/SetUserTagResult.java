/*
 * Response status and account fields as public members, the same top-level set as
 * GetCommonUserTagsResult without its tag lists.
 */
package data.micro.com.microdata.bean.usertagbean;

public class SetUserTagResult {

    public String ExpireTime;
    public int ResponseCode;
    public String ResponseMessage;
    public String Token;
    public String CommonSession;
    public String NickName;
    public String PaymentStatus;
    public String SubscriptionLimit;
    public boolean CanPay;
}
