/*
 * Carries a group name, a token and a sector for an asset-group request, each with a plain getter
 * and setter. Sector is a primitive int and reads 0 until setSector runs.
 */
package data.micro.com.microdata.bean.homepagebean;

/**
 * 资产分组列表Request
 */
public class AssetGroupListRequest {

    private String GroupName;
    private String Token;
    private int Sector;


    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getSector() {
        return Sector;
    }

    public void setSector(int sector) {
        Sector = sector;
    }
}
