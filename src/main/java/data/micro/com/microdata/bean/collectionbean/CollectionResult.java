/*
 * Response object for a collection query: counts and status fields, the favourite items as
 * FavouritesBean, their keys and tags, and grouped counts as AggregationsBean. Every class here is
 * only fields with getters and setters, with no checks or defaults beyond Java's, so an absent
 * list stays null and an absent number stays 0.
 */
package data.micro.com.microdata.bean.collectionbean;

import java.util.List;

public class CollectionResult {

    /**
     * Took and Total are plain ints read back as set; no code here ties Total to the size of
     * Favourites.
     */
    private int Took;
    private int Total;
    private String Token;
    /**
     * ResponseCode and ResponseMessage are stored as set; nothing here compares the code with any
     * value.
     */
    private int ResponseCode;
    /**
     * Favourites, FavKeys and FavTags are three separate lists; no code here keeps them the same
     * length or in step.
     */
    private List<FavouritesBean> Favourites;
    private List<String> FavKeys;
    private String ResponseMessage;
    private List<String> FavTags;
    /**
     * Each aggregation is one key with its list of items.
     */
    private List<AggregationsBean> Aggregations;

    public List<AggregationsBean> getAggregations() {
        return Aggregations;
    }

    public List<String> getFavKeys() {
        return FavKeys;
    }

    public List<String> getFavTags() {
        return FavTags;
    }

