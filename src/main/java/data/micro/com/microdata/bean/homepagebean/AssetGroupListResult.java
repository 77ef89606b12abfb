/*
 * Holds an asset-group list response: a response code, a message, a token and a list of
 * GroupsBean, each naming a group and its codes. Both classes implement Serializable, so the tree
 * can go through Java serialization as long as the list objects placed in it are serializable too.
 * GroupsBean also carries IsSelect, IsStretch, NewGroupName and Source, each written only through
 * its setter or, for Source, directly.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.io.Serializable;
import java.util.List;

/**
 * 资产分组包的列表Result
 */
public class AssetGroupListResult implements Serializable{


    private int ResponseCode;
    private String ResponseMessage;
    private String Token;
    /**
     * GroupName : 组名
     * Codes : ["1.SZ","2.SZ"]
     */
    private List<GroupsBean> Groups;


    /**
     * Returns the stored list itself, not a copy, so edits through it change this result.
     */
    public List<GroupsBean> getGroups() {
        return Groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        Groups = groups;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    /**
     * Adding a field of a non-serializable type here would make serializing any enclosing
     * AssetGroupListResult throw at run time.
     */
    public static class GroupsBean implements Serializable{
        private String GroupName;
        private List<String> Codes;
        private boolean IsSelect;
        private boolean IsStretch;
        private String NewGroupName;

        /**
         * Source is public with no accessors, and it starts as an empty string instead of null.
         */
        public String Source="";

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public List<String> getCodes() {
            return Codes;
        }

        public void setCodes(List<String> codes) {
            Codes = codes;
        }

        public boolean isSelect() {
            return IsSelect;
        }

        public void setSelect(boolean select) {
            IsSelect = select;
        }

        public boolean isStretch() {
            return IsStretch;
        }

        public void setStretch(boolean stretch) {
            IsStretch = stretch;
        }

        public String getNewGroupName() {
            return NewGroupName;
        }

        public void setNewGroupName(String newGroupName) {
            NewGroupName = newGroupName;
        }
    }
}
