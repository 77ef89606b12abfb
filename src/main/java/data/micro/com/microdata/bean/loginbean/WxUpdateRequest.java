package data.micro.com.microdata.bean.loginbean;

/**
 * Body of UpdateUserWxInfoByPhone. BindingType 0 binds the WeChat code to the signed-in account,
 * 1 creates a new account (Uid, Pwd) for it. Fields left unset are sent as null.
 */
public class WxUpdateRequest {

    private String WxCode;
    private String Token;
    private int BindingType;
    private String Platform;
    private String Uid;
    private String Tag;
    private String Pwd;

    public void setWxCode(String WxCode) {
        this.WxCode = WxCode;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setBindingType(int BindingType) {
        this.BindingType = BindingType;
    }

    public void setPlatform(String Platform) {
        this.Platform = Platform;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }
}
