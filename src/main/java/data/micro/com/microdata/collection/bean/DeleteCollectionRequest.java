/*
 * Request body for deleting collection entries: a token plus a list of favourites. The list is
 * typed as `CollectionResult.FavouritesBean`, so entries taken from a fetched `CollectionResult`
 * can be placed in it directly. The nested `FavouritesBean` declared below is a separate,
 * all-String type and is not the element type of that list.
 */
package data.micro.com.microdata.collection.bean;

import java.util.List;

public class DeleteCollectionRequest {

    private String Token;
    /**
     * Keeps the caller's list reference as given; no copy is made and null is allowed.
     */
    private List<CollectionResult.FavouritesBean> Favourites;

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public List<CollectionResult.FavouritesBean> getFavourites() {
        return Favourites;
    }

    /**
     * Elements must be `CollectionResult.FavouritesBean`, not this file's nested class of the same
     * simple name.
     */
    public void setFavourites(List<CollectionResult.FavouritesBean> Favourites) {
        this.Favourites = Favourites;
    }

    /**
     * A flat record whose every field is a String. That includes `FileType`, `Sector`,
     * `FavContents` and `IOSContents`, which are int or list types in
     * `CollectionResult.FavouritesBean`, so values don't move between the two classes without
     * conversion.
     */
    public static class FavouritesBean {

        private String BondCode;
        private String MarketType;
        private String FileType;
        private String Industry;
        private String StockCode;
        private String PrimarySymbol;
        private String Title;
        private String FavContents;
        private String IOSContents;
        private String LawType;
        private String DisclosureKey;
        /**
         * The lowercase `attrStr` field is still reached through `getAttrStr` and `setAttrStr`.
         */
        private String attrStr;
        private String StockTicker;
        private String Url;
        private String PublishDate;
        private String ParentIndustry;
        /**
         * `isSelect` is a String, not a boolean, and its accessors are `getIsSelect` and
         * `setIsSelect` rather than the boolean `is` form.
         */
        private String isSelect;
        private String NoticeType;
        private String Href;
        private String Sector;

        public String getFileType() {
            return FileType;
        }

        public void setFileType(String FileType) {
            this.FileType = FileType;
        }

        public String getStockCode() {
            return StockCode;
        }

        public void setStockCode(String StockCode) {
            this.StockCode = StockCode;
        }

        public String getPrimarySymbol() {
            return PrimarySymbol;
        }

        public void setPrimarySymbol(String PrimarySymbol) {
            this.PrimarySymbol = PrimarySymbol;
        }

        public String getIndustry() {
            return Industry;
        }

        /**
         * The parameter name differs from the field only in case, so the plain assignment still
         * targets the field without `this`.
         */
        public void setIndustry(String industry) {
            Industry = industry;
        }

        public String getMarketType() {
            return MarketType;
        }

        public void setMarketType(String marketType) {
            MarketType = marketType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getIOSContents() {
            return IOSContents;
        }

        public void setIOSContents(String IOSContents) {
            this.IOSContents = IOSContents;
        }

        public String getFavContents() {
            return FavContents;
        }

        public void setFavContents(String FavContents) {
            this.FavContents = FavContents;
        }

        public String getLawType() {
            return LawType;
        }

        public void setLawType(String LawType) {
            this.LawType = LawType;
        }

        public String getDisclosureKey() {
            return DisclosureKey;
        }

        public void setDisclosureKey(String DisclosureKey) {
            this.DisclosureKey = DisclosureKey;
        }

        public String getAttrStr() {
            return attrStr;
        }

        public void setAttrStr(String attrStr) {
            this.attrStr = attrStr;
        }

        public String getStockTicker() {
            return StockTicker;
        }

        public void setStockTicker(String StockTicker) {
            this.StockTicker = StockTicker;
        }

        public String getBondCode() {
            return BondCode;
        }

        public void setBondCode(String BondCode) {
            this.BondCode = BondCode;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String PublishDate) {
            this.PublishDate = PublishDate;
        }

        public String getParentIndustry() {
            return ParentIndustry;
        }

        public void setParentIndustry(String ParentIndustry) {
            this.ParentIndustry = ParentIndustry;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getNoticeType() {
            return NoticeType;
        }

        public void setNoticeType(String NoticeType) {
            this.NoticeType = NoticeType;
        }

        public String getHref() {
            return Href;
        }

        public void setHref(String Href) {
            this.Href = Href;
        }

        public String getSector() {
            return Sector;
        }

        /**
         * Like the other setters, this stores the string without parsing or trimming, so a numeric
         * sector arrives in its text form.
         */
        public void setSector(String Sector) {
            this.Sector = Sector;
        }
    }
}
