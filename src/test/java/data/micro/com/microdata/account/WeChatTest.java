/*
 * Covers WeChat login. weChatLogin clicks the WeChat button and then has weChatAnswers return an
 * auth code to the app. The stub server's answer depends on that code: wx-code-demo logs in as
 * demo, wx-code-new leads to WxRegisterActivity, and an empty code is refused.
 */
package data.micro.com.microdata.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.login.activity.WxRegisterActivity;
import data.micro.com.microdata.util.Md5Hasher;
import data.micro.com.microdata.wxapi.WXEntryActivity;
import stubserver.Store;

public class WeChatTest extends AccountBase {

    /** The login screen's WeChat button, then WeChat answering the app with an auth code. */
    private WXEntryActivity weChatLogin(String code) {
        // The test device has no WeChat, so this toast is expected, yet the flow still goes on
        // with WeChat's answer.
        clickForToast(open(LoginActivity.class, null), R.id.iv_wechat_login, "您还未安装微信客户端");
        return weChatAnswers(code);
    }

    @Test
    public void boundWeChatLogsIn() {
        WXEntryActivity entry = weChatLogin("wx-code-demo");
        nextScreen(MainActivity.class);
        assertTrue(entry.isFinishing());
        assertEquals("demo", pref("UserName"));
        assertEquals("demo", server.store.tokens.get(pref("Token_App")));
        waitFor("the push alias", () -> "demo".equals(JPushInterface.getAlias()));
    }

    @Test
    public void newWeChatRegistersAnAccount() {
        weChatLogin("wx-code-new");
        Intent next = nextScreen(WxRegisterActivity.class);
        // The auth code travels in the "code" extra, and the new account ends up bound to it.
        assertEquals("wx-code-new", next.getStringExtra("code"));
        WxRegisterActivity reg = open(WxRegisterActivity.class, next);
        type(reg, R.id.edit_text_username, "wxnewuser");
        // Five characters, below the 8-16 range.
        type(reg, R.id.edit_text_wx_password, "short");
        clickForToast(reg, R.id.text_wx_register, "请输入8-16位密码");
        type(reg, R.id.edit_text_wx_password, "wxpass123");

        clickForToast(reg, R.id.text_wx_register, "登录成功");
        nextScreen(MainActivity.class);
        Store.User user = server.store.users.get("wxnewuser");
        assertEquals("wx-code-new", user.wx);
        assertEquals(Md5Hasher.md5("wxpass123"), user.pwd);
        assertEquals("wxnewuser", server.store.tokens.get(pref("Token_App")));
    }

    @Test
    public void refusedWeChatLoginClosesTheLoadingDialogAndSaysSo() {
        // An empty code is refused; the failure toast arrives asynchronously, hence the wait.
        weChatLogin("");
        waitFor("登录失败", () -> ShadowToast.showedToast("登录失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
