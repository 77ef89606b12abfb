/*
 * Holds a favourite-tags response: account and subscription fields, a response code and message,
 * tokens, and a list of tags, each with its own list of sector/label pairs. Fields are public with
 * no accessors, so whatever fills the object writes them directly. The toString methods nest:
 * FavTags is printed through List.toString, which calls CollectionFavTagsBean.toString, which
 * prints SectorBeans through SectorBeansBean.toString.
 */
package data.micro.com.microdata.bean.favouritetagsbean;

import java.util.List;

/**
 * 获取收藏夹标签列表Result
 */

public class RetrieveFavouriteTagsResult {

    public String NickName;
    public String PaymentStatus;
    public String SubscriptionLimit;
    /**
     * CanPay is a primitive boolean, so it reads false until set, while the String fields start as
     * null.
     */
    public boolean CanPay;
    public String ExpireTime;
    /**
     * ResponseCode is a primitive int and reads 0 until something writes it.
     */
    public int ResponseCode;
    public String ResponseMessage;
    public String Token;
    public String CommonSession;

    public List<CollectionFavTagsBean> FavTags;

    @Override
    public String toString() {
        // Null fields print as the text null instead of throwing, because string concatenation
        // converts them.
        return "RetrieveFavouriteTagsResult{" +
                "NickName='" + NickName + '\'' +
                ", PaymentStatus='" + PaymentStatus + '\'' +
                ", SubscriptionLimit='" + SubscriptionLimit + '\'' +
                ", CanPay=" + CanPay +
                ", ExpireTime='" + ExpireTime + '\'' +
                ", ResponseCode=" + ResponseCode +
                ", ResponseMessage='" + ResponseMessage + '\'' +
                ", Token='" + Token + '\'' +
                ", CommonSession='" + CommonSession + '\'' +
                ", FavTags=" + FavTags +
                '}';
    }

    public static class CollectionFavTagsBean {
        public String Tag;
        public String ShowTag;
        /**
         * Total and TimeStamp are kept as strings, so any arithmetic or date handling has to parse
         * them first.
         */
        public String Total;
        public String TimeStamp;
        /**
         * Sector : 1
         * Label : 深度汇编 ( 0)
         */

        public List<SectorBeansBean> SectorBeans;

        @Override
        public String toString() {
            return "CollectionFavTagsBean{" +
                    "Tag='" + Tag + '\'' +
                    ", ShowTag='" + ShowTag + '\'' +
                    ", Total='" + Total + '\'' +
                    ", TimeStamp='" + TimeStamp + '\'' +
                    ", SectorBeans=" + SectorBeans +
                    '}';
        }

        public static class SectorBeansBean {
            public int Sector;
            public String Label;

            /**
             * Declaring this constructor removes Java's implicit no-argument one, so every
             * SectorBeansBean needs both a sector and a label at creation.
             */
            public SectorBeansBean(int sector, String label) {
                Sector = sector;
                Label = label;
            }

            @Override
            public String toString() {
                return "SectorBeansBean{" +
                        "Sector=" + Sector +
                        ", Label='" + Label + '\'' +
                        '}';
            }
        }
    }
}
