/*
 * Collects the fields for a feedback topic submission in one bean with plain accessors: a token,
 * topic, editor, uid, title, description, url and a string tag list. Nothing is validated or
 * defaulted, so any field left unset stays null.
 */
package data.micro.com.microdata.bean.mybean;

import java.util.List;

public class UserAddFeedbackTopicRequest {
    private String Token;
    private String Topic;
    private String Editor;
    private String Uid;
    private String Title;
    private String Description;
    private String Url;
    /**
     * Stored as the given list without a copy, so later changes to the caller's list show up here
     * too.
     */
    private List<String> Tags;

    public String getToken() {
        return Token;
    }

    public String getTopic() {
        return Topic;
    }

    public String getEditor() {
        return Editor;
    }

    public String getUid() {
        return Uid;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getUrl() {
        return Url;
    }

    public List<String> getTags() {
        return Tags;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public void setEditor(String editor) {
        Editor = editor;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }
}
