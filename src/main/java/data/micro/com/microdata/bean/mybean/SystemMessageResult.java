/*
 * Represents a response of a status code, a message and a list of SystemInfosBean entries. Each
 * entry holds a topic, title, summary, an int flag, editor, content, publish date and string tags.
 * Values pass through setters into fields and back out of getters unchanged. Lists are held by
 * reference, so a list from getSystemInfos or getTags is the stored list itself.
 */
package data.micro.com.microdata.bean.mybean;

import java.util.List;

public class SystemMessageResult {
    private int ResponseCode;
    private String ResponseMessage;
    /**
     * Null until set, and no empty list is supplied, so loops over the getter's result need a null
     * check.
     */
    private List<SystemInfosBean> SystemInfos;

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public List<SystemInfosBean> getSystemInfos() {
        return SystemInfos;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public void setSystemInfos(List<SystemInfosBean> systemInfos) {
        SystemInfos = systemInfos;
    }

    public static class SystemInfosBean {
        private String Topic;
        private String Title;
        private String Summary;
        /**
         * An int flag, not a boolean; the class places no limit on its values, so code reading it
         * decides what each number means.
         */
        private int IsForce;
        private String Editor;
        private String Content;
        /**
         * Held as raw text; this class does no date parsing.
         */
        private String PublishDate;
        private List<String> Tags;

        public String getTopic() {
            return Topic;
        }

        public String getTitle() {
            return Title;
        }

        public String getSummary() {
            return Summary;
        }

        public int getIsForce() {
            return IsForce;
        }

        public String getEditor() {
            return Editor;
        }

        public String getContent() {
            return Content;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public List<String> getTags() {
            return Tags;
        }

        public void setTopic(String topic) {
            Topic = topic;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setSummary(String summary) {
            Summary = summary;
        }

        public void setIsForce(int isForce) {
            IsForce = isForce;
        }

        public void setEditor(String editor) {
            Editor = editor;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setPublishDate(String publishDate) {
            PublishDate = publishDate;
        }

        public void setTags(List<String> tags) {
            Tags = tags;
        }
    }
}
