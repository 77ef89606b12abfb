/*
 * Result of fetching subscription content, shaped to be filled from JSON by Gson. The top level
 * holds response status, a total and latest value, two label maps keyed by info type, a list of
 * aggregations and a list of hits. Each hit nests highlight data, its subscription label and a
 * source record with document metadata. Some JSON objects use numbers or label words as keys, so
 * they are modelled as classes with one field per expected key. Keys outside that set are dropped
 * during parsing.
 */
package data.micro.com.microdata.bean.subscribebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubscriptionResult {

    /**
     * Total is kept as a String; Gson reads a JSON number into it as its text, so arithmetic on it
     * needs a parse first.
     */
    private String Total;
    /**
     * A missing ResponseCode leaves 0, which cannot be told apart from a code of 0 sent in the
     * response.
     */
    private int ResponseCode;
    private String ResponseMessage;
    private String Token;
    /**
     * Latest is a String passed through as received; nothing here parses it.
     */
    private String Latest;
    /**
     * Both label maps are typed objects rather than Map, so only the info type keys declared in
     * their nested classes survive parsing.
     */
    private GetSubscriptionResult.InfoTypeLabelsWithCountBean InfoTypeLabelsWithCount;
    private GetSubscriptionResult.InfoTypeLabelsBean InfoTypeLabels;
    /**
     * Aggs and Hits are null, not empty, when the JSON omits them, so iterating them without a
     * null check throws NullPointerException.
     */
    private List<AggsBean> Aggs;
    private List<HitsBean> Hits;

    public List<AggsBean> getAggs() {
        return Aggs;
    }

    public void setAggs(List<AggsBean> Aggs) {
        this.Aggs = Aggs;
    }

    public List<HitsBean> getHits() {
        return Hits;
    }

    public void setHits(List<HitsBean> Hits) {
        this.Hits = Hits;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String Total) {
        this.Total = Total;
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

    public String getLatest() {
        return Latest;
    }

    public void setLatest(String Latest) {
        this.Latest = Latest;
    }

    public GetSubscriptionResult.InfoTypeLabelsWithCountBean getInfoTypeLabelsWithCount() {
        return InfoTypeLabelsWithCount;
    }

    public void setInfoTypeLabelsWithCount(GetSubscriptionResult.InfoTypeLabelsWithCountBean InfoTypeLabelsWithCount) {
        this.InfoTypeLabelsWithCount = InfoTypeLabelsWithCount;
    }

    public GetSubscriptionResult.InfoTypeLabelsBean getInfoTypeLabels() {
        return InfoTypeLabels;
    }

    public void setInfoTypeLabels(GetSubscriptionResult.InfoTypeLabelsBean InfoTypeLabels) {
        this.InfoTypeLabels = InfoTypeLabels;
    }

    public static class InfoTypeLabelsWithCountBean {
        // Keyed by info type number in the response

        @SerializedName("1")
        private _$1Bean _$1;
        @SerializedName("12")
        private _$12Bean _$12;
        @SerializedName("2")
        private _$2Bean _$2;
        @SerializedName("9")
        private _$9Bean _$9;

        /**
         * Gson sets fields directly, so these accessors take no part in parsing; renaming one is
         * harmless, but changing an annotation value changes which key is read.
         */
        public _$1Bean get_$1() {
            return _$1;
        }

        public void set_$1(_$1Bean _$1) {
            this._$1 = _$1;
        }

        public _$12Bean get_$12() {
            return _$12;
        }

        public void set_$12(_$12Bean _$12) {
            this._$12 = _$12;
        }

        public _$2Bean get_$2() {
            return _$2;
        }

        public void set_$2(_$2Bean _$2) {
            this._$2 = _$2;
        }

        public _$9Bean get_$9() {
            return _$9;
        }

        public void set_$9(_$9Bean _$9) {
            this._$9 = _$9;
        }

        /**
         * Each field name is itself the JSON key, so renaming a field silently stops that key from
         * being read. Every value is a String, and any label key not declared here is ignored.
         */
        public static class _$1Bean {

            private String LOL;
            @SerializedName("002426")
            private String _$002426;
            private String 上市;
            private String 公司成立;
            private String 年度报告;
            private String 经济;
            private String 证券;
            private String 金融;
            private String 颜某某;

            public String getLOL() {
                return LOL;
            }

            public void setLOL(String LOL) {
                this.LOL = LOL;
            }

            public String get_$002426() {
                return _$002426;
            }

            public void set_$002426(String _$002426) {
                this._$002426 = _$002426;
            }

            public String get上市() {
                return 上市;
            }

            /**
             * Only the parameter name differs from the other setters; the method still assigns 上市.
             */
            public void set上市(String TMT) {
                this.上市 = TMT;
            }

            public String get公司成立() {
                return 公司成立;
            }

            public void set公司成立(String 公司成立) {
                this.公司成立 = 公司成立;
            }

            public String get年度报告() {
                return 年度报告;
            }

            public void set年度报告(String 年度报告) {
                this.年度报告 = 年度报告;
            }

            public String get经济() {
                return 经济;
            }

            public void set经济(String 经济) {
                this.经济 = 经济;
            }

            public String get证券() {
                return 证券;
            }

            public void set证券(String 证券) {
                this.证券 = 证券;
            }

            public String get金融() {
                return 金融;
            }

            public void set金融(String 金融) {
                this.金融 = 金融;
            }

            public String get颜某某() {
                return 颜某某;
            }

            public void set颜某某(String 颜某某) {
                this.颜某某 = 颜某某;
            }
        }

        /**
         * Declares a single label key, so any other key under info type 12 is dropped.
         */
        public static class _$12Bean {

            private String 全国贷款;

            public String get全国贷款() {
                return 全国贷款;
            }

            public void set全国贷款(String 全国贷款) {
                this.全国贷款 = 全国贷款;
            }
        }

        /**
         * Same single-key shape as _$12Bean, for info type 2.
         */
        public static class _$2Bean {

            private String 公告;

            public String get公告() {
                return 公告;
            }

            public void set公告(String 公告) {
                this.公告 = 公告;
            }
        }

        /**
         * Three label keys for info type 9; 公告 also appears in _$2Bean, but as a separate field of
         * a separate class.
         */
        public static class _$9Bean {

            private String baidu;
            private String 公告;
            private String 银行;

            public String getBaidu() {
                return baidu;
            }

            public void setBaidu(String baidu) {
                this.baidu = baidu;
            }

            public String get公告() {
                return 公告;
            }

            public void set公告(String 公告) {
                this.公告 = 公告;
            }

            public String get银行() {
                return 银行;
            }

            public void set银行(String 银行) {
                this.银行 = 银行;
            }
        }
    }

    /**
     * Uses the same four info type keys as InfoTypeLabelsWithCountBean, but each value is a list
     * of label Strings. For JSON {"1":["a","b"],"7":["c"]}, _$1 becomes [a, b], the "7" entry is
     * discarded, and _$12, _$2 and _$9 stay null.
     */
    public static class InfoTypeLabelsBean {
        // Keyed by info type number in the response

        @SerializedName("1")
        private List<String> _$1;
        /**
         * If the value under one of these keys is not a JSON array, Gson throws
         * JsonSyntaxException and the whole response fails to parse.
         */
        @SerializedName("12")
        private List<String> _$12;
        @SerializedName("2")
        private List<String> _$2;
        @SerializedName("9")
        private List<String> _$9;

        /**
         * Each getter returns the stored list itself, so changes a caller makes to it show up in
         * this bean.
         */
        public List<String> get_$1() {
            return _$1;
        }

        public void set_$1(List<String> _$1) {
            this._$1 = _$1;
        }

        public List<String> get_$12() {
            return _$12;
        }

        public void set_$12(List<String> _$12) {
            this._$12 = _$12;
        }

        public List<String> get_$2() {
            return _$2;
        }

        public void set_$2(List<String> _$2) {
            this._$2 = _$2;
        }

        public List<String> get_$9() {
            return _$9;
        }

        public void set_$9(List<String> _$9) {
            this._$9 = _$9;
        }
    }

    /**
     * One aggregation, holding its key and the list of items under it.
     */
    public static class AggsBean {

        private String AggKey;
        private List<ItemsBean> Items;

        public String getAggKey() {
            return AggKey;
        }

        public void setAggKey(String AggKey) {
            this.AggKey = AggKey;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        /**
         * Holds two ints and a String with no further logic; absent ints read as 0 and an absent N
         * reads as null.
         */
        public static class ItemsBean {

            private int C;
            private int M;
            private String N;

            public int getC() {
                return C;
            }

            public void setC(int C) {
                this.C = C;
            }

            public int getM() {
                return M;
            }

            public void setM(int M) {
                this.M = M;
            }

            public String getN() {
                return N;
            }

            public void setN(String N) {
                this.N = N;
            }
        }
    }

    /**
     * One search hit: its info type and id, highlight data in two forms, state and label strings,
     * the subscription label attached to it, and the source document record.
     */
    public static class HitsBean {

        private int InfoType;
        private String Id;
        /**
         * The accessors are named isStretch and setStretch, but Gson binds by field, so the JSON
         * key stays IsStretch.
         */
        private boolean IsStretch;
        /**
         * IOSHighlight is typed down to text fragments, while Highlight keeps its lists untyped,
         * so only IOSHighlight can be walked without casts.
         */
        private IOSHighlightBean IOSHighlight;
        private HighlightBean Highlight;
        private String UpDownState;
        private SubscriptionLabelBean SubscriptionLabel;
        private String Label;
        private String NewPercolate;
        /**
         * Source is null when the hit has no Source object, so any SourceBean getter call needs a
         * guarded reference.
         */
        private SourceBean Source;

        public int getInfoType() {
            return InfoType;
        }

        public void setInfoType(int InfoType) {
            this.InfoType = InfoType;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public boolean isStretch() {
            return IsStretch;
        }

        public void setStretch(boolean stretch) {
            IsStretch = stretch;
        }

        public IOSHighlightBean getIOSHighlight() {
            return IOSHighlight;
        }

        public void setIOSHighlight(IOSHighlightBean IOSHighlight) {
            this.IOSHighlight = IOSHighlight;
        }

        public HighlightBean getHighlight() {
            return Highlight;
        }

        public void setHighlight(HighlightBean Highlight) {
            this.Highlight = Highlight;
        }

        public String getUpDownState() {
            return UpDownState;
        }

        public void setUpDownState(String UpDownState) {
            this.UpDownState = UpDownState;
        }

        public SubscriptionLabelBean getSubscriptionLabel() {
            return SubscriptionLabel;
        }

        public void setSubscriptionLabel(SubscriptionLabelBean SubscriptionLabel) {
            this.SubscriptionLabel = SubscriptionLabel;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        public String getNewPercolate() {
            return NewPercolate;
        }

        public void setNewPercolate(String NewPercolate) {
            this.NewPercolate = NewPercolate;
        }

        public SourceBean getSource() {
            return Source;
        }

        public void setSource(SourceBean source) {
            Source = source;
        }

        /**
         * Nesting runs from Content to each ContentBean's Fragments, then to each fragment's Str
         * and Style; any level can be null when the JSON omits it.
         */
        public static class IOSHighlightBean {
            private List<ContentBean> Content;
            /**
             * Elements of a List<?> come back as Gson's generic values: LinkedTreeMap for objects,
             * ArrayList for arrays, Double for numbers, or String or Boolean. Each element must be
             * checked before casting.
             */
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

            /**
             * Wraps one list of fragments; a ContentBean whose JSON lacks Fragments has a null
             * list.
             */
            public static class ContentBean {
                private List<FragmentsBean> Fragments;

                public List<FragmentsBean> getFragments() {
                    return Fragments;
                }

                public void setFragments(List<FragmentsBean> Fragments) {
                    this.Fragments = Fragments;
                }

                public static class FragmentsBean {

                    private String Str;
                    /**
                     * Style is a plain int, so a fragment without it reads as 0.
                     */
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
         * Both lists are untyped, so their elements arrive as Gson's generic maps, lists, Doubles
         * and Strings rather than as ContentBean.
         */
        public static class HighlightBean {
            private List<?> Content;
            private List<?> Title;

            public List<?> getContent() {
                return Content;
            }

            public void setContent(List<?> Content) {
                this.Content = Content;
            }

            public List<?> getTitle() {
                return Title;
            }

            public void setTitle(List<?> Title) {
                this.Title = Title;
            }
        }

        /**
         * Has the same fields as SubscribeResult.SubscriptionLabelsBean except SubscriptionType,
         * but it is a separate class, so neither can be assigned to the other.
         */
        public static class SubscriptionLabelBean {

            private int InfoType;
            private String Label;
            /**
             * ReadStatus is an int, 0 when the JSON leaves it out.
             */
            private int ReadStatus;

            public int getInfoType() {
                return InfoType;
            }

            public void setInfoType(int InfoType) {
                this.InfoType = InfoType;
            }

            public String getLabel() {
                return Label;
            }

            public void setLabel(String Label) {
                this.Label = Label;
            }

            public int getReadStatus() {
                return ReadStatus;
            }

            public void setReadStatus(int ReadStatus) {
                this.ReadStatus = ReadStatus;
            }
        }

        /**
         * Document metadata for a hit. Numeric fields are ints that default to 0 when absent, text
         * fields are Strings, and fields typed Object or List<?> accept any JSON shape.
         */
        public static class SourceBean {

            /**
             * Id is an int here, while HitsBean.Id is a String, so the two are not directly
             * comparable.
             */
            private int Id;
            /**
             * An Object field takes whatever the JSON holds at its key, such as a map, list,
             * Double, String, Boolean or null. A caller has to test the runtime type before using
             * it.
             */
            private Object NoticeType;
            private int FileType;
            private int MarketType;
            private String Key;
            private Object SourcePath;
            private String Href;
            private String Url;
            private String Title;
            private String PrimarySymbol;
            private String StockTicker;
            private String StockCode;
            /**
             * IsDir is an int, not a boolean, so a true or false in the JSON here makes Gson
             * throw.
             */
            private int IsDir;
            private int TotalPage;
            private int Availability;
            /**
             * PublishDate is kept as text; no date parsing happens here.
             */
            private String PublishDate;
            private String EncryptionKey;
            private String BondCode;
            private Object Industry;
            private Object ParentIndustry;
            private Object Province;
            private Object Preview;
            private String LawType;
            private String LawTitle;
            /**
             * Institutions is the only list in this class with a declared element type,
             * List<String>; the lists after it are untyped.
             */
            private List<String> Institutions;
            /**
             * Elements of these untyped lists need the same runtime type checks as the Object
             * fields above.
             */
            private List<?> Pages;
            private List<?> SubTitles;
            private List<?> RelevantLaws;
            private List<?> Paragraphs;
            private List<?> UnigramParagraphs;
            private List<?> EngParagraphs;

            public int getId() {
                return Id;
            }

            /**
             * These setters assign without this. because the lowercase parameter names do not
             * shadow the capitalised fields.
             */
            public void setId(int id) {
                Id = id;
            }

            public Object getNoticeType() {
                return NoticeType;
            }

            public void setNoticeType(Object noticeType) {
                NoticeType = noticeType;
            }

            public int getFileType() {
                return FileType;
            }

            public void setFileType(int fileType) {
                FileType = fileType;
            }

            public int getMarketType() {
                return MarketType;
            }

            public void setMarketType(int marketType) {
                MarketType = marketType;
            }

            public String getKey() {
                return Key;
            }

            public void setKey(String key) {
                Key = key;
            }

            public Object getSourcePath() {
                return SourcePath;
            }

            public void setSourcePath(Object sourcePath) {
                SourcePath = sourcePath;
            }

            public String getHref() {
                return Href;
            }

            public void setHref(String href) {
                Href = href;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String url) {
                Url = url;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getPrimarySymbol() {
                return PrimarySymbol;
            }

            public void setPrimarySymbol(String primarySymbol) {
                PrimarySymbol = primarySymbol;
            }

            public String getStockTicker() {
                return StockTicker;
            }

            public void setStockTicker(String stockTicker) {
                StockTicker = stockTicker;
            }

            public String getStockCode() {
                return StockCode;
            }

            public void setStockCode(String stockCode) {
                StockCode = stockCode;
            }

            public int getIsDir() {
                return IsDir;
            }

            public void setIsDir(int isDir) {
                IsDir = isDir;
            }

            public int getTotalPage() {
                return TotalPage;
            }

            public void setTotalPage(int totalPage) {
                TotalPage = totalPage;
            }

            public int getAvailability() {
                return Availability;
            }

            public void setAvailability(int availability) {
                Availability = availability;
            }

            public String getPublishDate() {
                return PublishDate;
            }

            public void setPublishDate(String publishDate) {
                PublishDate = publishDate;
            }

            public String getEncryptionKey() {
                return EncryptionKey;
            }

            public void setEncryptionKey(String encryptionKey) {
                EncryptionKey = encryptionKey;
            }

            public String getBondCode() {
                return BondCode;
            }

            public void setBondCode(String bondCode) {
                BondCode = bondCode;
            }

            public Object getIndustry() {
                return Industry;
            }

            public void setIndustry(Object industry) {
                Industry = industry;
            }

            public Object getParentIndustry() {
                return ParentIndustry;
            }

            public void setParentIndustry(Object parentIndustry) {
                ParentIndustry = parentIndustry;
            }

            public Object getProvince() {
                return Province;
            }

            public void setProvince(Object province) {
                Province = province;
            }

            public Object getPreview() {
                return Preview;
            }

            public void setPreview(Object preview) {
                Preview = preview;
            }

            public String getLawType() {
                return LawType;
            }

            public void setLawType(String lawType) {
                LawType = lawType;
            }

            public String getLawTitle() {
                return LawTitle;
            }

            public void setLawTitle(String lawTitle) {
                LawTitle = lawTitle;
            }

            public List<String> getInstitutions() {
                return Institutions;
            }

            public void setInstitutions(List<String> institutions) {
                Institutions = institutions;
            }

            public List<?> getPages() {
                return Pages;
            }

            public void setPages(List<?> pages) {
                Pages = pages;
            }

            public List<?> getSubTitles() {
                return SubTitles;
            }

            public void setSubTitles(List<?> subTitles) {
                SubTitles = subTitles;
            }

            public List<?> getRelevantLaws() {
                return RelevantLaws;
            }

            public void setRelevantLaws(List<?> relevantLaws) {
                RelevantLaws = relevantLaws;
            }

            public List<?> getParagraphs() {
                return Paragraphs;
            }

            public void setParagraphs(List<?> paragraphs) {
                Paragraphs = paragraphs;
            }

            public List<?> getUnigramParagraphs() {
                return UnigramParagraphs;
            }

            public void setUnigramParagraphs(List<?> unigramParagraphs) {
                UnigramParagraphs = unigramParagraphs;
            }

            public List<?> getEngParagraphs() {
                return EngParagraphs;
            }

            public void setEngParagraphs(List<?> engParagraphs) {
                EngParagraphs = engParagraphs;
            }
        }
    }
}
