/*
 * Handles account/password login, WeChat authorization, and the entry points to registration and
 * password recovery. A password login hashes the input, hands the request to UserSession, and then
 * waits with a loading dialog for a LoginSuccessEvent or LoginFailEvent on the main thread.
 * Success stores the typed password, opens the main screen, and posts a handler message that
 * registers the user id as a JPush alias. A timed-out alias registration is retried through the
 * same handler message. The WeChat path also runs through the handler, which checks that the
 * client is installed before sending an auth request built with the wxApi from onCreate.
 */
package data.micro.com.microdata.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.bean.event.FinishLoginActivityEvent;
import data.micro.com.microdata.bean.event.LoginFailEvent;
import data.micro.com.microdata.bean.event.LoginSuccessEvent;
import data.micro.com.microdata.bean.loginbean.UserRegisterRequest;
import data.micro.com.microdata.util.Md5Hasher;
import data.micro.com.microdata.util.EmojiInputFilter;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.util.PreferenceUtil;
import data.micro.com.microdata.weight.BottomMenuPopup;
import data.micro.com.microdata.weight.LoadingDialog;

import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    // 返回按钮
    private LinearLayout backLayout;
    // 账号输入框
    private EditText accountEdit;
    // 密码输入框
    private EditText passwordEdit;
    // 注册按钮
    private TextView registerButton;
    // 登录按钮
    private TextView loginButton;
    // 找回密码按钮
    private TextView menuButton;
    // 微信登录按钮
    private ImageView wechatLoginButton;
    // 菜单
    private BottomMenuPopup menuPopup;

    private IWXAPI wxApi;
    // 提交登录请求
    private void findViews() {
        // The dialog is stored in the field so the event subscribers can dismiss it. It stays up
        // until a LoginFailEvent or LoginSuccessEvent arrives.
        loadingDialog = LoadingDialog.createLoading(this, "加载中", false, null);
        UserRegisterRequest userRegisterRequest = new UserRegisterRequest();
        userRegisterRequest.Uid = accountEdit.getText().toString();
        // Two digests are sent. Pwd hashes only the password, while UserPwd hashes the password
        // followed by the account. For example, account "alice" with password "secret" gives Pwd =
        // md5("secret") and UserPwd = md5("secretalice").
        userRegisterRequest.Pwd = Md5Hasher.md5(passwordEdit.getText().toString());
        userRegisterRequest.UserPwd = Md5Hasher.md5(passwordEdit.getText().toString()+accountEdit.getText().toString());
        // No result comes back from this call. The outcome reaches this screen only through the
        // @Subscribe methods below.
        UserSession.INSTANCE.login(userRegisterRequest);
    }

    public LoadingDialog loadingDialog;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_normal_back:
                finish();
                break;
            case R.id.tv_login_button:
                // Both fields must be non-empty before any request is built. An empty account is
                // reported first, even when the password is also empty.
                if (TextUtils.isEmpty(accountEdit.getText())) {
                    ToastUtil.showToast("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(passwordEdit.getText())) {
                    ToastUtil.showToast("请输入密码");
                    return;
                }
                findViews();
                break;
            case R.id.tv_register_button:
                startActivity(new Intent(this, RegisteredActivity.class));
                break;
            case R.id.forget_pwd:
                // A new popup is created on every click, replacing the field's previous reference.
                // The click listener is attached after showAt, so the menu items rely on it being
                // set before the user taps one.
                menuPopup = new BottomMenuPopup(this);
                menuPopup.showAt(view);
                menuPopup.setOnClickListener(menuClickListener);
                break;
            case R.id.iv_wechat_login:
                // sendEmptyMessageAtTime takes an absolute uptime. A value of 50 ms is already
                // past, so message 100 is handled on the next pass of the main looper.
                handler.sendEmptyMessageAtTime(100,50);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // All view lookup and listener wiring happens here rather than in initViews or
        // initListeners, which are left empty.
        titleBar.setVisibility(View.GONE);
        backLayout = findViewById(R.id.btn_normal_back);
        accountEdit = findViewById(R.id.edit_user_name);
        passwordEdit = findViewById(R.id.edit_user_password);
        new EmojiInputFilter(accountEdit);
        new EmojiInputFilter(passwordEdit);
        loginButton = findViewById(R.id.tv_login_button);
        registerButton = findViewById(R.id.tv_register_button);
        menuButton = findViewById(R.id.forget_pwd);
        wechatLoginButton = findViewById(R.id.iv_wechat_login);

        backLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        wechatLoginButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The WeChat API object is created only in onCreate. The handler's case 100 calls it
        // without a null check, so it relies on onCreate having run first.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 100:
                    // If the client is missing, the user gets a toast and no auth request is
                    // built.
                    if(!wxApi.isWXAppInstalled()){
                        ToastUtil.showToast("您还未安装微信客户端");
                        return;
                    }
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // The fixed state string goes with the auth request and is returned with the
                    // authorization response.
                    req.state = "diandi_wx_login";
                    wxApi.sendReq(req);
                    break;
                case 1001:
                    Log.i("TAG", "Set alias in handler.");
                    // msg.obj must be a String alias. Both the login-success path and the timeout
                    // retry supply one, and the callback below receives the result.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
                    break;
            }
        }
    };

    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("TAG", "Set tag and alias success");
                    break;
                case 6002:
                    Log.i("TAG", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // Code 6002 re-posts message 1001 with the same alias after 60 000 ms. The
                    // handler's case 1001 then retries the registration, and it keeps doing so for
                    // as long as timeouts continue.
                    handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 1000 * 60);
                    break;
                default:
                    // Every failure code other than 6002 asks the user to log in again and logs
                    // the code. Success (0) only logs.
                    ToastUtil.showToast("请重新登录");
                    Log.i("TAG", "Failed with errorCode = " + code);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginFailEventEvent(LoginFailEvent mLoginFailEvent) {
        // The dialog is dismissed before the code is mapped to a message. Codes without a case,
        // including ones the server may add later, fall back to the generic login-failed toast.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        switch (mLoginFailEvent.getCode()){
            case 401:
                ToastUtil.showToast("用户不存在，请重新输入");
                break;
            case 402:
                ToastUtil.showToast("密码错误，请重新输入");
                break;
            case 403:
                ToastUtil.showToast("用户正在重置流程，请重试");
                break;
            case 405:
                ToastUtil.showToast("您的账号正在审核中，请重试");
                break;
            case 406:
                ToastUtil.showToast("您的账号审核未通过，请重试");
                break;
            case 408:
                ToastUtil.showToast("用户已经过期或冻结，请重试");
                break;
            case 410:
                ToastUtil.showToast("无效账户");
                break;
            default:
                ToastUtil.showToast("登录失败");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginSuccessEvent(LoginSuccessEvent mLoginSuccessEvent) {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // The plain typed password, not its hash, is written to preferences under UserPwd.
        PreferenceUtil.putString("UserPwd",passwordEdit.getText().toString());
        // Result code 1001 is set before finish so that any caller waiting for a result receives
        // it.
        setResult(1001, new Intent());
        startActivity(new Intent(this, MainActivity.class));
        finish();
        ToastUtil.showToast("登录成功");
        // This message is posted after finish(). It still runs because finishing does not stop the
        // main looper, and it reads the Uid from UserSession's user info.
        handler.sendMessage(handler.obtainMessage(1001,UserSession.INSTANCE.getUserInfo().Uid));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fields are prefilled only when both the stored name and the stored password are
        // non-empty. Otherwise anything the user already typed is left untouched.
        if(!TextUtils.isEmpty(UserSession.getUserName()) && !TextUtils.isEmpty(UserSession.getUserPwd())){
            accountEdit.setText(UserSession.getUserName());
            passwordEdit.setText(UserSession.getUserPwd());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveFinishLoginActivityEvent(FinishLoginActivityEvent mFinishLoginActivityEvent) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Item one opens email recovery and item two opens account-name/SMS recovery. Item three only
     * closes the menu. Each branch checks menuPopup, which the forget_pwd click sets before
     * attaching this listener.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.item_one) {
                if(menuPopup != null){
                    startActivity(new Intent(LoginActivity.this,EmainverificationActivity.class));
                    menuPopup.dismissPopup();
                }
            } else if (v.getId() == R.id.item_two) {
                if(menuPopup != null){
                    startActivity(new Intent(LoginActivity.this,NameVerificationActivity.class));
                    menuPopup.dismissPopup();
                }
            } else if (v.getId() == R.id.item_three) {
                if(menuPopup != null){
                    menuPopup.dismissPopup();
                }
            }
        }
    };
}
