/*
 * Shows one system message's HTML content for the topic passed in by the list screen. initData
 * reads the "topic" extra, finds the WebView and restricts file-URL access. initViews then calls
 * findViews, which posts the token and topic as JSON and, on a success code, renders the first
 * returned item in the WebView. The request is built at once from topic, so topic must be read
 * before findViews runs.
 */
package data.micro.com.microdata.my.activity;

import android.webkit.WebView;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.bean.mybean.SystemMessageRequest;
import data.micro.com.microdata.bean.mybean.SystemMessageResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.ToastUtil;

import okhttp3.Call;
import okhttp3.MediaType;

public class SystemMessageDetailActivity extends BaseActivity {

    private WebView webView;
    /**
     * getStringExtra gives null here when the intent carries no "topic" extra.
     */
    private String topic;

    private void findViews() {

        SystemMessageRequest request = new SystemMessageRequest();
        request.setToken(UserSession.getToken());
        request.setTopic(topic);

        RequestBuilder builder = HttpClient.postString();
        builder.url("https://api.service.example/data/api/User/RetrieveUserSystemInfoDetail");
        PostRequestBuilder postBuilder = (PostRequestBuilder) builder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(request));
        postBuilder.build()
                .execute(new JsonCallback<SystemMessageResult>(
                        new ResponseParser()
                ) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Unlike the list screen, a failure only shows a toast and the WebView
                        // stays blank.
                        ToastUtil.showToast("网络加载失败");
                    }

                    @Override
                    public void onResponse(SystemMessageResult response, int id) {
                        // Same success rule as the list: codes 0 and 100; any other code leaves
                        // the page empty.
                        if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {

                            webView.getSettings().setDefaultTextEncodingName("UTF-8");
                            // Only the first returned item is rendered, so a success response must
                            // contain at least one item. The content is passed as-is, not as a URL,
                            // and the charset is given explicitly.
                            webView.loadDataWithBaseURL(null, response.getSystemInfos().get(0).getContent(), "text/html", "UTF-8", null);
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    protected void initViews() {
        findViews();
    }

    @Override
    protected void initData() {
        setTitle("消息详情");
        topic = getIntent().getStringExtra("topic");
        webView = findViewById(R.id.system_message_detail_wv);
        // Together these stop scripts in pages loaded from file URLs from reading other file URLs
        // or any other origin.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

    }

    @Override
    protected void initListeners() {

    }
}
