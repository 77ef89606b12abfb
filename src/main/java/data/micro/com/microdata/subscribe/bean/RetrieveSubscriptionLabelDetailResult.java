/*
 * Holds the reply that describes one subscription label's query setup: the query and stock code, a
 * filter string, title and content term groups, a time window, and the usual code, message and
 * token. Every field except ResponseCode is a String, so term groups, filters and times all arrive
 * as unparsed text, and any splitting or date parsing falls to the caller. The accessors only read
 * and write fields and perform no checks.
 */
package data.micro.com.microdata.subscribe.bean;

public class RetrieveSubscriptionLabelDetailResult {

  /**
   * An int, so a reply without this key yields 0.
   */
  private int ResponseCode;
  private String Query;
  private String StockCode;
  /**
   * Filters is one plain string; this class imposes no structure on it.
   */
  private String Filters;
  /**
   * The title groups here and the content groups below each come in must, should and must-not
   * variants, and each group is held as a single string rather than a list.
   */
  private String TitleMust;
  private String TitleShould;
  private String TitleMustNot;
  private String ContentMust;
  private String ContentShould;
  private String ContentMustNot;
  /**
   * StartTime, EndTime and FormatTime are text; nothing here checks their format or that the start
   * comes before the end.
   */
  private String StartTime;
  private String EndTime;
  private String FormatTime;
  private String ResponseMessage;
  private String Token;

  public String getQuery() {
    return Query;
  }

  public void setQuery(String Query) {
    this.Query = Query;
  }

  public String getStockCode() {
    return StockCode;
  }

  public void setStockCode(String StockCode) {
    this.StockCode = StockCode;
  }

  public String getFilters() {
    return Filters;
  }

  public void setFilters(String Filters) {
    this.Filters = Filters;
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

  public String getStartTime() {
    return StartTime;
  }

  public void setStartTime(String StartTime) {
    this.StartTime = StartTime;
  }

  public String getEndTime() {
    return EndTime;
  }

  public void setEndTime(String EndTime) {
    this.EndTime = EndTime;
  }

  public String getFormatTime() {
    return FormatTime;
  }

  public void setFormatTime(String FormatTime) {
    this.FormatTime = FormatTime;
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
}
