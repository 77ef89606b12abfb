/*
 * Changes the user's password in two network steps. onClick validates the three fields, then
 * sendRegisterRequest logs in again through UserSession.INSTANCE.login with the old password. The
 * outcome arrives as a LoginSuccessEvent or LoginFailEvent delivered on the main thread. Only
 * after a success does findViews post the new password to the ChangePassword endpoint. A response
 * code of 100 clears the stored app token, saves the new password, opens LoginActivity and closes
 * both the settings screen and this one.
 */
package data.micro.com.microdata.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.bean.event.LoginFailEvent;
import data.micro.com.microdata.bean.event.LoginSuccessEvent;
import data.micro.com.microdata.bean.loginbean.UserRegisterRequest;
import data.micro.com.microdata.bean.mybean.UserAuthRequest;
import data.micro.com.microdata.bean.mybean.UserAuthResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.Md5Hasher;
import data.micro.com.microdata.util.PreferenceUtil;
import data.micro.com.microdata.util.StringUtils;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.LoadingDialog;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeActivity extends BaseActivity {
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private TextView submitButton;
    /**
     * Created in sendRegisterRequest and dismissed by whichever login event arrives; the
     * password-change call in findViews does not touch it.
     */
    public LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initViews() {

    }

    private void findViews() {
        // Pwd and UserPwd are two hashes of the new password. For new password abcdefgh and user
        // name u1 they are md5("abcdefgh") and md5("abcdefghu1").
        UserAuthRequest request = new UserAuthRequest();
        request.setUid(UserSession.getUserName());
        request.setPwd(Md5Hasher.md5(newPwdEdit.getText().toString()));
        request.setUserPwd(Md5Hasher.md5(newPwdEdit.getText().toString() + UserSession.getUserName()));
        request.setToken(UserSession.getToken());
        RequestBuilder builder = HttpClient.postString();
        builder.url("https://api.service.example/data/api/User/ChangePassword");
        PostRequestBuilder postBuilder = (PostRequestBuilder) builder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.jsonRequest(new Gson().toJson(request));
        postBuilder.build().execute(new JsonCallback<UserAuthResult>(new ResponseParser()) {
            @Override
            public void onResponse(UserAuthResult response, int id) {
                // Only code 100 counts as success; any other code leaves the user on this screen
                // with a toast.
                if (response.getResponseCode() == 100) {
                    // Blanks the token saved under Token_App and stores the new password, as plain
                    // text, under UserPwd.
                    PreferenceUtil.putString("Token_App", "");
                    PreferenceUtil.putString("UserPwd", newPwdEdit.getText().toString());
                    startActivity(new Intent(ChangeActivity.this,LoginActivity.class));
                    // Null when the older 设置 opened this screen and the newer one never ran.
                    if (UserSettingActivity.currentActivity != null) {
                        UserSettingActivity.currentActivity.finish();
                    }
                    finish();
                } else {
                    ToastUtil.showToast("服务器开小差啦~");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
            }
        });
    }

    /**
     * 发送登录请求
     */
    private void sendRegisterRequest() {
        // The old password is checked by doing a normal login with it, hashed the same two ways as
        // the new one in findViews. Success or failure comes back only through the EventBus
        // subscribers below.
        loadingDialog =
                LoadingDialog.createLoading(this, "加载中", false, null);
        UserRegisterRequest request = new UserRegisterRequest();
        request.Uid = UserSession.getUserName();
        request.Pwd = Md5Hasher.md5(oldPwdEdit.getText().toString());
        request.UserPwd = Md5Hasher.md5(oldPwdEdit.getText().toString() + UserSession.getUserName());
        UserSession.INSTANCE.login(request);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.submit_button:
                // The checks run in a fixed order and stop at the first failure. Each field must
                // be non-empty and 8 to 16 characters long, the new password must differ from the
                // old one, and it must match the confirmation. For example, old abcdefgh with new
                // abcdefgh passes every length check and then fails the equality check.
                if ( StringUtils.isEmpty(oldPwdEdit.getText().toString()) ) {
                    ToastUtil.showToast("请输入旧密码");
                    return;
                }
                if ( oldPwdEdit.getText().length() < 8 || oldPwdEdit.getText().length() > 16 ) {
                    ToastUtil.showToast("您的旧密码输入有误");
                    return;
                }
                if ( StringUtils.isEmpty(newPwdEdit.getText().toString()) ) {
                    ToastUtil.showToast("请输入新密码");
                    return;
                }
                if ( newPwdEdit.getText().length() < 8 || newPwdEdit.getText().length() > 16 ) {
                    ToastUtil.showToast("您的新密码输入有误");
                    return;
                }
                if ( StringUtils.isEmpty(confirmPwdEdit.getText().toString()) ) {
                    ToastUtil.showToast("请再次输入新密码");
                    return;
                }
                if ( confirmPwdEdit.getText().length() < 8 || confirmPwdEdit.getText().length() > 16 ) {
                    ToastUtil.showToast("您的旧再次新密码输入有误");
                    return;
                }
                if ( oldPwdEdit.getText().toString().equals( newPwdEdit.getText().toString() ) ) {
                    ToastUtil.showToast("新密码与旧密码一致");
                    return;
                }
                if ( !newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString() ) ) {
                    ToastUtil.showToast("两次新密码不匹配");
                    return;
                }
                sendRegisterRequest();
                break;
        }
    }

    //接收登录触发的消息队列
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginFailEventEvent(LoginFailEvent event) {
        // A failed login is reported as a wrong old password, and no password-change request is
        // sent.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        ToastUtil.showToast("您输入的旧密码不正确");
    }

    //接收登录触发的消息队列
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginSuccessEvent(LoginSuccessEvent event) {
        // The dialog is dismissed here, before findViews starts the second request, which then
        // runs without a dialog.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        findViews();
    }

    @Override
    protected void initData() {
        setTitle("修改密码");
        oldPwdEdit = findViewById(R.id.old_pwd_edit);
        newPwdEdit = findViewById(R.id.new_pwd_edit);
        confirmPwdEdit = findViewById(R.id.confirm_pwd_edit);
        submitButton = findViewById(R.id.submit_button);
    }

    @Override
    protected void initListeners() {
        submitButton.setOnClickListener(this);
    }
}
