/*
 * Pairs a token with a list of favourites whose element type is the nested hit class of
 * SearchMainFilingSimpleResult, so hits of that type go into the request without conversion.
 */
package data.micro.com.microdata.homepage.bean;

import java.util.List;

public class IsCollectionRequest {

    private String Token;
    private List<SearchMainFilingSimpleResult.HitsBean> Favourites;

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
