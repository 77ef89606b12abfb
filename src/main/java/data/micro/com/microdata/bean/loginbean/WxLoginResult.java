/*
 * Mutable result holder whose fourteen private fields and accessors match SendUserSmsResult and
 * UserValidateResult name for name. It extends neither, so shared handling needs separate code or
 * field-by-field copying. Setters store whatever they receive and getters hand it back unchanged.
 */
package data.micro.com.microdata.bean.loginbean;

public class WxLoginResult {

    /**
     * Email : string
     * Expand : 0
     * Folders : string
     * LandingPage : 0
     * NickName : string
     * PageSize : 0
     * Phone : string
     * ResponseCode : 0
     * ResponseMessage : string
     * Sort : 0
     * Tag : string
     * Token : string
     * Uid : string
     * WxStatus : 0
     */

    private String Email;
    /**
     * Expand, LandingPage, PageSize, ResponseCode, Sort and WxStatus are ints that read 0 until
     * set, so getWxStatus() on a fresh instance returns 0, the same as a received zero.
     */
    private int Expand;
    private String Folders;
    private int LandingPage;
    private String NickName;
    private int PageSize;
    private String Phone;
    private int ResponseCode;
    private String ResponseMessage;
    private int Sort;
    private String Tag;
    private String Token;
    private String Uid;
    /**
     * WxStatus is a plain int with no range check; any value, negative included, is kept as given.
     */
    private int WxStatus;

    /**
     * String getters return null for fields never set, e.g. getToken() on a new instance.
     */
    public String getEmail() {
        return Email;
    }

    public int getExpand() {
        return Expand;
    }

    public String getFolders() {
        return Folders;
    }

    public int getLandingPage() {
        return LandingPage;
    }

    public String getNickName() {
        return NickName;
    }

    public int getPageSize() {
        return PageSize;
    }

    public String getPhone() {
        return Phone;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public int getSort() {
        return Sort;
    }

    public String getTag() {
        return Tag;
    }

    public String getToken() {
        return Token;
    }

    public String getUid() {
        return Uid;
    }

    public int getWxStatus() {
        return WxStatus;
    }

    /**
     * Each setter replaces the old value at once and leaves every other field untouched.
     */
    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setExpand(int Expand) {
        this.Expand = Expand;
    }

    public void setFolders(String Folders) {
        this.Folders = Folders;
    }

    public void setLandingPage(int LandingPage) {
        this.LandingPage = LandingPage;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }

    /**
     * Setting WxStatus twice keeps only the second value.
     */
    public void setWxStatus(int WxStatus) {
        this.WxStatus = WxStatus;
    }
}
