/*
 * Holds a user response as fourteen private fields: a status code and message, a token, identity
 * and contact strings, folder and tag strings, and four int settings. Getters return fields as
 * stored, and setters assign them without checks, so a result is only as complete as whatever
 * filled it. The same field set appears in RetrievePreferenceResult and UserAuthResult as separate
 * classes.
 */
package data.micro.com.microdata.bean.mybean;

public class RetrieveUserResult {
    /**
     * An int, so it reads 0 when never set, and a caller cannot tell an unset code from a code of
     * 0.
     */
    private int ResponseCode;
    private String ResponseMessage;
    private String Token;
    private String Uid;
    private String Email;
    private String Phone;
    private String NickName;
    private int WxStatus;
    /**
     * Held as one String, not a list, and this class does no splitting of it.
     */
    private String Folders;
    private String Tag;
    private int Expand;
    private int LandingPage;
    private int Sort;
    /**
     * Int settings start at 0 until set, and the setters take any value, including negatives, with
     * no range check.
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
