/*
 * Carries a Token, a GroupName, a NewGroupName, a Sector number and a Codes list through plain
 * accessors. Nothing checks that the two names differ or that any field is set before the object
 * is used.
 */
package data.micro.com.microdata.homepage.bean;

import java.util.List;

/**
 * @Description:   重命名 自选资产页面
 */
public class UpdateAssetGroupRequest {
    private String NewGroupName;
    private int Sector;
    private String GroupName;
    private String Token;
    /**
     * Codes is held by reference and starts null, and nothing here rejects an empty list or
     * duplicate codes.
     */
    private List<String> Codes;

    public String getNewGroupName() {
        return NewGroupName;
    }

    public void setNewGroupName(String NewGroupName) {
        this.NewGroupName = NewGroupName;
    }

    public int getSector() {
        return Sector;
    }

    public void setSector(int Sector) {
        this.Sector = Sector;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public List<String> getCodes() {
        return Codes;
    }

    public void setCodes(List<String> Codes) {
        this.Codes = Codes;
    }
}
