/*
 * Carries a keyword, sector and mobile flag for a search-hint request, each with a plain accessor;
 * the boolean getter is named isIsMobile to match the field IsMobile.
 */
package data.micro.com.microdata.bean.homepagebean;

/**
 * 搜索内容提示Request
 */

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
