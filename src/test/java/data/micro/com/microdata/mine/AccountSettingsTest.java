/*
 * Drives the account settings screen of a logged-in testuser against the stub server. It covers
 * showing the stored e-mail, binding WeChat, logging out, changing the password, binding an e-mail
 * and a phone, and a phone bind after the server has stopped. Each test opens the settings screen
 * through openSettings, which keeps the controller so later steps can pause, resume or close it.
 * The screens it leads to are taken from the intent it started. Assertions check what the screens
 * show and also what the stub store and the stored preferences hold afterwards.
 */
package data.micro.com.microdata.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;
import data.micro.com.microdata.R;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.my.activity.BiddingEmailActivity;
import data.micro.com.microdata.my.activity.ChangeActivity;
import data.micro.com.microdata.my.activity.UserSettingActivity;
import data.micro.com.microdata.my.activity.fragments.BindPhoneActivity;
import data.micro.com.microdata.util.Md5Hasher;

public class AccountSettingsTest extends MineBase {

    /**
     * Controller of the settings screen last opened by openSettings. It is null until a test calls
     * that method, and backToSettings and the password test read it.
     */
    private ActivityController<UserSettingActivity> settings;

    private UserSettingActivity openSettings() {
        settings = start(UserSettingActivity.class, null);
        return settings.get();
    }

    /** Back on the settings screen: it asks the server again. */
    private void backToSettings() {
        // Uses the controller kept by openSettings, so openSettings must have run earlier in the
        // same test.
        settings.pause().resume();
    }

    @Test
    public void showsTheAccountBindsWeChatAndLogsOut() {
        // Read before logging out because logout empties the stored token; the last step checks
        // that the server dropped this one.
        String token = pref("Token_App");
        UserSettingActivity s = openSettings();
        waitFor("the e-mail", () -> "test@example.com".equals(text(s, R.id.mEmail)));
        assertEquals("未绑定", text(s, R.id.mNickName));

        // Without a WeChat client the first tap only reports the missing client. The bind is then
        // driven by weChatAnswers and is complete once the stub store holds the code in user.wx.
        clickForToast(s, R.id.mWeChatLayout, "您还未安装微信客户端");
        weChatAnswers("wx-code-new");
        waitFor("WeChat bound", () -> "wx-code-new".equals(user.wx));
        answerRequests();
        backToSettings();
        waitFor("the WeChat name", () -> "测试用户".equals(text(s, R.id.mNickName)));
        // Once an account is bound, the same tap no longer starts a bind and only reports that an
        // account is already bound.
        clickForToast(s, R.id.mWeChatLayout, "您已绑定微信账号");

        // Logging out needs the confirmation dialog. Afterwards the login screen opens, the
        // settings screen finishes, and both the stored token and the push alias are empty.
        s.findViewById(R.id.mQuit).performClick();
        confirm("是否退出当前账号？");
        nextScreen(LoginActivity.class);
        assertTrue(s.isFinishing());
        assertEquals("", pref("Token_App"));
        assertEquals("", JPushInterface.getAlias());
        // The server side of logout can finish after the screen has changed, so this waits instead
        // of asserting at once.
        waitFor("the server's logout", () -> !server.store.tokens.containsKey(token));
    }

