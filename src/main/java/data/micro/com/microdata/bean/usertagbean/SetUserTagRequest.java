/*
 * Pairs a label with a body holding one full search definition, all as public fields with no
 * methods. The body combines session and token fields, the query with its title, subtitle and
 * content term fields, paging and ordering settings and date fields. It also holds lists of
 * filters, corporate account ranges, price ranges and restriction entries, each element being one
 * of the nested types. Nothing is validated or defaulted beyond Java's own field defaults.
 */
package data.micro.com.microdata.bean.usertagbean;

import java.util.List;

public class SetUserTagRequest {

    public String Label;
    /**
     * Body has no initializer, so it is null until assigned.
     */
    public BodyBean Body;

    /**
     * Every int field reads 0, every boolean false and every String and List null unless set. A
     * partly filled body therefore still holds every other field at those defaults.
     */
    public static class BodyBean {

        public String Key;
        public String SearchId;
        public int SearchType;
        public int SubscriptionType;
        public int Sector;
        public int SearchHistoryRecord;
        public String Platform;
        public int Device;
        public String Query;
        public int InfoType;
        public boolean IsFilterAvailability;
        public boolean IsSimpleQuery;
        public String CommonSession;
        public String AppToken;
        public String Token;
        public String TitleMust;
        public String TitleShould;
        public String TitleMustNot;
        public String SubTitleMust;
        public String SubTitleShould;
        public String SubTitleMustNot;
        public String ContentMust;
        public String ContentShould;
        public String ContentMustNot;
        public int NearMode;
        public String Stock;
        public int Sort;
        public boolean IsOrderAsc;
        public int EnterpriseType;
        public int Market;
        public int OwnershipStatus;
        public String OrderField;
        public String Counterparts;
        public boolean IsAnalyzed;
        public boolean IsStemming;
        public String NoticeType;
        public boolean IsFilteringAd;
        public boolean IsFilteringNegative;
        /**
         * There are three separate paging pairs: PageNum and PageSize, StockCodePageNum and
         * StockCodePageSize, and OrderPageNum and OrderPageSize. StartPage and EndPage are two
         * more page fields.
         */
        public int PageNum;
        public int PageSize;
        public int StartPage;
        public int EndPage;
        public boolean IsQuestionReplyCombined;
        public String StartDate;
        public String EndDate;
        public int StockCodePageNum;
        public int StockCodePageSize;
        public boolean IsLockedAsset;
        public String Definition;
        public String OrderDate;
        public boolean IsNear;
        public String AdjacentNoticeType;
        public String AdjacentTitle;
        public String AdjacentTitleMustNot;
        public int AdjacentDayAhead;
        public int AdjacentDayBehind;
        public String Referrer;
        public String DisclosureKey;
        public String DocNo;
        public String EmailNotifyTime;
        public String AppNotifyTime;
        public List<String> HighlightFilters;
        public List<String> Assets;
        public List<FiltersBean> Filters;
        public List<CorpAccountsBean> CorpAccounts;
        public String Institution;
        public int OrderName;
        public List<PriceAccountsBean> PriceAccounts;
        public List<RestrictsBean> Restricts;
        public int OrderType;
        public int OrderPageNum;
        public int OrderPageSize;
        public boolean IgnoreDb;
        /**
         * Separate from the outer Label field; setting one does not set the other.
         */
        public String Label;
        public int LockCount;
        public String LockId;
        public String PublishDate;

        public static class FiltersBean {

            public int Field;
            public String Label;
            public String Value;
        }

        public static class CorpAccountsBean {

            public String AccountName;
            /**
             * Bounds are kept as strings; nothing here parses or orders them.
             */
            public String LowValue;
            public String HighValue;
            public int Ajoint;
            public int Compr;
            public int EndMonth;
            public int StartMonth;
            public String AccountYear;
            public int Unit;
        }

        public static class PriceAccountsBean {
            public String AccountName;
            public int Compr;
            public String HighValue;
            /**
             * Each bound exists both as a string and as an int with a D suffix. These are
             * independent fields, and nothing keeps them in step.
             */
            public int HighValueD;
            public String LowValue;
            public int LowValueD;
            public String TradeDate;
            public int Unit;
        }

        public static class RestrictsBean {
            public int Ajoint;
            public int Compr;
            public String HighValue;
            public int HighValueD;
            public String LowValue;
            public int LowValueD;
            public String RCode;
            public String RName;
            public String RType;
            public int RatioType;
            public String TmType;
            public int TmUnit;
            public int Unit;
        }
    }
}
