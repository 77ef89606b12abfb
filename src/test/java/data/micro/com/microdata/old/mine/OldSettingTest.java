/*
 * Checks SettingActivity for logged-in test users against the test server. It covers the shown
 * e-mail and wx name, binding wx through weChatAnswers, changing the password through
 * ChangeActivity, opening the linked screens and logging out. Server-side effects are read back
 * from server.store.users, and local effects from prefs.
 */
package data.micro.com.microdata.old.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;
import data.micro.com.microdata.my.activity.BiddingEmailActivity;
import data.micro.com.microdata.my.activity.ChangeActivity;
import data.micro.com.microdata.my.activity.SettingActivity;
import data.micro.com.microdata.my.activity.UserSettingActivity;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.util.Md5Hasher;

/** The old 设置 screen, opened by its manifest entry. */
public class OldSettingTest extends AppTest {

    @Test
    public void showsTheAccountAndBindsWeChat() {
        logInAs("testuser");
        ActivityController<SettingActivity> c = start(SettingActivity.class, null);
        SettingActivity s = c.get();
        waitFor("the e-mail", () -> "test@example.com".equals(text(s, R.id.tv_email)));
        // testuser has no wx bound yet, so the name starts out blank.
        assertEquals("", text(s, R.id.tv_wx));
        // Without the client installed, tapping the row only toasts and no binding starts.
        clickForToast(s, R.id.ll_wx, "您还未安装微信客户端");

        weChatAnswers("wx-code-new");
        // The code returned by weChatAnswers is stored on the server as the user's wx value.
        waitFor("WeChat bound", () -> "wx-code-new".equals(server.store.users.get("testuser").wx));
        // The bound name is awaited only after a pause and resume, which lets the screen read the
        // account again.
        c.pause().resume();
        waitFor("the WeChat name", () -> "测试用户".equals(text(s, R.id.tv_wx)));
        // Once the account is bound, the same row toasts that it is already bound.
        clickForToast(s, R.id.ll_wx, "您已绑定微信账号");
    }

    @Test
    public void changesThePasswordWhenTheNewerSettingsNeverOpened() {
        logInAs("demo");
        // Clears the static so the change runs with no UserSettingActivity instance on record.
        UserSettingActivity.currentActivity = null;
        SettingActivity s = open(SettingActivity.class, null);
        s.findViewById(R.id.ll_psw).performClick();
        ChangeActivity c = openNext(ChangeActivity.class);
        type(c, R.id.old_pwd_edit, "abcd1234");
        type(c, R.id.new_pwd_edit, "abcd5678");
        type(c, R.id.confirm_pwd_edit, "abcd5678");
        c.findViewById(R.id.submit_button).performClick();
        // A successful change leads to LoginActivity and finishes ChangeActivity.
        nextScreen(LoginActivity.class);
        assertTrue(c.isFinishing());
        // The server keeps the MD5 of the new password, not the plain text.
        assertEquals(Md5Hasher.md5("abcd5678"), server.store.users.get("demo").pwd);
    }

    @Test
    public void opensItsScreensAndLogsOut() {
        logInAs("demo");
        SettingActivity s = open(SettingActivity.class, null);
        // demo is already bound, so its wx name comes up without any binding step.
        waitFor("the WeChat name", () -> "演示用户".equals(text(s, R.id.tv_wx)));
        assertEquals("demo@example.com", text(s, R.id.tv_email));
        s.findViewById(R.id.ll_email).performClick();
        nextScreen(BiddingEmailActivity.class);
        s.findViewById(R.id.ll_psw).performClick();
        nextScreen(ChangeActivity.class);

        s.findViewById(R.id.tv_exit).performClick();
        confirm("是否退出当前账号？");
        nextScreen(MainActivity.class);
        assertTrue(s.isFinishing());
        // Logging out blanks both the token pref and the e-mail pref.
        assertEquals("", pref("Token_App"));
        assertEquals("", pref("Email"));
    }
}
