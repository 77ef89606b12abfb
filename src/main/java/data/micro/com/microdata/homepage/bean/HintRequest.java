/*
 * Carries a keyword, a sector number and a mobile flag for a hint request; the flag's getter is
 * isIsMobile, so bean introspection names the property isMobile.
 */
package data.micro.com.microdata.homepage.bean;

public class HintRequest {

    private String Keyword;
    private int Sector;
    private boolean IsMobile;

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public int getSector() {
        return Sector;
    }

    public void setSector(int Sector) {
        this.Sector = Sector;
    }

    public boolean isIsMobile() {
        return IsMobile;
    }

    public void setIsMobile(boolean IsMobile) {
        this.IsMobile = IsMobile;
    }
}
