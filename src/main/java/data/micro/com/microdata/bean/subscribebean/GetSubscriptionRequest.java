package data.micro.com.microdata.bean.subscribebean;

import java.util.List;

/**
 * Request of a subscription's results page: the subscription is named by two filters, Field "211"
 * with the sector and Field "212" with "sector:label".
 */
public class GetSubscriptionRequest {

    private int PageNum;
    private int Device;
    private String Token;
    private List<FiltersBean> Filters;

    public void setPageNum(int pageNum) {
        this.PageNum = pageNum;
    }

    public void setDevice(int device) {
        this.Device = device;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    public void setFilters(List<FiltersBean> filters) {
        this.Filters = filters;
    }

    public static class FiltersBean {
        private String Field;
        private String Value;
        private String Label;

        public void setField(String field) {
            this.Field = field;
        }

        public void setValue(String value) {
            this.Value = value;
        }

        public void setLabel(String label) {
            this.Label = label;
        }
    }
}
