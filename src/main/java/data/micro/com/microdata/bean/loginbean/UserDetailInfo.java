/*
 * Holds a user profile as thirty-one public fields that callers read and write directly, with no
 * accessors. One of them, UserRoleRight, holds a reference to a nested UserRoleRightBean. Both
 * types override toString to print every field, and the outer toString embeds the nested bean's
 * text through string concatenation.
 */
package data.micro.com.microdata.bean.loginbean;

public class UserDetailInfo {


    public String UserType;
    public String InstId;
    public String Uid;
    public String Email;
    public String Phone;
    public String Folders;
    public int WxStatus;
    public int LandingPage;
    public int Sort;
    public int Expand;
    public int PageSize;
    /**
     * Role here is separate from UserRoleRight.Role; nothing in this type keeps the two in step.
     */
    public int Role;
    /**
     * UserRoleRight stays null until assigned. toString then prints UserRoleRight=null rather than
     * failing, because concatenation turns a null reference into the text null.
     */
    public UserRoleRightBean UserRoleRight;
    public String LoginProtectionStatus;
    public String Tag;
    public String Title;
    public String Department;
    public String Institution;
    public String ShowTag;
    public String HasPwd;
    public String RegisterType;
    public String DownloadFileNameSort;
    public String NickName;
    public String PaymentStatus;
    public String SubscriptionLimit;
    public boolean CanPay;
    public String ExpireTime;

    public int ResponseCode;
    public String ResponseMessage;
    public String Token;
    public String CommonSession;

    /**
     * Nested static, so it can be created without an outer instance; its three public fields
     * default to null, 0 and 0.
     */
    public static class UserRoleRightBean {
        /**
         * Uid : string
         * Role : 0
         * Right : 0
         */

        public String Uid;
        public int Role;
        public int Right;

        @Override
        public String toString() {
            return "UserRoleRightBean{" +
                    "Uid='" + Uid + '\'' +
                    ", Role=" + Role +
                    ", Right=" + Right +
                    '}';
        }
    }

    /**
     * Output lists fields in declaration order, quoting String values and leaving int and boolean
     * values bare, e.g. WxStatus=0 and CanPay=false on a fresh instance.
     */
    @Override
    public String toString() {
        return "UserDetailInfo{" +
                "UserType='" + UserType + '\'' +
                ", InstId='" + InstId + '\'' +
                ", Uid='" + Uid + '\'' +
                ", Email='" + Email + '\'' +
                ", Phone='" + Phone + '\'' +
                ", Folders='" + Folders + '\'' +
                ", WxStatus=" + WxStatus +
                ", LandingPage=" + LandingPage +
                ", Sort=" + Sort +
                ", Expand=" + Expand +
                ", PageSize=" + PageSize +
                ", Role=" + Role +
                ", UserRoleRight=" + UserRoleRight +
                ", LoginProtectionStatus='" + LoginProtectionStatus + '\'' +
                ", Tag='" + Tag + '\'' +
                ", Title='" + Title + '\'' +
                ", Department='" + Department + '\'' +
                ", Institution='" + Institution + '\'' +
                ", ShowTag='" + ShowTag + '\'' +
                ", HasPwd='" + HasPwd + '\'' +
                ", RegisterType='" + RegisterType + '\'' +
                ", DownloadFileNameSort='" + DownloadFileNameSort + '\'' +
                ", NickName='" + NickName + '\'' +
                ", PaymentStatus='" + PaymentStatus + '\'' +
                ", SubscriptionLimit='" + SubscriptionLimit + '\'' +
                ", CanPay=" + CanPay +
                ", ExpireTime='" + ExpireTime + '\'' +
                ", ResponseCode=" + ResponseCode +
                ", ResponseMessage='" + ResponseMessage + '\'' +
                ", Token='" + Token + '\'' +
                ", CommonSession='" + CommonSession + '\'' +
                '}';
    }
}
