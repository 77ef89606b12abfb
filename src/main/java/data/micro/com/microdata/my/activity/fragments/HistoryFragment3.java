/*
 * Fetches the user's search history with a JSON POST carrying the session token, keeps only
 * records whose sector is 9, and shows them in a pull-to-refresh list. Both initData and pull-down
 * clear the shared lists before calling loadHistory. On success, onResponse rebuilds
 * historyRecords from the first stored response and installs a new HistoryAdapter over it. Tapping
 * a row copies that record's keywords and filters into fields and launches SearchResultActivity
 * with them as extras. HistoryAdapter turns each record's keywords, stock, dates and filters into
 * row text.
 */
package data.micro.com.microdata.my.activity.fragments;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseFragment;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.bean.mybean.HistoryRequest;
import data.micro.com.microdata.bean.mybean.HistoryResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostStringBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.weight.LoadingDialog;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's saved searches (sector 9 only). Tapping one reopens SearchResultActivity
 * with that search's keywords, stock, filters and date range.
 */
public class HistoryFragment3 extends BaseFragment {

    /**
     * Raw responses; onResponse only ever reads index 0, so this list must be cleared before each
     * loadHistory call or an older response would be shown again.
     */
    private List<HistoryResult> historyResults = new ArrayList<>();// 历史记录列表
    /**
     * The sector-9 records on screen; HistoryAdapter keeps a reference to this same list, so row
     * index n - 1 in the click handler maps to entry n - 1 here.
     */
    private List<HistoryResult.RecordsBean> historyRecords = new ArrayList<>();// 历史记录内容列表
    /**
     * Rebuilt from scratch on every row tap and handed to SearchResultActivity as the "list_label"
     * extra.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> filters = new ArrayList<>();// 过滤条件列表
    /**
     * Replaced with a new dialog on every loadHistory call; both callbacks dismiss whichever one
     * is current.
     */
    public LoadingDialog loadingDialog;// 加载框
    private PullToRefreshListView pullRefreshListView;// 下拉刷新

