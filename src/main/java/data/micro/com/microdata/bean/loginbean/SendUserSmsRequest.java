/*
 * Mutable holder for a Phone and Uid pair; both start null and are returned exactly as last set,
 * with no checks.
 */
package data.micro.com.microdata.bean.loginbean;

public class SendUserSmsRequest {

    /**
     * Phone : string
     * Uid : string
     */

    private String Phone;
    private String Uid;

    public String getPhone() {
        return Phone;
    }

    public String getUid() {
        return Uid;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }
}
