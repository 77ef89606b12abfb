/*
 * Models a tag-listing response as public fields with no methods: status and account fields at the
 * top, then two lists of named tags. Each tag holds entities, and each entity pairs a name with
 * one condition object. The two tag hierarchies use separate nested types. Only the user-tag
 * condition adds sector, label, asset and filter fields; the common-tag condition carries just the
 * title, subtitle and content term fields and NearMode.
 */
package data.micro.com.microdata.bean.usertagbean;

import java.util.List;

public class GetCommonUserTagsResult {

    public String ExpireTime;
    public int ResponseCode;
    public String ResponseMessage;
    public String Token;
    public String CommonSession;
    public String NickName;
    public String PaymentStatus;
    public String SubscriptionLimit;
    public boolean CanPay;
    /**
     * Both lists have no initializer, so they stay null when never assigned; callers must check
     * before iterating.
     */
    public List<CommonUserTagsBean> CommonUserTags;
    public List<CommonTagsBean> CommonTags;

    public static class CommonUserTagsBean {

        public String TagName;
        public List<CommonTagEntitiesBean> CommonTagEntities;

        public static class CommonTagEntitiesBean {

            public String TagEntityName;
            public CommonTagConditionBean CommonTagCondition;

            public static class CommonTagConditionBean {

                public String TitleShould;
                public String TitleMust;
                public String TitleMustNot;
                public String ContentShould;
                /**
                 * Sector and NearMode are primitive ints and read 0 when not set.
                 */
                public int Sector;
                public int NearMode;
                public String ContentMustNot;
                public String Label;
                public String ContentMust;
                public String SubTitleMust;
                public String SubTitleShould;
                public String SubTitleMustNot;

                public List<String> Assets;
                public List<FiltersBean> Filters;

                /**
                 * Each filter is an int field code with a value string and a label string.
                 */
                public static class FiltersBean {

                    public String Value;
                    public int Field;
                    public String Label;
                }
            }
        }
    }

    public static class CommonTagsBean {

        public String TagName;
        public List<CommonTagEntitiesBeanX> CommonTagEntities;

        public static class CommonTagEntitiesBeanX {

            public String TagEntityName;
            public CommonTagConditionBeanX CommonTagCondition;

            public static class CommonTagConditionBeanX {

                public String TitleMust;
                public String TitleMustNot;
                public String TitleShould;
                public String SubTitleMust;
                public String SubTitleMustNot;
                public String SubTitleShould;
                public String ContentMust;
                public String ContentMustNot;
                public String ContentShould;
                public int NearMode;
            }
        }
    }
}
