/*
 * Models the reply to a filing search: a Total count, a list of HitsBean results, a response code,
 * two message fields, a token and a Took number. Each hit carries a string Id and a HighlightBean
 * with title and content snippet lists. It also carries an IOSHighlightBean that splits content
 * into styled fragments, and a SourceBean with the document's metadata. Every class here is a
 * passive holder: values arrive through setters and come back unchanged. Nothing checks that Total
 * matches the size of Hits, or that the two highlight shapes agree.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.util.List;

/**
 * Mutable and unsynchronized. Each getter returns the reference last set, so any list handed out
 * is shared with this object rather than copied.
 */
public class SearchFilingResult {

    /**
     * Total : 1
     * Hits : [{"Score":0.58,"Id":"16fd47a3-b275-4481-8cfb-b37c48a962a1","Highlight":{"Title":["2:ESCAM17101134New:<span class=\"highlight\">抵押</span>登记(变更登记)"],"Content":["2:1债券持有人享有回售权，则填写“01”；债券持有人享<br/>有回售权，又享有赎回权，则填写“11”；发行人或其他<br/>第三人享有赎回权或其他选择权，则填写“10”；上述各<br/>种权利或权利组合均不存在的，则填写“00”。<br/>3:106债券持有人享有回售权，则填写“01”；债券持有人享<br/>有回售权，又享有赎回权，则填写“11”；发行人或其他<br/>第三人享有赎回权或其他选择权，则填写“10”；上述各<br/>种权利或权利组合均不存在的，则填写“00”。<br/>4:107债券持有人享有回售权，则填写“01”；债券持有人享<br/>有回售权，又享有赎回权，则填写“11”；发行人或其他<br/>第三人享有赎回权或其他选择权，则填写“10”；上述各<br/>种权利或权利组合均不存在的，则填写“00”。<br/>5:CBCP17101263603<br/><br/>134\">债券持有人享有回售权，则填写“01”；债券持有人享<br/>有回售权，又享有赎回权，则填写“11”；发行人或其他<br/>第三人享有赎回权或其他选择权，则填写“10”；上述各<br/>种权利或权利组合均不存在的，则填写“00”。<br/>7:136005730.0SSHMTN2017102313.34<br/>1508742934809&socialinfo=UmZibUY=<br/>0404<br/>同业拆借中心<br/>9A124911702<br/><br/>"]}}]
     * Aggregations : null
     * ResponseCode : 0
     * Message : null
     * HighlightFilters : null
     * ResponseMessage : null
     * Token : TOKEN_PLACEHOLDER
     * Took : 0
     */

    private int Total;
    /**
     * Hits is null when no list was set, and Total is a separate int, so a nonzero Total does not
     * guarantee a non-null or non-empty Hits. Check Hits itself before iterating.
     */
    private List<HitsBean> Hits;
    /**
     * Aggregations and HighlightFilters are typed List<?>, so no element type is fixed here. A
     * reader must inspect or cast each element, and the sample shows both as null.
     */
    private List<?> Aggregations;
    /**
     * ResponseCode defaults to 0 when not set, which is also the value the sample shows. An absent
     * code therefore cannot be told apart from a received 0.
     */
    private int ResponseCode;
    /**
     * Message and ResponseMessage are declared as Object, so they can hold whatever value is set
     * on them. A caller must check the runtime type before using either one as a string.
     */
    private Object Message;
    private List<?> HighlightFilters;
    private Object ResponseMessage;
    private String Token;
    /**
     * Took is a plain int that this class neither sets nor interprets beyond storing it.
     */
    private int Took;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<HitsBean> getHits() {
        return Hits;
    }

    public void setHits(List<HitsBean> Hits) {
        this.Hits = Hits;
    }

    public List<?> getAggregations() {
        return Aggregations;
    }

