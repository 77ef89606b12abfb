/*
 * Holds a group-update request in private fields reached only through getters and setters: the
 * current and new group names, an int sector, a token and a list of codes.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.util.List;

public class UpdateAssetGroupRequest {

    private String GroupName;
    private String NewGroupName;
    /**
     * Sector stays 0 until set.
     */
    private int Sector;
    private String Token;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    private List<String> Codes;


    public List<String> getCodes() {
        return Codes;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getNewGroupName() {
        return NewGroupName;
    }

    public int getSector() {
        return Sector;
    }

    public String getToken() {
        return Token;
    }

    public void setCodes(List<String> Codes) {
        this.Codes = Codes;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public void setNewGroupName(String NewGroupName) {
        this.NewGroupName = NewGroupName;
    }

    public void setSector(int Sector) {
        this.Sector = Sector;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
