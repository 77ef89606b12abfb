/*
 * Lets the signed-in user bind an email address. initData finds the email field and bind button,
 * and initListeners routes button clicks to onClick. onClick checks the address with
 * StringUtils.isEmail, then findViews posts it as JSON, with the session token, to the UpdateEmail
 * endpoint. A response code of 100 stores the returned email in preferences under "Email" and
 * closes the screen; any other code or a network error only shows a toast.
 */
package data.micro.com.microdata.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.bean.mybean.UserAuthRequest;
import data.micro.com.microdata.bean.mybean.UserAuthResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.PreferenceUtil;
import data.micro.com.microdata.util.StringUtils;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.LoadingDialog;

import okhttp3.Call;
import okhttp3.MediaType;

public class BiddingEmailActivity extends BaseActivity {
    private EditText emailEdit;
    private TextView submitButton;
    /**
     * Replaced on every submit; each callback dismisses it only if it is still showing.
     */
    public LoadingDialog loadingDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected void initViews() {

    }

    private void findViews() {
        // Created before the request is built, so it is in place for the whole call.
        loadingDialog =
                LoadingDialog.createLoading(this, "加载中", false, null);
        UserAuthRequest request = new UserAuthRequest();
        request.setEmail(emailEdit.getText().toString());
        request.setToken(UserSession.getToken());
        RequestBuilder builder = HttpClient.postString();
        builder.url("https://api.service.example/data/api/User/UpdateEmail");
        PostRequestBuilder postBuilder = (PostRequestBuilder) builder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.jsonRequest(new Gson().toJson(request));
        postBuilder.build().execute(new JsonCallback<UserAuthResult>(new ResponseParser()) {
            @Override
            public void onResponse(UserAuthResult response, int id) {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // Only code 100 counts as success, and the email saved comes from the response,
                // not from the field.
                if (response.getResponseCode() == 100) {
                    PreferenceUtil.putString("Email", response.getEmail());
                    finish();
                } else {
                    ToastUtil.showToast("服务器开小差啦~");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure leaves the screen open with the entered address still in the
                // field.
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                ToastUtil.showToast("网络加载失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.bind_button:
                // Rejects the address before any request is built, so findViews only runs with
                // text that passed isEmail.
                if (!StringUtils.isEmail(emailEdit.getText().toString())) {
                    ToastUtil.showToast("您的邮箱输入有错");
                    return;
                }
                findViews();
                break;
        }
    }

    @Override
    protected void initData() {
        setTitle("绑定邮箱");
        emailEdit = findViewById(R.id.email_edit);
        submitButton = findViewById(R.id.bind_button);
    }

    @Override
    protected void initListeners() {
        submitButton.setOnClickListener(this);
    }
}
