/*
 * Shows the message thread of one feedback topic and lets the user add replies to it. initData
 * reads the topic id, title and time from the intent extras and fills the header. initViews calls
 * findViews, which fetches the thread from RetrieveUserFeedbackDetail and binds it to the list.
 * Tapping the reply view opens a popup, and confirming sends the text through submitReply to
 * AddNewUserFeedbackDetail. On success the popup closes and the whole thread is fetched again into
 * the same shared details list.
 */
package data.micro.com.microdata.my.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.bean.mybean.FeedbackDetailResult;
import data.micro.com.microdata.bean.mybean.UserAddFeedbackTopicRequest;
import data.micro.com.microdata.bean.mybean.UserAddFeedbackTopicResult;
import data.micro.com.microdata.feedback.view.FeedbackDetailAdapter;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.LoadingDialog;
import data.micro.com.microdata.weight.popup.BasePopup;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailActivity extends BaseActivity {
    /**
     * Filled from the intent extras "topic", "title" and "time"; topic keys both the fetch request
     * and the reply request.
     */
    private String topic;
    private String topicTitle;
    private String topicTime;

    private ListView detailList;
    private TextView titleText;
    private TextView timeText;
    private TextView replyButton;
    /**
     * Rebuilt on each tap of the reply view; the cancel button and submitReply dismiss whichever
     * popup was built last.
     */
    private BasePopup replyPopup;

    public LoadingDialog loadingDialog;

    /**
     * Backing data for the adapter. findViews only appends to it, so any path that fetches again
     * must clear it first.
     */
    private List<FeedbackDetailResult.TopicsBean.DetailsBean> details = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void initViews() {
        findViews();
    }

    private void findViews() {
        UserAddFeedbackTopicRequest request = new UserAddFeedbackTopicRequest();
        request.setToken(UserSession.getToken());
        request.setTopic(topic);
        RequestBuilder builder = HttpClient.postString();
        builder.url("https://api.service.example/data/api/User/RetrieveUserFeedbackDetail");
        PostRequestBuilder postBuilder = (PostRequestBuilder) builder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.jsonRequest(new Gson().toJson(request));
        postBuilder.build().execute(new JsonCallback<FeedbackDetailResult>(new ResponseParser()) {
            @Override
            public void onResponse(FeedbackDetailResult response, int id) {
                // Codes 0 and 100 both count as success; any other code leaves the list unchanged
                // and shows no message.
                if (response.getResponseCode() == 0 || response.getResponseCode() == 100){
                    // Only the first topic in the response is used, and a new adapter is built
                    // over the accumulated list on every successful fetch.
                    details.addAll(response.getTopics().get(0).getDetails());
                    FeedbackDetailAdapter adapter = new FeedbackDetailAdapter(details,FeedbackDetailActivity.this);
                    detailList.setAdapter(adapter);
                    // Selecting position details.size() moves the list to its end, so the last
                    // entries are in view after loading or replying.
                    detailList.setSelection(details.size());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.reply_text:
                // The popup's buttons are wired in onContentInflated, once its layout exists.
                // Cancel only dismisses the popup and sends nothing.
                replyPopup = new BasePopup(this, R.layout.popup_feedback_reply, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, "") {
                    @Override
                    public void onContentInflated(View contentView) {
                        TextView cancelButton = contentView.findViewById(R.id.cancel_button);
                        TextView confirmButton = contentView.findViewById(R.id.confirm_button);
                        final EditText replyEdit = contentView.findViewById(R.id.reply_edit);

                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                replyPopup.dismiss();
                            }
                        });

                        confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Blank or whitespace-only text is rejected, but non-blank text is
                                // sent exactly as typed, without trimming.
                                if (TextUtils.isEmpty(replyEdit.getText().toString().trim())) {
                                    ToastUtil.showToast("内容不能为空，请输入");
                                    return;
                                }

                                submitReply(replyEdit.getText().toString());
                            }
                        });
                    }
                };
                // Resize mode lets the window shrink for the keyboard, and focusable lets the
                // reply field take input. The popup fills the window and is placed at the top-left
                // corner of the list's window.
                replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                replyPopup.setFocusable(true);
                replyPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                replyPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                replyPopup.setAnimationStyle(R.style.animTranslate);
                replyPopup.showAtLocation(detailList, Gravity.START | Gravity.TOP, 0, 0);
                break;
        }
    }

    @Override
    protected void initData() {
        setTitle("反馈详情");
        topic = getIntent().getStringExtra("topic");
        topicTitle = getIntent().getStringExtra("title");
        topicTime = getIntent().getStringExtra("time");

        detailList = findViewById(R.id.detail_list);
        titleText = findViewById(R.id.title_text);
        timeText = findViewById(R.id.time_text);
        replyButton = findViewById(R.id.reply_text);

        titleText.setText(topicTitle);
        timeText.setText(topicTime);
    }

    @Override
    protected void initListeners() {
        replyButton.setOnClickListener(this);
    }

    private void submitReply(String content) {
        loadingDialog =
                LoadingDialog.createLoading(this, "加载中", false, null);
        // Same request type as the fetch, here carrying the reply text as the description along
        // with the topic.
        UserAddFeedbackTopicRequest request = new UserAddFeedbackTopicRequest();
        request.setToken(UserSession.getToken());
        request.setDescription(content);
        request.setTopic(topic);

        RequestBuilder builder = HttpClient.postString();
        builder.url("https://api.service.example/data/api/User/AddNewUserFeedbackDetail");
        PostRequestBuilder postBuilder = (PostRequestBuilder) builder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.jsonRequest(new Gson().toJson(request));
        postBuilder.build().execute(new JsonCallback<UserAddFeedbackTopicResult>(new ResponseParser()) {
            @Override
            public void onResponse(UserAddFeedbackTopicResult response, int id) {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // On success the popup closes and the thread is fetched again. details is cleared
                // first because findViews appends, and without the clear every entry would appear
                // twice. On any other code the popup stays open with the typed text.
                if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                    replyPopup.dismiss();
                    details.clear();
                    findViews();
                } else {
                    ToastUtil.showToast("提交失败，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure also leaves the popup and its text in place.
                ToastUtil.showToast("网络加载失败");
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
