/*
 * Registers a new account from a phone number, password, SMS code and optional invitation code. A
 * tap on the send-code button checks the phone and password, posts the phone to the SMS endpoint
 * and starts a 60-second countdown on that button. A tap on register repeats those checks plus a
 * 4-character code check, then posts the hashed credentials. A reply code of 100 saves the token,
 * user id, typed password and phone in preferences, asks UserSession to load the profile, and
 * closes the screen. The countdown timer is created in initViews and cancelled in onDestroy;
 * register sets the loading dialog field and either callback dismisses it.
 */
package data.micro.com.microdata.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.bean.loginbean.SendUserSmsRequest;
import data.micro.com.microdata.bean.loginbean.SendUserSmsResult;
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
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.weight.LoadingDialog;
import data.micro.com.microdata.weight.PhoneNumberChecker;
import data.micro.com.microdata.weight.SmsCodeTimer;

import okhttp3.Call;
import okhttp3.MediaType;

public class RegisteredActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Replaced on each register call; the callbacks dismiss whichever dialog the field holds when
     * the reply arrives.
     */
    public LoadingDialog loadingDialog;
    private LinearLayout backLayout;
    private EditText passwordEditText;
    private EditText phoneEditText;
    private EditText smsCodeEditText;
    private TextView sendCodeButton;
    private EditText invitationCodeEditText;
    private TextView registerButton;
    /**
     * Drives the countdown shown on sendCodeButton; created once in initViews and started again on
     * each accepted send-code tap.
     */
    private SmsCodeTimer countDownTimer;
    private TextView protocolText;


    /**
     * Reads the fields as they are and does not validate them, so onClick must run its checks
     * first. Two hashes go up: Pwd is md5 of the password alone, and UserPwd is md5 of the
     * password followed by the phone. For password abcd1234 and phone 13800000000, UserPwd is md5
     * of the string abcd123413800000000.
     */
    private void register() {
        loadingDialog = LoadingDialog.createLoading(RegisteredActivity.this, "加载中", false, null);
        UserRegisterRequest request = new UserRegisterRequest();
        // Only the invitation code is trimmed; the password is hashed exactly as typed, so a
        // trailing space in it changes both Pwd and UserPwd.
        request.InvitationCode = invitationCodeEditText.getText().toString().trim();
        request.Phone = phoneEditText.getText().toString();
        request.Uid = phoneEditText.getText().toString(); // defaults to phone number
        request.Pwd = Md5Hasher.md5(passwordEditText.getText().toString());
        request.UserPwd = Md5Hasher.md5(passwordEditText.getText().toString() + phoneEditText.getText().toString());
        request.SmsVerificationCode = smsCodeEditText.getText().toString();

        RequestBuilder requestBuilder = HttpClient.newRequestBuilder();
        requestBuilder.setUrl("https://www.service.example/data/api/User/UserRegisterCommon");
        // The cast relies on HttpClient.newRequestBuilder returning a PostRequestBuilder; any
        // other builder type makes it throw ClassCastException.
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.setMediaType(MediaType.parse("application/json"));
        postRequestBuilder.setBody(new Gson().toJson(request));
        postRequestBuilder.build().enqueue(new JsonCallback<UserDetailInfo>(new ResponseParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
                // Dismisses only when a dialog exists and is still on screen, so a dialog already
                // closed some other way is left alone.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(UserDetailInfo result, int id) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // 100 is the only success code; 303 and 302 map to the phone-taken and
                // username-taken messages, and any other code gives a generic failure toast while
                // the form stays open for another try.
                if (result.ResponseCode == 100) {
                    ToastUtil.showToast("注册成功");

                    // Token, Uid and Phone come from the server reply, while the stored password
                    // is the plaintext still in the field rather than either hash.
                    PreferenceUtil.putString("Token_App", result.Token);
                    PreferenceUtil.putString("UserName", result.Uid);
                    PreferenceUtil.putString("UserPwd", passwordEditText.getText().toString());
                    PreferenceUtil.putString("Phone", result.Phone);

                    // Profile loading is started with the new token before finish closes this
                    // screen.
                    UserSession.INSTANCE.retrieveUserInfo(result.Token, UserSession.INSTANCE.getCommonSession());
                    finish();
                } else if (result.ResponseCode == 303) {
                    ToastUtil.showToast("您的手机号已存在");
                } else if (result.ResponseCode == 302) {
                    ToastUtil.showToast("您的用户名已存在");
                } else {
                    ToastUtil.showToast("登录失败");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registy);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not keep updating the button after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        protocolText = (TextView) this.findViewById(R.id.text_you_must_agree_with_protocol);

        passwordEditText = (EditText) this.findViewById(R.id.edit_text_password);
        phoneEditText = (EditText) this.findViewById(R.id.edit_text_phone_number);
        smsCodeEditText = (EditText) this.findViewById(R.id.edit_text_sms_code);
        sendCodeButton = (TextView) this.findViewById(R.id.tv_sendsms);
        invitationCodeEditText = (EditText) this.findViewById(R.id.edit_text_invitation_code);
        registerButton = (TextView) this.findViewById(R.id.text_register);


        EmojiInputFilter filter = new EmojiInputFilter(passwordEditText);
        EmojiInputFilter filterPhone = new EmojiInputFilter(phoneEditText);
        EmojiInputFilter filterSmsCode = new EmojiInputFilter(smsCodeEditText);
        EmojiInputFilter filterInvitationCode = new EmojiInputFilter(invitationCodeEditText);

        // 60000 ms in total with a 1000 ms tick: a 60-second countdown that updates once per
        // second.
        countDownTimer = new SmsCodeTimer(sendCodeButton, 60000, 1000);
        // Calling onFinish directly runs the timer's end-of-countdown handling once, so the send
        // button starts in the same state it returns to after each countdown.
        countDownTimer.onFinish();
        backLayout.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.text_register:
                // Checks run in a fixed order and stop at the first failure with its own toast:
                // phone format, password present, password length 8 to 16 inclusive (7 fails, 16
                // passes), a second phone check through StringUtils, and an SMS code of exactly 4
                // characters.
                if (!PhoneNumberChecker.INSTANCE.isPhoneNumber(phoneEditText.getText().toString())) {
                    ToastUtil.showToast("请输入正确手机号");
                    return;
                }
                if (StringUtils.isEmpty(passwordEditText.getText().toString())) {
                    ToastUtil.showToast("请输入密码");
                    return;
                }

                if (passwordEditText.getText().length() < 8 || passwordEditText.getText().length() > 16) {
                    ToastUtil.showToast("您的密码输入有误");
                    return;
                }

                if (!StringUtils.isValidPhone(phoneEditText.getText().toString())) {
                    ToastUtil.showToast("您的手机号输入有误");
                    return;
                }
                if (TextUtils.isEmpty(smsCodeEditText.getText().toString())) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }

                if (smsCodeEditText.getText().length() != 4) {
                    ToastUtil.showToast("您的验证码输入有误");
                    return;
                }
                register();

                break;

            case R.id.text_you_must_agree_with_protocol:
                startActivity(new Intent(RegisteredActivity.this, WebViewActivity.class).putExtra("url", "https://www.service.example/Home/protocol"));
                break;

            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_sendsms:
                // Sending a code applies the same phone and password rules as register but skips
                // the SMS code checks, so the password must already be valid before a code can be
                // requested.
                if (!PhoneNumberChecker.INSTANCE.isPhoneNumber(phoneEditText.getText().toString())) {
                    ToastUtil.showToast("请输入正确手机号");
                    return;
                }

                if (StringUtils.isEmpty(passwordEditText.getText().toString())) {
                    ToastUtil.showToast("请输入密码");
                    return;
                }

                if (passwordEditText.getText().length() < 8 || passwordEditText.getText().length() > 16) {
                    ToastUtil.showToast("您的密码输入有误");
                    return;
                }

                if (!StringUtils.isValidPhone(phoneEditText.getText().toString())) {
                    ToastUtil.showToast("您的手机号输入有误");
                    return;
                }

                sendSmsCode();
                // The countdown starts as soon as the request is queued, before any reply, so it
                // runs even when the send later fails.
                countDownTimer.start();


                break;

        }
    }

    /**
     * Posts the phone number as both Uid and Phone to the register-SMS endpoint. It only shows
     * toasts; it changes no fields and does not touch the timer.
     */
    public void sendSmsCode() {
        SendUserSmsRequest request = new SendUserSmsRequest();
        request.setUid(phoneEditText.getText().toString());
        request.setPhone(phoneEditText.getText().toString());

        RequestBuilder requestBuilder = HttpClient.newRequestBuilder();
        requestBuilder.setUrl("https://www.service.example/data/api/User/SendRegisterSmsCode");
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.setMediaType(MediaType.parse("application/json"));
        postRequestBuilder.setBody(new Gson().toJson(request));
        postRequestBuilder.build().enqueue(new JsonCallback<SendUserSmsResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
            }

            @Override
            public void onSuccess(SendUserSmsResult result, int id) {

                // Uses the same code mapping as register: 100 means the code was sent, and any
                // code other than 100, 302 or 303 gives a server-error toast.
                if (result.getResponseCode() == 100) {
                    ToastUtil.showToast("验证码已发送，请注意查收");

                } else if (result.getResponseCode() == 303) {
                    ToastUtil.showToast("您的手机号已存在");
                } else if (result.getResponseCode() == 302) {
                    ToastUtil.showToast("您的用户名已存在");
                } else {
                    ToastUtil.showToast("服务器开小差了~");
                }
            }


        });
    }
}
