/*
 * Holds the parameters of a filing search as one mutable bean: paging numbers, must, should and
 * must-not term strings for content and for title, a date range, integer codes for market, sector,
 * info type, sort, device, search type and near mode, four boolean switches, an asset list and a
 * list of FiltersBean entries. A caller fills it through the setters and hands the whole object
 * on. No method checks or combines values, so each getter returns exactly what the last setter
 * stored. If a setter never ran, the getter returns the Java default of 0, false or null.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.util.List;

/**
 * Field names keep the capitalized spelling of the keys in the sample below. Any code that maps
 * fields by their names depends on that exact spelling, so renaming a field changes the key it
 * reads or writes.
 */
public class SearchFilingRequest {


    /**
     * PageNum : 0
     * PageSize : 0
     * ContentMust : string
     * ContentShould : string
     * ContentMustNot : string
     * TitleMust : string
     * TitleShould : string
     * TitleMustNot : string
     * Token : string
     * Query : string
     * StartDate : string
     * EndDate : string
     * Market : 0
     * Sector : 0
     * InfoType : 0
     * Filters : [{"Label":"string","Value":"string","Field":0}]
     * IsStemming : true
     * IsFilteringNegative : true
     * IsAnalyzed : true
     * IsSimpleQuery : true
     * AppToken : string
     * Stock : string
     * AppNotifyTime : string
     * Sort : 0
     * Device : 0
     * SearchType : 0
     * IsNear : true
     * NearMode : 0
     * DisclosureKey : string
     */

    private int PageNum;
    /**
     * PageSize, like PageNum, is a plain int with no range check. It stays 0 if never set, and
     * negative values are stored unchanged.
     */
    private int PageSize;
    /**
     * The must, should and must-not strings come in parallel sets for content and for title. Each
     * is kept verbatim, and an unset one is null rather than empty.
     */
    private String ContentMust;
    private String ContentShould;
    private String ContentMustNot;
    private String TitleMust;
    private String TitleShould;
    private String TitleMustNot;
    private String Token;
    private String Query;
    private String StartDate;
    private String EndDate;
    /**
     * Market, Sector and InfoType are integer codes that nothing here limits to known values.
     * Unset, they read as 0, so an absent code cannot be told apart from an explicit 0.
     */
    private int Market;
    private int Sector;
    private int InfoType;
    /**
     * All four boolean switches default to false when their setters are not called, even though
     * the sample lists true for each.
     */
    private boolean IsStemming;
    private boolean IsFilteringNegative;
    private boolean IsAnalyzed;
    private boolean IsSimpleQuery;
    private String AppToken;
    private String Stock;
    private String AppNotifyTime;
    /**
     * Sort, Device, SearchType and NearMode are also plain ints that default to 0. IsNear and
     * NearMode are separate fields, and no code here ties one to the other.
     */
    private int Sort;
    private int Device;
    private int SearchType;
    private boolean IsNear;
    private int NearMode;
    private String DisclosureKey;
    /**
     * Filters holds this class's own FiltersBean entries. The list stays null until setFilters
     * runs, so callers must check for null before iterating.
     */
    private List<FiltersBean> Filters;
    /**
     * Assets has no entry in the sample above. It is a plain string list, null until setAssets is
     * called.
     */
    private List<String> Assets;

    public int getPageNum() {
        return PageNum;
    }

