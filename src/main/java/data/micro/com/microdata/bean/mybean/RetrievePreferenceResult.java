/*
 * Carries a user response: a status code, a message, a token, identity and contact strings, and a
 * set of int display settings, all as private fields with direct getters and setters. Its fields
 * match RetrieveUserResult and UserAuthResult name for name, yet the classes share no supertype.
 * Code handling one cannot take the others, and a field added here must be added to each by hand.
 */
package data.micro.com.microdata.bean.mybean;

public class RetrievePreferenceResult {
    private int ResponseCode;
    private String ResponseMessage;
    private String Token;
    private String Uid;
    private String Email;
    private String Phone;
    private String NickName;
    /**
     * Plain int with no named constants; any int is accepted, and 0 is both the default and a
     * possible value.
     */
    private int WxStatus;
    private String Folders;
    private String Tag;
    /**
     * These last four ints use the same names as the fields sent in UserPreferenceRequest, so a
     * value read here can be passed straight to the matching setter there.
     */
    private int Expand;
    private int LandingPage;
    private int Sort;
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
