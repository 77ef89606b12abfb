/*
 * Holds a favourites-key response in private fields with plain getters and setters. The fields are
 * status, token and timing values, a total count, and four lists.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.util.List;

public class UseCollectionKeyListResult {

    private String ResponseMessage;
    private String Token;
    private int Took;
    private int Total;
    /**
     * Aggregations, FavTags and Favourites are List<?>, so callers must cast their elements.
     * FavKeys is the only list typed as strings.
     */
    private List<?> Aggregations;
    private List<String> FavKeys;
    private List<?> FavTags;
    private List<?> Favourites;
    /**
     * ResponseCode, Took and Total are ints that stay 0 until set, so 0 cannot be told apart from
     * "not assigned".
     */
    private int ResponseCode;


    public List<?> getAggregations() {
        return Aggregations;
    }

    public List<String> getFavKeys() {
        return FavKeys;
    }

    public List<?> getFavTags() {
        return FavTags;
    }

    public List<?> getFavourites() {
        return Favourites;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public String getToken() {
        return Token;
    }

    public int getTook() {
        return Took;
    }

    public int getTotal() {
        return Total;
    }

    public void setAggregations(List<?> Aggregations) {
        this.Aggregations = Aggregations;
    }

    public void setFavKeys(List<String> FavKeys) {
        this.FavKeys = FavKeys;
    }

    public void setFavTags(List<?> FavTags) {
        this.FavTags = FavTags;
    }

    public void setFavourites(List<?> Favourites) {
        this.Favourites = Favourites;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setTook(int Took) {
        this.Took = Took;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }
}
