/*
 * Models a law-detail search response with the same outer fields as ColumnSearchDetailResult:
 * total, took, response code, Object-typed message and token, an untyped Aggregations list and a
 * list of hits. Each HitsBean holds an id, two highlight holders and a SourceBean that describes
 * one law: title, type, level, effectiveness, document number, dates, region, link, institutions,
 * referenced laws and body pages. Its nested classes share names with those in
 * ColumnSearchDetailResult but are distinct types with different fields, so one cannot be assigned
 * to the other. Accessors only read or write fields.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.util.List;

/**
 * 法条详情Result
 */

public class LawDetailResult {


    /**
     * Total : 1
     * Took : 18
     * ResponseCode : 200
     * ResponseMessage : null
     * Token : null
     */

    private int Total;
    private int Took;
    private int ResponseCode;
    private Object ResponseMessage;
    /**
     * ResponseMessage and Token are Object, so callers must check for null and for the type before
     * using them as text.
     */
    private Object Token;

    public List<?> getAggregations() {
        return Aggregations;
    }

    public void setAggregations(List<?> aggregations) {
        Aggregations = aggregations;
    }

    /**
     * Aggregations is List<?>, so its elements come back as Object, and nothing in this class
     * reads them.
     */
    private List<?> Aggregations;

    public List<HitsBean> getHits() {
        return Hits;
    }

    public void setHits(List<HitsBean> hits) {
        Hits = hits;
    }

    /**
     * Hits stays null until set, and getHits hands out the stored list itself, not a copy.
     */
    private List<HitsBean> Hits;

    public int getTotal() {
        return Total;
    }

    /**
     * The parameter shadows the field, so this. is required; without it the field would keep its
     * old value.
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

    public Object getToken() {
        return Token;
    }

    public void setToken(Object Token) {
        this.Token = Token;
    }

    /**
     * Any of Highlight, IOSHighlight and Source may be null, because nothing in this class
     * requires or fills them.
     */
    public static class HitsBean {
        private String Id;
        private HighlightBean Highlight;
        private IOSHighlightBean IOSHighlight;
        private SourceBean Source;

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

        public SourceBean getSource() {
            return Source;
        }

        public void setSource(SourceBean Source) {
            this.Source = Source;
        }

        public static class HighlightBean {
            /**
             * Title is List<?> while Content is List<String>, so only Content can be read as text
             * without casting.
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
            private List<?> Title;
            /**
             * Here both Title and Content are List<?>, unlike the fragment structure of
             * ColumnSearchDetailResult's IOSHighlightBean, so elements need a cast before use.
             */
            private List<?> Content;

            public List<?> getTitle() {
                return Title;
            }

            public void setTitle(List<?> Title) {
                this.Title = Title;
            }

            public List<?> getContent() {
                return Content;
            }

            public void setContent(List<?> Content) {
                this.Content = Content;
            }
        }

        public static class SourceBean {

            /**
             * This Source is a String inside SourceBean, separate from the hit's Source field that
             * holds the whole SourceBean.
             */
            private String Source;
            private String LawTitle;
            private String LawType;
            /**
             * LawLevel is a primitive int and reads 0 if unset; no meaning for its values is
             * defined here.
             */
            private int LawLevel;
            /**
             * IsEffective is a primitive boolean and reads false if unset, so a missing value
             * cannot be told apart from an explicit false.
             */
            private boolean IsEffective;
            private String DocumentNo;
            /**
             * PublishDate and EffectiveDate are strings; comparing them as dates needs parsing
             * first.
             */
            private String PublishDate;
            private String EffectiveDate;
            private String Region;
            private String Href;
            private List<String> Institutions;
            private List<String> ReferenceLaws;
            /**
             * ContentPages is the only content list with a concrete element type; Articles,
             * ContentParagraphs, Definitions, Bookmarks and Attachments are List<?> and need
             * casts.
             */
            private List<ContentPagesBean> ContentPages;
            private List<?> Articles;
            private List<?> ContentParagraphs;
            private List<?> Definitions;
            private List<?> Bookmarks;
            private List<?> Attachments;
            /**
             * ContentPreview is Object and stays null until setContentPreview runs.
             */
            private Object ContentPreview;

            public String getSource() {
                return Source;
            }

            public void setSource(String Source) {
                this.Source = Source;
            }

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

            /**
             * The getter is named isIsEffective, adding an is prefix to the field name
             * IsEffective.
             */
            public boolean isIsEffective() {
                return IsEffective;
            }

            public void setIsEffective(boolean IsEffective) {
                this.IsEffective = IsEffective;
            }

            public String getDocumentNo() {
                return DocumentNo;
            }

            public void setDocumentNo(String DocumentNo) {
                this.DocumentNo = DocumentNo;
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

            public String getRegion() {
                return Region;
            }

            public void setRegion(String Region) {
                this.Region = Region;
            }

            public String getHref() {
                return Href;
            }

            public void setHref(String Href) {
                this.Href = Href;
            }

            public List<String> getInstitutions() {
                return Institutions;
            }

            public void setInstitutions(List<String> Institutions) {
                this.Institutions = Institutions;
            }

            public List<String> getReferenceLaws() {
                return ReferenceLaws;
            }

            public void setReferenceLaws(List<String> ReferenceLaws) {
                this.ReferenceLaws = ReferenceLaws;
            }

            public List<ContentPagesBean> getContentPages() {
                return ContentPages;
            }

            public void setContentPages(List<ContentPagesBean> ContentPages) {
                this.ContentPages = ContentPages;
            }

            public List<?> getArticles() {
                return Articles;
            }

            public void setArticles(List<?> Articles) {
                this.Articles = Articles;
            }

            public List<?> getContentParagraphs() {
                return ContentParagraphs;
            }

            public void setContentParagraphs(List<?> ContentParagraphs) {
                this.ContentParagraphs = ContentParagraphs;
            }

            public List<?> getDefinitions() {
                return Definitions;
            }

            public void setDefinitions(List<?> Definitions) {
                this.Definitions = Definitions;
            }

            public List<?> getBookmarks() {
                return Bookmarks;
            }

            public void setBookmarks(List<?> Bookmarks) {
                this.Bookmarks = Bookmarks;
            }

            public List<?> getAttachments() {
                return Attachments;
            }

            public void setAttachments(List<?> Attachments) {
                this.Attachments = Attachments;
            }

            public Object getContentPreview() {
                return ContentPreview;
            }

            public void setContentPreview(Object ContentPreview) {
                this.ContentPreview = ContentPreview;
            }

            /**
             * ContentPagesBean pairs one page's text with its number; nothing here sorts pages or
             * checks that PageNo values are unique, so a caller wanting page order must sort by
             * PageNo.
             */
            public static class ContentPagesBean {

                private String PageContent;
                /**
                 * PageNo is a primitive int, so a page without one reads 0.
                 */
                private int PageNo;

                public String getPageContent() {
                    return PageContent;
                }

                public void setPageContent(String PageContent) {
                    this.PageContent = PageContent;
                }

                public int getPageNo() {
                    return PageNo;
                }

                public void setPageNo(int PageNo) {
                    this.PageNo = PageNo;
                }
            }
        }
    }
}
