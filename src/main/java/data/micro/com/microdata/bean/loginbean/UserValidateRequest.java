/*
 * Mutable request holder for Email, Phone, ReplaceKey, SmsVerificationCode, Token and Uid. Each
 * field is private, with a getter and setter that pass the value through unchanged.
 */
package data.micro.com.microdata.bean.loginbean;

public class UserValidateRequest {

    /**
     * Email : string
     * Phone : string
     * ReplaceKey : string
     * SmsVerificationCode : string
     * Token : string
     * Uid : string
     */

    private String Email;
    private String Phone;
    /**
     * ReplaceKey and SmsVerificationCode start null; nothing here checks their format or requires
     * either to be set before the object is used.
     */
    private String ReplaceKey;
    private String SmsVerificationCode;
    private String Token;
    private String Uid;

    public String getEmail() {
        return Email;
    }

    public String getPhone() {
        return Phone;
    }

    public String getReplaceKey() {
        return ReplaceKey;
    }

    public String getSmsVerificationCode() {
        return SmsVerificationCode;
    }

    public String getToken() {
        return Token;
    }

    public String getUid() {
        return Uid;
    }

    /**
     * Setters are independent, so any subset of fields may be filled and the rest stay null.
     */
    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setReplaceKey(String ReplaceKey) {
        this.ReplaceKey = ReplaceKey;
    }

    public void setSmsVerificationCode(String SmsVerificationCode) {
        this.SmsVerificationCode = SmsVerificationCode;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }
}
