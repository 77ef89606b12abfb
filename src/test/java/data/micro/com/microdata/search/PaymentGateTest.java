/*
 * Checks that near-mode box 2 is gated on the user's payment status. For the unpaid testuser,
 * clicking it only toasts and box 1 stays checked. Once the server marks the user paid and the
 * session has reloaded, the same click moves the check from box 1 to box 2.
 */
package data.micro.com.microdata.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;

import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;
import data.micro.com.microdata.session.UserSession;

/** Near-mode boxes 2 and 3 are for paying users only. */
public class PaymentGateTest extends SearchBase {

    @Test
    public void unpaidUserCannotPickBox2() {
        MainActivity a = main();
        clickForToast(a.findViewById(R.id.cb_container2), "请购买会员以使用该功能，感谢支持");
        assertFalse(((CheckBox) a.findViewById(R.id.ll_check2)).isChecked());
        assertTrue(((CheckBox) a.findViewById(R.id.ll_check1)).isChecked());

        server.store.setPaid("testuser", true);
        UserSession.INSTANCE.refreshUserInfo();
        // The click waits until the session holds PaymentStatus "1"; clicking before the reload
        // lands would still hit the gate.
        waitFor("the paid status", () -> "1".equals(UserSession.INSTANCE.getUserInfo().PaymentStatus));
        a.findViewById(R.id.cb_container2).performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.ll_check2)).isChecked());
        assertFalse(((CheckBox) a.findViewById(R.id.ll_check1)).isChecked());
    }
}
