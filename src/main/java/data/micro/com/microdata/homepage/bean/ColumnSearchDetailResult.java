/*
 * Models a search response: counts and status fields at the top, then a list of hits, each with a
 * source record and two highlight forms. HighlightBean gives the content as plain strings, while
 * IOSHighlightBean breaks each content entry into fragments that pair a string with an int style.
 * Several fields are typed Object or List<?>, so they may hold any value and callers must check
 * types before use.
 */
package data.micro.com.microdata.homepage.bean;

import java.util.List;

/**
 * Total and the size of Hits are separate fields; nothing here keeps them equal, so a list of hits
 * can be shorter than Total.
 */
public class ColumnSearchDetailResult {

    private int Total;
    private int Took;
    /**
     * Token, Message and ResponseMessage are Object, not String, so reading them as text needs a
     * type check or toString(), and each is null until set.
     */
    private Object Token;
    private Object Message;
    /**
     * ResponseCode is a primitive int, so an unset code reads as 0 rather than null.
     */
    private int ResponseCode;
    private Object ResponseMessage;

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

    public Object getToken() {
        return Token;
    }

    public void setToken(Object Token) {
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
     * Hits and Aggregations are declared after these accessors; field order has no effect here
     * because neither field has an initializer.
     */
    public List<HitsBean> getHits() {
        return Hits;
    }

    public void setHits(List<HitsBean> Hits) {
        this.Hits = Hits;
    }

    /**
     * Aggregations has no element type, so the caller must cast each element.
     */
    public List<?> getAggregations() {
        return Aggregations;
    }

    public void setAggregations(List<?> Aggregations) {
        this.Aggregations = Aggregations;
    }

    private List<HitsBean> Hits;
    private List<?> Aggregations;

    /**
     * One search hit: an Id string, the source record and the two highlight forms, each of which
     * is null until set.
     */
    public static class HitsBean {

        private SourceBean Source;
        private String Id;
        private HighlightBean Highlight;
        private IOSHighlightBean IOSHighlight;

        public SourceBean getSource() {
            return Source;
        }

        public void setSource(SourceBean Source) {
            this.Source = Source;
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

        public IOSHighlightBean getIOSHighlight() {
            return IOSHighlight;
        }

        public void setIOSHighlight(IOSHighlightBean IOSHighlight) {
            this.IOSHighlight = IOSHighlight;
        }

        /**
         * The source record of a hit, with author, publisher, title, date and link fields plus
         * page data. PublishDate is kept as a String, so no date parsing or format check happens
         * here.
         */
        public static class SourceBean {

            private String Key;
            /**
             * ArticleId, Entities and SourcePath are Object, so the type each one holds depends
             * only on what was set on it.
             */
            private Object ArticleId;
            private String Author;
            private String AuthorUrl;
            private String AuthorBrief;
            private String AuthorImageUrl;
            private String AuthorWeixinImage;
            private String Publisher;
            private String PublisherImageUrl;
            private String Title;
            private String PublishDate;
            private Object Entities;
            /**
             * Url and Href are stored independently; nothing here derives one from the other.
             */
            private String Url;
            private String Href;
            private Object SourcePath;
            /**
             * TotalPage is an int kept apart from Pages; it reads 0 when unset, and nothing checks
             * that it matches the size of the list.
             */
            private int TotalPage;
            private String Preview;
            /**
             * Paragraphs, Pages and RelevantLaws are untyped lists, so their elements need casts
             * before use.
             */
            private List<?> Paragraphs;
            private List<?> Pages;
            private List<?> RelevantLaws;

            /**
             * The publisher setters assign without this; that works because Java is
             * case-sensitive, so the lower-case parameter names do not hide the capitalised
             * fields.
             */
            public String getPublisherImageUrl() {
                return PublisherImageUrl;
            }

            public void setPublisherImageUrl(String publisherImageUrl) {
                PublisherImageUrl = publisherImageUrl;
            }

            public String getPublisher() {
                return Publisher;
            }

            public void setPublisher(String publisher) {
                Publisher = publisher;
            }

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public Object getArticleId() {
                return ArticleId;
            }

            public void setArticleId(Object ArticleId) {
                this.ArticleId = ArticleId;
            }

            public String getAuthor() {
                return Author;
            }

            public void setAuthor(String Author) {
                this.Author = Author;
            }

            public String getAuthorUrl() {
                return AuthorUrl;
            }

            public void setAuthorUrl(String AuthorUrl) {
                this.AuthorUrl = AuthorUrl;
            }

            public String getAuthorBrief() {
                return AuthorBrief;
            }

            public void setAuthorBrief(String AuthorBrief) {
                this.AuthorBrief = AuthorBrief;
            }

            public String getAuthorImageUrl() {
                return AuthorImageUrl;
            }

            public void setAuthorImageUrl(String AuthorImageUrl) {
                this.AuthorImageUrl = AuthorImageUrl;
            }

            public String getAuthorWeixinImage() {
                return AuthorWeixinImage;
            }

            public void setAuthorWeixinImage(String AuthorWeixinImage) {
                this.AuthorWeixinImage = AuthorWeixinImage;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getPublishDate() {
                return PublishDate;
            }

            public void setPublishDate(String PublishDate) {
                this.PublishDate = PublishDate;
            }

            public Object getEntities() {
                return Entities;
            }

            public void setEntities(Object Entities) {
                this.Entities = Entities;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getHref() {
                return Href;
            }

            public void setHref(String Href) {
                this.Href = Href;
            }

            public Object getSourcePath() {
                return SourcePath;
            }

            public void setSourcePath(Object SourcePath) {
                this.SourcePath = SourcePath;
            }

            public int getTotalPage() {
                return TotalPage;
            }

            public void setTotalPage(int TotalPage) {
                this.TotalPage = TotalPage;
            }

            public String getPreview() {
                return Preview;
            }

            public void setPreview(String Preview) {
                this.Preview = Preview;
            }

            public List<?> getParagraphs() {
                return Paragraphs;
            }

            public void setParagraphs(List<?> Paragraphs) {
                this.Paragraphs = Paragraphs;
            }

            public List<?> getPages() {
                return Pages;
            }

            public void setPages(List<?> Pages) {
                this.Pages = Pages;
            }

            public List<?> getRelevantLaws() {
                return RelevantLaws;
            }

            public void setRelevantLaws(List<?> RelevantLaws) {
                this.RelevantLaws = RelevantLaws;
            }
        }

        /**
         * Plain highlight form: Title is an untyped list and Content is a list of strings.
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
         * Structured highlight form: Content is a list of ContentBean entries, each holding an
         * ordered list of FragmentsBean, and each fragment is a Str with an int Style; this class
         * gives Style no meaning of its own.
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

            public static class ContentBean {
                private List<FragmentsBean> Fragments;

                public List<FragmentsBean> getFragments() {
                    return Fragments;
                }

                public void setFragments(List<FragmentsBean> Fragments) {
                    this.Fragments = Fragments;
                }

                /**
                 * Style is a primitive int, so a fragment whose style was never set reads 0, while
                 * Str reads null.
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

                    public void setStyle(int Style) {
                        this.Style = Style;
                    }
                }
            }
        }
    }
}
