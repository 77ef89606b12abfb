/*
 * Builds a request from a Token plus a list of FavouritesBean. Each FavouritesBean describes one
 * item with keys, a title, links, a date, numeric FileType and Sector, search text, several string
 * lists and a fragment-based IOSContents list. All types are plain holders whose setters keep the
 * given references, so the request shares its lists with whoever filled it. Nothing checks for
 * required fields, so an unset String stays null and an unset int stays 0.
 */
package data.micro.com.microdata.homepage.bean;

import java.util.List;

/**
 * @Description:   收藏
 */
public class UserAddFavourRequest {
    private String Token;
    /**
     * Favourites starts null; an empty list and a null list are different values, and nothing here
     * normalises one into the other.
     */
    private List<FavouritesBean> Favourites;

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public List<FavouritesBean> getFavourites() {
        return Favourites;
    }

    public void setFavourites(List<FavouritesBean> Favourites) {
        this.Favourites = Favourites;
    }

    /**
     * One item to be added. Several of its fields mirror SourceBean in
     * SearchMainFilingSimpleResult (Title, Url, Href, SourcePath, PublishDate, FileType), but the
     * types are unrelated, so values must be copied across one by one.
     */
    public static class FavouritesBean {
        /**
         * JoinIdKey and DocumentKey are two independent strings, and neither is built from the
         * other in this class.
         */
        private String JoinIdKey;
        private String DocumentKey;
        private String Title;
        private String Label;
        private String Url;
        private String Href;
        private String SourcePath;
        private String PublishDate;
        /**
         * FileType and Sector are ints that read 0 when not set.
         */
        private int FileType;
        private int Sector;
        /**
         * SearchBody and SearchBodyLabel are stored side by side with no link between them.
         */
        private String SearchBody;
        private String SearchBodyLabel;
        /**
         * Tags, MetaInfos and FavContents are List<String> kept by reference.
         */
        private List<String> Tags;
        private List<String> MetaInfos;
        /**
         * FavContents holds content as plain strings while IOSContents holds it as fragment lists,
         * the same split as HighlightBean versus IOSHighlightBean in the search result.
         */
        private List<String> FavContents;
        private List<IOSContentsBean> IOSContents;

        public String getJoinIdKey() {
            return JoinIdKey;
        }

        public void setJoinIdKey(String JoinIdKey) {
            this.JoinIdKey = JoinIdKey;
        }

        public String getDocumentKey() {
            return DocumentKey;
        }

        public void setDocumentKey(String DocumentKey) {
            this.DocumentKey = DocumentKey;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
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

        public String getSourcePath() {
            return SourcePath;
        }

        public void setSourcePath(String SourcePath) {
            this.SourcePath = SourcePath;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String PublishDate) {
            this.PublishDate = PublishDate;
        }

        public int getFileType() {
            return FileType;
        }

        public void setFileType(int FileType) {
            this.FileType = FileType;
        }

        public int getSector() {
            return Sector;
        }

        public void setSector(int Sector) {
            this.Sector = Sector;
        }

        public String getSearchBody() {
            return SearchBody;
        }

        public void setSearchBody(String SearchBody) {
            this.SearchBody = SearchBody;
        }

        public String getSearchBodyLabel() {
            return SearchBodyLabel;
        }

        public void setSearchBodyLabel(String SearchBodyLabel) {
            this.SearchBodyLabel = SearchBodyLabel;
        }

        public List<String> getTags() {
            return Tags;
        }

        public void setTags(List<String> Tags) {
            this.Tags = Tags;
        }

        public List<String> getMetaInfos() {
            return MetaInfos;
        }

        public void setMetaInfos(List<String> MetaInfos) {
            this.MetaInfos = MetaInfos;
        }

        public List<String> getFavContents() {
            return FavContents;
        }

        public void setFavContents(List<String> FavContents) {
            this.FavContents = FavContents;
        }

        public List<IOSContentsBean> getIOSContents() {
            return IOSContents;
        }

        public void setIOSContents(List<IOSContentsBean> IOSContents) {
            this.IOSContents = IOSContents;
        }

        /**
         * Matches ContentBean in the search result in shape but is a separate class.
         */
        public static class IOSContentsBean {
            private List<FragmentsBean> Fragments;

            public List<FragmentsBean> getFragments() {
                return Fragments;
            }

            public void setFragments(List<FragmentsBean> Fragments) {
                this.Fragments = Fragments;
            }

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
                 * The lowercase parameter lets the bare assignment reach the field; naming it
                 * Style would assign the parameter to itself.
                 */
                public void setStyle(int style) {
                    Style = style;
                }
            }
        }
    }
}
