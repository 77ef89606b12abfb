/*
 * Carries the sector number, group name and token for an asset-group list request; it has only
 * plain accessors and no checks, so unset fields stay 0 or null.
 */
package data.micro.com.microdata.homepage.bean;

public class AssetGroupListRequest {

    private int Sector;
    private String GroupName;
    private String Token;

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
}
