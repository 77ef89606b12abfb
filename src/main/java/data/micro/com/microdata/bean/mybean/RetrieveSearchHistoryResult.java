/*
 * Exposes a search-history response as public fields with no accessors, so callers read and assign
 * them directly. Each record links keyword beans with a SearchMainFilingRequestNew from the
 * home-page bean package. References are shared as assigned, and unset fields stay null or 0.
 */
package data.micro.com.microdata.bean.mybean;

import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequestNew;

import java.util.List;

public class RetrieveSearchHistoryResult {


    public int ResponseCode;
    public String ResponseMessage;
    public String CommonSession;
    public String Token;
    public String NickName;
    public String ExpireTime;
    public String PaymentStatus;
    public int TotalRecords;
    public boolean CanPay;
    public String SubscriptionLimit;
    public int Sector;
    /**
     * Null until assigned; as a public field it can be replaced by any caller, not only filled.
     */
    public List<RecordsBean> Records;

    public static class RecordsBean {

        public String Id;
        public String SearchTime;
        public List<KeywordsBean> Keywords;
        public int Sector;
        /**
         * The one field typed from another package, so changes to that request class change what
         * each record holds.
         */
        public SearchMainFilingRequestNew SearchRequest;

        public static class KeywordsBean {
            public String Field;
            public String Value;
            public String Id;
        }
    }
}
