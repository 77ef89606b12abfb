/*
 * Lets the user pick, add, edit or delete the asset groups of one sector. initViews and the row
 * buttons use the sector that initData parses from the intent. GroupAdapter is built on the list
 * that AssetGroupRepository.getGlobalGroups returns, and redraws come only from
 * notifyDataSetChanged calls. A delete posts a DeleteAssetGroup request. An accepted reply removes
 * the group from getGlobalGroups, redraws the list, and posts AssetGroupChangeEvent.Delete on the
 * default EventBus.
 */
package data.micro.com.microdata.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.event.AssetGroupChangeEvent;
import data.micro.com.microdata.bean.event.GetAssetGroupSuccessEvent;
import data.micro.com.microdata.bean.homepagebean.AssetGroupListRequest;
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult;
import data.micro.com.microdata.bean.mybean.DeleteHistoryResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.AssetGroupRepository;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.UrlConfig;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The sector's own asset groups (AssetGroupRepository.globalGroups, Source other than "global"),
 * each with edit and delete, plus a button that creates a new one. Add and edit open
 * AddPortfolioActivity. Started for a result, a tapped group goes back to the caller.
 */
public class PortfolioManagementActivity extends BaseActivity {

    /**
     * -1 stands for no sector given, the value getIntExtra falls back to when neither extra form
     * is present.
     */
    private int sector = -1;
    private ListView groupList;
    private GroupAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_management;
    }

    @Override
    protected void initData() {
        // The older advanced forms send the sector as a String.
        String sectorText = getIntent().getStringExtra("sector");
        // A String extra wins over an int one: "3" gives 3, an int extra 5 alone gives 5, and
        // neither gives -1.
        sector = sectorText != null ? Integer.parseInt(sectorText) : getIntent().getIntExtra("sector", -1);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        setTitle("管理自选");
        groupList = findViewById(R.id.lv_group_list);
        // The adapter is created once here. Later loads refresh it in place through the event
        // handler, not by setting a new adapter.
        adapter = new GroupAdapter(AssetGroupRepository.INSTANCE.getGlobalGroups());
        groupList.setAdapter(adapter);
        // Started for a result (the older forms' 自选), a tap on a group hands it back as "model".
        if (getCallingActivity() != null) {
            groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Returns result code 101 with the tapped group as the "model" extra and
                    // closes, so a single tap ends the screen.
                    setResult(101, new Intent().putExtra("model", adapter.getItem(position)));
                    finish();
                }
            });
        }
        findViewById(R.id.tv_add_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add sends "add" as "1" and no model, while the edit button sends "0" plus the
                // group as "model". Both pass the sector.
                startActivity(new Intent(PortfolioManagementActivity.this, AddPortfolioActivity.class)
                        .putExtra("sector", sector).putExtra("add", "1"));
            }
        });
        // This runs after setAdapter, so a load that reports success at once still finds an
        // adapter to redraw.
        AssetGroupRepository.INSTANCE.loadGroups(sector);
    }

    /**
     * Every load of the repository redraws the list, also the reload GroupChooseActivity (the
     * screen that opens this one) makes after AddPortfolioActivity adds or changes a group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGetAssetGroupSuccessEvent(GetAssetGroupSuccessEvent event) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Identifies the group to the server by its name and the sector, plus the session token. The
     * local list changes only after the reply is accepted.
     */
    private void deleteGroup(final AssetGroupListResult.GroupsBean group) {
        AssetGroupListRequest request = new AssetGroupListRequest();
        request.setGroupName(group.getGroupName());
        request.setSector(sector);
        request.setToken(UserSession.getToken());
        HttpClient.postString()
                .url(UrlConfig.IP + UrlConfig.DeleteAssetGroup)
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request))
                .build()
                .execute(new JsonCallback<DeleteHistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP failure only shows a toast, and the group stays in the
                        // list.
                        ToastUtil.showToast("网络加载失败");
                    }

                    @Override
                    public void onResponse(DeleteHistoryResult response, int id) {
                        // Codes 100 and 0 both count as success. Any other code leaves the list
                        // unchanged and shows the server's message.
                        if (response.getResponseCode() == 100 || response.getResponseCode() == 0) {
                            // The group is removed before the redraw so its row disappears. The
                            // Delete event then carries the same removed group to other
                            // subscribers.
                            AssetGroupRepository.INSTANCE.getGlobalGroups().remove(group);
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new AssetGroupChangeEvent.Delete(group));
                        } else {
                            ToastUtil.showToast(response.getResponseMessage());
                        }
                    }
                });
    }

    /**
     * Inner class, so the row buttons can start activities and call deleteGroup on the enclosing
     * activity.
     */
    class GroupAdapter extends BaseListAdapter<AssetGroupListResult.GroupsBean> {

        GroupAdapter(List<AssetGroupListResult.GroupsBean> groups) {
            super(PortfolioManagementActivity.this, groups, R.layout.item_portfolio_management);
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            // Final so each row's listeners keep the group bound for this position. A view bound
            // again gets fresh listeners, since setOnClickListener replaces the old ones.
            final AssetGroupListResult.GroupsBean group = getItem(position);
            holder.setText(R.id.tv_name, group.getGroupName());
            holder.findView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PortfolioManagementActivity.this, AddPortfolioActivity.class)
                            .putExtra("sector", sector).putExtra("add", "0").putExtra("model", group));
                }
            });
            holder.findView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteGroup(group);
                }
            });
        }
    }
}
