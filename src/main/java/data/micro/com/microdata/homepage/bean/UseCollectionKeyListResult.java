/*
 * Holds a reply made of counts, a response code and message, a token, and four lists. All of these
 * pass through plain accessors with no checks or copying, so an unset list reads as null and an
 * unset int as 0.
 */
package data.micro.com.microdata.homepage.bean;

import java.util.List;

/**
 * @Description:   获取收藏和自选结果
 */
public class UseCollectionKeyListResult  {
    /**
     * Total is kept apart from the lists, and nothing ties it to their sizes.
     */
    private int Total;
    private int Took;
    private int ResponseCode;
    /**
     * ResponseMessage is a String here, whereas SearchMainFilingSimpleResult types the same field
     * as Object.
     */
    private String ResponseMessage;
    private String Token;
    /**
     * FavKeys is the only list with a declared element type; Favourites, Aggregations and FavTags
     * are List<?> and yield only Object elements.
     */
    private List<String> FavKeys;
    private List<?> Favourites;
    private List<?> Aggregations;
    private List<?> FavTags;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getTook() {
        return Took;
    }

    public void setTook(int Took) {
        this.Took = Took;
    }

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

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public List<String> getFavKeys() {
        return FavKeys;
    }

    public void setFavKeys(List<String> FavKeys) {
        this.FavKeys = FavKeys;
    }

    public List<?> getFavourites() {
        return Favourites;
    }

    public void setFavourites(List<?> Favourites) {
        this.Favourites = Favourites;
    }

    public List<?> getAggregations() {
        return Aggregations;
    }

    public void setAggregations(List<?> Aggregations) {
        this.Aggregations = Aggregations;
    }

    public List<?> getFavTags() {
        return FavTags;
    }

    public void setFavTags(List<?> FavTags) {
        this.FavTags = FavTags;
    }
}
