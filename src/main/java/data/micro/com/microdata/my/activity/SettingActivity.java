/*
 * Settings screen that shows the bound email and WeChat nickname and opens the password,
 * email-binding, WeChat-binding and logout flows. initData creates and registers the WeChat API
 * handle and binds the views, which initListeners needs before it can attach this activity as
 * their click handler. Every onResume posts the saved token to the user-info endpoint. A
 * successful reply stores the email and nickname through SPUtils before the labels are refreshed
 * from LoginInfo. Logging out blanks the stored credentials and profile strings and returns to
 * MainActivity.
 */
package data.micro.com.microdata.my.activity;

import okhttp3.Call;
import okhttp3.MediaType;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.bean.mybean.RetrieveUserResult;
import data.micro.com.microdata.bean.mybean.UserAuthRequest;
import data.micro.com.microdata.utils.LoginInfo;
import data.micro.com.microdata.utils.SPUtils;
import data.micro.com.microdata.utils.ToastUtil;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {

    private TextView mTvExit;
    private LinearLayout mLlPsw,mLlEmail,mLlWx;
    private TextView mTvEmail,mTvWx;
    /**
     * Set to the latest instance in initData and cleared in onDestroy when it still points at
     * this activity.
     */
    public static Activity instance_settingactivity;
    /**
     * Created in initData and used only by the WeChat row, to check that the client is installed
     * and to send the auth request.
     */
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // The same app id goes to createWXAPI and registerApp, and the auth request in onClick is
        // sent through this handle.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        instance_settingactivity = this;
        setTitle("设置");
        mTvExit = (TextView) findViewById(R.id.tv_exit);
        mLlPsw = (LinearLayout) findViewById(R.id.ll_psw);
        mLlEmail = (LinearLayout) findViewById(R.id.ll_email);
        mLlWx = (LinearLayout) findViewById(R.id.ll_wx);
        mTvEmail = (TextView) findViewById(R.id.tv_email);
        mTvWx = (TextView) findViewById(R.id.tv_wx);
    }

    @Override
    protected void initViews() {

    }

    /**
     * Serialises a UserAuthRequest holding only the saved token and posts it as JSON. Response
     * codes 0 and 100 both count as success; any other code leaves the labels unchanged, and a
     * network failure only shows a toast.
     */
    private void getData() {
        UserAuthRequest userAuthRequest = new UserAuthRequest();
        userAuthRequest.setToken(LoginInfo.getToken());
        String data = new Gson().toJson(userAuthRequest);

        HttpClient.postString().url("https://www.service.example/data/api/User/RetrieveUserInfo")
                .mediaType(MediaType.parse("application/json"))
                .content(data)
                .build()
                .execute(new JsonCallback<RetrieveUserResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("网络加载失败");
                    }


                    @Override
                    public void onResponse(RetrieveUserResult response, int id) {
                        if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                            // A non-empty value is written to SPUtils first and the label is then
                            // read back through LoginInfo. An empty value keeps both the previous
                            // label and the stored entry.
                            if (!TextUtils.isEmpty(response.getEmail())) {
                                SPUtils.putString("Email", response.getEmail());
                                mTvEmail.setText(LoginInfo.getEmail());
                            }
                            if (!TextUtils.isEmpty(response.getNickName())) {
                                SPUtils.putString("WxName", response.getNickName());
                                mTvWx.setText(LoginInfo.getWxName());
                            }
                        }

                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here reloads the labels each time the screen returns to the front, for example
        // after BiddingEmailActivity closes.
        getData();
    }

    @Override
    protected void onDestroy() {
        if (instance_settingactivity == this) {
            instance_settingactivity = null;
        }
        super.onDestroy();
    }
    @Override
    protected void initListeners() {
        // All four views share this activity as listener, and onClick tells them apart by id.
        mTvExit.setOnClickListener(this);
        mLlPsw.setOnClickListener(this);
        mLlEmail.setOnClickListener(this);
        mLlWx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, before the id switch below.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_email:
                Intent intent_email = new Intent(this, BiddingEmailActivity.class);
                startActivity(intent_email);
                break;
            case R.id.ll_psw:
                Intent intent = new Intent(this, ChangeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_exit:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示信息");
                builder.setMessage("是否退出当前账号？");
                builder.setCancelable(false);
                // Confirm writes empty strings over each key rather than removing it, so later
                // reads of these keys return empty text. Cancel has a null listener and only
                // closes the dialog, and setCancelable(false) stops the back key or an outside tap
                // from dismissing it.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SPUtils.putString("Token_App", "");
                        SPUtils.putString("UserName", "");
                        SPUtils.putString("UserPwd", "");
                        SPUtils.putString("Phone", "");
                        SPUtils.putString("Email", "");
                        SPUtils.putString("WxName", "");
                        SPUtils.putString("TemporaryToken", "");

                        // The activity finishes before MainActivity starts, so going back from
                        // MainActivity does not land on this screen again.
                        finish();
                        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消",null);
                AlertDialog alert = builder.create();
                alert.show();

                break;
            case R.id.ll_wx:
                // A non-empty stored nickname means an account is already bound, so no auth
                // request is sent.
                if (!TextUtils.isEmpty(LoginInfo.getWxName())) {
                    ToastUtil.show("您已绑定微信账号");
                } else {
                    if (api.isWXAppInstalled()) {
                        final SendAuth.Req req = new SendAuth.Req();
                        // The scope asks for profile access, and the state string comes back with
                        // the auth response so its receiver can match it to this request.
                        req.scope = "snsapi_userinfo";
                        req.state = "diandi_wx_login";
                        api.sendReq(req);
                    } else {
                        ToastUtil.show("您还未安装微信客户端");
                    }
                }
                break;
        }
    }
}
