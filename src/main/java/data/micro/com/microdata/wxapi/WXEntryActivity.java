/*
 * Receives WeChat SDK callbacks: a successful authorization code either binds WeChat to the
 * signed-in account, when UserSession holds a token, or logs in with it, while share results and
 * cancels only show a toast and close. Both requests post JSON through HttpClient and share
 * progressDialog, which each callback dismisses. A successful login saves the returned credentials
 * to PreferenceUtil and then hands the uid to messageHandler, which sets the JPush alias.
 * aliasCallback puts the same message back after 60 seconds whenever JPush reports 6002.
 */
package data.micro.com.microdata.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.bean.event.FinishLoginActivityEvent;
import data.micro.com.microdata.bean.loginbean.WxLoginRequest;
import data.micro.com.microdata.bean.loginbean.WxLoginResult;
import data.micro.com.microdata.bean.loginbean.WxUpdateRequest;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.util.PreferenceUtil;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.login.activity.WxRegisterActivity;
import data.micro.com.microdata.weight.LoadingDialog;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WeChat launches this activity with its result in the intent, so handleIntent must run at
        // creation to dispatch it to onReq or onResp; the third argument turns on signature
        // checking.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        String code = ((SendAuth.Resp) resp).code;
                        // A stored token means a user is already signed in, so the code is bound
                        // to that account; without one, the code is used to log in.
                        if (!TextUtils.isEmpty(UserSession.getToken())) {
                            bindWxCode(code);
                        } else {
                            loginWithWxCode(code);
                        }
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        ToastUtil.showToast("微信分享成功");
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // Cancel and deny share this branch, and only the response type picks the message;
                // error codes outside these two fall to default and leave the activity open.
                if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == resp.getType()) {
                    ToastUtil.showToast("分享失败");
                } else {
                    ToastUtil.showToast("登录失败");
                }
                finish();
                break;
            default:
                break;
        }

    }


    /**
     * 绑定微信
     */
    public void bindWxCode(final String code) {
        progressDialog = LoadingDialog.createLoading(WXEntryActivity.this, "加载中", false, null);
        WxUpdateRequest wxUpdateRequest = new WxUpdateRequest();
        wxUpdateRequest.setWxCode(code);
        wxUpdateRequest.setToken(UserSession.getToken());
        // Every bind request sends binding type 0 and platform "android"; the uid is added only
        // when a user name is stored.
        wxUpdateRequest.setBindingType(0);
        wxUpdateRequest.setPlatform("android");
        if(!TextUtils.isEmpty(UserSession.getUserName())) {
            wxUpdateRequest.setUid(UserSession.getUserName());
        }
        RequestBuilder requestBuilder = HttpClient.createRequestBuilder();
        requestBuilder.setUrl("https://www.app-server.example/data/api/User/UpdateUserWxInfoByPhone");
        // The cast relies on createRequestBuilder returning a PostRequestBuilder; any other
        // builder throws ClassCastException here.
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.setMediaType(MediaType.parse("application/json"));
        postBuilder.setBody(new Gson().toJson(wxUpdateRequest));
        // ResponseParser turns the JSON reply into a WxLoginResult before onSuccess runs; network
        // failures go to onError, which keeps the activity open.
        postBuilder.build().enqueue(new JsonCallback<WxLoginResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                ToastUtil.showToast("网络加载失败");
            }

            @Override
            public void onSuccess(WxLoginResult result, int id) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Response code 100 overwrites the stored uid, token, phone, email and WeChat
                // nickname with the server's values.
                if (result.getResponseCode() == 100) {
                    PreferenceUtil.putString("UserName", result.getUid());
                    PreferenceUtil.putString("Token_App", result.getToken());
                    PreferenceUtil.putString("Phone", result.getPhone());
                    PreferenceUtil.putString("Email", result.getEmail());
                    PreferenceUtil.putString("WxName", result.getNickName());
                } else if (result.getResponseCode() == 202) {
                    ToastUtil.showToast(result.getResponseMessage());
                } else if (result.getResponseCode() == 102) {
                    // Code 102 opens WxRegisterActivity with the bind code plus the tag and user
                    // name from the session, not from the response.
                    startActivity(new Intent(WXEntryActivity.this, WxRegisterActivity.class)
                            .putExtra("code", code)
                            .putExtra("tag", UserSession.getTag())
                            .putExtra("name", UserSession.getUserName()));
                    finish();
                } else {
                    ToastUtil.showToast("绑定失败");
                }
                finish();
            }
        });
    }

    /**
     * Set by whichever request is started, then read by that request's callbacks; a second request
     * started before the first replies replaces the reference.
     */
    public LoadingDialog progressDialog;

    /**
     * 微信快捷登陆
     */
    private void loginWithWxCode(final String code) {
        progressDialog = LoadingDialog.createLoading(this, "加载中", false, null);
        WxLoginRequest wxLoginRequest = new WxLoginRequest();
        wxLoginRequest.setWxCode(code);
        wxLoginRequest.setPlatform("android");
        RequestBuilder requestBuilder = HttpClient.createRequestBuilder();
        requestBuilder.setUrl("https://www.app-server.example/data/api/User/UserWxLoginByPhone");
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.setMediaType(MediaType.parse("application/json"));
        postBuilder.setBody(new Gson().toJson(wxLoginRequest));
        postBuilder.build().enqueue(new JsonCallback<WxLoginResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSuccess(WxLoginResult result, int id) {
                // The nickname is saved before the response code is checked, so every reply that
                // parses stores it, including failed logins.
                PreferenceUtil.putString("WxName", result.getNickName());
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                if (result.getResponseCode() == 100) { //已有验证成功

                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    ToastUtil.showToast("登录成功");
                    PreferenceUtil.putString("UserName", result.getUid());
                    PreferenceUtil.putString("Token_App", result.getToken());
                    PreferenceUtil.putString("Phone", result.getPhone());
                    PreferenceUtil.putString("Email", result.getEmail());
                    PreferenceUtil.putString("TAG", result.getTag());
                    // Messages queued after finish() still reach messageHandler, because the
                    // message queue keeps a reference to it.
                    finish();
                    messageHandler.sendMessage(messageHandler.obtainMessage(MSG_SET_ALIAS, result.getUid()));
                    // Loads the user profile with the new token, then posts
                    // FinishLoginActivityEvent so subscribers can react to the completed login.
                    UserSession.INSTANCE.retrieveUserInfo(result.getToken(), UserSession.INSTANCE.getCommonSession());
                    EventBus.getDefault().post(new FinishLoginActivityEvent());

                } else if (result.getResponseCode() == 101) {//暂无验证

                    // Code 101 saves the tag and token, then opens WxRegisterActivity with the
                    // code and the tag and uid from the response.
                    PreferenceUtil.putString("TAG", result.getTag());
                    PreferenceUtil.putString("Token_App", result.getToken());
                    startActivity(new Intent(WXEntryActivity.this, WxRegisterActivity.class).putExtra("code", code).putExtra("tag", result.getTag()).putExtra("name", result.getUid()));
                    finish();

                } else {
                    // Other codes only show a toast and leave this activity open.
                    ToastUtil.showToast("登录失败");
                }

            }

        });

    }

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so alias
     * calls and their delayed retries run on that thread's looper.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.i("TAG", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
                    break;

                default:

            }
        }
    };

    /**
     * The only message kind handleMessage acts on; its obj must be the alias String.
     */
    private final static int MSG_SET_ALIAS = 1001;
    /**
     * Code 0 only logs. Code 6002 queues the alias again after 1000 * 60 = 60000 ms, and this
     * repeats for as long as 6002 comes back. Any other code is logged and not retried.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {

                case 0:
                    Log.i("TAG", "Set tag and alias success");
                    break;

                case 6002:
                    Log.i("TAG",
                            "Failed to set alias and tags due to timeout. Try again after 60s.");
                    messageHandler.sendMessageDelayed(
                            messageHandler.obtainMessage(MSG_SET_ALIAS, alias),
                            1000 * 60);
                    break;

                default:
                    Log.i("TAG", "Failed with errorCode = " + code);

            }
        }

    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Requests sent from WeChat to the app are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

}
