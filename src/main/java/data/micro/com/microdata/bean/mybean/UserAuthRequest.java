/*
 * Gathers the inputs for a user auth request, covering token, uid, a replace key, email, phone,
 * two password strings, invitation code, registration id, institution, platform, an int occupation
 * and an SMS code. Every field is independent, with a getter and a setter that store the value as
 * given. The class itself requires none of them, so which ones must be set depends on the caller's
 * request.
 */
package data.micro.com.microdata.bean.mybean;

public class UserAuthRequest {
    private String Token;
    private String Uid;
    private String ReplaceKey;
    private String Email;
    private String Phone;
    /**
     * Pwd and UserPwd are separate fields; setting one leaves the other untouched, so a caller
     * must set the one its request uses.
     */
    private String Pwd;
    private String InvitationCode;
    private String RegistrationId;
    private String Institution;
    private String Platform;
    /**
     * The only int field, so it reads 0 rather than null when unset.
     */
    private int Occupation;
    /**
     * Plain String with no format check on the code.
     */
    private String SmsVerificationCode;
    private String UserPwd;

    public String getToken() {
        return Token;
    }

    public String getUid() {
        return Uid;
    }

    public String getReplaceKey() {
        return ReplaceKey;
    }

    public String getEmail() {
        return Email;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPwd() {
        return Pwd;
    }

    public String getInvitationCode() {
        return InvitationCode;
    }

    public String getRegistrationId() {
        return RegistrationId;
    }

    public String getInstitution() {
        return Institution;
    }

    public String getPlatform() {
        return Platform;
    }

    public int getOccupation() {
        return Occupation;
    }

    public String getSmsVerificationCode() {
        return SmsVerificationCode;
    }

    public String getUserPwd() {
        return UserPwd;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public void setReplaceKey(String replaceKey) {
        ReplaceKey = replaceKey;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public void setInvitationCode(String invitationCode) {
        InvitationCode = invitationCode;
    }

    public void setRegistrationId(String registrationId) {
        RegistrationId = registrationId;
    }

    public void setInstitution(String institution) {
        Institution = institution;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public void setOccupation(int occupation) {
        Occupation = occupation;
    }

    public void setSmsVerificationCode(String smsVerificationCode) {
        SmsVerificationCode = smsVerificationCode;
    }

    public void setUserPwd(String userPwd) {
        UserPwd = userPwd;
    }
}
