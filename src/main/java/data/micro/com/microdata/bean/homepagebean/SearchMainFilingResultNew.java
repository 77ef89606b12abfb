/*
 * Holds a filing-search response as public fields, with no behaviour except in FilterBean. The top
 * level carries request and session strings, counters, response status, and user and payment
 * details. It also holds five lists: aggregations, highlight filters, hits, IPO items and
 * highlight strings. Aggregations nest item lists, and items nest sub-items; both levels point at
 * a FilterBean. FilterBean defines equals and hashCode over three of its four fields, so filters
 * can be matched or kept in hash-based collections whatever their Id. Hits pair a SourceBean of
 * document metadata with two highlight forms: plain string lists, and styled fragment lists.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Every field is public and has no accessor. Numeric fields stay 0 and booleans false until
 * something assigns them.
 */
public class SearchMainFilingResultNew {


    public String SearchId;
    public String Token;
    public String CommonSession;//追踪源 采集信息
    public int TotalCompanyCardCount;//已经收藏了 的数量

    public int Took;
    public int DbTook;
    public int Total;
    public String NickName;//昵称
    public String PaymentStatus;//付费状态
    public String ExpireTime;     // 过期时间
    public String SubscriptionLimit;//可下载文件的期限和份数

    public int ResponseCode;
    public String ResponseMessage;
    public String Message;
    public List<AggregationsBean> Aggregations;
    public List<HighlightFiltersBean> HighlightFilters;
    public List<String> ContentHighlights;  //文本高亮
    public List<String> TitleHighlights;  //文本高亮
    public List<HitsBean> Hits;
    public List<IpoItemsBean> IpoItems;
    public boolean CanPay;

    public String GroupKey;

    public static class IpoItemsBean {

        public String StockCode;
        public String StockTicker;
        public String LatestDate;
        public String Issuer;
        public int Status;
        public List<TimelinesBean> Timelines;

        public static class TimelinesBean {

            public String Url;
            public String Title;
            public int Mark;
            public String PublishDate;
            public String Source;
            public String Content;
        }
    }

    public static class HighlightFiltersBean {

        public String Keyword;
        public boolean IsApplied;
    }

    public static class AggregationsBean {

        public String AggKey;
        public String AggName;
        public List<ItemListBean> ItemList;

        public static class ItemListBean {
            public int Count;
            public boolean IsSelect;
            public String ItemKey;
            public String ItemName;
            public FilterBean Filter;
            public List<SubItemsBean> SubItems;
            public String JsonTag;

            public static class SubItemsBean {

                public int Count;
                public boolean IsSelect;
                public String ItemKey;
                /**
                 * This default holds until the field is overwritten, so a sub-item that never gets
                 * a name shows the text "SubItemName" rather than null.
                 */
                public String ItemName = "SubItemName";
                public FilterBean Filter;
                public String JsonTag;
            }


            /**
             * Serializable lets a filter be stored or passed wherever a Serializable value is
             * required. The equality rules below decide when two filters count as the same.
             */
            public static class FilterBean implements Serializable {

                public String Id;
                public int Field;
                public String Label;
                public String Value;


                /**
                 * Two filters are equal when Field, Value and Label all match; Id is ignored. For
                 * example, filters with Ids "1" and "2" but the same Field 3, Value "A" and Label
                 * "B" are equal. The receiver's Value and Label must be non-null, because equals
                 * is called on them directly.
                 */
                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (!(o instanceof FilterBean)) return false;
                    FilterBean bean = (FilterBean) o;
                    return Field == bean.Field
                            && Value.equals(bean.Value)
                            && Label.equals(bean.Label);
                }

                /**
                 * Hashes the same three fields that equals compares, in the order Field, Value,
                 * Label, so equal filters always share a hash. Objects.hash accepts null entries.
                 */
                @Override
                public int hashCode() {
                    return Objects.hash(Field, Value, Label);
                }

                /**
                 * Returns the label followed by one space: Label "Beijing" gives "Beijing ", and a
                 * null Label gives "null ".
                 */
                @Override
                public String toString() {
                    return Label + " ";
                }
            }
        }
    }

    /**
     * Each hit holds one document's metadata in Source and two highlight forms. Highlight carries
     * string lists; IOSHighlight carries fragment lists, where each fragment is a text piece with
     * an int style.
     */
    public static class HitsBean {
        public String Id;
        public int Sector;
        public SourceBean Source;
        public HighlightBean Highlight; //文本高亮
        public IOSHighlightBean IOSHighlight;//文本高亮

        public static class IOSHighlightBean {
            public List<TitleBean> Title;
            public List<ContentBean> Content;

            public static class TitleBean {
                public List<FragmentsBeanX> Fragments;

                /**
                 * Has the same shape as ContentBean.FragmentsBean below, but they are separate
                 * types, so a list of one cannot be assigned to the other.
                 */
                public static class FragmentsBeanX {

                    public String Str;
                    public int Style;

                }
            }

            public static class ContentBean {


                public List<FragmentsBean> Fragments;


                public static class FragmentsBean {

                    public String Str;
                    public int Style;

                }
            }
        }

        public static class HighlightBean {
            public List<String> Content;
            public List<String> Title;
            public List<String> Keywords;
            public boolean HasMore;
            public List<AdjacentBean> Adjacent;

            /**
             * One entry of the Adjacent list: a title, link, publish date and notice type, all
             * kept as strings.
             */
            public static class AdjacentBean {

                public String Title;
                public String Url;
                public String PublishDate;
                public String NoticeType;

            }
        }

        public static class SourceBean {
            public int Availability;
            public String Href;
            public String ShareHref;
            public boolean IsFav;
            public String Title;
            public String PublishDate;
            public int FileType;
            public int MarketType; //市场类型
            public String NoticeType;
            public String Preview;
            public String Url;
            public String SourcePath;
            public String StockCode;
            public String StockTicker;

            public int TotalPage;

            public int IsDir;

            public String Key;
            public String EncryptionKey;


            public String ParentIndustry;
            public int IntermediaryType; //中介类型
            public String IntermediaryName; //中介名字
            public String Industry;    //行业
            public String Province;
            public String Id;

        }
    }
}