    public void setAggregations(List<?> Aggregations) {
        this.Aggregations = Aggregations;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public List<?> getHighlightFilters() {
        return HighlightFilters;
    }

    public void setHighlightFilters(List<?> HighlightFilters) {
        this.HighlightFilters = HighlightFilters;
    }

    public Object getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(Object ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public int getTook() {
        return Took;
    }

    public void setTook(int Took) {
        this.Took = Took;
    }

    /**
     * HitsBean is one search result. Its Id is a String, while SourceBean keeps its own Id as an
     * int. The two are independent fields, and nothing here keeps them in step.
     */
    public static class HitsBean {
        /**
         * Id : 16fd47a3-b275-4481-8cfb-b37c48a962a1
         * Highlight : {"Title":["2:ESCAM17101134New:<span class=\"highlight\">抵押</span>登记(变更登记)"],"Content":["2:1债券持有人享有回售权，则填写“01”；债券持有人享<br/>有回售权，又享有赎回权，则填写“11”；发行人或其他<br/>第三人享有赎回权或其他选择权，则填写“10”；上述各<br/>种权利或权利组合均不存在的，则填写“00”。<br/>3:106债券持有人享有回售权，则填写“01”；债券持有人享<br/>有回售权，又享有赎回权，则填写“11”；发行人或其他<br/>第三人享有赎回权或其他选择权，则填写“10”；上述各<br/>种权利或权利组合均不存在的，则填写“00”。<br/>4:107债券持有人享有回售权，则填写“01”；债券持有人享<br/>有回售权，又享有赎回权，则填写“11”；发行人或其他<br/>第三人享有赎回权或其他选择权，则填写“10”；上述各<br/>种权利或权利组合均不存在的，则填写“00”。<br/>5:CBCP17101263603<br/><br/>134\">债券持有人享有回售权，则填写“01”；债券持有人享<br/>有回售权，又享有赎回权，则填写“11”；发行人或其他<br/>第三人享有赎回权或其他选择权，则填写“10”；上述各<br/>种权利或权利组合均不存在的，则填写“00”。<br/>7:136005730.0SSHMTN2017102313.34<br/>1508742934809&socialinfo=UmZibUY=<br/>0404<br/>同业拆借中心<br/>9A124911702<br/><br/>"]}
         */

        private String Id;
        /**
         * Highlight and IOSHighlight are two shapes of highlight for the same hit: Highlight uses
         * flat lists, IOSHighlight uses lists of fragment objects. Either one, like Source, may be
         * null if it was never set.
         */
        private HighlightBean Highlight;
        private SourceBean Source;
        private IOSHighlightBean IOSHighlight;

        public IOSHighlightBean getIOSHighlight() {
            return IOSHighlight;
        }

        public void setIOSHighlight(IOSHighlightBean IOSHighlight) {
            this.IOSHighlight = IOSHighlight;
        }

        public SourceBean getSource() {
            return Source;
        }

        /**
         * The parameter starts lowercase, so the unqualified assignment targets the field without
         * needing this.
         */
        public void setSource(SourceBean source) {
            Source = source;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public HighlightBean getHighlight() {
            return Highlight;
        }

        public void setHighlight(HighlightBean Highlight) {
            this.Highlight = Highlight;
        }

        /**
         * HighlightBean keeps Title as List<?> but Content as List<String>. Only Content elements
         * can be read as strings without a cast. In the sample, each Content entry is one long
         * snippet with inline HTML tags.
         */
        public static class HighlightBean {
            private List<?> Title;
            private List<String> Content;

            public List<?> getTitle() {
                return Title;
            }

            public void setTitle(List<?> Title) {
                this.Title = Title;
            }

            public List<String> getContent() {
                return Content;
            }

            public void setContent(List<String> Content) {
                this.Content = Content;
            }
        }

        /**
         * IOSHighlightBean holds content as ContentBean entries, each wrapping a list of
         * FragmentsBean pieces. A reader walks Content, then each Fragments list, to reach the Str
         * texts. Title here is again an untyped List<?>.
         */
        public static class IOSHighlightBean {

            private List<ContentBean> Content;
            private List<?> Title;

            public List<ContentBean> getContent() {
                return Content;
            }

            public void setContent(List<ContentBean> Content) {
                this.Content = Content;
            }

            public List<?> getTitle() {
                return Title;
            }

            public void setTitle(List<?> Title) {
                this.Title = Title;
            }

            public static class ContentBean {

                private List<FragmentsBean> Fragments;

                public List<FragmentsBean> getFragments() {
                    return Fragments;
                }

                public void setFragments(List<FragmentsBean> Fragments) {
                    this.Fragments = Fragments;
                }

                /**
                 * Each fragment pairs a text piece Str with an int Style. This class defines no
                 * meaning for Style values, and an unset Style reads as 0.
                 */
                public static class FragmentsBean {
                    /**
                     * Str : , 级别，
                     * Style : 0
                     */

                    private String Str;
                    private int Style;

                    public String getStr() {
                        return Str;
                    }

                    public void setStr(String Str) {
                        this.Str = Str;
                    }

                    public int getStyle() {
                        return Style;
                    }

                    public void setStyle(int Style) {
                        this.Style = Style;
                    }
                }
            }
        }

        /**
         * SourceBean holds the document's metadata exactly as set. Its int fields, such as
         * Availability, FileType, MarketType and TotalPage, read 0 when absent, and its strings
         * and lists read null.
         */
        public static class SourceBean {

            private int Availability;
            private String BondCode;
            private String EncryptionKey;
            /**
             * The List<?> fields here (EngParagraphs, Pages, Paragraphs, RelevantLaws, SubTitles
             * and UnigramParagraphs) have no fixed element type, so code using them must check or
             * cast each element.
             */
            private List<?> EngParagraphs;
            private int FileType;
            private String Href;
            private int Id;
            private String Industry;
            /**
             * IsDir is an int, not a boolean, so its getter is getIsDir, and any value, including
             * ones other than 0 and 1, is kept as given.
             */
            private int IsDir;
            private String Key;
            private int MarketType;
            private String NoticeType;
            private List<?> Pages;
            private List<?> Paragraphs;
            private String ParentIndustry;
            private String Preview;
            private String Province;
            /**
             * PublishDate is stored as an unparsed String. No format is checked, so sorting or
             * comparing dates needs parsing by the caller.
             */
            private String PublishDate;
            private String Publisher;
            private List<?> RelevantLaws;
            private String SourcePath;
            private String StockCode;
            private String StockTicker;
            private List<?> SubTitles;
            private String Title;
            /**
             * TotalPage is stored separately from the Pages list, and nothing here keeps the
             * number and the list length consistent.
             */
            private int TotalPage;
            private List<?> UnigramParagraphs;
            private String Url;

            public int getAvailability() {
                return Availability;
            }

            public void setAvailability(int Availability) {
                this.Availability = Availability;
            }

            public String getBondCode() {
                return BondCode;
            }

            public void setBondCode(String BondCode) {
                this.BondCode = BondCode;
            }

            public String getEncryptionKey() {
                return EncryptionKey;
            }

            public void setEncryptionKey(String EncryptionKey) {
                this.EncryptionKey = EncryptionKey;
            }

            public List<?> getEngParagraphs() {
                return EngParagraphs;
            }

            public void setEngParagraphs(List<?> EngParagraphs) {
                this.EngParagraphs = EngParagraphs;
            }

            public int getFileType() {
                return FileType;
            }

            public void setFileType(int FileType) {
                this.FileType = FileType;
            }

            public String getHref() {
                return Href;
            }

            public void setHref(String Href) {
                this.Href = Href;
            }

            /**
             * Returns the source record's int Id, which is distinct from the String Id returned by
             * HitsBean.getId.
             */
            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getIndustry() {
                return Industry;
            }

            public void setIndustry(String Industry) {
                this.Industry = Industry;
            }

            public int getIsDir() {
                return IsDir;
            }

            public void setIsDir(int IsDir) {
                this.IsDir = IsDir;
            }

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public int getMarketType() {
                return MarketType;
            }

            public void setMarketType(int MarketType) {
                this.MarketType = MarketType;
            }

            public String getNoticeType() {
                return NoticeType;
            }

            public void setNoticeType(String NoticeType) {
                this.NoticeType = NoticeType;
            }

            public List<?> getPages() {
                return Pages;
            }

            public void setPages(List<?> Pages) {
                this.Pages = Pages;
            }

            public List<?> getParagraphs() {
                return Paragraphs;
            }

            public void setParagraphs(List<?> Paragraphs) {
                this.Paragraphs = Paragraphs;
            }

            public String getParentIndustry() {
                return ParentIndustry;
            }

            public void setParentIndustry(String ParentIndustry) {
                this.ParentIndustry = ParentIndustry;
            }

            public String getPreview() {
                return Preview;
            }

            public void setPreview(String Preview) {
                this.Preview = Preview;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getPublishDate() {
                return PublishDate;
            }

            public void setPublishDate(String PublishDate) {
                this.PublishDate = PublishDate;
            }

            public String getPublisher() {
                return Publisher;
            }

            public void setPublisher(String Publisher) {
                this.Publisher = Publisher;
            }

            public List<?> getRelevantLaws() {
                return RelevantLaws;
            }

            public void setRelevantLaws(List<?> RelevantLaws) {
                this.RelevantLaws = RelevantLaws;
            }

            public String getSourcePath() {
                return SourcePath;
            }

            public void setSourcePath(String SourcePath) {
                this.SourcePath = SourcePath;
            }

            public String getStockCode() {
                return StockCode;
            }

            public void setStockCode(String StockCode) {
                this.StockCode = StockCode;
            }

            public String getStockTicker() {
                return StockTicker;
            }

            public void setStockTicker(String StockTicker) {
                this.StockTicker = StockTicker;
            }

            public List<?> getSubTitles() {
                return SubTitles;
            }

            public void setSubTitles(List<?> SubTitles) {
                this.SubTitles = SubTitles;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getTotalPage() {
                return TotalPage;
            }

            public void setTotalPage(int TotalPage) {
                this.TotalPage = TotalPage;
            }

            public List<?> getUnigramParagraphs() {
                return UnigramParagraphs;
            }

            public void setUnigramParagraphs(List<?> UnigramParagraphs) {
                this.UnigramParagraphs = UnigramParagraphs;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }
    }
}
