/*
 * Models a search response: total, took, response code, message, token, an untyped Aggregations
 * list and a list of hits. Each HitsBean holds an id, a SourceBean with document fields such as
 * title, links, publisher, author and pages, a HighlightBean whose Content is plain strings, and
 * an IOSHighlightBean whose Content splits each entry into FragmentsBean pieces, each with text
 * and an integer style. Every class is a plain holder: accessors only read or write a field, with
 * no validation, copying or defaults beyond Java's null, 0 and false.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.util.List;

public class ColumnSearchDetailResult {

    public List<?> getAggregations() {
        return Aggregations;
    }

    public void setAggregations(List<?> aggregations) {
        Aggregations = aggregations;
    }

    /**
     * Aggregations is a List<?>, so its elements can only be read as Object; any cast to a
     * concrete type is up to the caller.
     */
    private List<?> Aggregations;
    /**
     * Total : 5
     * Took : 159
     * ResponseCode : 200
     * ResponseMessage : 请求成功
     * Message : null
     * Token : null
     */

    private int Total;
    /**
     * Like Total, Took is a primitive int, so a response that never sets it reads 0 and cannot be
     * told apart from a real 0.
     */
    private int Took;
    private int ResponseCode;
    /**
     * ResponseMessage and Message are typed Object, not String, so callers must check for null and
     * for the runtime type before treating them as text.
     */
    private Object ResponseMessage;
    private Object Message;

    /**
     * Returns the stored list itself, so changes made through it alter this object's hits.
     */
    public List<HitsBean> getHits() {
        return Hits;
    }

    public void setHits(List<HitsBean> hits) {
        Hits = hits;
    }

    /**
     * Hits stays null until setHits runs, so code that iterates it must check for null first.
     */
    private List<HitsBean> Hits;

    public int getTotal() {
        return Total;
    }

    /**
     * The parameter shadows the field, hence this.Total; without this. the parameter would be
     * assigned to itself and the field would keep its old value.
     */
    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getTook() {
        return Took;
    }

    public void setTook(int Took) {
        this.Took = Took;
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

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    /**
     * Token is typed Object here, while HintResult and AssetGroupListResult type their token as
     * String.
     */
    public Object getToken() {
        return Token;
    }

    public void setToken(Object Token) {
        this.Token = Token;
    }

    private Object Token;

    /**
     * None of the fields of HitsBean is required by the code here, so Source, Highlight or
     * IOSHighlight may each be null on a given hit.
     */
    public static class HitsBean {

        private String Id;
        private SourceBean Source;
        /**
         * Highlight and IOSHighlight are two independent shapes: Highlight gives whole strings,
         * IOSHighlight gives styled fragments, and neither is derived from the other in this
         * class.
         */
        private HighlightBean Highlight;

        private IOSHighlightBean IOSHighlight;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        /**
         * Returns the nested SourceBean itself, so changes made through it show up in this hit.
         */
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
         * SourceBean mixes typed String fields with Object and List<?> fields whose element types
         * this class does not fix.
         */
        public static class SourceBean {

            private String Key;
            private String Title;
            private String Href;
            private String Preview;
            private String Url;
            private String Publisher;
            /**
             * PublishDate is a String, so comparing or sorting by date needs parsing first.
             */
            private String PublishDate;
            private String PublisherImageUrl;
            private String AuthorImageUrl;
            private String AuthorUrl;
            /**
             * SourcePath and ArticleId are Object, so they may hold any type or null, and callers
             * must check before casting.
             */
            private Object SourcePath;
            private Object ArticleId;
            private String Author;
            private String AuthorBrief;
            private String AuthorWeixinImage;
            private Object Entities;
            private List<?> Pages;
            private List<?> Paragraphs;
            private List<?> RelevantLaws;
            /**
             * TotalPage is a primitive int reading 0 when unset; nothing here ties it to the size
             * of Pages.
             */
            private int TotalPage;

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getHref() {
                return Href;
            }

            public void setHref(String Href) {
                this.Href = Href;
            }

            public String getPreview() {
                return Preview;
            }

            public void setPreview(String Preview) {
                this.Preview = Preview;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getPublisher() {
                return Publisher;
            }

            public void setPublisher(String Publisher) {
                this.Publisher = Publisher;
            }

            public String getPublishDate() {
                return PublishDate;
            }

            public void setPublishDate(String PublishDate) {
                this.PublishDate = PublishDate;
            }

            public String getPublisherImageUrl() {
                return PublisherImageUrl;
            }

            public void setPublisherImageUrl(String PublisherImageUrl) {
                this.PublisherImageUrl = PublisherImageUrl;
            }

            public String getAuthorImageUrl() {
                return AuthorImageUrl;
            }

            public void setAuthorImageUrl(String AuthorImageUrl) {
                this.AuthorImageUrl = AuthorImageUrl;
            }

            public String getAuthorUrl() {
                return AuthorUrl;
            }

            /**
             * Unlike its neighbours, this setter names its parameter authorUrl, so it can assign
             * the field without this.
             */
            public void setAuthorUrl(String authorUrl) {
                AuthorUrl = authorUrl;
            }

            public Object getSourcePath() {
                return SourcePath;
            }

            public void setSourcePath(Object SourcePath) {
                this.SourcePath = SourcePath;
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

            public String getAuthorBrief() {
                return AuthorBrief;
            }

            public void setAuthorBrief(String AuthorBrief) {
                this.AuthorBrief = AuthorBrief;
            }

            public String getAuthorWeixinImage() {
                return AuthorWeixinImage;
            }

            public void setAuthorWeixinImage(String AuthorWeixinImage) {
                this.AuthorWeixinImage = AuthorWeixinImage;
            }

            public Object getEntities() {
                return Entities;
            }

            public void setEntities(Object Entities) {
                this.Entities = Entities;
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

            public List<?> getRelevantLaws() {
                return RelevantLaws;
            }

            public void setRelevantLaws(List<?> RelevantLaws) {
                this.RelevantLaws = RelevantLaws;
            }

            public int getTotalPage() {
                return TotalPage;
            }

            public void setTotalPage(int TotalPage) {
                this.TotalPage = TotalPage;
            }
        }

        public static class HighlightBean {
            /**
             * Title is List<?> while Content is List<String>, so only Content's elements read as
             * strings without a cast.
             */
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

        public static class IOSHighlightBean {
            /**
             * Content nests two lists, so reaching one piece of text takes two indexes, for
             * example getContent().get(0).getFragments().get(1).getStr() for the second fragment
             * of the first entry.
             */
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

            /**
             * ContentBean only wraps its Fragments list; it keeps no text of its own.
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
                    /**
                     * Str : 美国
                     * Style : 0
                     */

                    private String Str;
                    /**
                     * Style is a primitive int, so a fragment without one reads 0, which is also
                     * the value in the sample above.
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
    }
}
