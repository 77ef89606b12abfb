/*
 * Shows the signed-in user's feedback topics in a list and opens a topic's detail screen on tap.
 * findViews posts the session token as JSON. On a success code of 0 or 100 it appends the returned
 * topics to the shared topics list, switches between the list and the empty layout, and binds a
 * new FeedbackTopicAdapter over that same list. The adapter fills each row from the list and calls
 * addTagViews to rebuild the row's tag chips. A tap clears the topic's processed flag in the
 * shared list, so the reply notice disappears before the detail screen starts, and the subtitle
 * button opens FeedbackActivity.
 */
package data.micro.com.microdata.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.mybean.FeedbackResult;
import data.micro.com.microdata.bean.mybean.SystemMessageRequest;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.ToastUtil;

import okhttp3.MediaType;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈列表
 */
public class FeedbackListActivity extends BaseActivity {
    /**
     * Public static handle to the live screen, set in initData and cleared in onDestroy only when
     * this same object is finishing, so a newer instance's value is not wiped by an older one
     * being destroyed.
     */
    public static FeedbackListActivity instance;

    private LinearLayout emptyLayout;
    private TextView emptyText;
    private ListView feedbackList;

    /**
     * Stays null until the first successful response. The list has no adapter before then, so it
     * has no rows that could be clicked.
     */
    private FeedbackTopicAdapter adapter;
    /**
     * The adapter keeps this same list object, so addAll and setProcessed here show up in the rows
     * after notifyDataSetChanged.
     */
    private List<FeedbackResult.TopicsBean> topics = new ArrayList<>();

    /**
     * Despite its name, this binds no views: it starts the asynchronous fetch. Its callbacks use
     * emptyLayout, emptyText and feedbackList, so initData must have assigned them before a result
     * arrives.
     */
    private void findViews() {
        SystemMessageRequest request = new SystemMessageRequest();
        request.setToken(UserSession.getToken());
        RequestBuilder requestBuilder = HttpClient.newRequestBuilder();
        requestBuilder.setUrl("https://www.service.example/data/api/User/RetrieveUserFeedbackTopics");
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.setMediaType(MediaType.parse("application/json"));
        postBuilder.setBody(new Gson().toJson(request));
        postBuilder
                .build()
                .enqueue(new JsonCallback<FeedbackResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                        // On failure the list is hidden and the empty layout serves as an error
                        // panel by having its text replaced.
                        feedbackList.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText("网络加载失败，请检查网络设置");
                    }

                    @Override
                    public void onResponse(FeedbackResult response, int id) {
                        // Codes 0 and 100 both count as success. Any other code leaves the views
                        // and the list unchanged and shows no message.
                        if (response.getResponseCode() == 0 ||
                                response.getResponseCode() == 100) {

                            // addAll appends rather than replaces, which is why initViews clears
                            // the list before each fetch. A reply with no topics keeps the size at
                            // 0 and takes the empty branch.
                            topics.addAll(response.getTopics());

                            if (topics.size() == 0) {
                                feedbackList.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                feedbackList.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            }

                            // Each success builds a new adapter over the list instead of notifying
                            // an existing one.
                            adapter = new FeedbackTopicAdapter(FeedbackListActivity.this, topics, R.layout.item_feedback_list);
                            feedbackList.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void onDestroy() {
        // Kept while only destroyed in the background: FeedbackActivity still finishes it.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // Clearing first stops a repeated call from doubling the rows, since onResponse appends.
        topics.clear();
        findViews();
    }

    @Override
    protected void initData() {
        instance = this;
        setTitleAndSubtitle(" 反馈列表", "新增");
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        emptyText = (TextView) findViewById(R.id.tv_wlcw);
        feedbackList = (ListView) findViewById(R.id.lv_feedback_list);

        findViewById(R.id.tv_subtitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FeedbackListActivity.this, FeedbackActivity.class));
            }
        });

        feedbackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the flag to 0 locally only, with no request sent, so the rebind hides this
                // row's notice_reply badge.
                topics.get(position).setProcessed(0);
                adapter.notifyDataSetChanged();

                // The time extra uses the first detail's update time with every T turned into a
                // space. The topic must therefore have at least one detail, or get(0) throws.
                startActivity(new Intent(FeedbackListActivity.this, FeedbackDetailActivity.class)
                .putExtra("topic", topics.get(position).getTopic())
                .putExtra("title", topics.get(position).getTitle())
                .putExtra("time", topics.get(position).getDetails().get(0).getUpdateTime().replaceAll("T", " ")));
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    /**
     * removeAllViews comes first because ListView reuses row views, and chips from an earlier row
     * would otherwise remain. All chips share one MarginLayoutParams with 8-pixel margins. Text
     * size 12 is in sp, and each chip's tag is its index, so the third tag gets 2.
     */
    private void addTagViews(List<String> tags, ViewGroup parentLayout) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 8;
        params.rightMargin = 8;
        params.topMargin = 8;
        params.bottomMargin = 8;

        parentLayout.removeAllViews();
        for (int i = 0; i < tags.size(); ++i) {
            TextView tagView = new TextView(this);
            tagView.setText(tags.get(i));
            tagView.setTextSize(12);
            tagView.setTextColor(getResources().getColor(R.color.color_label1));
            tagView.setTag(i);
            tagView.setCompoundDrawablePadding(5);
            tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_label_nonempty));

            parentLayout.addView(tagView, params);
        }
    }

    class FeedbackTopicAdapter extends BaseListAdapter<FeedbackResult.TopicsBean> {
        private List<FeedbackResult.TopicsBean> topics;

        public FeedbackTopicAdapter(Context context, List<FeedbackResult.TopicsBean> datas, int layoutId) {
            super(context, datas, layoutId);
            this.topics = datas;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            holder.setText(R.id.tv_topic_title, topics.get(position).getTitle());
            // Uses the same first-detail time and T-to-space formatting as the click handler, with
            // a 提交时间: prefix.
            holder.setText(R.id.tv_topic_time, "提交时间:" + topics.get(position).getDetails().get(0).getUpdateTime().replaceAll("T", " "));
            holder.setText(R.id.tv_topic_content, topics.get(position).getDetails().get(0).getDescription());

            ViewGroup tagLayout = (ViewGroup) holder.findView(R.id.tagContainerLayout);
            TextView notice_reply = (TextView)holder.findView(R.id.notice_reply);
            // An empty tag list hides the container so it takes no space. Otherwise addTagViews
            // refills it.
            if (topics.get(position).getTags().size() > 0) {
                tagLayout.setVisibility(View.VISIBLE);
                addTagViews(topics.get(position).getTags(), tagLayout);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
            // Only the value 1 shows the reply notice; 0, which a tap sets, or any other value
            // hides it. Both branches set visibility because the row view may be recycled.
            if (topics.get(position).getProcessed() == 1){
                notice_reply.setVisibility(View.VISIBLE);
            }else{
                notice_reply.setVisibility(View.GONE);
            }
        }
    }
}
