/*
 * Carries a sector, a device number and a token, each with a plain accessor. Both ints read 0
 * until set; the fields here are lower-case, unlike the capitalised names in the sample above.
 */
package data.micro.com.microdata.bean.homepagebean;

public class LatestRequest {

    /**
     * Sector : 1
     * Device : 4
     */

    private int sector;
    private int device;
    private String token;

    public int getSector() {
        return sector;
    }

    public void setSector(int sector) {
        this.sector = sector;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
