/*
 * Sends a token with four int settings that use the same names as the last four fields of
 * UserAuthResult, through plain getters and setters. Unset ints read as 0, so a request built
 * without calling all four setters still carries zeros for the rest.
 */
package data.micro.com.microdata.bean.mybean;

public class UserPreferenceRequest {
    private String Token;
    private int Expand;
    private int LandingPage;
    private int Sort;
    private int PageSize;

    public String getToken() {
        return Token;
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

    public void setToken(String token) {
        Token = token;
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
