/*
 * Mutable holder for the filters and paging of a collection query: two date ranges, a page number,
 * a sort value, sectors, a device value, tags and a token. The setters store values as given
 * without validation. The list setters keep the caller's list reference, so later changes to that
 * list show through the getters. Unset ints read as 0, and unset strings and lists read as null.
 */
package data.micro.com.microdata.collection.bean;

import java.util.List;

public class CollectionRequest {
    /**
     * Dates are kept as plain strings; no format is checked here.
     */
    private String StartDate;
    private String EndDate;
    private String FavStartDate;
    private String FavEndDate;
    /**
     * Starts at 0 until `setPageNum` is called; no lower bound is enforced.
     */
    private int PageNum;//页数
    private int Sort;
    private List<String> Sectors;
    private int Device;//设备
    private List<String> Tags;//标签
    private String Token;//标识

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getFavStartDate() {
        return FavStartDate;
    }

    public void setFavStartDate(String favStartDate) {
        FavStartDate = favStartDate;
    }

    public String getFavEndDate() {
        return FavEndDate;
    }

    public void setFavEndDate(String favEndDate) {
        FavEndDate = favEndDate;
    }

    public int getPageNum() {
        return PageNum;
    }

    public void setPageNum(int pageNum) {
        PageNum = pageNum;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public int getDevice() {
        return Device;
    }

    public void setDevice(int device) {
        Device = device;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }


    public List<String> getSectors() {
        return Sectors;
    }

    /**
     * The same list object is kept, not a copy.
     */
    public void setSectors(List<String> sectors) {
        Sectors = sectors;
    }

    public List<String> getTags() {
        return Tags;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }
}
