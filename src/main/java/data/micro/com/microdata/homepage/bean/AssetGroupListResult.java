/*
 * Holds a response with a code, a message, a token and a list of named groups, each group with its
 * own list of code strings and two flags for select and stretch state. Both the outer class and
 * GroupsBean implement Serializable, so a whole result can be written through Java serialization,
 * provided the list objects placed in it are serializable too.
 */
package data.micro.com.microdata.homepage.bean;

import java.io.Serializable;
import java.util.List;

public class AssetGroupListResult implements Serializable {

    private int ResponseCode;
    private String ResponseMessage;
    private String Token;
    private List<GroupsBean> Groups;

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public List<GroupsBean> getGroups() {
        return Groups;
    }

    public void setGroups(List<GroupsBean> Groups) {
        this.Groups = Groups;
    }

    public static class GroupsBean implements Serializable{
        private boolean IsSelect;
        private boolean IsStretch;
        private String GroupName;
        private List<String> Codes;

        /**
         * The accessors for IsStretch and IsSelect drop the "Is" prefix, so bean introspection
         * sees properties named stretch and select while the fields keep their own names.
         */
        public boolean isStretch() {
            return IsStretch;
        }

        public void setStretch(boolean stretch) {
            IsStretch = stretch;
        }

        public boolean isSelect() {
            return IsSelect;
        }

        public void setSelect(boolean select) {
            IsSelect = select;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public List<String> getCodes() {
            return Codes;
        }

        public void setCodes(List<String> Codes) {
            this.Codes = Codes;
        }
    }
}
