/*
 * Lets a user ask the server to email a password reset link. The email field is checked on the
 * client first, and only a valid address leads to sendResetEmail. That method posts the address
 * and the session token as JSON, showing a loading dialog until the callback returns. What happens
 * next depends on the response code: the screen closes only on success, and any other result
 * leaves it open so the user can try again.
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
import data.micro.com.microdata.bean.mybean.UserAuthRequest;
import data.micro.com.microdata.bean.mybean.UserAuthResult;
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

import okhttp3.MediaType;

public class EmainverificationActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private EditText emailEdit;
    private TextView submitView;

    private void initViews() {
        backLayout = findViewById(R.id.btn_back);
        submitView = findViewById(R.id.tv_send_email);
        emailEdit = findViewById(R.id.edit_email);
        new EmojiInputFilter(emailEdit);

        backLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_send_email:
                // Validation comes first, so an empty or badly formed address never reaches the
                // network and no loading dialog is created.
                if(!StringUtils.isEmail(emailEdit.getText().toString())){
                    ToastUtil.showToast("请输入正确的邮箱");
                    return;
                }
                sendResetEmail();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emainverification);
        initViews();
    }
    public LoadingDialog loadingDialog;
    /**
     * 发送重置密码邮箱
     */
    public void sendResetEmail(){
        // The dialog is non-cancelable and stays on screen until one of the two callbacks below
        // dismisses it. Each callback checks for null and isShowing, so a dialog already gone is
        // not dismissed twice.
        loadingDialog = LoadingDialog.createLoading(this, "加载中", false, null);
        UserAuthRequest userAuthRequest = new UserAuthRequest();
        userAuthRequest.setEmail(emailEdit.getText().toString());
        // The request carries both the typed email and the current session token. The server
        // receives whatever UserSession returns, even when no user is logged in.
        userAuthRequest.setToken(UserSession.getToken());
        RequestBuilder requestBuilder = HttpClient.post();
        requestBuilder.url("https://api.example/data/api/User/SendResetPwdEmail");
        // The cast relies on HttpClient.post() returning a PostRequestBuilder. Any other builder
        // type would throw ClassCastException before the JSON body and media type could be set.
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.mediaType(MediaType.parse("application/json"));
        postRequestBuilder.content(new Gson().toJson(userAuthRequest));
        postRequestBuilder.build()
                .execute(new JsonCallback<UserAuthResult>(new ResponseParser()) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        if(loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showToast("网络加载失败");
                    }

                    @Override
                    public void onSuccess(UserAuthResult response, int id) {
                        if(loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        // Code 100 is the only success branch. Code 404 gets its own message, and
                        // every other code gets the generic server-error toast.
                        if(response.getResponseCode() == 100){
                            ToastUtil.showToast("发送成功，请到邮箱中重置密码");
                            // On success the stored UserPwd preference is overwritten with an
                            // empty string, so the old password is not kept after a reset email
                            // has been sent.
                            PreferenceUtil.putString("UserPwd", "");
                            // The screen finishes only on success. On error, 404 or any other code
                            // it stays open with the typed address still in the field.
                            finish();
                        }else if(response.getResponseCode() ==404){
                            ToastUtil.showToast("您输入的邮箱不匹配");
                        }else{
                            ToastUtil.showToast("服务器开小差啦~");
                        }
                    }
                });
    }
}
