/*
 * Carries the parameters of the main filing search in a Serializable bean. These include query
 * text, law title and content, definition and document number fields, and must, should and
 * must-not strings for content and title. They also include a date range, paging, market, stock
 * and sector values, group and asset lists, field filters, and sort, device and subscription
 * settings. Unlike SearchFilingRequest, most numeric-looking values here are Strings; only
 * SearchType and ownershipStatus are ints, and isFilteringAd is a boolean. Values go in through
 * setters, or by direct assignment for the two public fields, and come back unchanged.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets the whole request go through Java serialization, including its
 * lists and FiltersBean entries, as long as the List objects placed in it are themselves
 * serializable.
 */
public class SearchMainFilingRequest implements Serializable{
    /**
     * Token : TOKEN_PLACEHOLDER
     * Query : dd
     * LawTitle : lll
     * LawContent : kk
     * Definition : bb
     * DocNo : PP
     * ContentShould : nn
     * ContentMust : vv
     * ContentMustNot : mm
     * author : oo
     * titileNav : yy
     * TitleShould : ff
     * TitleMust : gg
     * TitleMustNot : hh
     * StartDate : 2017-08-01 00:00:00
     * EndDate : 2017-08-07 00:00:00
     * PageSize : 10
     * PageNum : 1
     * Market : 2    市场（评级机构）
     * Stock : 3     机构（评级机构）
     * groupList : ["r-12"]
     * nearMode : 2
     * Label : 全部      搜索分类标签
     * assets : ["a","b"]
     * Sector : 4       板块（评级机构）
     * url : http://sample.example/
     * ownershipStatus : 10  持股状况（持有/可能持有/预期持有/未持有）
     * SearchType : 0      -1 ：全部 ，0 ：标题，全文 ，1 ：标题 ，2 ：全文
     * isFilteringAd : true  是否过滤
     * IsSimpleQuery : false
     * filters : [{"Field":null,"Label":"字段标签","Value":"字段值"}]
     * Sort : 0 相关度, 1最新发行(机构评级才有)
     * Device  3 终端类型
     * SubscriptionLabel :
     */

    public boolean isFilteringAd;//是否过滤
    /**
     * isFilteringAd and ownershipStatus are public fields with no accessors, so callers read and
     * write them directly. Left unset, they are false and 0.
     */
    public int ownershipStatus;//持股状况（持有/可能持有/预期持有/未持有）

    private String Token;
    private String Query;
    private String LawTitle;
    private String LawContent;
    private String Definition;
    private String DocNo;
    private String ContentShould;//任意词
    private String ContentMust;//完整词

    private String ContentMustNot;
    private String author;
    private String titileNav;//标题
    private String TitleShould;
    private String TitleMust;
    private String TitleMustNot;
    private String StartDate;
    private String EndDate;
    /**
     * PageSize and PageNum are Strings here, so a caller with int page values must convert them.
     * An unset value is null rather than 0.
     */
    private String PageSize;
    private String PageNum;
    /**
     * Market, Stock and Sector are Strings even though the sample shows numbers, so no numeric
     * check happens when they are set.
     */
    private String Market;//市场（评级机构）
    private String Stock;//机构名称（评级机构）
    /**
     * groupList, assets, author, url and nearMode start lowercase, while most fields start
     * uppercase. Any code or mapping that relies on field names must keep that exact case.
     */
    private List<String> groupList;

    private String nearMode;//词距
    private String Label;//搜索分类标签
    private List<String> assets;
    private String Sector;//板块（评级机构）
    private String url;//资讯链接
    /**
     * Because SearchType is an int, it reads 0 when never set, so an absent value cannot be told
     * apart from an explicit 0.
     */
    private int SearchType; //-1 ：全部 ，0 ：标题，全文 ，1 ：标题 ，2 ：全文
    /**
     * IsSimpleQuery is a String, not a boolean, so it stores any text, such as the sample's false,
     * without checking it.
     */
    private String IsSimpleQuery;//false 普通检索
    /**
     * The list holds this class's own FiltersBean, whose Field is a String, not the int-typed
     * FiltersBean in SearchFilingRequest.
     */
    private List<FiltersBean> Filters;//字段过滤
    private String Sort;//0 相关度, 1最新发行
    private String Device;// 3 终端类型
    private String SubscriptionLabel;
    /**
     * Institution has no entry in the sample above. Like the other strings, it stays null until
     * setInstitution runs.
     */
    private String Institution;