    public void setPageNum(int PageNum) {
        this.PageNum = PageNum;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public String getContentMust() {
        return ContentMust;
    }

    public void setContentMust(String ContentMust) {
        this.ContentMust = ContentMust;
    }

    public String getContentShould() {
        return ContentShould;
    }

    public void setContentShould(String ContentShould) {
        this.ContentShould = ContentShould;
    }

    public String getContentMustNot() {
        return ContentMustNot;
    }

    public void setContentMustNot(String ContentMustNot) {
        this.ContentMustNot = ContentMustNot;
    }

    public String getTitleMust() {
        return TitleMust;
    }

    public void setTitleMust(String TitleMust) {
        this.TitleMust = TitleMust;
    }

    public String getTitleShould() {
        return TitleShould;
    }

    public void setTitleShould(String TitleShould) {
        this.TitleShould = TitleShould;
    }

    public String getTitleMustNot() {
        return TitleMustNot;
    }

    public void setTitleMustNot(String TitleMustNot) {
        this.TitleMustNot = TitleMustNot;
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

    public int getMarket() {
        return Market;
    }

    public void setMarket(int Market) {
        this.Market = Market;
    }

    public int getSector() {
        return Sector;
    }

    public void setSector(int Sector) {
        this.Sector = Sector;
    }

    public int getInfoType() {
        return InfoType;
    }

    public void setInfoType(int InfoType) {
        this.InfoType = InfoType;
    }

    /**
     * Boolean getters take the form isIsX because the is prefix is placed before a field name that
     * already begins with Is.
     */
    public boolean isIsStemming() {
        return IsStemming;
    }

    public void setIsStemming(boolean IsStemming) {
        this.IsStemming = IsStemming;
    }

    public boolean isIsFilteringNegative() {
        return IsFilteringNegative;
    }

    public void setIsFilteringNegative(boolean IsFilteringNegative) {
        this.IsFilteringNegative = IsFilteringNegative;
    }

    public boolean isIsAnalyzed() {
        return IsAnalyzed;
    }

    public void setIsAnalyzed(boolean IsAnalyzed) {
        this.IsAnalyzed = IsAnalyzed;
    }

    public boolean isIsSimpleQuery() {
        return IsSimpleQuery;
    }

    public void setIsSimpleQuery(boolean IsSimpleQuery) {
        this.IsSimpleQuery = IsSimpleQuery;
    }

    public String getAppToken() {
        return AppToken;
    }

    public void setAppToken(String AppToken) {
        this.AppToken = AppToken;
    }

    public String getStock() {
        return Stock;
    }

    public void setStock(String Stock) {
        this.Stock = Stock;
    }

    public String getAppNotifyTime() {
        return AppNotifyTime;
    }

    public void setAppNotifyTime(String AppNotifyTime) {
        this.AppNotifyTime = AppNotifyTime;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getDevice() {
        return Device;
    }

    public void setDevice(int Device) {
        this.Device = Device;
    }

    public int getSearchType() {
        return SearchType;
    }

    public void setSearchType(int SearchType) {
        this.SearchType = SearchType;
    }

    public boolean isIsNear() {
        return IsNear;
    }

    public void setIsNear(boolean IsNear) {
        this.IsNear = IsNear;
    }

    public int getNearMode() {
        return NearMode;
    }

    public void setNearMode(int NearMode) {
        this.NearMode = NearMode;
    }

    public String getDisclosureKey() {
        return DisclosureKey;
    }

    public void setDisclosureKey(String DisclosureKey) {
        this.DisclosureKey = DisclosureKey;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this request.
     */
    public List<FiltersBean> getFilters() {
        return Filters;
    }

    public void setFilters(List<FiltersBean> Filters) {
        this.Filters = Filters;
    }

    public List<String> getAssets() {
        return Assets;
    }

    /**
     * The parameter name differs from the field only in its first letter's case, so the bare
     * assignment reaches the field without this.
     */
    public void setAssets(List<String> assets) {
        Assets = assets;
    }

    /**
     * Being a static nested class, FiltersBean keeps no reference to an enclosing request and can
     * be created on its own.
     */
    public static class FiltersBean {
        /**
         * Label : string
         * Value : string
         * Field : 0
         */

        private String Label;
        private String Value;
        private int Field;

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

        /**
         * Field is an int here, while the FiltersBean in SearchMainFilingRequest keeps Field as a
         * String, so values copied between the two need conversion.
         */
        public int getField() {
            return Field;
        }

        public void setField(int Field) {
            this.Field = Field;
        }
    }
}
