/*
 * Carries a response made of a status code, a message and a list of topics, where each topic holds
 * its own list of detail entries, forming a three-level tree of TopicsBean and DetailsBean
 * objects. Every level is a mutable bean whose setters store the given value as is and whose
 * getters hand back the same reference, so editing a returned list changes the stored one. The
 * nested classes are static, so each can be built on its own without an outer instance.
 */
package data.micro.com.microdata.bean.mybean;

import java.util.List;

public class FeedbackDetailResult {
    private int ResponseCode;
    private String ResponseMessage;
    /**
     * Stays null until setTopics is called, and no empty list is created here, so callers
     * iterating it must check for null first.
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
        /**
         * Typed as Object, unlike the String title in FeedbackResult, so readers must check its
         * runtime type before casting it.
         */
        private Object Title;
        private int Processed;
        private String OpenTime;
        private String CloseTime;
        private List<DetailsBean> Details;
        /**
         * The wildcard element type means elements can only be read as Object, and nothing but
         * null can be added through this type.
         */
        private List<?> Tags;

        public String getTopic() {
            return Topic;
        }

        public Object getTitle() {
            return Title;
        }

        public int getProcessed() {
            return Processed;
        }

        public String getOpenTime() {
            return OpenTime;
        }

        public String getCloseTime() {
            return CloseTime;
        }

        public List<DetailsBean> getDetails() {
            return Details;
        }

        public List<?> getTags() {
            return Tags;
        }

        public void setTopic(String topic) {
            Topic = topic;
        }

        public void setTitle(Object title) {
            Title = title;
        }

        public void setProcessed(int processed) {
            Processed = processed;
        }

        public void setOpenTime(String openTime) {
            OpenTime = openTime;
        }

        public void setCloseTime(String closeTime) {
            CloseTime = closeTime;
        }

        public void setDetails(List<DetailsBean> details) {
            Details = details;
        }

        public void setTags(List<?> tags) {
            Tags = tags;
        }

        public static class DetailsBean {
            private String Description;
            private String Editor;
            private String UpdateTime;
            /**
             * Ints default to 0 until set, so a 0 here cannot be told apart from an unset value;
             * the same holds for Side below.
             */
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
