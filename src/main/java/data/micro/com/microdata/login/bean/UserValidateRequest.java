/*
 * Mutable holder for six strings, Uid, Email, Phone, ReplaceKey, Token and SmsVerificationCode,
 * each behind a getter and setter that store and return the value as given.
 */
package data.micro.com.microdata.login.bean;

public class UserValidateRequest {

    /**
     * No field is required by this class, and any field left unset stays null. No check ties Phone
     * to SmsVerificationCode or Email to ReplaceKey.
     */
    private String Uid;
    private String Email;
    private String Phone;
    private String ReplaceKey;
    private String Token;
    private String SmsVerificationCode;

    public String getUid() {
        return Uid;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getReplaceKey() {
        return ReplaceKey;
    }

    public void setReplaceKey(String ReplaceKey) {
        this.ReplaceKey = ReplaceKey;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getSmsVerificationCode() {
        return SmsVerificationCode;
    }

    public void setSmsVerificationCode(String SmsVerificationCode) {
        this.SmsVerificationCode = SmsVerificationCode;
    }
}
