/*
 * Mutable holder for seven strings, set and read through getters and setters with no checks. It
 * keeps two separate password fields, Pwd and UserPwd, which are written and read independently;
 * nothing here copies one into the other.
 */
package data.micro.com.microdata.login.bean;

public class UserRegisterRequest {
    /**
     * Uid : 帐号
     * SmsVerificationCode : 短信验证码
     * InvitationCode : 邀请码
     * Platform: 注册设备
     * UserPwd: 用户的密码
     */

    private String Phone;
    private String Uid;
    private String Pwd;
    private String SmsVerificationCode;
    private String InvitationCode;
    private String Platform;
    private String UserPwd;


    public String getUserPwd() {
        return UserPwd;
    }

    public void setUserPwd(String userPwd) {
        // The assignment reaches the field only because the parameter name differs in case.
        // Renaming the parameter to UserPwd would shadow the field and turn this line into a
        // self-assignment that stores nothing.
        UserPwd = userPwd;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }

    public String getSmsVerificationCode() {
        return SmsVerificationCode;
    }

    public void setSmsVerificationCode(String SmsVerificationCode) {
        this.SmsVerificationCode = SmsVerificationCode;
    }

    public String getInvitationCode() {
        return InvitationCode;
    }

    public void setInvitationCode(String InvitationCode) {
        this.InvitationCode = InvitationCode;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        // This works the same way as setUserPwd: the unqualified Platform is the field and
        // platform is the argument, so the two names must keep their different case.
        Platform = platform;
    }
}
