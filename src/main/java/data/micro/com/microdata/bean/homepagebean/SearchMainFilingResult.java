/*
 * Holds the reply to a main filing search: totals, response fields, an untyped Hits list and,
 * above all, its aggregation groups. Each AggregationsBean has a name, a key, a Stretch switch and
 * a list of ItemsBean. Fields are public and most also have getters and setters, so values can be
 * read or changed either way. Every class here implements Serializable, so the whole result,
 * nested lists included, can be serialized when the lists used are serializable.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.io.Serializable;
import java.util.List;

public class SearchMainFilingResult implements Serializable{


    /**
     * Total : 8
     * Hits : null
     * ResponseCode : 0
     * Message : null
     * HighlightFilters : null
     * ResponseMessage : null
     * Token : TOKEN_PLACEHOLDER
     * Took : 124
     */

    public int Total;
    /**
     * Hits is List<?> here, with no element type, unlike the HitsBean list in SearchFilingResult,
     * so its elements must be inspected before use.
     */
    public List<?> Hits;
    public int ResponseCode;
    public Object Message;
    public Object ResponseMessage;
    public String Token;
    public int Took;
    public List<AggregationsBean> Aggregations;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<?> getHits() {
        return Hits;
    }

    public void setHits(List<?> Hits) {
        this.Hits = Hits;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }


    public Object getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(Object ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public int getTook() {
        return Took;
    }

    public void setTook(int Took) {
        this.Took = Took;
    }

    public List<AggregationsBean> getAggregations() {
        return Aggregations;
    }

    public void setAggregations(List<AggregationsBean> Aggregations) {
        this.Aggregations = Aggregations;
    }

    public static class AggregationsBean implements Serializable {
        /**
         * AggName : 机构
         * AggKey : 机构类
         * Stretch : false
         */

        public String AggName;
        /**
         * AggName, declared just above, has no getter or setter and is reached only as a public
         * field, while AggKey, Stretch and Items have both.
         */
        public String AggKey;
        public boolean Stretch;
        public List<ItemsBean> Items;

        public String getAggKey() {
            return AggKey;
        }

        public void setAggKey(String AggKey) {
            this.AggKey = AggKey;
        }

        public boolean isStretch() {
            return Stretch;
        }

        public void setStretch(boolean Stretch) {
            this.Stretch = Stretch;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        /**
         * ItemsBean holds N as a String, Ischeck as a boolean, and C and M as ints, all public.
         * Unset ints read 0 and Ischeck reads false.
         */
        public static class ItemsBean implements Serializable {

            public String N;
            public boolean Ischeck;
            public int C;
            public int M;

            public String getN() {
                return N;
            }

            public void setN(String N) {
                this.N = N;
            }

            public boolean isIscheck() {
                return Ischeck;
            }

            public void setIscheck(boolean Ischeck) {
                this.Ischeck = Ischeck;
            }

            public int getC() {
                return C;
            }

            public void setC(int C) {
                this.C = C;
            }

            public int getM() {
                return M;
            }

            public void setM(int M) {
                this.M = M;
            }
        }
    }
}