    public List<String> getAssets() {
        return assets;
    }

    public void setAssets(List<String> assets) {
        this.assets = assets;
    }


    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    //词距模式 1：句内，2：段内
    public String getNearMode() {
        return nearMode;
    }

    public void setNearMode(String nearMode) {
        this.nearMode = nearMode;
    }

    public String getTitileNav() {
        return titileNav;
    }

    public void setTitileNav(String titileNav) {
        this.titileNav = titileNav;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<String> groupList) {
        this.groupList = groupList;
    }

    public String getSector() {
        return Sector;
    }

    public void setSector(String sector) {
        Sector = sector;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public String getSubscriptionLabel() {
        return SubscriptionLabel;
    }

    public void setSubscriptionLabel(String subscriptionLabel) {
        SubscriptionLabel = subscriptionLabel;
    }

    public String getInstitution() {
        return Institution;
    }

    public void setInstitution(String institution) {
        Institution = institution;
    }


    public String getIsSimpleQuery() {
        return IsSimpleQuery;
    }

    public void setIsSimpleQuery(String isSimpleQuery) {
        IsSimpleQuery = isSimpleQuery;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this request's filters.
     */
    public List<FiltersBean> getFilters() {
        return Filters;
    }

    public void setFilters(List<FiltersBean> filters) {
        Filters = filters;
    }

    public int getSearchType() {
        return SearchType;
    }

    public void setSearchType(int searchType) {
        SearchType = searchType;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getQuery() {
        return Query;
    }

    public void setQuery(String Query) {
        this.Query = Query;
    }

    public String getLawTitle() {
        return LawTitle;
    }

    public void setLawTitle(String LawTitle) {
        this.LawTitle = LawTitle;
    }

    public String getLawContent() {
        return LawContent;
    }

    public void setLawContent(String LawContent) {
        this.LawContent = LawContent;
    }

    public String getDefinition() {
        return Definition;
    }

    public void setDefinition(String Definition) {
        this.Definition = Definition;
    }

    public String getDocNo() {
        return DocNo;
    }

    public void setDocNo(String DocNo) {
        this.DocNo = DocNo;
    }

    public String getContentShould() {
        return ContentShould;
    }

    public void setContentShould(String ContentShould) {
        this.ContentShould = ContentShould;
    }

    public String getContentMust() {
        return ContentMust;
    }

    public void setContentMust(String ContentMust) {
        this.ContentMust = ContentMust;
    }

    public String getContentMustNot() {
        return ContentMustNot;
    }

    public void setContentMustNot(String ContentMustNot) {
        this.ContentMustNot = ContentMustNot;
    }

    public String getTitleShould() {
        return TitleShould;
    }

    public void setTitleShould(String TitleShould) {
        this.TitleShould = TitleShould;
    }

    public String getTitleMust() {
        return TitleMust;
    }

    public void setTitleMust(String TitleMust) {
        this.TitleMust = TitleMust;
    }

    public String getTitleMustNot() {
        return TitleMustNot;
    }

    public void setTitleMustNot(String TitleMustNot) {
        this.TitleMustNot = TitleMustNot;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String PageSize) {
        this.PageSize = PageSize;
    }

    public String getPageNum() {
        return PageNum;
    }

    public void setPageNum(String PageNum) {
        this.PageNum = PageNum;
    }

    public String getMarket() {
        return Market;
    }

    public void setMarket(String Market) {
        this.Market = Market;
    }

    public String getStock() {
        return Stock;
    }

    public void setStock(String Stock) {
        this.Stock = Stock;
    }

    /**
     * FiltersBean must be Serializable because its instances sit inside the Filters list of a
     * serialized request. Without it, writing a request whose list holds entries would throw
     * NotSerializableException.
     */
    public static class FiltersBean implements Serializable{
        /**
         * Field : null
         * Label : 字段标签
         * Value : 字段值
         */

        private String Field;
        private String Label;
        private String Value;
        /**
         * isSelect has no entry in the sample above. It is a String, not a boolean, so it is
         * stored and returned as text.
         */
        private String isSelect;

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getField() {
            return Field;
        }

        public void setField(String field) {
            Field = field;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
