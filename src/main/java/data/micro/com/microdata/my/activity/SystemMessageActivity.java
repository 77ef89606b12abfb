/*
 * Fetches the signed-in user's system message topics and shows them in a list. initViews calls
 * findViews, which posts the session token as JSON. On a success code, the returned items are
 * appended to systemInfos and an adapter is attached over that same list. initData looks up the
 * list and empty views and wires item clicks, which open SystemMessageDetailActivity with the
 * clicked item's topic. The callbacks and click handler use fields that initData assigns, so those
 * views must be found before a response arrives.
 */
package data.micro.com.microdata.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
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

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {

    private ListView listView;
    /**
     * The adapter is given this same list, so a clicked position indexes the item that row shows.
     */
    private List<SystemMessageResult.SystemInfosBean> systemInfos = new ArrayList<>();

    private LinearLayout emptyLayout;
    private TextView emptyText;


    /**
     * Only starts the asynchronous request; every view update happens later in the callbacks
     * below.
     */
    private void findViews() {

        SystemMessageRequest request = new SystemMessageRequest();
        request.setToken(UserSession.getToken());

        RequestBuilder builder = HttpClient.postString();
        builder.url("https://api.service.example/data/api/User/RetrieveUserSystemInfoTopics");
        // The cast requires postString to return a PostRequestBuilder, the type that has mediaType
        // and content.
        PostRequestBuilder postBuilder = (PostRequestBuilder) builder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(request));
        postBuilder.build()
                .execute(new JsonCallback<SystemMessageResult>(
                        new ResponseParser()
                ) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ToastUtil.showToast("网络加载失败");
                        // On failure the list is hidden and the empty layout is reused to show a
                        // network error instead of an empty-list message.
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText("网络请求失败，请检查网络设置");
                    }

                    @Override
                    public void onResponse(SystemMessageResult response, int id) {
                        // Codes 0 and 100 both count as success; any other code leaves the views
                        // unchanged and shows nothing.
                        if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                            // Items are appended to whatever the list already holds, and the empty
                            // layout is shown only if the combined list is still empty.
                            systemInfos.addAll(response.getSystemInfos());
                            if (systemInfos.size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // A new adapter is built on each success response, over the same
                            // systemInfos list.
                            SystemMessageAdapter adapter = new SystemMessageAdapter(SystemMessageActivity.this, systemInfos, R.layout.system_message_list_item);
                            listView.setAdapter(adapter);
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initViews() {

        findViews();
    }

    @Override
    protected void initData() {
        setTitle("消息中心");

        emptyLayout = findViewById(R.id.my_empty_list_ll);
        emptyText = findViewById(R.id.My_empty_text_tv);
        listView = findViewById(R.id.system_message_lv);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The topic is what the detail screen sends to the server to fetch this item's
                // content.
                startActivity(new Intent(SystemMessageActivity.this,SystemMessageDetailActivity.class).putExtra("topic",systemInfos.get(position).getTopic()));
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    class SystemMessageAdapter extends BaseListAdapter<SystemMessageResult.SystemInfosBean> {

        private List<SystemMessageResult.SystemInfosBean> items;

        public SystemMessageAdapter(Context context, List<SystemMessageResult.SystemInfosBean> items, int layoutId) {
            super(context, items, layoutId);
            this.items = items;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {

            holder.setText(R.id.system_message_item_title_tv, items.get(position).getTitle());
            // Only the first tag is shown, so each item needs at least one tag or get(0) throws.
            holder.setText(R.id.system_message_item_tag_tv, items.get(position).getTags().get(0));
            // replaceAll treats "T" as a pattern matching every capital T, so a date and time
            // joined by T show with a space between them, and any other T is replaced as well.
            holder.setText(R.id.system_message_item_pulishdate_tv, "提交时间:" + items.get(position).getPublishDate().replaceAll("T", " "));
            holder.setText(R.id.system_message_item_summary_tv, items.get(position).getSummary());


        }
    }
}
