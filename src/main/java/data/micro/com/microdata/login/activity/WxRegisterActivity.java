/*
 * Completes a WeChat sign-in by binding the WeChat authorization code to a user name and password.
 * The code, tag and a suggested name arrive as intent extras in onCreate. The register tap checks
 * the name and password, and bindWxAccount posts them with the session token to the binding
 * endpoint. On a 100 reply it saves the credentials and token, starts profile loading, closes
 * itself, posts FinishLoginActivityEvent, and hands the returned Uid to aliasHandler. The handler
 * registers that Uid as the JPush alias and retries after 60 seconds whenever JPush reports a
 * timeout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.bean.event.FinishLoginActivityEvent;
import data.micro.com.microdata.bean.loginbean.WxLoginResult;
import data.micro.com.microdata.bean.loginbean.WxUpdateRequest;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.util.Md5Hasher;
import data.micro.com.microdata.util.PreferenceUtil;
import data.micro.com.microdata.util.StringUtils;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.weight.LoadingDialog;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;

public class WxRegisterActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private EditText usernameEditText;
    private String presetName; // 本地给用户的姓名默认值
    private EditText passwordEditText;
    private TextView registerButton;
    public LoadingDialog loadingDialog;
    /**
     * Both values come straight from the launching intent in onCreate and are sent unchanged in
     * the bind request; they are null when the extras are missing.
     */
    private String wxCode;
    private String wxTag;
    private TextView protocolText;
    private boolean loginSucceeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_register);
        wxCode = getIntent().getStringExtra("code");
        wxTag = getIntent().getStringExtra("tag");
        presetName = getIntent().getStringExtra("name");

        initViews();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        protocolText = findViewById(R.id.text_wx_protocol);
        usernameEditText = (EditText) this.findViewById(R.id.edit_text_username);
        if (!TextUtils.isEmpty(presetName)) {
            usernameEditText.setText(presetName);
        } // prefill the username passed in the intent
        passwordEditText = (EditText) this.findViewById(R.id.edit_text_wx_password);
        registerButton = (TextView) this.findViewById(R.id.text_wx_register);
        backLayout.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_wx_register:
                // Only the presence of a name and a password of 8 to 16 characters are checked
                // here. The name format is left to the server, whose 302 and 303 replies are shown
                // as existing-user and existing-phone messages.
                if (StringUtils.isEmpty(usernameEditText.getText().toString())) {
                    ToastUtil.showToast("请输入用户名");
                    return;
                }
                if (StringUtils.isEmpty(passwordEditText.getText().toString())) {
                    ToastUtil.showToast("请输入密码");
                    return;
                }

                if (passwordEditText.getText().length() < 8 || passwordEditText.getText().length() > 16) {
                    ToastUtil.showToast("请输入8-16位密码");
                    return;
                }
                bindWxAccount();
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.text_wx_protocol:
                startActivity(new Intent(WxRegisterActivity.this, WebViewActivity.class).putExtra("url", "https://www.service.example/Home/protocol"));
                break;
        }
    }

    /**
     * Unlike registration, only the plain md5 of the password is sent, with no password-plus-id
     * hash. It goes alongside the WeChat code, the current session token, binding type 1 and
     * platform android.
     */
    public void bindWxAccount() {
        loadingDialog = LoadingDialog.createLoading(this, "加载中", false, null);
        WxUpdateRequest request = new WxUpdateRequest();
        request.setWxCode(wxCode);
        request.setToken(UserSession.getToken());
        request.setBindingType(1);
        request.setPlatform("android");
        request.setTag(wxTag);
        request.setUid(usernameEditText.getText().toString());
        request.setPwd(Md5Hasher.md5(passwordEditText.getText().toString()));
        RequestBuilder requestBuilder = HttpClient.newRequestBuilder();
        requestBuilder.setUrl("https://www.service.example/data/api/User/UpdateUserWxInfoByPhone");
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.setMediaType(MediaType.parse("application/json"));
        postRequestBuilder.setBody(new Gson().toJson(request));
        postRequestBuilder.build().enqueue(new JsonCallback<WxLoginResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onSuccess(WxLoginResult result, int id) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Success saves the name and password as typed and the token from the reply before
                // finish. The EventBus post then notifies any subscribers of
                // FinishLoginActivityEvent.
                if (result.getResponseCode() == 100) {
                    loginSucceeded = true;
                    PreferenceUtil.putString("UserName", usernameEditText.getText().toString());
                    PreferenceUtil.putString("UserPwd", passwordEditText.getText().toString());

                    PreferenceUtil.putString("Token_App", result.getToken());

                    UserSession.INSTANCE.retrieveUserInfo(result.getToken(), UserSession.INSTANCE.getCommonSession());
                    finish();

                    ToastUtil.showToast("登录成功");
                    EventBus.getDefault().post(new FinishLoginActivityEvent());
                    // Going through message 1001 puts the first attempt and any timeout retries on
                    // the same path; obj carries the server Uid that becomes the alias.
                    aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, result.getUid()));
                } else if (result.getResponseCode() == 303) {
                    ToastUtil.showToast("您的手机号已存在");
                } else if (result.getResponseCode() == 302) {
                    ToastUtil.showToast("您的用户名已存在");
                } else {
                    ToastUtil.showToast("注册失败");
                }
            }
        });

    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread's Looper. Messages still queued after finish are delivered, so a delayed
     * retry can run after the screen has closed, and the JPush call uses the application context
     * rather than the activity.
     */
    Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    //调用JPush API设置Alias
                    Log.i("TAG", "Set alias in handler.");
                    // Only the alias is passed; tags are null, and the outcome arrives in
                    // aliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
                    break;
            }
        }
    };

    /**
     * Code 0 only logs. Code 6002 queues message 1001 again with the same alias after 1000 * 60 =
     * 60000 ms, and each further 6002 queues another attempt with no cap on their number. Every
     * other code is logged and dropped.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    //设置成功(错误码为0)
                    Log.i("TAG", "Set tag and alias success");
                    break;
                case 6002:
                    //超时提示，需要再次执行设置(可在此设置延迟一段时间)
                    Log.i("TAG", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(1001, alias), 1000 * 60);
                    break;
                default:
                    //其他失败，打印错误码
                    Log.i("TAG", "Failed with errorCode = " + code);
            }
        }
    };
}
