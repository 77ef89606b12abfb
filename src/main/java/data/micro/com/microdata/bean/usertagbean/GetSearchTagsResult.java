/*
 * Holds a search-tag response as public fields and renders it with toString. Each SearchTagsBean
 * stores one tag with its sector, type, assets, label, filter list and title, subtitle and content
 * term fields.
 */
package data.micro.com.microdata.bean.usertagbean;

import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew;

import java.util.List;

public class GetSearchTagsResult {

    public int Sector;
    public String NickName;
    public String PaymentStatus;
    public String SubscriptionLimit;
    public boolean CanPay;
    public String ExpireTime;
    public int ResponseCode;
    public String ResponseMessage;
    public String Token;
    public String CommonSession;

    public List<SearchTagsBean> SearchTags;

    @Override
    public String toString() {
        // A null string prints inside its quotes, e.g. Token='null'. SearchTags prints through
        // List.toString, which shows each SearchTagsBean in Object's default class-and-hash form
        // because that class has no toString of its own.
        return "GetSearchTagsResult{" +
                "Sector=" + Sector +
                ", NickName='" + NickName + '\'' +
                ", PaymentStatus='" + PaymentStatus + '\'' +
                ", SubscriptionLimit='" + SubscriptionLimit + '\'' +
                ", CanPay=" + CanPay +
                ", ExpireTime='" + ExpireTime + '\'' +
                ", ResponseCode=" + ResponseCode +
                ", ResponseMessage='" + ResponseMessage + '\'' +
                ", Token='" + Token + '\'' +
                ", CommonSession='" + CommonSession + '\'' +
                ", SearchTags=" + SearchTags +
                '}';
    }

    public static class SearchTagsBean {

        public int Sector;
        public String TagName;
        public int TagType;
        public List<String> Assets;
        /**
         * The term fields start as empty strings rather than null, and NearMode starts at 0, so
         * reading an unset term field returns "". Label, Assets and Filters have no initializer
         * and stay null.
         */
        public String ContentMust = "";
        public String TitleMust = "";
        public String TitleMustNot = "";
        public String TitleShould = "";
        public String SubTitleMust = "";
        public String ContentShould = "";
        public String SubTitleMustNot = "";
        public int NearMode = 0;
        public String SubTitleShould = "";
        public String ContentMustNot = "";
        public String Label;
        /**
         * Reuses the filter type from the home-page search result instead of declaring its own.
         */
        public List<SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean> Filters;
    }
}
