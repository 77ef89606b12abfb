/*
 * Request body for cancelling a subscription, filled by setting public fields directly rather than
 * through accessors. It carries the subscription's query terms in Must, MustNot and Should groups
 * for content, title and subtitle. It also holds filters, paging, dates, device and session
 * values. Filters holds FiltersBean entries, each built with all three of its values at once.
 */
package data.micro.com.microdata.bean.subscribebean;

import java.util.List;

public class CancelSubscriptionRequest {

    /**
     * Stays null unless assigned; nothing here creates an empty list.
     */
    public List<FiltersBean> Filters;
    public String Label;
    public String ContentMust;
    public String TitleMust;
    public String SubTitleMust;
    public String ContentMustNot;
    public String TitleMustNot;
    public String SubTitleMustNot;
    public String ContentShould;
    public String TitleShould;
    public String SubTitleShould;
    public String AdjacentTitle;
    public String AdjacentTitleMustNot;
    /**
     * Unset int fields hold 0 and unset boolean fields hold false, so a sent request cannot tell
     * an unset value from an explicit 0 or false.
     */
    public int AdjacentDayAhead;
    public int AdjacentDayBehind;
    public String AdjacentNoticeType;
    public int StartPage;
    public int EndPage;
    public int SubscriptionType;
    public List<String> Assets;
    public List<String> HighlightFilters;

    public boolean IgnoreDb;
    public boolean IsStemming;
    public boolean IsNear;
    public boolean IsSimpleQuery;
    public boolean IsLockedAsset;

    public String Key;
    public String LockId;

    public boolean IsAnalyzed;
    public boolean IsFilteringAd;
    public boolean IsQuestionReplyCombined;
    public int NearMode;
    public String Definition;
    public String CommonSession;
    public String AppToken;
    public String Token;
    public int Device;
    public String Platform;
    public int Market;
    public int Sector;
    public int Sort;

    public String Counterparts;
    public int InfoType;
    public int LockCount;
    public String DocNo;
    public String NoticeType;
    public boolean IsFilteringNegative;
    public boolean IsFilterAvailability;
    public String DisclosureKey;

    public int OwnershipStatus;
    public String Query;
    public String PublishDate;
    public String StartDate;
    public String EndDate;
    public String AppNotifyTime;
    public String EmailNotifyTime;
    public int SearchHistoryRecord;
    public int SearchType;
    public String Referrer;
    public int PageNum;
    public int PageSize;

    public String Institution;
    public String Stock;

    public static class FiltersBean {
        public int Field;
        public String Value;
        public String Label;

        /**
         * This is the only constructor, so Java adds no no-argument one, and every FiltersBean is
         * created with a field number, value and label together.
         */
        public FiltersBean(int field, String value, String label) {
            Field = field;
            Value = value;
            Label = label;
        }
    }
}
