/*
 * Models the response to a law detail lookup: totals, timing, status and a list of hits. Each hit
 * has an Id, a source record that describes one law (titles, numbers, dates, region, institutions
 * and paged content) and two highlight forms. Unlike ColumnSearchDetailResult, the iOS highlight
 * form here leaves both of its lists untyped.
 */
package data.micro.com.microdata.homepage.bean;

import java.util.List;

public class LawDetailResult {

    /**
     * Total and Took are ints that read 0 until set, and Total is not tied to the size of Hits.
     */
    private int Total;
    private int Took;
    private int ResponseCode;
    /**
     * ResponseMessage and Token are Object, so callers must check the type before treating either
     * one as text.
     */
    private Object ResponseMessage;
    private Object Token;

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

    public Object getToken() {
        return Token;
    }

    public void setToken(Object Token) {
        this.Token = Token;
    }

    /**
     * These accessors come before the Hits and Aggregations declarations; Java permits this, and
     * the order does not matter because the fields have no initializers.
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

    public void setAggregations(List<?> Aggregations) {
        this.Aggregations = Aggregations;
    }

    private List<HitsBean> Hits;
    private List<?> Aggregations;

    /**
     * HitsBean.getSource() returns the SourceBean record, while SourceBean.getSource() returns a
     * plain String; the two share a name but not a type.
     */
    public static class HitsBean {

        private String Id;
        private SourceBean Source;
        private HighlightBean Highlight;
        private IOSHighlightBean IOSHighlight;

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
         * Describes one law. PublishDate and EffectiveDate are Strings and are not parsed here,
         * and IsEffective is a separate boolean, so nothing here derives it from EffectiveDate.
         */
        public static class SourceBean {

            private String LawTitle;
            private String LawType;
            /**
             * LawLevel is a primitive int and reads 0 when unset; this class gives its values no
             * meaning.
             */
            private int LawLevel;
            private String DocumentNo;
            private String Region;
            private String PublishDate;
            private String EffectiveDate;
            private boolean IsEffective;
            /**
             * ContentPreview is Object and can hold any value set on it.
             */
            private Object ContentPreview;
            private String Href;
            /**
             * This Source is a String inside SourceBean and is distinct from the SourceBean-typed
             * Source field of HitsBean.
             */
            private String Source;
            /**
             * Institutions and ReferenceLaws are lists of strings; the other untyped list fields
             * carry no element type, so their elements need casts.
             */
            private List<String> Institutions;
            private List<?> ContentParagraphs;
            /**
             * ContentPages is the only list here whose elements are a class of their own,
             * ContentPagesBean, which pairs a page number with that page's text.
             */
            private List<ContentPagesBean> ContentPages;
            private List<?> Attachments;
            private List<?> Definitions;
            private List<?> Articles;
            private List<?> Bookmarks;
            private List<String> ReferenceLaws;

            public String getLawTitle() {
                return LawTitle;
            }

            public void setLawTitle(String LawTitle) {
                this.LawTitle = LawTitle;
            }

            public String getLawType() {
                return LawType;
            }

            public void setLawType(String LawType) {
                this.LawType = LawType;
            }

            public int getLawLevel() {
                return LawLevel;
            }

            public void setLawLevel(int LawLevel) {
                this.LawLevel = LawLevel;
            }

            public String getDocumentNo() {
                return DocumentNo;
            }

            public void setDocumentNo(String DocumentNo) {
                this.DocumentNo = DocumentNo;
            }

            public String getRegion() {
                return Region;
            }

            public void setRegion(String Region) {
                this.Region = Region;
            }

            public String getPublishDate() {
                return PublishDate;
            }

            public void setPublishDate(String PublishDate) {
                this.PublishDate = PublishDate;
            }

            public String getEffectiveDate() {
                return EffectiveDate;
            }

            public void setEffectiveDate(String EffectiveDate) {
                this.EffectiveDate = EffectiveDate;
            }

            /**
             * The getter keeps the field's "Is" and adds another, so bean introspection names this
             * property isEffective rather than effective.
             */
            public boolean isIsEffective() {
                return IsEffective;
            }

            public void setIsEffective(boolean IsEffective) {
                this.IsEffective = IsEffective;
            }

            public Object getContentPreview() {
                return ContentPreview;
            }

            public void setContentPreview(Object ContentPreview) {
                this.ContentPreview = ContentPreview;
            }

            public String getHref() {
                return Href;
            }

            public void setHref(String Href) {
                this.Href = Href;
            }

            public String getSource() {
                return Source;
            }

            public void setSource(String Source) {
                this.Source = Source;
            }

            public List<String> getInstitutions() {
                return Institutions;
            }

            public void setInstitutions(List<String> Institutions) {
                this.Institutions = Institutions;
            }

            public List<?> getContentParagraphs() {
                return ContentParagraphs;
            }

            public void setContentParagraphs(List<?> ContentParagraphs) {
                this.ContentParagraphs = ContentParagraphs;
            }

            public List<ContentPagesBean> getContentPages() {
                return ContentPages;
            }

            public void setContentPages(List<ContentPagesBean> ContentPages) {
                this.ContentPages = ContentPages;
            }

            public List<?> getAttachments() {
                return Attachments;
            }

            public void setAttachments(List<?> Attachments) {
                this.Attachments = Attachments;
            }

            public List<?> getDefinitions() {
                return Definitions;
            }

            public void setDefinitions(List<?> Definitions) {
                this.Definitions = Definitions;
            }

            public List<?> getArticles() {
                return Articles;
            }

            public void setArticles(List<?> Articles) {
                this.Articles = Articles;
            }

            public List<?> getBookmarks() {
                return Bookmarks;
            }

            public void setBookmarks(List<?> Bookmarks) {
                this.Bookmarks = Bookmarks;
            }

            public List<String> getReferenceLaws() {
                return ReferenceLaws;
            }

            public void setReferenceLaws(List<String> ReferenceLaws) {
                this.ReferenceLaws = ReferenceLaws;
            }

            /**
             * One page of a law: PageNo is an int that reads 0 when unset, and PageContent is the
             * page text; nothing here keeps PageNo values unique or in order within ContentPages.
             */
            public static class ContentPagesBean {

                private int PageNo;
                private String PageContent;

                public int getPageNo() {
                    return PageNo;
                }

                public void setPageNo(int PageNo) {
                    this.PageNo = PageNo;
                }

                public String getPageContent() {
                    return PageContent;
                }

                public void setPageContent(String PageContent) {
                    this.PageContent = PageContent;
                }
            }
        }

        /**
         * Plain highlight form: Content is a list of strings and Title is untyped.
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
         * Both lists here are untyped, unlike the IOSHighlightBean of ColumnSearchDetailResult,
         * whose Content is a typed list of fragment entries; elements must be cast before use.
         */
        public static class IOSHighlightBean {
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
    }
}
