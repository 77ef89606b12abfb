/*
 * Sends a token together with a list of search hits; the hits reuse
 * SearchMainFilingSimpleResult.HitsBean, so changing that class changes what this request carries.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.util.List;

/**
 * 验证是否收藏Request
 */

public class IsCollectionRequest {

    private List<SearchMainFilingSimpleResult.HitsBean> Favourites;
    private String Token;

    public List<SearchMainFilingSimpleResult.HitsBean> getFavourites() {
        return Favourites;
    }

    public void setFavourites(List<SearchMainFilingSimpleResult.HitsBean> Favourites) {
        this.Favourites = Favourites;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

}
