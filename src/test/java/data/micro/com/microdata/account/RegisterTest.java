/*
 * Covers phone registration reached from the login screen's register button. It sends an SMS code
 * and registers with the code the stub server recorded, then checks the stored password hash, the
 * token and the protocol link. It also checks the order in which the form validates its fields.
 */
package data.micro.com.microdata.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

import data.micro.com.microdata.R;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.login.activity.RegisteredActivity;
import data.micro.com.microdata.util.Md5Hasher;
import stubserver.Store;

public class RegisterTest extends AccountBase {

    private RegisteredActivity openFromLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_register_button).performClick();
        // Returns the registration screen that the register click started.
        return openNext(RegisteredActivity.class);
    }

    @Test
    public void registersByPhone() {
        RegisteredActivity reg = openFromLogin();
        type(reg, R.id.edit_text_phone_number, "13700137000");
        type(reg, R.id.edit_text_password, "abcd5678");
        clickForToast(reg, R.id.tv_sendsms, "验证码已发送，请注意查收");
        // Once a code is sent, the button shows a countdown starting at 60.
        assertTrue(text(reg, R.id.tv_sendsms).contains("再次发送(60)"));

        // The code is read from the server's store, so the test needs no fixed code.
        type(reg, R.id.edit_text_sms_code, server.store.lastSmsCode("13700137000"));
        clickForToast(reg, R.id.text_register, "注册成功");
        assertTrue(reg.isFinishing());
        Store.User user = server.store.users.get("13700137000");
        // The server holds the MD5 of the password, not the password itself.
        assertEquals(Md5Hasher.md5("abcd5678"), user.pwd);
        assertEquals("13700137000", pref("UserName"));
        assertEquals("13700137000", server.store.tokens.get(pref("Token_App")));

        reg.findViewById(R.id.text_you_must_agree_with_protocol).performClick();
        WebViewActivity page = openNext(WebViewActivity.class);
        WebView web = page.findViewById(R.id.detail_webview);
        assertEquals(server.baseUrl() + "/Home/protocol", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void registerChecksTheFields() {
        RegisteredActivity reg = openFromLogin();
        // Each step fixes one field, so the toasts show the checking order. First a 10-digit
        // phone, then an empty password, then a 7-character password. Then an 11-digit number that
        // is refused as a phone only once the password passes. Then a missing code and a 3-digit
        // code.
        type(reg, R.id.edit_text_phone_number, "1370013700");
        clickForToast(reg, R.id.text_register, "请输入正确手机号");
        type(reg, R.id.edit_text_phone_number, "12345678901");
        clickForToast(reg, R.id.text_register, "请输入密码");
        type(reg, R.id.edit_text_password, "abc1234");
        clickForToast(reg, R.id.text_register, "您的密码输入有误");
        type(reg, R.id.edit_text_password, "abcd5678");
        clickForToast(reg, R.id.text_register, "您的手机号输入有误");
        type(reg, R.id.edit_text_phone_number, "13800138000");
        clickForToast(reg, R.id.text_register, "请输入验证码");
        type(reg, R.id.edit_text_sms_code, "123");
        clickForToast(reg, R.id.text_register, "您的验证码输入有误");
        // 13800138000 is the phone testuser uses in the SMS reset flow, so asking a code for it
        // reports the number as already registered.
        clickForToast(reg, R.id.tv_sendsms, "您的手机号已存在");
    }
}
