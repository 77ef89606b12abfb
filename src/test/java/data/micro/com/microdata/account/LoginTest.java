/*
 * Drives the login screen against the stub server. It checks the empty-field toasts, a login that
 * saves the name and a server-issued token and opens the main screen, and refusals for an unknown
 * user, a wrong password and an unreachable server.
 */
package data.micro.com.microdata.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;
import data.micro.com.microdata.login.activity.LoginActivity;

public class LoginTest extends AccountBase {

    @Test
    public void logsInAndOpensTheMainScreen() {
        LoginActivity login = open(LoginActivity.class, null);
        // The name is checked before the password, so with both fields empty the name toast comes
        // first.
        clickForToast(login, R.id.tv_login_button, "请输入用户名");
        type(login, R.id.edit_user_name, "testuser");
        clickForToast(login, R.id.tv_login_button, "请输入密码");
        type(login, R.id.edit_user_password, "12345678");

        clickForToast(login, R.id.tv_login_button, "登录成功");
        nextScreen(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("testuser", pref("UserName"));
        // The saved token must map back to testuser in the server's token store.
        assertEquals("testuser", server.store.tokens.get(pref("Token_App")));
        // Polled with waitFor, since the push alias may be set after the login has already
        // returned.
        waitFor("the push alias", () -> "testuser".equals(JPushInterface.getAlias()));
    }

    @Test
    public void failedLoginsSayWhy() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.edit_user_name, "nobody");
        type(login, R.id.edit_user_password, "12345678");
        clickForToast(login, R.id.tv_login_button, "用户不存在，请重新输入");
        type(login, R.id.edit_user_name, "testuser");
        type(login, R.id.edit_user_password, "wrongpass");
        clickForToast(login, R.id.tv_login_button, "密码错误，请重新输入");

        // Port 1 on the loopback address refuses connections, so the next login fails at the
        // network rather than at the server.
        System.setProperty("microdata.server", "http://127.0.0.1:1");
        clickForToast(login, R.id.tv_login_button, "网络加载失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", pref("Token_App"));
        assertFalse(login.isFinishing());
    }
}
