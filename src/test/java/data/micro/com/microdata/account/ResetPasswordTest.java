/*
 * Covers both routes in the login screen's 忘记密码 menu. The email route validates the address,
 * matches it against an account and clears the saved password. The SMS route verifies testuser's
 * code and leads to a reset screen whose new password then logs in. A mismatched confirmation must
 * leave the server's password unchanged.
 */
package data.micro.com.microdata.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;
import data.micro.com.microdata.login.activity.EmainverificationActivity;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.login.activity.NameVerificationActivity;
import data.micro.com.microdata.login.activity.ResetPasswordActivity;
import data.micro.com.microdata.util.Md5Hasher;
import data.micro.com.microdata.util.PreferenceUtil;

public class ResetPasswordTest extends AccountBase {

    /** Opens the login screen's 忘记密码 menu and picks the item. */
    private <T extends android.app.Activity> T openFromForgetMenu(int item, Class<T> screen) {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.forget_pwd).performClick();
        // latestPopup is the menu the 忘记密码 click opened; item_one leads to the email screen and
        // item_two to the SMS screen, as these tests use them.
        latestPopup().findViewById(item).performClick();
        return openNext(screen);
    }

    @Test
    public void resetsByEmail() {
        // AccountBase blanked the saved password, so one is set here so the email reset can be
        // seen clearing it.
        PreferenceUtil.putString("UserPwd", "12345678");
        EmainverificationActivity mail = openFromForgetMenu(R.id.item_one, EmainverificationActivity.class);
        // An address without a domain suffix fails the format check.
        type(mail, R.id.edit_email, "test@example");
        clickForToast(mail, R.id.tv_send_email, "请输入正确的邮箱");
        // Well-formed, but unknown to the server.
        type(mail, R.id.edit_email, "nobody@example.com");
        clickForToast(mail, R.id.tv_send_email, "您输入的邮箱不匹配");
        type(mail, R.id.edit_email, "test@example.com");
        clickForToast(mail, R.id.tv_send_email, "发送成功，请到邮箱中重置密码");
        assertTrue(mail.isFinishing());
        assertNotNull(server.store.lastMail("test@example.com"));
        assertEquals("", pref("UserPwd"));
    }

    /** 忘记密码 → 手机: testuser's SMS code checked, the reset screen next. */
    private NameVerificationActivity verifyBySms() {
        NameVerificationActivity verify = openFromForgetMenu(R.id.item_two, NameVerificationActivity.class);
        type(verify, R.id.edit_verify_user_name, "testuser");
        clickForToast(verify, R.id.tv_send_sms_code, "验证码已发送，请注意查收");
        // The code is looked up by 13800138000, the phone the server holds for testuser.
        type(verify, R.id.edit_sms_code, server.store.lastSmsCode("13800138000"));
        // No toast is expected here; the submit only leads on to the reset screen.
        verify.findViewById(R.id.tv_submit).performClick();
        return verify;
    }

    @Test
    public void resetsBySmsThenTheNewPasswordLogsIn() {
        NameVerificationActivity verify = verifyBySms();
        ResetPasswordActivity reset = openNext(ResetPasswordActivity.class);

        type(reset, R.id.edit_text_new_password, "newpass88");
        type(reset, R.id.edit_text_confirm_password, "newpass88");
        reset.findViewById(R.id.text_submit).performClick();
        // Both the reset screen and the verification screen behind it must close.
        waitFor("both screens closed", () -> reset.isFinishing() && verify.isFinishing());

        LoginActivity login = open(LoginActivity.class, null);
        // The login screen comes up filled with the new credentials, so the reset also saved them
        // locally.
        assertEquals("testuser", text(login, R.id.edit_user_name));
        assertEquals("newpass88", text(login, R.id.edit_user_password));
        clickForToast(login, R.id.tv_login_button, "登录成功");
        nextScreen(MainActivity.class);
    }

    @Test
    public void differentConfirmationIsRefused() {
        NameVerificationActivity verify = verifyBySms();
        ResetPasswordActivity reset = openNext(ResetPasswordActivity.class);

        type(reset, R.id.edit_text_new_password, "newpass88");
        type(reset, R.id.edit_text_confirm_password, "newpass89");
        clickForToast(reset, R.id.text_submit, "两次输入的密码不一致");
        // Lets pending requests be answered, so the password check below cannot pass merely
        // because a reset request is still waiting.
        answerRequests();
        assertFalse(reset.isFinishing());
        assertEquals(Md5Hasher.md5("12345678"), server.store.users.get("testuser").pwd);
    }
}
