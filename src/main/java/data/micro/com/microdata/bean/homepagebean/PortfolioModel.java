/*
 * Pairs a string with a repeat flag, both through plain accessors; str is null until setStr runs
 * and IsRepeat reads false until setRepeat runs.
 */
package data.micro.com.microdata.bean.homepagebean;

/**
 * 资产分组弹窗Bean
 */

public class PortfolioModel {
    private String str;
    private boolean IsRepeat;
    public String getStr() {
        return str;
    }

    public boolean isRepeat() {
        return IsRepeat;
    }

    public void setRepeat(boolean repeat) {
        IsRepeat = repeat;
    }

    public void setStr(String str) {
        this.str = str;
    }

}
