/*
 * Mutable result of a collection query. It carries a total, a took value, a response code and
 * message, a token and lists of keys, tags, favourites and aggregations. Each favourite is a
 * `FavouritesBean`, whose `IOSContents` nest two levels deeper as lists of fragments that pair a
 * string with an int style. Aggregations group `ItemsBean` entries under a key. Every accessor
 * only reads or writes its field; unset ints read as 0, booleans as false, and strings and lists
 * as null.
 */
package data.micro.com.microdata.collection.bean;

import java.util.List;

public class CollectionResult {

    /**
     * `Total` and `Took` are ints, so they read 0 when absent, which can't be told apart from a
     * real zero.
     */
    private int Total;
    private int Took;
    private int ResponseCode;
    private String ResponseMessage;
    private String Token;
    /**
     * `FavKeys` and `FavTags` are flat string lists, separate from the per-favourite `Tags` inside
     * each `FavouritesBean`.
     */
    private List<String> FavKeys;
    /**
     * Each element is one favourite entry; a `DeleteCollectionRequest` takes a list of this same
     * type.
     */
    private List<FavouritesBean> Favourites;
    private List<AggregationsBean> Aggregations;
    private List<String> FavTags;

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

    public List<String> getFavKeys() {
        return FavKeys;
    }

    public void setFavKeys(List<String> FavKeys) {
        this.FavKeys = FavKeys;
    }

    public List<FavouritesBean> getFavourites() {
        return Favourites;
    }

    public void setFavourites(List<FavouritesBean> Favourites) {
        this.Favourites = Favourites;
    }

    public List<AggregationsBean> getAggregations() {
        return Aggregations;
    }

    public void setAggregations(List<AggregationsBean> Aggregations) {
        this.Aggregations = Aggregations;
    }

    public List<String> getFavTags() {
        return FavTags;
    }

    public void setFavTags(List<String> FavTags) {
        this.FavTags = FavTags;
    }

    /**
     * One favourite entry: string keys, title, label, links, source path and publish date, two int
     * codes, two boolean flags and four lists. `FileType` and `Sector` are ints here.
     */
    public static class FavouritesBean {

        private String JoinIdKey;
        private String DocumentKey;
        private String Title;
        private String Label;
        private String Url;
        private String Href;
        private String SourcePath;
        private String PublishDate;
        private int FileType;
        private int Sector;
        private String SearchBody;
        private String SearchBodyLabel;
        /**
         * These two flags start false and change only through `setCollection` and `setStretch`; no
         * other member here reads or sets them.
         */
        private boolean isCollection;
        private boolean isStretch;
        private List<String> Tags;
        private List<String> MetaInfos;
        private List<String> FavContents;
        /**
         * Each `IOSContentsBean` holds a list of `FragmentsBean`, so reading the text means
         * walking entry, then content, then fragment.
         */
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
         * The boolean getters follow the `is` prefix, and their setters drop it: `isCollection`
         * pairs with `setCollection`, and `isStretch` with `setStretch`.
         */
        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        public boolean isStretch() {
            return isStretch;
        }

        public void setStretch(boolean stretch) {
            isStretch = stretch;
        }

        /**
         * Wraps a single list of fragments; a null list means none were set.
         */
        public static class IOSContentsBean {

            private List<FragmentsBean> Fragments;

            public List<FragmentsBean> getFragments() {
                return Fragments;
            }

            public void setFragments(List<FragmentsBean> Fragments) {
                this.Fragments = Fragments;
            }

            /**
             * Pairs a string with an int style; no range is checked for the style.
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

    /**
     * Groups a list of items under one aggregation key string.
     */
    public static class AggregationsBean {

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
         * Holds one string and two ints under one-letter names, each stored exactly as given.
         */
        public static class ItemsBean {

            private String N;
            private int C;
            private int M;

            public String getN() {
                return N;
            }

            public void setN(String N) {
                this.N = N;
            }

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
        }
    }
}
