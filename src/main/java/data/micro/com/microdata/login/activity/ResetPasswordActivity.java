/*
 * Lets a signed-in user set a new password by typing it twice. The submit tap validates both
 * fields, hashes the new password with the session user name and posts it to the reset endpoint. A
 * 100 reply stores the returned token and user id with the new plaintext password, then closes
 * this screen and the name verification screen. A loading dialog covers the request and is
 * dismissed by either callback.
 */
package data.micro.com.microdata.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.bean.loginbean.UserDetailInfo;
import data.micro.com.microdata.bean.loginbean.UserRegisterRequest;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.util.EmojiInputFilter;
import data.micro.com.microdata.util.Md5Hasher;
import data.micro.com.microdata.util.PreferenceUtil;
import data.micro.com.microdata.util.StringUtils;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.LoadingDialog;

import okhttp3.Call;
import okhttp3.MediaType;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Set only when resetPassword passes validation; the callbacks check it for null before
     * dismissing.
     */
    public LoadingDialog loadingDialog;
    private LinearLayout backLayout;
    private EditText newPasswordEditText;
    private EditText confirmPasswordEditText;
    private TextView submitButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initViews();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.layout_back);
        newPasswordEditText = (EditText) this.findViewById(R.id.edit_text_new_password);
        confirmPasswordEditText = (EditText) this.findViewById(R.id.edit_text_confirm_password);
        EmojiInputFilter filterNewPassword = new EmojiInputFilter(newPasswordEditText);
        EmojiInputFilter filterConfirmPassword = new EmojiInputFilter(confirmPasswordEditText);
        submitButton = (TextView) findViewById(R.id.text_submit);
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_submit:
                resetPassword();
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }

    /**
     * Both fields must be non-empty and 8 to 16 characters long, and they must match exactly. Each
     * check returns with its own toast, so no request is sent until all of them pass. For example,
     * new 12345678 with confirm 12345679 passes every length check but stops at the equality
     * check.
     */
    private void resetPassword() {
        if (StringUtils.isEmpty(newPasswordEditText.getText().toString())) {
            ToastUtil.showToast("请输入新设密码");
            return;
        }
        if (newPasswordEditText.getText().length() < 8 || newPasswordEditText.getText().length() > 16) {
            ToastUtil.showToast("您的新设密码输入有误");
            return;
        }
        if (StringUtils.isEmpty(confirmPasswordEditText.getText().toString())) {
            ToastUtil.showToast("请输入新设密码");
            return;
        }
        if (confirmPasswordEditText.getText().length() < 8 || confirmPasswordEditText.getText().length() > 16) {
            ToastUtil.showToast("您的新设密码输入有误");
            return;
        }
        if (!newPasswordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())) {
            ToastUtil.showToast("两次输入的密码不一致");
            return;
        }
        loadingDialog = LoadingDialog.createLoading(this, "加载中", false, null);
        // The registration request type is reused as the body and only Uid, Pwd and UserPwd are
        // set; Gson's default settings leave the null fields out of the JSON.
        UserRegisterRequest request = new UserRegisterRequest();
        // The user id is the session user name, and UserPwd is md5 of the new password followed by
        // that name, the same password-then-id order the registration hash uses.
        request.Uid = UserSession.getUserName();
        request.Pwd = Md5Hasher.md5(newPasswordEditText.getText().toString());
        request.UserPwd = Md5Hasher.md5(newPasswordEditText.getText().toString() + UserSession.getUserName());

        RequestBuilder requestBuilder = HttpClient.newRequestBuilder();
        requestBuilder.setUrl("https://www.service.example/data/api/User/ResetPassword");
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.setMediaType(MediaType.parse("application/json"));
        postRequestBuilder.setBody(new Gson().toJson(request));
        postRequestBuilder.build().enqueue(new JsonCallback<UserDetailInfo>(new ResponseParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(UserDetailInfo result, int id) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (result.ResponseCode == 100) {
                    PreferenceUtil.putString("Token_App", result.Token);
                    PreferenceUtil.putString("UserName", result.Uid);
                    PreferenceUtil.putString("UserPwd", newPasswordEditText.getText().toString());
                    finish();
                    // Also closes NameVerificationActivity through its static activityInstance,
                    // which must be set when this reply arrives or this line throws
                    // NullPointerException.
                    NameVerificationActivity.activityInstance.finish();
                } else {
                    // Every non-100 code gets the same generic server-error toast, and the form
                    // stays open.
                    ToastUtil.showToast("服务器开小差啦~");
                }
            }
        });
    }
}
