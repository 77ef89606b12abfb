/*
 * Holds a token, a label and a sector number, each with a getter and setter that pass the value
 * through unchanged.
 */
package data.micro.com.microdata.bean.subscribebean;

public class UpdateSubscriptionLabelRequest {

    private String Token;
    private String Label;
    /**
     * Primitive int, so it reads 0 until setSector is called.
     */
    private int Sector;

    public String getLabel() {
        return Label;
    }

    public int getSector() {
        return Sector;
    }

    public String getToken() {
        return Token;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public void setSector(int Sector) {
        this.Sector = Sector;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