    @Test
    public void changesThePasswordAndTheNewOneLogsIn() {
        // The layout with the nickname id opens the password change screen. Its controller is kept
        // so it can be closed together with the settings screen later.
        openSettings().findViewById(R.id.mChangeNickNameLayout).performClick();
        ActivityController<ChangeActivity> change = start(ChangeActivity.class, nextScreen(ChangeActivity.class));
        ChangeActivity c = change.get();
        // Three submissions are refused, each with its own toast: confirmation unlike the new
        // password, new equal to old, and a wrong old password. The stored hash must still be the
        // MD5 of the old password.
        type(c, R.id.old_pwd_edit, "12345678");
        type(c, R.id.new_pwd_edit, "abcdefgh");
        type(c, R.id.confirm_pwd_edit, "abcdefgx");
        clickForToast(c, R.id.submit_button, "两次新密码不匹配");
        type(c, R.id.new_pwd_edit, "12345678");
        type(c, R.id.confirm_pwd_edit, "12345678");
        clickForToast(c, R.id.submit_button, "新密码与旧密码一致");
        type(c, R.id.old_pwd_edit, "87654321");
        type(c, R.id.new_pwd_edit, "abcdefgh");
        type(c, R.id.confirm_pwd_edit, "abcdefgh");
        clickForToast(c, R.id.submit_button, "您输入的旧密码不正确");
        assertEquals(Md5Hasher.md5("12345678"), user.pwd);

        // With the right old password the change goes through. Both screens finish, the token is
        // emptied so the user must log in again, and the store holds the MD5 of the new password.
        type(c, R.id.old_pwd_edit, "12345678");
        c.findViewById(R.id.submit_button).performClick();
        nextScreen(LoginActivity.class);
        assertTrue(c.isFinishing() && settings.get().isFinishing());
        assertEquals("", pref("Token_App"));
        assertEquals(Md5Hasher.md5("abcdefgh"), user.pwd);
        close(change);
        close(settings);

        // A fresh login with the new password must yield a token that the server maps back to
        // testuser.
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.edit_user_name, "testuser");
        type(login, R.id.edit_user_password, "abcdefgh");
        clickForToast(login, R.id.tv_login_button, "登录成功");
        assertEquals("testuser", server.store.tokens.get(pref("Token_App")));
    }

    @Test
    public void bindsAnEmail() {
        UserSettingActivity s = openSettings();
        s.findViewById(R.id.mEmailLayout).performClick();
        BiddingEmailActivity b = openNext(BiddingEmailActivity.class);
        // A malformed address is refused with a toast. The valid one finishes the screen and is
        // written both to the server's user and to the Email preference.
        type(b, R.id.email_edit, "new-mail");
        clickForToast(b, R.id.bind_button, "您的邮箱输入有错");
        type(b, R.id.email_edit, "new@example.com");
        b.findViewById(R.id.bind_button).performClick();
        waitFor("the e-mail bound", () -> b.isFinishing());
        assertEquals("new@example.com", user.email);
        assertEquals("new@example.com", pref("Email"));
        backToSettings();
        waitFor("the new e-mail shown", () -> "new@example.com".equals(text(s, R.id.mEmail)));
    }

    @Test
    public void bindsAPhone() {
        // Starts the user without a phone so the test can see the bind set one.
        user.phone = null;
        UserSettingActivity s = openSettings();
        s.findViewById(R.id.mPhoneLayout).performClick();
        BindPhoneActivity b = openNext(BindPhoneActivity.class);
        // A seven-digit number is refused before any code is sent. After the eleven-digit number,
        // the send button stops being clickable and confirming without a code is refused.
        type(b, R.id.mBindPhoneEditText, "1370013");
        clickForToast(b, R.id.mRetrieveSmsCodeText, "请输入正确手机号");
        type(b, R.id.mBindPhoneEditText, "13700137000");
        clickForToast(b, R.id.mRetrieveSmsCodeText, "验证码已发送，请注意查收");
        assertFalse(b.findViewById(R.id.mRetrieveSmsCodeText).isClickable());
        clickForToast(b, R.id.mConfirmBtn, "请输入验证码");
        // The code is read from what the stub server recorded for that number.
        type(b, R.id.mVerifyEditText, server.store.lastSmsCode("13700137000"));
        clickForToast(b, R.id.mConfirmBtn, "绑定手机号成功");
        assertTrue(b.isFinishing());
        assertEquals("13700137000", user.phone);
        // The settings screen shows the new number without being paused and resumed.
        assertEquals("13700137000", text(s, R.id.mPhone));
    }

    @Test
    public void aBindThatCannotReachTheServerSaysSo() {
        user.phone = null;
        openSettings().findViewById(R.id.mPhoneLayout).performClick();
        BindPhoneActivity b = openNext(BindPhoneActivity.class);
        type(b, R.id.mBindPhoneEditText, "13700137000");
        clickForToast(b, R.id.mRetrieveSmsCodeText, "验证码已发送，请注意查收");
        type(b, R.id.mVerifyEditText, server.store.lastSmsCode("13700137000"));
        // Stopping the server after the code is sent makes only the confirming request fail. The
        // screen must stay open and the user must still have no phone.
        server.stop();
        clickForToast(b, R.id.mConfirmBtn, "绑定手机号失败，请重试");
        assertFalse(b.isFinishing());
        assertEquals(null, user.phone);
    }
}
