/*
 * Models an auth response: a status code and message, a token, user identity and contact strings,
 * folder and tag strings, and four int display settings. Each field has one getter and one setter
 * that copy the value in or out with no checks, and no field depends on another.
 * RetrieveUserResult and RetrievePreferenceResult repeat this field list as unrelated classes, so
 * a response of one type cannot be cast to another.
 */
package data.micro.com.microdata.bean.mybean;

public class UserAuthResult {
    private int ResponseCode;
    private String ResponseMessage;
    /**
     * Null until set, and the setter takes null as well, so callers must check it before use.
     */
    private String Token;
    private String Uid;
    private String Email;
    private String Phone;
    private String NickName;
    /**
     * WxStatus, like the other ints, holds 0 until set and accepts any value.
     */
    private int WxStatus;
    private String Folders;
    private String Tag;
    private int Expand;
    private int LandingPage;
    private int Sort;
    /**
     * Ends the four int settings that UserPreferenceRequest also carries under the same names.
     */
    private int PageSize;

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public String getToken() {
        return Token;
    }

    public String getUid() {
        return Uid;
    }

    public String getEmail() {
        return Email;
    }

    public String getPhone() {
        return Phone;
    }

    public String getNickName() {
        return NickName;
    }

    public int getWxStatus() {
        return WxStatus;
    }

    public String getFolders() {
        return Folders;
    }

    public String getTag() {
        return Tag;
    }

    public int getExpand() {
        return Expand;
    }

    public int getLandingPage() {
        return LandingPage;
    }

    public int getSort() {
        return Sort;
    }

    public int getPageSize() {
        return PageSize;
    }
    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setWxStatus(int wxStatus) {
        WxStatus = wxStatus;
    }

    public void setFolders(String folders) {
        Folders = folders;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public void setExpand(int expand) {
        Expand = expand;
    }

    public void setLandingPage(int landingPage) {
        LandingPage = landingPage;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

}
