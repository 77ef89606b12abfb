/*
 * Shows the signed-in user's search history records whose sector is 5 in a pull-to-refresh list,
 * and reopens a chosen search in SearchDetailActivity. Both initData and a pull-down refresh clear
 * the shared lists and call getData. getData posts the login token as JSON, keeps the sector-5
 * records of the response in list1 and builds a new DataAdapter over that same list. The adapter
 * renders each record's keywords, stock, date range, search time and filters as text. A row click
 * rebuilds the keyword fields and the label list from the clicked record and sends them, with the
 * record's sector, stock and filter list, as intent extras.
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

/**
 * 搜索历史中 sector 为 5 的记录
 */

public class Fragment6 extends BaseFragment {

    private PullToRefreshListView mListView;
    /**
     * Holds the raw response; it is cleared before every load, so after a response it has exactly
     * one entry and getData reads it as list.get(0).
     */
    private List<HistoryResult> list = new ArrayList<>();
    /**
     * The sector-5 records; this same list object is handed to DataAdapter, so clearing it and
     * notifying the adapter empties the visible rows.
     */
    private List<HistoryResult.RecordsBean> list1 = new ArrayList<>();
    public ProgressHUD mProgressHUD;
    /**
     * Filter labels of the last clicked record, refilled on each click and passed on as a string
     * array list.
     */
    private ArrayList<String> list_label = new ArrayList<>();
    private DataAdapter adapter;
    /**
     * Keyword values of the clicked record, keyed by keyword id; each starts empty and stays empty
     * when the record has no keyword with that id.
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
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.fragments_listview);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing all three lists first keeps the new response from being appended to
                // stale rows; the adapter is null if no response has arrived yet, hence the check.
                list.clear();
                list1.clear();
                list_label.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                //在此处获取最新数据
                getData();
            }

            // Pull-up does nothing, so the list is never paged; all records arrive in one
            // response.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                //每次跳转之前都要先清空数据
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
                // The list view reports positions one row ahead of the adapter data, so a click on
                // position1 1 reads list1 index 0.
                int position = position1 - 1;
                //同一条记录下 filters 可能有多个对象，逐个取出 label 存入 arraylist 传到下一个页面

                if (list1.get(position).getFilters().size() > 0) {
                    for (int i = 0; i < list1.get(position).getFilters().size(); i++) {
                        list_label.add(list1.get(position).getFilters().get(i).getLabel());
                    }
                }

                // Every keyword is compared against each known id, so a later keyword with the
                // same id overwrites an earlier one and ids not listed are ignored; getId must be
                // non-null or equals throws.
                for (int i = 0; i < list1.get(position).getKeywords().size(); i++) {
                    if (list1.get(position).getKeywords().get(i).getId().equals("ss")) {
                        ss = list1.get(position).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position).getKeywords().get(i).getId().equals("tm")) {
                        tm = list1.get(position).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position).getKeywords().get(i).getId().equals("ts")) {
                        ts = list1.get(position).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position).getKeywords().get(i).getId().equals("tn")) {
                        tn = list1.get(position).getKeywords().get(i).getValue();
                    }

                    if (list1.get(position).getKeywords().get(i).getId().equals("cm")) {
                        cm = list1.get(position).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position).getKeywords().get(i).getId().equals("cs")) {
                        cs = list1.get(position).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position).getKeywords().get(i).getId().equals("cn")) {
                        cn = list1.get(position).getKeywords().get(i).getValue();
                    }

                    if (list1.get(position).getKeywords().get(i).getId().equals("lc")) {
                        lc = list1.get(position).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position).getKeywords().get(i).getId().equals("lt")) {
                        lt = list1.get(position).getKeywords().get(i).getValue();
                    }

                    if (list1.get(position).getKeywords().get(i).getId().equals("lc")) {
                        lc = list1.get(position).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position).getKeywords().get(i).getId().equals("def")) {
                        def = list1.get(position).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position).getKeywords().get(i).getId().equals("doc")) {
                        doc = list1.get(position).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position).getKeywords().get(i).getId().equals("inst")) {
                        inst = list1.get(position).getKeywords().get(i).getValue();
                    }
                }

                // Values are turned into strings with + "" so a missing keyword arrives as an
                // empty string; the stock comes from the record itself, and the filter list must
                // be serializable at runtime for the cast to succeed.
                startActivity(new Intent(getActivity(), SearchDetailActivity.class)
                        .putExtra("sector", list1.get(position).getSector() + "")
                        .putExtra("ss", ss + "")
                        .putExtra("tm", tm + "")
                        .putExtra("ts", ts + "")
                        .putExtra("tn", tn + "")
                        .putExtra("cm", cm + "")
                        .putExtra("cs", cs + "")
                        .putExtra("cn", cn + "")
                        .putExtra("lt", lt + "")
                        .putExtra("lc", lc + "")
                        .putExtra("Definition", def + "")
                        .putExtra("DocNo", doc + "")
                        .putExtra("Institution", inst + "")
                        .putExtra("Stock", list1.get(position).getStock() + "")
                        .putStringArrayListExtra("list_label", list_label)
                        .putExtra("list_filters", (Serializable) list1.get(position).getFilters())
                );


            }
        });
    }

    @Override
    protected void initData() {
        // Clearing before the first load avoids duplicated records if initData runs again on the
        // same instance.
        list.clear();
        list1.clear();
        list_label.clear();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Both callbacks dismiss the progress dialog and call onRefreshComplete, so the pull indicator
     * stops whether the request fails or succeeds.
     */
    public void getData() {
        mProgressHUD = ProgressHUD.show(getActivity(), "加载中", false, null);

        HistoryRequest request = new HistoryRequest();
        // The request body carries only the login token, so which records come back depends on the
        // signed-in user.
        request.setToken(LoginInfo.getToken());

        HttpClient.postString().url("https://www.datasource.example/data/api/User/RetrieveSearchHistory")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request))
                .build()
                .execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("网络加载失败");
                        if (mProgressHUD != null) {
                            if (mProgressHUD.isShowing()) {
                                mProgressHUD.dismiss();
                            }
                        }
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(HistoryResult response, int id) {
                        if (mProgressHUD != null) {
                            if (mProgressHUD.isShowing()) {
                                mProgressHUD.dismiss();
                            }
                        }
                        list.add(response);
                        // Only records with sector 5 are kept; for example, records with sectors
                        // 1, 5, 5 give list1 two entries.
                        for (int i = 0; i < list.get(0).getRecords().size(); i++) {
                            if (list.get(0).getRecords().get(i).getSector() == 5) {
                                list1.add(list.get(0).getRecords().get(i));
                            }
                        }
                        // A fresh adapter is built on every response rather than notifying the old
                        // one; it still wraps the same list1 object.
                        adapter = new DataAdapter(getContext(), list1, R.layout.fragments_listview_layout);
                        mListView.setAdapter(adapter);
                        mListView.onRefreshComplete();
                    }
                });

    }

    /**
     * Renders one history record per row; it keeps its own reference to the fragment's list1, so
     * changes made in the fragment show up after a notify.
     */
    class DataAdapter extends MyCommonAdapter<HistoryResult.RecordsBean> {

        private Context context;
        private List<HistoryResult.RecordsBean> list;

        public DataAdapter(Context context, List<HistoryResult.RecordsBean> list, int layoutId) {
            super(context, list, layoutId);
            this.context = context;
            this.list = list;
        }

        @Override
        public void setData(MyViewHolder viewHolder, int position) {
            //把关键字和筛选条件分别拼接成 "字段-值" 的文本
            String str = "";
            String filter = "";
            for (int i = 0; i < list.get(position).getKeywords().size(); i++) {
                // With one keyword the text is "field-value" with no separator; with several, each
                // iteration appends "field-value;", e.g. keywords a=1 and b=2 give "a-1;b-2;".
                str = list.get(position).getKeywords().size() == 1 ? list.get(position).getKeywords().get(0).getField() + "-" + list.get(position).getKeywords().get(0).getValue() : str + list.get(position).getKeywords().get(i).getField() + "-" + list.get(position).getKeywords().get(i).getValue() + ";";
            }
            // A non-empty stock is appended in parentheses, e.g. "a-1;b-2;" with stock X gives
            // "a-1;b-2;(X)" after the prefix.
            viewHolder.setText(R.id.fragments_listview_title, "关键字：" + (TextUtils.isEmpty(list.get(position).getStock()) ? str : str + "(" + list.get(position).getStock() + ")"));
            viewHolder.setText(R.id.fragments_listview_time1, list.get(position).getStartDate() + "~" + list.get(position).getEndDate());
            viewHolder.setText(R.id.fragments_listview_time2, "搜索日期：" + list.get(position).getSearchTime());
            TextView tv = viewHolder.getView(R.id.fragments_listview_label);
            // Visibility is set in both branches because row views can be reused, and a hidden
            // label would otherwise stay hidden for a row that has filters.
            if (list.get(position).getFilters().size() == 0) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                for (int i = 0; i < list.get(position).getFilters().size(); i++) {
                    // Same joining rule as the keywords, but with each filter's label instead of
                    // its value: one filter gives "field-label", several give "field-label;"
                    // repeated.
                    filter = list.get(position).getFilters().size() == 1 ? list.get(position).getFilters().get(0).getField() + "-" + list.get(position).getFilters().get(0).getLabel() : filter + list.get(position).getFilters().get(i).getField() + "-" + list.get(position).getFilters().get(i).getLabel() + ";";
                }
            }
            // With no filters the text is empty, and the view is already gone.
            tv.setText(filter);
        }
    }
}
