/*
 * Mutable holder for eight strings and six ints, each in a private field with a plain getter and
 * setter, and no logic between them. It repeats the exact field list of SendUserSmsResult,
 * UserRegisterResult and WxLoginResult without sharing a type with them. Code that handles these
 * results cannot treat them through one interface, and any field change must be repeated in all
 * four.
 */
package data.micro.com.microdata.login.bean;

public class UserValidateResult {

    /**
     * String fields read null and int fields read 0 until set, so an unset WxStatus, LandingPage,
     * Sort, Expand or PageSize looks the same as a stored 0.
     */
    private String NickName;
    private String Uid;
    private String Email;
    private String Phone;
    private String Token;
    private String Folders;
    private int WxStatus;
    private int LandingPage;
    private int Sort;
    private int Expand;
    private int PageSize;
    private String Tag;
    /**
     * Setting ResponseCode does not touch ResponseMessage or any other field; each setter writes
     * its own field only.
     */
    private int ResponseCode;
    private String ResponseMessage;

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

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

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getFolders() {
        return Folders;
    }

    public void setFolders(String Folders) {
        this.Folders = Folders;
    }

    public int getWxStatus() {
        return WxStatus;
    }

    public void setWxStatus(int WxStatus) {
        this.WxStatus = WxStatus;
    }

    public int getLandingPage() {
        return LandingPage;
    }

    public void setLandingPage(int LandingPage) {
        this.LandingPage = LandingPage;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getExpand() {
        return Expand;
    }

    public void setExpand(int Expand) {
        this.Expand = Expand;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }
}
