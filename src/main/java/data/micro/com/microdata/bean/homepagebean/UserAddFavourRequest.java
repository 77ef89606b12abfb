/*
 * Builds a request to add favourites from a session string, a token, a platform string, one
 * FavTagBean and a list of FavouritesBean entries. Each part is reachable through public fields
 * and plain accessors. FavTagBean can only be created through its four-string constructor, so the
 * tag details must all be supplied together. Each FavouritesBean carries one document: its strings
 * and ints, highlight string lists, and styled fragments in IOSContents.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.util.List;

public class UserAddFavourRequest {

    public String CommonSession;//追踪源
    public String Token;
    public FavTagBean FavTag;
    public String Platform;//平台
    /**
     * Each entry describes one document to add; the list is stored by reference.
     */
    public List<FavouritesBean> Favourites;

    public String getCommonSession() {
        return CommonSession;
    }

    public FavTagBean getFavTag() {
        return FavTag;
    }

    public List<FavouritesBean> getFavourites() {
        return Favourites;
    }

    public String getPlatform() {
        return Platform;
    }

    public String getToken() {
        return Token;
    }

    public void setCommonSession(String commonSession) {
        CommonSession = commonSession;
    }

    public void setFavTag(FavTagBean favTag) {
        FavTag = favTag;
    }

    public void setFavourites(List<FavouritesBean> Favourites) {
        this.Favourites = Favourites;
    }

    public void setPlatform(String Platform) {
        this.Platform = Platform;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    /**
     * Has only a four-argument constructor, so there is no way to create it empty. Total and
     * TimeStamp are Strings, not numbers.
     */
    public static class FavTagBean {
        public String Tag;//所属的tag的key
        public String ShowTag;
        public String Total;
        public String TimeStamp;

        /**
         * All four parameters are Strings assigned in the order tag, showTag, total, timeStamp.
         * Swapping two arguments still compiles and silently stores values in the wrong fields.
         */
        public FavTagBean(String tag, String showTag, String total, String timeStamp) {
            Tag = tag;
            ShowTag = showTag;
            Total = total;
            TimeStamp = timeStamp;
        }

        public String getShowTag() {
            return ShowTag;
        }

        public String getTag() {
            return Tag;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getTotal() {
            return Total;
        }

        public void setShowTag(String showTag) {
            ShowTag = showTag;
        }

        public void setTag(String tag) {
            Tag = tag;
        }

        public void setTimeStamp(String timeStamp) {
            TimeStamp = timeStamp;
        }

        public void setTotal(String total) {
            Total = total;
        }
    }

    /**
     * Describes one document to add as a favourite. It holds scalar metadata, several string lists
     * and IOSContents, which keeps styled text as fragment lists.
     */
    public static class FavouritesBean {

        public String SearchBody; //文章内容 高亮的字体 <em></em>格式的
        public String PublishDate; //发布日期
        public String SourcePath;//上一级
        public String Href;
        public String EncryptionKey;
        public int Sector;
        public String NoticeTypeStr;

        public String Url;
        public String DocumentKey;
        public String Title;//标题
        public int FileType;
        public String Label;
        public List<String> Tags;
        public List<String> MetaInfos;
        /**
         * Each IOSContentsBean wraps a list of fragments, each a Str/Style pair.
         */
        public List<IOSContentsBean> IOSContents;
        public List<String> FavContents;
        public List<String> ContentHighlights;
        public List<String> TitleHighlights;
        public String JoinIdKey;

        public String getJoinIdKey() {
            return JoinIdKey;
        }

        public void setJoinIdKey(String joinIdKey) {
            JoinIdKey = joinIdKey;
        }

        public String getSearchBody() {
            return SearchBody;
        }

        /**
         * Reads SearchBodyLabel, which is declared further down; Java lets a method use a field
         * declared later in the class.
         */
        public String getSearchBodyLabel() {
            return SearchBodyLabel;
        }

        public void setSearchBodyLabel(String searchBodyLabel) {
            SearchBodyLabel = searchBodyLabel;
        }

        /**
         * A separate string from SearchBody; neither field is derived from the other in this
         * class.
         */
        public String SearchBodyLabel;

        public List<String> getContentHighlights() {
            return ContentHighlights;
        }

        public List<String> getTitleHighlights() {
            return TitleHighlights;
        }

        public void setContentHighlights(List<String> contentHighlights) {
            ContentHighlights = contentHighlights;
        }

        public void setTitleHighlights(List<String> titleHighlights) {
            TitleHighlights = titleHighlights;
        }

        public List<String> getFavContents() {
            return FavContents;
        }

        public void setFavContents(List<String> favContents) {
            FavContents = favContents;
        }

        /**
         * Has its own FragmentsBean type, separate from the same-named types in the response
         * classes, and no accessors.
         */
        public static class IOSContentsBean {


            public List<FragmentsBean> Fragments;

            public static class FragmentsBean {
                public String Str;
                public int Style;
            }
        }

        public void setSearchBody(String SearchBody) {
            this.SearchBody = SearchBody;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String PublishDate) {
            this.PublishDate = PublishDate;
        }

        public String getSourcePath() {
            return SourcePath;
        }

        public void setSourcePath(String SourcePath) {
            this.SourcePath = SourcePath;
        }

        public String getHref() {
            return Href;
        }

        public void setHref(String Href) {
            this.Href = Href;
        }

        public String getEncryptionKey() {
            return EncryptionKey;
        }

        public void setEncryptionKey(String EncryptionKey) {
            this.EncryptionKey = EncryptionKey;
        }

        public int getSector() {
            return Sector;
        }

        public void setSector(int Sector) {
            this.Sector = Sector;
        }

        public String getNoticeTypeStr() {
            return NoticeTypeStr;
        }

        public void setNoticeTypeStr(String NoticeTypeStr) {
            this.NoticeTypeStr = NoticeTypeStr;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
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

        public int getFileType() {
            return FileType;
        }

        public void setFileType(int FileType) {
            this.FileType = FileType;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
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

        public List<IOSContentsBean> getIOSContents() {
            return IOSContents;
        }

        public void setIOSContents(List<IOSContentsBean> IOSContents) {
            this.IOSContents = IOSContents;
        }
    }
}
