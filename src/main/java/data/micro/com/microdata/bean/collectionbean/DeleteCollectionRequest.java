/*
 * Request body for removing favourites: a Token plus the list of items to remove. The Favourites
 * field is typed with CollectionResult.FavouritesBean, so items taken from a query result can be
 * passed in as they are, while the nested FavouritesBean below is a separate type whose every
 * field is a String.
 */
package data.micro.com.microdata.bean.collectionbean;

import java.util.List;

public class DeleteCollectionRequest {

    /**
     * Token is passed through as set; nothing here checks it.
     */
    private String Token;
    /**
     * The setter keeps the caller's list, so items added to or removed from that list later change
     * what this request holds.
     */
    private List<CollectionResult.FavouritesBean> Favourites;

    public List<CollectionResult.FavouritesBean> getFavourites() {
        return Favourites;
    }

    public String getToken() {
        return Token;
    }

    public void setFavourites(List<CollectionResult.FavouritesBean> favourites) {
        Favourites = favourites;
    }

    public void setToken(String token) {
        Token = token;
    }

    /**
     * Every field is a String, including ones that CollectionResult.FavouritesBean keeps as int
     * (FileType, Sector) or as lists (FavContents, IOSContents), so values must be turned into
     * text before they go in here.
     */
    public static class FavouritesBean {

        /**
         * isSelect is a String field, not a boolean, and its accessors are getIsSelect and
         * setIsSelect.
         */
        private String isSelect;
        /**
         * StockCode, StockTicker, PrimarySymbol and BondCode are free-form strings; none is
         * checked or derived from another.
         */
        private String StockCode;
        private String Sector;
        /**
         * FileType here holds the text form of what CollectionResult.FavouritesBean stores as an
         * int, so an int value of 3 must be set as "3".
         */
        private String FileType;
        private String Industry;
        private String LawType;
        private String PublishDate;
        private String Title;
        private String MarketType;
        private String ParentIndustry;
        private String attrStr;
        private String BondCode;
        /**
         * FavContents and IOSContents are single strings here, so list content has to be flattened
         * into one string by the caller.
         */
        private String FavContents;
        private String DisclosureKey;
        private String StockTicker;
        private String PrimarySymbol;
        private String Href;
        private String NoticeType;
        private String IOSContents;
        /**
         * Url and Href are kept as separate strings; nothing here relates one to the other.
         */
        private String Url;

        public String getAttrStr() {
            return attrStr;
        }

        public String getBondCode() {
            return BondCode;
        }

        public String getDisclosureKey() {
            return DisclosureKey;
        }

        public String getFavContents() {
            return FavContents;
        }

        public String getFileType() {
            return FileType;
        }

        public String getHref() {
            return Href;
        }

        public String getIOSContents() {
            return IOSContents;
        }

        public String getIndustry() {
            return Industry;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public String getLawType() {
            return LawType;
        }

        public String getMarketType() {
            return MarketType;
        }

        public String getNoticeType() {
            return NoticeType;
        }

        public String getParentIndustry() {
            return ParentIndustry;
        }

        public String getPrimarySymbol() {
            return PrimarySymbol;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public String getSector() {
            return Sector;
        }

        public String getStockCode() {
            return StockCode;
        }

        public String getStockTicker() {
            return StockTicker;
        }

        public String getTitle() {
            return Title;
        }

        public String getUrl() {
            return Url;
        }

        public void setAttrStr(String attrStr) {
            this.attrStr = attrStr;
        }

        public void setBondCode(String bondCode) {
            BondCode = bondCode;
        }

        public void setDisclosureKey(String disclosureKey) {
            DisclosureKey = disclosureKey;
        }

        public void setFavContents(String favContents) {
            FavContents = favContents;
        }

        public void setFileType(String fileType) {
            FileType = fileType;
        }

        public void setHref(String href) {
            Href = href;
        }

        /**
         * this. is needed because the parameter name equals the field name.
         */
        public void setIOSContents(String IOSContents) {
            this.IOSContents = IOSContents;
        }

        public void setIndustry(String industry) {
            Industry = industry;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public void setLawType(String lawType) {
            LawType = lawType;
        }

        public void setMarketType(String marketType) {
            MarketType = marketType;
        }

        public void setNoticeType(String noticeType) {
            NoticeType = noticeType;
        }

        public void setParentIndustry(String parentIndustry) {
            ParentIndustry = parentIndustry;
        }

        public void setPrimarySymbol(String primarySymbol) {
            PrimarySymbol = primarySymbol;
        }

        public void setPublishDate(String publishDate) {
            PublishDate = publishDate;
        }

        public void setSector(String sector) {
            Sector = sector;
        }

        public void setStockCode(String stockCode) {
            StockCode = stockCode;
        }

        public void setStockTicker(String stockTicker) {
            StockTicker = stockTicker;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }
}
