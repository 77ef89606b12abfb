package data.micro.com.microdata.bean.loginbean;

/**
 * Every field is public. Strings left unset stay null and Occupation stays 0, so one instance may
 * carry only the few fields a given call fills in.
 */
public class UserRegisterRequest {

    /**
     * CommonSession : string
     * DownloadFileNameSort : string
     * Email : string
     * Institution : string
     * LoginProtectionStatus : string
     * Mac : string
     * MachineName : string
     * Occupation : 0
     * Platform : string
     * RegistrationId : string
     * Token : string
     * Uid : string
     * UserPwd : string
     * SmsVerificationCode : string
     * OldPwd : string
     * Pwd : string
     * Phone : string
     */

    public String CommonSession;
    public String DownloadFileNameSort;
    public String Email;
    public String Institution;
    public String LoginProtectionStatus;
    public String Mac;
    public String MachineName;
    public int Occupation;
    public String Platform;
    public String RegistrationId;
    public String Token;
    public String Uid;
    public String UserPwd;
    public String SmsVerificationCode;
    public String OldPwd;
    public String Pwd;
    public String Phone;
    /**
     * InvitationCode and ReplaceKey are missing from the key list above, but they are fields all
     * the same and read null until assigned.
     */
    public String InvitationCode;
    public String ReplaceKey;
}
