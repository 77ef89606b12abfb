/*
 * Carries a session, a token, an id and a new filing value as plain strings. Each has a getter and
 * a setter that store and return the value unchanged, with no checks on null or empty input.
 */
package data.micro.com.microdata.bean.subscribebean;

public class UpdateSubscriptionFilingRequest {

    private String CommonSession;
    private String Token;
    private String NewFiling;

    public String getCommonSession() {
        return CommonSession;
    }

    public String getId() {
        return Id;
    }

    private String Id;

    public String getNewFiling() {
        return NewFiling;
    }

    public String getToken() {
        return Token;
    }

    public void setCommonSession(String CommonSession) {
        this.CommonSession = CommonSession;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setNewFiling(String newFiling) {
        this.NewFiling = newFiling;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
