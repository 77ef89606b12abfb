/*
 * Plain holder of the paging, token, sort, date-range and filter values for a collection list
 * request, with one getter and setter per field.
 */
package data.micro.com.microdata.bean.collectionbean;

import java.util.List;

public class CollectionRequestOld {

    /**
     * Field names are capitalized as written while the getters imply lower-case bean properties
     * (getPageNum gives pageNum), so field-based and property-based serialization produce
     * different keys.
     */
    private int PageNum;
    private int PageSize;
    private String Token;
    /**
     * Device and Sort are plain int codes; no set of allowed values is checked here.
     */
    private int Device;
    private int Sort;
    /**
     * The four date fields are strings passed on as set; no format, and no order between start and
     * end, is checked.
     */
    private String FavStartDate;
    private String FavEndDate;
    private String StartDate;
    private String EndDate;
    /**
     * Sectors and Tags keep the caller's list reference, so later changes to that list show up in
     * this request; null is accepted.
     */
    private List<String> Sectors;
    private List<String> Tags;

    public int getDevice() {
        return Device;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getFavEndDate() {
        return FavEndDate;
    }

    public String getFavStartDate() {
        return FavStartDate;
    }

    public int getPageNum() {
        return PageNum;
    }

    public int getPageSize() {
        return PageSize;
    }

    public List<String> getSectors() {
        return Sectors;
    }

    public int getSort() {
        return Sort;
    }

    public String getStartDate() {
        return StartDate;
    }

    public List<String> getTags() {
        return Tags;
    }

    public String getToken() {
        return Token;
    }

    public void setDevice(int device) {
        Device = device;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setFavEndDate(String favEndDate) {
        FavEndDate = favEndDate;
    }

    public void setFavStartDate(String favStartDate) {
        FavStartDate = favStartDate;
    }

    public void setPageNum(int pageNum) {
        PageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setSectors(List<String> sectors) {
        Sectors = sectors;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }

    public void setToken(String token) {
        Token = token;
    }
}
