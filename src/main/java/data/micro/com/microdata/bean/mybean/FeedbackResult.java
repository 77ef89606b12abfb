/*
 * Describes a response of a status code, a message and a list of topics, each topic with string
 * tags and a list of detail entries held in DetailsBean. It is the same tree as
 * FeedbackDetailResult but with Title as a String and Tags as List<String>. The two share no
 * supertype, so a value of one cannot be passed where the other is expected, and a field change
 * must be made in each. Setters store references without copying, and getters return them as
 * stored.
 */
package data.micro.com.microdata.bean.mybean;

import java.util.List;

public class FeedbackResult {
    private int ResponseCode;
    private String ResponseMessage;
    /**
     * Null until set; the getter returns this same list, so adding to the returned list changes
     * the response held here.
     */
    private List<TopicsBean> Topics;

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public List<TopicsBean> getTopics() {
        return Topics;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public void setTopics(List<TopicsBean> topics) {
        Topics = topics;
    }

    public static class TopicsBean {
        private String Topic;
        private String Title;
        private String OpenTime;
        private String CloseTime;
        /**
         * Holds 0 until set, since int fields start at zero, and the setter checks no range.
         */
        private int Processed;
        /**
         * Unlike the wildcard tags in FeedbackDetailResult, elements read from this list are typed
         * as String.
         */
        private List<String> Tags;
        private List<DetailsBean> Details;

        public String getTopic() {
            return Topic;
        }

        public String getTitle() {
            return Title;
        }

        public String getOpenTime() {
            return OpenTime;
        }

        public String getCloseTime() {
            return CloseTime;
        }

        public int getProcessed() {
            return Processed;
        }

        public List<String> getTags() {
            return Tags;
        }

        public List<DetailsBean> getDetails() {
            return Details;
        }

        public void setTopic(String topic) {
            Topic = topic;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setOpenTime(String openTime) {
            OpenTime = openTime;
        }

        public void setCloseTime(String closeTime) {
            CloseTime = closeTime;
        }

        public void setProcessed(int processed) {
            Processed = processed;
        }

        public void setTags(List<String> tags) {
            Tags = tags;
        }

        public void setDetails(List<DetailsBean> details) {
            Details = details;
        }

        /**
         * Static nested class, so it is built without a TopicsBean instance. Its fields mirror
         * FeedbackDetailResult.TopicsBean.DetailsBean one for one, but the two types are distinct
         * and cannot be assigned to each other.
         */
        public static class DetailsBean {
            private String Description;
            private String Editor;
            private String UpdateTime;
            private int Sequence;
            private int Side;

            public String getDescription() {
                return Description;
            }

            public String getEditor() {
                return Editor;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public int getSequence() {
                return Sequence;
            }

            public int getSide() {
                return Side;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public void setEditor(String editor) {
                Editor = editor;
            }

            public void setUpdateTime(String updateTime) {
                UpdateTime = updateTime;
            }

            public void setSequence(int sequence) {
                Sequence = sequence;
            }

            public void setSide(int side) {
                Side = side;
            }
        }
    }
}
