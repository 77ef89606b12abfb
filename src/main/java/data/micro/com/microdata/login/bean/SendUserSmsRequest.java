/*
 * Mutable holder for two strings, Uid and Phone, each set and read through its own getter and
 * setter with no checks.
 */
package data.micro.com.microdata.login.bean;

public class SendUserSmsRequest {

    private String Uid;
    private String Phone;

    public String getUid() {
        return Uid;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }
}
