/*
 * Shows the signed-in user's search history in a pull-to-refresh list and opens a detail search
 * screen for a tapped entry. getData posts the login token as JSON. Its callback keeps only the
 * records whose sector is 2 in list1, and a new DataAdapter renders them. initData and pull-down
 * both clear the shared lists before calling getData. A tap maps the row back to list1, collects
 * that record's keyword values by id and its filter labels, and sends them as extras to
 * SearchDetailActivity.
 */
package data.micro.com.microdata.my.activity.fragments;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseFragment;
import data.micro.com.microdata.base.MyCommonAdapter;
import data.micro.com.microdata.base.MyViewHolder;
import data.micro.com.microdata.homepage.activity.SearchDetailActivity;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.bean.mybean.HistoryRequest;
import data.micro.com.microdata.bean.mybean.HistoryResult;
import data.micro.com.microdata.utils.LoginInfo;
import data.micro.com.microdata.utils.ToastUtil;
import data.micro.com.microdata.weight.ProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class Fragment3 extends BaseFragment {
    /**
     * Raw responses, appended by onResponse. Only element 0 is ever read, so callers must clear
     * this before each fetch to keep the newest response at index 0.
     */
    private List<HistoryResult> list = new ArrayList<>();
    /**
     * The sector-2 records shown by the adapter and indexed by item clicks; rebuilt on every
     * successful response.
     */
    private List<HistoryResult.RecordsBean> list1 = new ArrayList<>();
    /**
     * Filter labels of the tapped record; refilled on each click and sent as the list_label extra.
     */
    private ArrayList<String> list_label = new ArrayList<>();
    private PullToRefreshListView mListView;
    /**
     * Loading dialog created by getData and dismissed by whichever callback runs.
     */
    public ProgressHUD mProgressHUD;
    /**
     * These strings hold one keyword value each for the tapped record, keyed by keyword id; an id
     * absent from the record leaves its string empty.
     */
    private String ss = "";
    private String tm = "";
    private String ts = "";
    private String tn = "";
    private String cm = "";
    private String cs = "";
    private String cn = "";
    private String lc = "";
    private String lt = "";
    private String ic = "";
    private String def = "";
    private String doc = "";
    private String inst = "";
    private String Stock = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragments_listview;
    }

    @Override
    protected void initViews() {
        // The refresh callback below is two-way, but only pull-down does any work.
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.fragments_listview);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // onResponse appends to list and list1, so both must be emptied before refetching
                // or rows would be duplicated; list1, which the adapter shows, is cleared there.
                list.clear();
                list_label.clear();
                getData();
            }

            // Pull-up is left empty, so no paging happens and everything arrives in one request.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reset before each tap so values from a previously tapped record cannot carry
                // into this one.
                ss = "";
                tm = "";
                ts = "";
                tn = "";
                cm = "";
                cs = "";
                cn = "";
                lc = "";
                lt = "";
                def = "";
                doc = "";
                inst = "";
                Stock = "";
                list_label.clear();
                // The click position is one higher than the list1 index: position 1 reads
                // list1.get(0).
                if (list1.get(position - 1).getFilters().size() > 0) {
                    for (int i = 0; i < list1.get(position - 1).getFilters().size(); i++) {
                        list_label.add(list1.get(position - 1).getFilters().get(i).getLabel());
                    }
                }

                // Each keyword is matched against every id. If an id appears more than once, the
                // last value wins. For keywords (ss,"a") and (tm,"b"), ss becomes "a", tm becomes
                // "b", and the rest stay empty.
                for (int j = 0; j < list1.get(position - 1).getKeywords().size(); j++) {
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("ss")) {
                        ss = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("tm")) {
                        tm = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("ts")) {
                        ts = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("tn")) {
                        tn = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("cm")) {
                        cm = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("cs")) {
                        cs = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("cn")) {
                        cn = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("lc")) {
                        lc = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("lt")) {
                        lt = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("lc")) {
                        lc = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("def")) {
                        def = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("doc")) {
                        doc = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("inst")) {
                        inst = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                }
                // String concatenation with "" turns a null sector or Stock into the text "null".
                // The filters cast only succeeds when getFilters returns a Serializable list at
                // runtime. Otherwise a ClassCastException is thrown here.
                startActivity(new Intent(getActivity(), SearchDetailActivity.class)
                        .putExtra("sector", list1.get(position - 1).getSector()+"")
                        .putExtra("ss", ss+"")
                        .putExtra("tm", tm+"")
                        .putExtra("ts", ts+"")
                        .putExtra("tn", tn+"")
                        .putExtra("cm", cm+"")
                        .putExtra("cs", cs+"")
                        .putExtra("cn", cn+"")
                        .putExtra("lt", lt+"")
                        .putExtra("lc", lc+"")
                        .putExtra("Definition", def+"")
                        .putExtra("DocNo", doc+"")
                        .putExtra("Institution", inst+"")
                        .putExtra("Stock",list1.get(position - 1).getStock()+"")
                        .putStringArrayListExtra("list_label", list_label)
                        .putExtra("list_filters", (Serializable) list1.get(position - 1).getFilters()));
            }
        });
    }

    /**
     * Clears all three lists so the first fetch starts from an empty list and onResponse reads the
     * new response at index 0.
     */
    @Override
    protected void initData() {
        list.clear();
        list1.clear();
        list_label.clear();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*
     * 获取搜索历史数据
     */
    public void getData() {
        // The dialog is not cancelable and stays up until onError or onResponse dismisses it.
        mProgressHUD = ProgressHUD.show(getActivity(), "加载中", false, null);
        HistoryRequest hr = new HistoryRequest();
        // The only request field set is the stored login token, so the server decides whose
        // history is returned.
        hr.setToken(LoginInfo.getToken());
        HttpClient
                .postString()
                .url("https://api.example/data/api/User/RetrieveSearchHistory")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(hr))
                .build()
                .execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Beyond the toast, the dialog is closed and the refresh is ended so the
                        // pull header stops spinning. The list keeps whatever adapter it had
                        // before.
                        ToastUtil.show("网络加载失败");
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(HistoryResult responses, int id) {
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        // Appended, not replaced. The filter below reads index 0, which is this
                        // response only if list was cleared first.
                        list.add(responses);
                        // list1 is emptied here rather than at pull-down, so the old rows stay
                        // until new data is ready.
                        list1.clear();
                        // Only sector-2 records are kept. For records with sectors 1, 2, 2, list1
                        // gets the two sector-2 records.
                        for (int i = 0; i < list.get(0).getRecords().size(); i++) {
                            if (list.get(0).getRecords().get(i).getSector() == 2) {
                                list1.add(list.get(0).getRecords().get(i));
                            }
                        }
                        // A new adapter is built on every response instead of notifying an
                        // existing one, so no adapter outlives a refresh.
                        DataAdapter adapter = new DataAdapter(getContext(), (List<HistoryResult.RecordsBean>) list1, R.layout.fragments_listview_layout);
                        mListView.setAdapter(adapter);
                        // Ends the pull-down animation. This is also harmless after the first load
                        // from initData.
                        mListView.onRefreshComplete();
                    }
                });
    }

    /**
     * Binds one history record to a row: keywords in the title, the date range, the search time,
     * and the filters in a label hidden when there are none.
     */
    class DataAdapter extends MyCommonAdapter<HistoryResult.RecordsBean> {
        private Context context;
        /**
         * Holds the reference it was given, which is list1. setData indexes this list directly by
         * row.
         */
        private List<HistoryResult.RecordsBean> list;

        public DataAdapter(Context context, List<HistoryResult.RecordsBean> list, int layoutId) {
            super(context, list, layoutId);
            this.context = context;
            this.list = list;
        }

        @Override
        public void setData(MyViewHolder holder, int position) {
            // Both strings start empty for each row, since views are rebound for different
            // positions.
            String keyword = "";
            String filter = "";
            // One keyword gives "field-value" with no separator. Several give each "field-value;"
            // joined. For keywords (A,x) and (B,y) the text is "A-x;B-y;".
            for (int j = 0; j < list.get(position).getKeywords().size(); j++) {
                if (list.get(position).getKeywords().size() == 1) {
                    keyword = list.get(position).getKeywords().get(0).getField() + "-" + list.get(position).getKeywords().get(0).getValue();
                } else {
                    keyword = keyword + list.get(position).getKeywords().get(j).getField() + "-" + list.get(position).getKeywords().get(j).getValue() + ";";
                }
            }
            // The stock code is appended in parentheses only when it is non-empty. For keyword
            // "A-x" and stock "S" the title ends in "A-x(S)".
            holder.setText(R.id.fragments_listview_title, "关键字：" + (!TextUtils.isEmpty(list.get(position).getStock()) ? keyword + "(" + list.get(position).getStock() + ")" : keyword));
            // Start and end dates are joined with "~" as given, with no formatting.
            holder.setText(R.id.fragments_listview_time1, list.get(position).getStartDate() + "~" + list.get(position).getEndDate());
            holder.setText(R.id.fragments_listview_time2, "搜索日期：" + list.get(position).getSearchTime());
            TextView label = (TextView) holder.getView(R.id.fragments_listview_label);
            // A record without filters hides the label, and setText below then only writes an
            // empty string.
            if (list.get(position).getFilters().size() == 0) {
                label.setVisibility(View.GONE);
            } else {
                label.setVisibility(View.VISIBLE);
                // Same joining rule as the keywords: one filter gives "field-label", and several
                // give "field-label;" each.
                for (int i = 0; i < list.get(position).getFilters().size(); i++) {
                    if (list.get(position).getFilters().size() == 1) {
                        filter = list.get(position).getFilters().get(0).getField() + "-" + list.get(position).getFilters().get(0).getLabel();
                    } else {
                        filter = filter + list.get(position).getFilters().get(i).getField() + "-" + list.get(position).getFilters().get(i).getLabel() + ";";
                    }
                }
            }
            // Always called, so a recycled view never shows a previous row's filter text.
            label.setText(filter);
        }
    }
}