    public List<FavouritesBean> getFavourites() {
        return Favourites;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public String getToken() {
        return Token;
    }

    public int getTook() {
        return Took;
    }

    public int getTotal() {
        return Total;
    }

    public void setAggregations(List<AggregationsBean> aggregations) {
        Aggregations = aggregations;
    }

    public void setFavKeys(List<String> favKeys) {
        FavKeys = favKeys;
    }

    public void setFavTags(List<String> favTags) {
        FavTags = favTags;
    }

    public void setFavourites(List<FavouritesBean> favourites) {
        Favourites = favourites;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setTook(int took) {
        Took = took;
    }

    public void setTotal(int total) {
        Total = total;
    }

    /**
     * Groups items under one AggKey string; Items may be null or empty, since nothing here fills
     * it.
     */
    public static class AggregationsBean {

        private String AggKey;
        private List<ItemsBean> Items;

        public String getAggKey() {
            return AggKey;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setAggKey(String aggKey) {
            AggKey = aggKey;
        }

        public void setItems(List<ItemsBean> items) {
            Items = items;
        }

        /**
         * Three plain fields C, M and N of types int, int and String, each read and written
         * unchanged through its getter and setter.
         */
        public static class ItemsBean {

            private int C;
            private int M;
            private String N;

            public int getC() {
                return C;
            }

            public int getM() {
                return M;
            }

            public String getN() {
                return N;
            }

            public void setC(int count) {
                C = count;
            }

            public void setM(int mode) {
                M = mode;
            }

            public void setN(String name) {
                N = name;
            }
        }
    }

    /**
     * One favourite item as held in a CollectionResult list; DeleteCollectionRequest also carries
     * lists of this type.
     */
    public static class FavouritesBean {

        /**
         * FileType and Sector are int codes stored as received; this class gives no meaning to
         * their values.
         */
        private int FileType;
        /**
         * UpDownState, PublishDate and the other text fields are kept as raw strings, with no
         * parsing or format check.
         */
        private String UpDownState;
        private String DocumentKey;
        private String Title;
        private String EncryptionKey;
        private String Url;
        private String Href;
        private String PublishDate;
        private String Label;
        /**
         * FavContents, Tags and MetaInfos are string lists kept by reference; a setter stores the
         * caller's list, so later changes to it show through the getter.
         */
        private List<String> FavContents;
        private int Sector;
        /**
         * JoinIdKey, DocumentKey and EncryptionKey are opaque strings here; nothing in this class
         * builds or checks them.
         */
        private String JoinIdKey;
        private String SourcePath;
        private String SearchBodyLabel;
        private String SearchBody;
        /**
         * IOSContents nests two levels: each IOSContentsBean holds a list of FragmentsBean, and
         * each fragment pairs a string with an int style.
         */
        private List<IOSContentsBean> IOSContents;
        private List<String> Tags;
        /**
         * isCollection and isStretch are the only boolean fields and start false; their accessors
         * are isCollection/setCollection and isStretch/setStretch, so the bean property names are
         * collection and stretch.
         */
        private boolean isCollection;
        private boolean isStretch;
        private List<String> MetaInfos;

        public boolean isStretch() {
            return isStretch;
        }

        public boolean isCollection() {
            return isCollection;
        }

        public int getFileType() {
            return FileType;
        }

        public String getDocumentKey() {
            return DocumentKey;
        }

        public String getEncryptionKey() {
            return EncryptionKey;
        }

        public String getHref() {
            return Href;
        }

        public List<String> getMetaInfos() {
            return MetaInfos;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public String getSourcePath() {
            return SourcePath;
        }

        public List<String> getTags() {
            return Tags;
        }

        public String getTitle() {
            return Title;
        }

        public String getUpDownState() {
            return UpDownState;
        }

        public String getUrl() {
            return Url;
        }

        public String getLabel() {
            return Label;
        }

        public List<String> getFavContents() {
            return FavContents;
        }

        public List<IOSContentsBean> getIOSContents() {
            return IOSContents;
        }

        public String getSearchBody() {
            return SearchBody;
        }

        public String getSearchBodyLabel() {
            return SearchBodyLabel;
        }

        public int getSector() {
            return Sector;
        }

        public String getJoinIdKey() {
            return JoinIdKey;
        }

        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        public void setDocumentKey(String documentKey) {
            DocumentKey = documentKey;
        }

        public void setEncryptionKey(String encryptionKey) {
            EncryptionKey = encryptionKey;
        }

        public void setFavContents(List<String> favContents) {
            FavContents = favContents;
        }

        public void setFileType(int fileType) {
            FileType = fileType;
        }

        public void setHref(String href) {
            Href = href;
        }

        /**
         * this. is needed because the parameter has the same name as the field.
         */
        public void setIOSContents(List<IOSContentsBean> IOSContents) {
            this.IOSContents = IOSContents;
        }

        public void setJoinIdKey(String joinIdKey) {
            JoinIdKey = joinIdKey;
        }

        public void setLabel(String label) {
            Label = label;
        }

        public void setMetaInfos(List<String> metaInfos) {
            MetaInfos = metaInfos;
        }

        public void setPublishDate(String publishDate) {
            PublishDate = publishDate;
        }

        public void setSearchBody(String searchBody) {
            this.SearchBody = searchBody;
        }

        public void setSearchBodyLabel(String searchBodyLabel) {
            SearchBodyLabel = searchBodyLabel;
        }

        public void setSector(int sector) {
            Sector = sector;
        }

        public void setSourcePath(String sourcePath) {
            SourcePath = sourcePath;
        }

        public void setStretch(boolean stretch) {
            isStretch = stretch;
        }

        public void setTags(List<String> tags) {
            Tags = tags;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setUpDownState(String upDownState) {
            UpDownState = upDownState;
        }

        public void setUrl(String url) {
            Url = url;
        }

        /**
         * Wraps only the Fragments list; a null list is returned as null.
         */
        public static class IOSContentsBean {

            private List<FragmentsBean> Fragments;

            public List<FragmentsBean> getFragments() {
                return Fragments;
            }

            public void setFragments(List<FragmentsBean> fragments) {
                Fragments = fragments;
            }

            /**
             * Str holds the text and Style an int that no code here interprets.
             */
            public static class FragmentsBean {

                private String Str;
                private int Style;

                public String getStr() {
                    return Str;
                }

                public int getStyle() {
                    return Style;
                }

                public void setStr(String str) {
                    Str = str;
                }

                public void setStyle(int style) {
                    Style = style;
                }
            }
        }
    }
}
