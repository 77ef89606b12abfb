/*
 * Recovers a password by account name and SMS code. Sending a code checks that the name is 6 to 16
 * characters, posts a request, and starts a 60-second countdown on the send button. Submitting
 * checks the name again and requires a 4-character code, then posts both to the server under a
 * loading dialog. On success it stores the returned uid as UserName and opens
 * ResetPasswordActivity while this screen stays open. A static reference to the current instance
 * is published on create so another screen can finish it.
 */
package data.micro.com.microdata.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.bean.loginbean.SendUserSmsRequest;
import data.micro.com.microdata.bean.loginbean.SendUserSmsResult;
import data.micro.com.microdata.bean.loginbean.UserValidateRequest;
import data.micro.com.microdata.bean.loginbean.UserValidateResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.util.EmojiInputFilter;
import data.micro.com.microdata.util.StringUtils;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.util.PreferenceUtil;
import data.micro.com.microdata.weight.LoadingDialog;
import data.micro.com.microdata.weight.SmsCodeTimer;

import okhttp3.MediaType;

public class NameVerificationActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private EditText usernameEdit;
    private EditText smsCodeEdit;
    private TextView submitButton;
    private TextView sendSmsButton;

    /**
     * The countdown runs for 60 000 ms with a 1000 ms tick, driving the send-code button. It is
     * cancelled in onDestroy.
     */
    private SmsCodeTimer countDownTimer;

    /**
     * Set in onCreate and cleared in onDestroy only when this same instance is finishing.
     */
    public static Activity activityInstance;

    private void initViews() {
        backLayout = findViewById(R.id.btn_back);
        usernameEdit = findViewById(R.id.edit_verify_user_name);
        smsCodeEdit = findViewById(R.id.edit_sms_code);
        sendSmsButton = findViewById(R.id.tv_send_sms_code);
        submitButton = findViewById(R.id.tv_submit);
        countDownTimer = new SmsCodeTimer(sendSmsButton, 60*1000, 1000);
        // onFinish is called directly, without start(), so the timer's finish handling is applied
        // to the send button before any countdown begins.
        countDownTimer.onFinish();

        new EmojiInputFilter(usernameEdit);
        new EmojiInputFilter(smsCodeEdit);

        backLayout.setOnClickListener(this);
        sendSmsButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_send_sms_code:
                if(StringUtils.isEmpty(usernameEdit.getText().toString())){
                    ToastUtil.showToast("请输入用户名");
                    return;
                }
                // The bounds are inclusive, so a 5-character name is rejected while 6 and 16
                // characters pass.
                if(usernameEdit.getText().length() < 6 || usernameEdit.getText().length() > 16){
                    ToastUtil.showToast("您的用户名输入有误");
                    return;
                }
                sendSmsCode();
                // The countdown starts as soon as the request is sent, without waiting for its
                // result. A failed send still locks the button for the full countdown.
                countDownTimer.start();
                break;
            case R.id.tv_submit:
                validateCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_verification);
        activityInstance = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Kept while only destroyed in the background: ResetPasswordActivity still finishes it.
        if (activityInstance == this && isFinishing()) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    public  LoadingDialog loadingDialog;
    /**
     * 验证码验证
     */
    private void validateCode(){
        // These checks repeat the send-code checks because the submit button can be pressed
        // without ever sending a code.
        if(StringUtils.isEmpty(usernameEdit.getText().toString())){
            ToastUtil.showToast("请输入用户名");
            return;
        }
        if(usernameEdit.getText().length() < 6 || usernameEdit.getText().length() > 16){
            ToastUtil.showToast("您的用户名输入有误");
            return;
        }
        if(StringUtils.isEmpty(smsCodeEdit.getText().toString())){
            ToastUtil.showToast("请输入验证码");
            return;
        }
        // The code must be exactly 4 characters. Its content, digits or otherwise, is not checked
        // here.
        if(smsCodeEdit.getText().toString().length() != 4){
            ToastUtil.showToast("您的验证码输入有误");
            return;
        }
        loadingDialog = LoadingDialog.createLoading(this, "加载中", false, null);
        UserValidateRequest userValidateRequest = new UserValidateRequest();
        userValidateRequest.setUid(usernameEdit.getText().toString());
        userValidateRequest.setSmsVerificationCode(smsCodeEdit.getText().toString());
        RequestBuilder requestBuilder = HttpClient.post();
        requestBuilder.url("https://api.example/data/api/User/ValidateResetPwdSmsCode");
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.mediaType(MediaType.parse("application/json"));
        postRequestBuilder.content(new Gson().toJson(userValidateRequest));
        postRequestBuilder.build()
                .execute(new JsonCallback<UserValidateResult>(new ResponseParser()) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                        if(loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(UserValidateResult response, int id) {
                        if(loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if(response.getResponseCode() == 100){
                            // UserName is taken from the server's response rather than from the
                            // typed field. It is stored before the reset screen starts.
                            PreferenceUtil.putString("UserName", response.getUid());
                            // This activity is not finished here, so it stays on the back stack
                            // beneath the reset screen.
                            startActivity(new Intent(NameVerificationActivity.this, ResetPasswordActivity.class));
                        }else{
                            ToastUtil.showToast("服务器开小差~");
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(){
        // No loading dialog is shown here. The only feedback is a toast from either callback,
        // while the countdown already runs.
        SendUserSmsRequest sendUserSmsRequest = new SendUserSmsRequest();
        sendUserSmsRequest.setUid(usernameEdit.getText().toString());

        RequestBuilder requestBuilder = HttpClient.post();
        requestBuilder.url("https://api.example/data/api/User/SendResetPasswordSmsCode");
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.mediaType(MediaType.parse("application/json"));
        postRequestBuilder.content(new Gson().toJson(sendUserSmsRequest));
        postRequestBuilder.build()
                .execute(new JsonCallback<SendUserSmsResult>(new ResponseParser()) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                    }

                    @Override
                    public void onSuccess(SendUserSmsResult response, int id) {
                        // Only code 100 counts as a successful send. Any other code shows the
                        // generic error toast, and the countdown keeps running either way.
                        if(response.getResponseCode() == 100){
                            ToastUtil.showToast("验证码已发送，请注意查收");
                        }else{
                            ToastUtil.showToast("服务器开小差了~");
                        }
                    }
                });
    }
}
