/*
 * Holds a page of search-history entries: a total count plus a list of records, each record
 * carrying its own filters and keywords as nested bean lists. The outer class and all three nested
 * classes implement Serializable, so a whole result can go through Java serialization as long as
 * the list implementations placed in it are serializable too. No serialVersionUID is declared, so
 * the runtime derives one from the class shape, and changing fields changes that value for
 * previously written instances.
 */
package data.micro.com.microdata.bean.mybean;

import java.io.Serializable;
import java.util.List;

public class HistoryResult implements Serializable {
    /**
     * Set separately from Records; nothing here ties it to Records.size(), so the two can differ.
     */
    private int TotalRecords;
    private List<RecordsBean> Records;

    public int getTotalRecords() {
        return TotalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        TotalRecords = totalRecords;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> records) {
        Records = records;
    }

    /**
     * Static and Serializable on its own, so each record can be serialized or built without a
     * HistoryResult around it.
     */
    public static class RecordsBean implements Serializable{
        private String SearchTime;
        /**
         * Separate from the outer TotalRecords; both are plain ints set independently and default
         * to 0.
         */
        private int Total;
        private int Sector;
        private String Stock;
        private String StartDate;
        private String EndDate;
        /**
         * Both lists stay null until set, so readers of a record without filters or keywords get
         * null rather than an empty list.
         */
        private List<FiltersBean> Filters;
        private List<KeywordsBean> Keywords;

        public String getSearchTime() {
            return SearchTime;
        }

        public int getTotal() {
            return Total;
        }

        public int getSector() {
            return Sector;
        }

        public String getStock() {
            return Stock;
        }

        public String getStartDate() {
            return StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public List<FiltersBean> getFilters() {
            return Filters;
        }

        public List<KeywordsBean> getKeywords() {
            return Keywords;
        }

        public void setSearchTime(String searchTime) {
            SearchTime = searchTime;
        }

        public void setTotal(int total) {
            Total = total;
        }

        public void setSector(int sector) {
            Sector = sector;
        }

        public void setStock(String stock) {
            Stock = stock;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public void setFilters(List<FiltersBean> filters) {
            Filters = filters;
        }

        public void setKeywords(List<KeywordsBean> keywords) {
            Keywords = keywords;
        }

        /**
         * Unlike KeywordsBean, it carries a Label besides Id, Field and Value. The two types are
         * unrelated, so a filter cannot be stored in the keyword list.
         */
        public static class FiltersBean implements Serializable{
            private String Label;
            private String Id;
            private String Field;
            private String Value;

            public String getLabel() {
                return Label;
            }

            public String getId() {
                return Id;
            }

            public String getField() {
                return Field;
            }

            public String getValue() {
                return Value;
            }

            public void setLabel(String label) {
                Label = label;
            }

            public void setId(String id) {
                Id = id;
            }

            public void setField(String field) {
                Field = field;
            }

            public void setValue(String value) {
                Value = value;
            }
        }

        /**
         * Every field is a String that starts null, and the setters accept null without complaint.
         */
        public static class KeywordsBean implements Serializable{
            private String Id;
            private String Field;
            private String Value;

            public String getId() {
                return Id;
            }

            public String getField() {
                return Field;
            }

            public String getValue() {
                return Value;
            }

            public void setId(String id) {
                Id = id;
            }

            public void setField(String field) {
                Field = field;
            }

            public void setValue(String value) {
                Value = value;
            }
        }
    }
}
