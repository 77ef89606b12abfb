/*
 * Plain data holders for one filing search: SearchFilingRequest carries the query text, the title
 * and content must/should/must-not strings, a date range, market, sector, sort, paging, several
 * flags and a list of FiltersBean field/label/value entries, with one getter and setter per field
 * and no other logic. Nothing is validated or derived. Each setter stores its argument as given
 * and each getter returns the stored value or reference. Int fields therefore start at 0, booleans
 * at false, and strings and lists at null until they are set.
 */
package data.micro.com.microdata.homepage.bean;

import java.util.List;

/**
 * For example, after new SearchFilingRequest() with only setQuery("x") called, getPageNum() and
 * getPageSize() return 0, isIsNear() returns false and getFilters() returns null, so code that
 * builds a request must set paging and lists itself.
 */
public class SearchFilingRequest {
    /**
     * Field names start with a capital letter, while the bean property names derived from the
     * accessors start lowercase (query from getQuery), so the key a serializer writes depends on
     * whether it reads fields or accessors.
     */
    private String AppNotifyTime;
private String AppToken;
private List<String> Assets;
private String ContentMust;
private String ContentMustNot;
private String ContentShould;
private int Device;
private String DisclosureKey;
private String EndDate;
private List<FiltersBean> Filters;
private int InfoType;
/**
 * The boolean flags add an is prefix to names that already start with Is, giving accessors such as
 * isIsAnalyzed whose bean property name is isAnalyzed.
 */
private boolean IsAnalyzed;
private boolean IsFilteringNegative;
private boolean IsNear;
private boolean IsSimpleQuery;
private boolean IsStemming;
private int Market;
private int NearMode;
private int PageNum;
private int PageSize;
private String Query;
private int SearchType;
private int Sector;
private int Sort;
private String StartDate;
private String Stock;
private String TitleMust;
private String TitleMustNot;
private String TitleShould;
private String Token;

public String getQuery() {
 return Query;
}

public void setQuery(String Query) {
 this.Query = Query;
}

public boolean isIsSimpleQuery() {
 return IsSimpleQuery;
}

public void setIsSimpleQuery(boolean IsSimpleQuery) {
 this.IsSimpleQuery = IsSimpleQuery;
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

public boolean isIsStemming() {
 return IsStemming;
}

public void setIsStemming(boolean IsStemming) {
 this.IsStemming = IsStemming;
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

public String getStock() {
 return Stock;
}

public void setStock(String Stock) {
 this.Stock = Stock;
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

public int getDevice() {
 return Device;
}

public void setDevice(int Device) {
 this.Device = Device;
}

public int getSort() {
 return Sort;
}

public void setSort(int Sort) {
 this.Sort = Sort;
}

public int getSearchType() {
 return SearchType;
}

public void setSearchType(int SearchType) {
 this.SearchType = SearchType;
}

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

public int getInfoType() {
 return InfoType;
}

public void setInfoType(int InfoType) {
 this.InfoType = InfoType;
}

public String getAppNotifyTime() {
 return AppNotifyTime;
}

public void setAppNotifyTime(String AppNotifyTime) {
 this.AppNotifyTime = AppNotifyTime;
}

public String getToken() {
 return Token;
}

public void setToken(String Token) {
 this.Token = Token;
}

public String getAppToken() {
 return AppToken;
}

public void setAppToken(String AppToken) {
 this.AppToken = AppToken;
}

public String getDisclosureKey() {
 return DisclosureKey;
}

public void setDisclosureKey(String DisclosureKey) {
 this.DisclosureKey = DisclosureKey;
}

/**
 * getAssets and setAssets pass the list reference straight through, so adding to the returned list
 * changes this request, and later changes to a list passed in show up here as well.
 */
public List<String> getAssets() {
 return Assets;
}

public void setAssets(List<String> Assets) {
 this.Assets = Assets;
}

public List<FiltersBean> getFilters() {
 return Filters;
}

public void setFilters(List<FiltersBean> Filters) {
 this.Filters = Filters;
}

/**
 * Each filter entry holds an int Field beside the String Label and Value;
 * SearchMainFilingRequest.FiltersBean keeps Field as a String instead, so moving filters between
 * the two types needs a conversion.
 */
public static class FiltersBean {
 private int Field;
 private String Label;
 private String Value;

 public int getField() {
  return Field;
 }

 public void setField(int Field) {
  this.Field = Field;
 }

 public String getValue() {
  return Value;
 }

 public void setValue(String Value) {
  this.Value = Value;
 }

 public String getLabel() {
  return Label;
 }

 public void setLabel(String Label) {
  this.Label = Label;
 }
}
}
