/*
 * Holds one search response as plain data. The top level keeps counts, a token, a response code
 * and message, and a list of hits. Each HitsBean nests a SourceBean of document metadata, a
 * HighlightBean of string highlights and an IOSHighlightBean whose content is split into styled
 * fragments. There is no logic anywhere: every getter returns the field as stored, and every
 * setter replaces it with the given reference, so lists are shared with the caller rather than
 * copied. Anything never set stays null, 0 or false.
 */
package data.micro.com.microdata.homepage.bean;

import java.util.List;

/**
 * Only the default constructor exists, so an instance starts empty and is filled field by field
 * through the setters.
 */
public class SearchMainFilingSimpleResult  {
    /**
     * Total is stored apart from Hits, and nothing keeps it equal to Hits.size(). For example,
     * Total may read 120 while Hits holds 10 entries, so use each value for its own purpose.
     */
    private int Total;
    /**
     * Took is a bare int with no unit defined in this class.
     */
    private int Took;
    private String Token;
    /**
     * Message and ResponseMessage are typed Object, so any value can be stored here; check the
     * runtime type before casting, because UseCollectionKeyListResult and UserAddFavourResult type
     * their ResponseMessage as String.
     */
    private Object Message;
    /**
     * An unset ResponseCode reads 0, the same as a code of 0 that was set explicitly, so the two
     * cannot be told apart here.
     */
    private int ResponseCode;
    private Object ResponseMessage;
    /**
     * Hits is null until setHits is called, so check for null before iterating.
     */
    private List<HitsBean> Hits;
    /**
     * Because Aggregations is List<?>, its elements can only be read as Object, and nothing but
     * null can be added through this reference.
     */
    private List<?> Aggregations;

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

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public Object getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(Object ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean.
     */
    public List<HitsBean> getHits() {
        return Hits;
    }

    public void setHits(List<HitsBean> Hits) {
        this.Hits = Hits;
    }

    public List<?> getAggregations() {
        return Aggregations;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setAggregations(List<?> Aggregations) {
        this.Aggregations = Aggregations;
    }

    /**
     * One hit of the response, linking an Id and two flags to its source metadata and to both
     * highlight forms.
     */
    public static class HitsBean {
        /**
         * The accessors for IsCollection and IsStretch are named isCollection/setCollection and
         * isStretch/setStretch. Under JavaBeans naming the properties are therefore collection and
         * stretch, while the fields keep the Is prefix, so a tool that reads fields and one that
         * reads properties see different names.
         */
        private boolean IsCollection;
        private boolean IsStretch;
        /**
         * This Id is a String, separate from the int Id inside SourceBean; neither is derived from
         * the other.
         */
        private String Id;
        private SourceBean Source;
        /**
         * Highlight keeps content as plain strings, while IOSHighlight keeps it as ContentBean
         * lists of fragments; nothing in this class converts one into the other, so each must be
         * filled on its own.
         */
        private HighlightBean Highlight;
        private IOSHighlightBean IOSHighlight;

        public boolean isCollection() {
            return IsCollection;
        }

        public void setCollection(boolean collection) {
            IsCollection = collection;
        }

        public boolean isStretch() {
            return IsStretch;
        }

        public void setStretch(boolean stretch) {
            IsStretch = stretch;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public SourceBean getSource() {
            return Source;
        }

        public void setSource(SourceBean Source) {
            this.Source = Source;
        }

        public HighlightBean getHighlight() {
            return Highlight;
        }

        public void setHighlight(HighlightBean Highlight) {
            this.Highlight = Highlight;
        }

        public IOSHighlightBean getIOSHighlight() {
            return IOSHighlight;
        }

        public void setIOSHighlight(IOSHighlightBean IOSHighlight) {
            this.IOSHighlight = IOSHighlight;
        }

        /**
         * Metadata of the document behind a hit, mixing strings, ints, an Object and lists; every
         * field is independent, and no accessor checks or derives anything.
         */
        public static class SourceBean {
            /**
             * FileType, MarketType and IsDir are plain ints with no constants defined here, so
             * their values carry no meaning inside this class.
             */
            private int FileType;
            private String LawTitle;
            private String NoticeType;
            private String ParentIndustry;
            private int TotalPage;
            private String SourcePath;
            private String StockCode;
            private String Industry;
            private String DisclosureKey;
            /**
             * Province is typed Object, so it accepts any value and needs a type check before use.
             */
            private Object Province;
            /**
             * UnigramParagraphs, Paragraphs, Pages, SubTitles, EngParagraphs and RelevantLaws are
             * all List<?>, so their elements can be read only as Object.
             */
            private List<?> UnigramParagraphs;
            private String LawLevel;
            private String PrimarySymbol;
            private int Id;
            private String LawType;
            /**
             * Institutions is the only list in SourceBean with a declared element type, so its
             * items can be read as String directly.
             */
            private List<String> Institutions;
            private List<?> Paragraphs;
            private String BondType;
            private String BondCode;
            private List<?> Pages;
            private int MarketType;
            private List<?> SubTitles;
            /**
             * Href and Url are separate strings, and setting one leaves the other unchanged.
             */
            private String Href;
            private String BondTicker;
            private String Preview;
            /**
             * PublishDate is kept as text with no parsing or format check, so sorting on it
             * compares characters, not dates.
             */
            private String PublishDate;
            private String Key;
            /**
             * IsDir is an int rather than a boolean, and its values beyond the 0 default are not
             * defined here.
             */
            private int IsDir;
            private String Url;
            private String Title;
            private List<?> EngParagraphs;
            private String StockTicker;
            private List<?> RelevantLaws;

            public int getFileType() {
                return FileType;
            }

            public void setFileType(int FileType) {
                this.FileType = FileType;
            }

            public String getLawTitle() {
                return LawTitle;
            }

            public void setLawTitle(String LawTitle) {
                this.LawTitle = LawTitle;
            }

            public String getNoticeType() {
                return NoticeType;
            }

            public void setNoticeType(String NoticeType) {
                this.NoticeType = NoticeType;
            }

            public String getParentIndustry() {
                return ParentIndustry;
            }

            public void setParentIndustry(String ParentIndustry) {
                this.ParentIndustry = ParentIndustry;
            }

            public int getTotalPage() {
                return TotalPage;
            }

            public void setTotalPage(int TotalPage) {
                this.TotalPage = TotalPage;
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

            public String getIndustry() {
                return Industry;
            }

            public void setIndustry(String Industry) {
                this.Industry = Industry;
            }

            public String getDisclosureKey() {
                return DisclosureKey;
            }

            public void setDisclosureKey(String DisclosureKey) {
                this.DisclosureKey = DisclosureKey;
            }

            public Object getProvince() {
                return Province;
            }

            public void setProvince(Object Province) {
                this.Province = Province;
            }

            public List<?> getUnigramParagraphs() {
                return UnigramParagraphs;
            }

            public void setUnigramParagraphs(List<?> UnigramParagraphs) {
                this.UnigramParagraphs = UnigramParagraphs;
            }

            public String getLawLevel() {
                return LawLevel;
            }

            public void setLawLevel(String LawLevel) {
                this.LawLevel = LawLevel;
            }

            public String getPrimarySymbol() {
                return PrimarySymbol;
            }

            public void setPrimarySymbol(String PrimarySymbol) {
                this.PrimarySymbol = PrimarySymbol;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getLawType() {
                return LawType;
            }

            public void setLawType(String LawType) {
                this.LawType = LawType;
            }

            public List<String> getInstitutions() {
                return Institutions;
            }

            public void setInstitutions(List<String> Institutions) {
                this.Institutions = Institutions;
            }

            public List<?> getParagraphs() {
                return Paragraphs;
            }

            public void setParagraphs(List<?> Paragraphs) {
                this.Paragraphs = Paragraphs;
            }

            public String getBondType() {
                return BondType;
            }

            public void setBondType(String BondType) {
                this.BondType = BondType;
            }

            public String getBondCode() {
                return BondCode;
            }

            public void setBondCode(String BondCode) {
                this.BondCode = BondCode;
            }

            public List<?> getPages() {
                return Pages;
            }

            public void setPages(List<?> Pages) {
                this.Pages = Pages;
            }

            public int getMarketType() {
                return MarketType;
            }

            public void setMarketType(int MarketType) {
                this.MarketType = MarketType;
            }

            public List<?> getSubTitles() {
                return SubTitles;
            }

            public void setSubTitles(List<?> SubTitles) {
                this.SubTitles = SubTitles;
            }

            public String getHref() {
                return Href;
            }

            public void setHref(String Href) {
                this.Href = Href;
            }

            public String getBondTicker() {
                return BondTicker;
            }

            public void setBondTicker(String BondTicker) {
                this.BondTicker = BondTicker;
            }

            public String getPreview() {
                return Preview;
            }

            public void setPreview(String Preview) {
                this.Preview = Preview;
            }

            public String getPublishDate() {
                return PublishDate;
            }

            public void setPublishDate(String PublishDate) {
                this.PublishDate = PublishDate;
            }

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public int getIsDir() {
                return IsDir;
            }

            public void setIsDir(int IsDir) {
                this.IsDir = IsDir;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public List<?> getEngParagraphs() {
                return EngParagraphs;
            }

            public void setEngParagraphs(List<?> EngParagraphs) {
                this.EngParagraphs = EngParagraphs;
            }

            public String getStockTicker() {
                return StockTicker;
            }

            public void setStockTicker(String StockTicker) {
                this.StockTicker = StockTicker;
            }

            public List<?> getRelevantLaws() {
                return RelevantLaws;
            }

            public void setRelevantLaws(List<?> RelevantLaws) {
                this.RelevantLaws = RelevantLaws;
            }
        }

        /**
         * Content is List<String> but Title is List<?>, so only Content items can be read as
         * String without a cast.
         */
        public static class HighlightBean {
            private List<String> Content;
            private List<?> Title;

            public List<String> getContent() {
                return Content;
            }

            public void setContent(List<String> Content) {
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
         * Unlike HighlightBean, Content here is a list of ContentBean, each holding fragments,
         * while Title stays List<?>.
         */
        public static class IOSHighlightBean {
            private List<?> Title;
            private List<ContentBean> Content;

            public List<?> getTitle() {
                return Title;
            }

            public void setTitle(List<?> Title) {
                this.Title = Title;
            }

            public List<ContentBean> getContent() {
                return Content;
            }

            public void setContent(List<ContentBean> Content) {
                this.Content = Content;
            }

            /**
             * Wraps one list of fragments; a null Fragments list means nothing was set.
             */
            public static class ContentBean {
                private List<FragmentsBean> Fragments;

                public List<FragmentsBean> getFragments() {
                    return Fragments;
                }

                public void setFragments(List<FragmentsBean> Fragments) {
                    this.Fragments = Fragments;
                }

                /**
                 * Has the same shape as the FragmentsBean inside UserAddFavourRequest (Str and
                 * Style) but is a distinct type, so moving a fragment from a search hit into a
                 * favourite request means copying Str and Style one by one.
                 */
                public static class FragmentsBean {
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

                    /**
                     * The parameter is lowercase, which is what lets the bare assignment reach the
                     * field; renaming the parameter to Style would make it assign to itself and
                     * leave the field unchanged.
                     */
                    public void setStyle(int style) {
                        Style = style;
                    }
                }
            }
        }
    }
}
