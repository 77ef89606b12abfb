/*
 * Response describing one subscription label: its sector, label, query, stock code and filters. It
 * also holds the Must, Should and MustNot terms for title, content and subtitle, a time range, and
 * the response code, message and token. Each field has a plain getter and setter, and toString
 * prints all of them in declaration order.
 */
package data.micro.com.microdata.bean.subscribebean;

public class RetrieveSubscriptionLabelDetailResult {

    /**
     * Sector is an int here, so a missing value reads as 0, while
     * RetrieveSubscriptionLabelDetailRequest carries Sector as a String.
     */
    private int Sector;
    private String Label;
    private String Query;
    private String StockCode;
    /**
     * Filters is one String here, whereas CancelSubscriptionRequest carries filters as a list of
     * FiltersBean objects, so any conversion between the two is left to the caller.
     */
    private String Filters;
    /**
     * These nine term fields share their names with the matching fields of
     * CancelSubscriptionRequest, so a caller can copy each one across field by field.
     */
    private String TitleMust;
    private String TitleShould;
    private String TitleMustNot;
    private String ContentMust;
    private String ContentShould;
    private String ContentMustNot;
    private String SubTitleMust;
    private String SubTitleShould;
    private String SubTitleMustNot;
    /**
     * StartTime, EndTime and FormatTime are kept as Strings; no date parsing happens in this
     * class.
     */
    private String StartTime;
    private String EndTime;
    private String FormatTime;
    /**
     * ResponseCode reads as 0 when the response omits it.
     */
    private int ResponseCode;
    private String ResponseMessage;
    private String Token;

    public int getSector() {
        return Sector;
    }

    public void setSector(int Sector) {
        this.Sector = Sector;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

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

    public String getSubTitleMust() {
        return SubTitleMust;
    }

    public void setSubTitleMust(String SubTitleMust) {
        this.SubTitleMust = SubTitleMust;
    }

    public String getSubTitleShould() {
        return SubTitleShould;
    }

    public void setSubTitleShould(String SubTitleShould) {
        this.SubTitleShould = SubTitleShould;
    }

    public String getSubTitleMustNot() {
        return SubTitleMustNot;
    }

    public void setSubTitleMustNot(String SubTitleMustNot) {
        this.SubTitleMustNot = SubTitleMustNot;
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

    /**
     * Builds the text by plain concatenation. String fields are wrapped in single quotes and ints
     * are not, and a null String prints as 'null' inside the quotes. For example, Sector 3 with a
     * null Label starts the output as RetrieveSubscriptionLabelDetailResult{Sector=3,
     * Label='null', and every field after that, Token included, follows in declaration order.
     */
    @Override
    public String toString() {
        return "RetrieveSubscriptionLabelDetailResult{" +
                "Sector=" + Sector +
                ", Label='" + Label + '\'' +
                ", Query='" + Query + '\'' +
                ", StockCode='" + StockCode + '\'' +
                ", Filters='" + Filters + '\'' +
                ", TitleMust='" + TitleMust + '\'' +
                ", TitleShould='" + TitleShould + '\'' +
                ", TitleMustNot='" + TitleMustNot + '\'' +
                ", ContentMust='" + ContentMust + '\'' +
                ", ContentShould='" + ContentShould + '\'' +
                ", ContentMustNot='" + ContentMustNot + '\'' +
                ", SubTitleMust='" + SubTitleMust + '\'' +
                ", SubTitleShould='" + SubTitleShould + '\'' +
                ", SubTitleMustNot='" + SubTitleMustNot + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", FormatTime='" + FormatTime + '\'' +
                ", ResponseCode=" + ResponseCode +
                ", ResponseMessage='" + ResponseMessage + '\'' +
                ", Token='" + Token + '\'' +
                '}';
    }
}