    /**
     * These keyword fields are reset to "" on every tap, so a record without a given id sends an
     * empty string rather than a value left over from an earlier tap.
     */
    private String ssKeyword = "";
    private String tmKeyword = "";
    private String tsKeyword = "";
    private String tnKeyword = "";
    private String cmKeyword = "";
    private String csKeyword = "";
    private String cnKeyword = "";
    private String stockCode;
    private String startDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chg_activity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Clearing all three lists here keeps the rule that historyResults holds only the response
        // to the current request.
        historyResults.clear();
        historyRecords.clear();
        filters.clear();
        loadHistory();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        pullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);// 下拉刷新
        // 上拉下拉刷新listView
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> tPullToRefreshBase) {
                // Clear before reloading because onResponse appends to these lists;
                // historyRecords, which the adapter shows, is cleared in onResponse.
                historyResults.clear();
                filters.clear();
                loadHistory();
            }

            // Pull-up is handled but does nothing; only pull-down reloads.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> tPullToRefreshBase) {

            }
        });
        //item的点击事件
        pullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                // Reset per tap, because the loops below only assign ids that the tapped record
                // actually contains.
                ssKeyword = "";
                tmKeyword = "";
                tsKeyword = "";
                tnKeyword = "";
                cmKeyword = "";
                csKeyword = "";
                cnKeyword = "";
                stockCode = "";
                startDate = "";
                filters.clear();

                // The click position is one ahead of the data index, so i - 1 selects the record;
                // the loop runs zero times when the record has no filters.
                for (int j = 0; j < historyRecords.get(i - 1).getFilters().size(); j++) {
                    if (historyRecords.get(i - 1).getFilters().size() > 0) {
                        // For example, an id of "abc" gives the field "c"; the label and value are
                        // copied unchanged.
                        SearchMainFilingRequest.FiltersBean filtersBean = new SearchMainFilingRequest.FiltersBean();
                        // 取 id 的最后一个字符作为过滤字段
                        filtersBean.setField(historyRecords.get(i - 1).getFilters().get(j).getId().substring(historyRecords.get(i - 1).getFilters().get(j).getId().length() - 1, historyRecords.get(i - 1).getFilters().get(j).getId().length()));
                        filtersBean.setLabel(historyRecords.get(i - 1).getFilters().get(j).getLabel());
                        filtersBean.setValue(historyRecords.get(i - 1).getFilters().get(j).getValue());
                        filters.add(filtersBean);
                    }
                }

                // Only the seven ids ss, tm, ts, tn, cm, cs and cn are picked up, and any other id
                // is ignored. If a record holds the same id twice, the later value wins.
                for (int k = 0; k < historyRecords.get(i - 1).getKeywords().size(); k++) {
                    if (historyRecords.get(i - 1).getKeywords().get(k).getId().equals("ss")) {
                        ssKeyword = historyRecords.get(i - 1).getKeywords().get(k).getValue();
                    }
                    if (historyRecords.get(i - 1).getKeywords().get(k).getId().equals("tm")) {
                        tmKeyword = historyRecords.get(i - 1).getKeywords().get(k).getValue();
                    }
                    if (historyRecords.get(i - 1).getKeywords().get(k).getId().equals("ts")) {
                        tsKeyword = historyRecords.get(i - 1).getKeywords().get(k).getValue();
                    }
                    if (historyRecords.get(i - 1).getKeywords().get(k).getId().equals("tn")) {
                        tnKeyword = historyRecords.get(i - 1).getKeywords().get(k).getValue();
                    }
                    if (historyRecords.get(i - 1).getKeywords().get(k).getId().equals("cm")) {
                        cmKeyword = historyRecords.get(i - 1).getKeywords().get(k).getValue();
                    }
                    if (historyRecords.get(i - 1).getKeywords().get(k).getId().equals("cs")) {
                        csKeyword = historyRecords.get(i - 1).getKeywords().get(k).getValue();
                    }
                    if (historyRecords.get(i - 1).getKeywords().get(k).getId().equals("cn")) {
                        cnKeyword = historyRecords.get(i - 1).getKeywords().get(k).getValue();
                    }
                }

                // Keywords and stock are passed as strings under these keys, the sector as an int,
                // the filters as a list, and the dates unchanged.
                startActivity(new Intent(getActivity(), SearchResultActivity.class)
                        .putExtra("sector", historyRecords.get(i - 1).getSector())
                        .putExtra("ss", ssKeyword + "")
                        .putExtra("tm", tmKeyword + "")
                        .putExtra("ts", tsKeyword + "")
                        .putExtra("tn", tnKeyword + "")
                        .putExtra("cm", cmKeyword + "")
                        .putExtra("cs", csKeyword + "")
                        .putExtra("cn", cnKeyword + "")
                        .putExtra("Stock", historyRecords.get(i - 1).getStock() + "")
                        .putExtra("list_label", filters)
                        .putExtra("StartTime", historyRecords.get(i - 1).getStartDate())
                        .putExtra("EndTime", historyRecords.get(i - 1).getEndDate())
                );

            }
        });
    }

    /**
     * 网络请求 拿到历史搜索记录
     */
    public void loadHistory() {
        // The dialog is shown before the request, and both callbacks dismiss it.
        loadingDialog = LoadingDialog.createLoading(getActivity(), "加载中", false, null);
        HistoryRequest request = new HistoryRequest();
        // The request body carries only the session token, so the server decides whose history to
        // return.
        request.setToken(UserSession.getToken());
        RequestBuilder requestBuilder = HttpClient.postString();
        requestBuilder.url("https://www.service.example/data/api/User/RetrieveSearchHistory");
        PostStringBuilder postStringBuilder = (PostStringBuilder) requestBuilder;
        postStringBuilder.mediaType(MediaType.parse("application/json"));
        // Gson serialises HistoryRequest into the JSON string that is sent with the
        // application/json media type.
        postStringBuilder.content(new Gson().toJson(request));
        // The response is parsed into a HistoryResult and delivered to one of the two callbacks
        // below.
        postStringBuilder.build().execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the list keeps its previous adapter and contents; only the dialog and
                // the refresh indicator are reset.
                ToastUtil.showToast("网络加载失败");
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                // Without this the pull-down header would keep showing the refresh in progress.
                pullRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(HistoryResult response, int id) {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                // After the clears done by the callers, this response becomes the only entry, so
                // get(0) below refers to it.
                historyResults.add(response);
                // Cleared here rather than by the callers so the visible list is emptied only once
                // new data has arrived.
                historyRecords.clear();
                for (int j = 0; j < historyResults.get(0).getRecords().size(); j++) {
                    // For example, records with sectors 9, 3 and 9 leave two rows, in their
                    // original order.
                    if(historyResults.get(0).getRecords().get(j).getSector()==9){
                        historyRecords.add(historyResults.get(0).getRecords().get(j));// 只保留 sector 为 9 的记录
                    }
                }
                // 绑定数据到ListView
                HistoryAdapter historyAdapter = new HistoryAdapter(getContext(), historyRecords, R.layout.activity_adapter);
                // Each load installs a new adapter instead of notifying the old one.
                pullRefreshListView.setAdapter(historyAdapter);
                pullRefreshListView.onRefreshComplete();
            }

        });
    }

    /**
     * 历史记录适配器
     */
    class HistoryAdapter extends BaseListAdapter<HistoryResult.RecordsBean> {
        /**
         * Same list instance as historyRecords, so bindView reads whatever that list holds at draw
         * time.
         */
        private List<HistoryResult.RecordsBean> records;// 历史记录列表

        public HistoryAdapter(Context context, List<HistoryResult.RecordsBean> list, int layoutResId) {
            super(context, list, layoutResId);
            records = list;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {

            String myLabel = "";// 标签

            // With one keyword the label is "field-value" with no trailing separator. With
            // several, each pair is appended followed by ";", so two keywords give "a-x;b-y;".
            for (int i = 0; i < records.get(position).getKeywords().size(); i++) {
                if (records.get(position).getKeywords().size() == 1) {
                    myLabel = records.get(position).getKeywords().get(0).getField() + "-" + records.get(position).getKeywords().get(0).getValue();
                } else {
                    myLabel = myLabel + records.get(position).getKeywords().get(i).getField() + "-" + records.get(position).getKeywords().get(i).getValue() + ";";
                }
            }
            // 查找到ID并赋值
            holder.setText(R.id.time_label, "关键字：" + (!TextUtils.isEmpty(records.get(position).getStock()) ? myLabel + "(" + records.get(position).getStock() + ")" : myLabel));
            // Start and end dates are shown as stored, joined by "~".
            holder.setText(R.id.time, records.get(position).getStartDate() + "~" + records.get(position).getEndDate());
            holder.setText(R.id.search_time, "搜索日期：" + records.get(position).getSearchTime());

            TextView search_label = (TextView) holder.findView(R.id.search_label);
            String label = "";
            // With no filters the view is hidden and label stays "", so the setText below blanks
            // any text left on a reused row.
            if (records.get(position).getFilters().size() == 0) {
                search_label.setVisibility(View.GONE);
            } else {
                search_label.setVisibility(View.VISIBLE);
                // Built the same way as the keyword label: one filter gives "field-label", and
                // several give "field-label;" for each entry.
                for (int i = 0; i < records.get(position).getFilters().size(); i++) {
                    if (records.get(position).getFilters().size() == 1) {
                        label = records.get(position).getFilters().get(0).getField() + "-" + records.get(position).getFilters().get(0).getLabel();
                    } else {
                        label = label + records.get(position).getFilters().get(i).getField() + "-" + records.get(position).getFilters().get(i).getLabel() + ";";
                    }
                }
            }
            // Runs in both branches so a recycled row never shows the filters of a record it
            // showed earlier.
            search_label.setText(label);
        }
    }

}
