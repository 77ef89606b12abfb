/*
 * Shows the logged-in user's saved search history as a pull-to-refresh list and reopens a tapped
 * search in SearchDetailActivity. initData and each pull-down clear the shared lists and call
 * getData, which posts the login token as JSON, stores the single response in list and copies only
 * records whose sector is 4 into list1. A new DataAdapter over list1 is then set on the list. A
 * tap reads the keywords and filters of the matching list1 record into fields and passes them on
 * as intent extras.
 */
package data.micro.com.microdata.my.activity.fragments;

import okhttp3.Call;
import okhttp3.MediaType;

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

public class Fragment5 extends BaseFragment {
    private PullToRefreshListView mListView;
    /**
     * Holds the parsed response; getData adds one entry per fetch and reads only index 0, so it
     * has to be cleared before every fetch.
     */
    private List<HistoryResult> list = new ArrayList<>();
    private List<HistoryResult.RecordsBean> list1 = new ArrayList<>();//板块为4的记录
    /**
     * Filter labels of the last tapped record, rebuilt on each click and sent on as a string list
     * extra.
     */
    private ArrayList<String> list_label = new ArrayList<>();
    public ProgressHUD mProgressHUD;
    /**
     * Keyword values keyed by keyword id, reset to empty on every click so a record lacking an id
     * does not carry over a previous tap's value.
     */
    private String ss = "", tm = "", ts = "", tn = "", cm = "", cs = "", cn = "", lc = "", lt = "", ic = "";
    private String def = "", doc = "", inst = "", Stock = "";//搜索框传值
    @Override
    protected int getLayoutId() {
        return R.layout.fragments_listview;
    }

    @Override
    protected void initViews() {
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.fragments_listview);
        //刷新
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                list.clear();//每次刷新前清除list,list1
                list1.clear();
                list_label.clear();
                // Detaching the adapter stops the list from showing the just-cleared list1 until
                // getData installs a new adapter.
                mListView.setAdapter(null);
                getData();
            }

            // Pulling up has no effect; no further request is made.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        //item点击
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
                // Labels are collected in filter order and sent as list_label.
                list_label.clear();
                // The clicked position is reduced by one before indexing list1, treating the first
                // row of the pull-to-refresh list as not an adapter item.
                if (list1.get(position-1).getFilters().size()>0) {
                    for (int i = 0; i < list1.get(position-1).getFilters().size(); i++) {
                        list_label.add(list1.get(position-1).getFilters().get(i).getLabel());
                    }
                }
                // Each keyword whose id matches a known id overwrites that field, so with repeated
                // ids the last wins and unknown ids are ignored; e.g. keywords (tm,A),(tm,B) leave
                // tm as B.
                for (int i = 0; i < list1.get(position-1).getKeywords().size(); i++) {
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("ss")) {
                        ss = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("tm")) {
                        tm = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("ts")) {
                        ts = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("tn")) {
                        tn = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("cm")) {
                        cm = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("cs")) {
                        cs = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("cn")) {
                        cn = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("lc")) {
                        lc = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("lt")) {
                        lt = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("lc")) {
                        lc = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("def")) {
                        def = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("doc")) {
                        doc = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position-1).getKeywords().get(i).getId().equals("inst")) {
                        inst = list1.get(position-1).getKeywords().get(i).getValue();
                    }
                }
                // Each value is appended to an empty string, so a null goes out as the text "null"
                // rather than a null extra, and sector 4 goes out as "4"; Stock comes from the
                // record itself and the record's filter list is cast to Serializable for the
                // extra.
                startActivity(new Intent(getActivity(), SearchDetailActivity.class)//跳转
                        .putExtra("sector", list1.get(position-1).getSector() + "")//板块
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
                        .putExtra("Stock", list1.get(position-1).getStock() + "")//股票
                        .putStringArrayListExtra("list_label", list_label)//词条
                        .putExtra("list_filters", (Serializable) list1.get(position-1).getFilters())
                );
            }
        });
    }

    @Override
    protected void initData() {
        // Same reset as a pull-down, so reloading the fragment does not add to records from an
        // earlier fetch.
        list.clear();//每次刷新前清除list,list1
        list1.clear();
        list_label.clear();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getData() {
        // The progress dialog cannot be cancelled by the user; both callbacks dismiss it if it is
        // still showing.
        mProgressHUD = ProgressHUD.show(getActivity(), "加载中", false, null);
        // The request body holds only the login token, serialized by Gson.
        HistoryRequest re = new HistoryRequest();
        re.setToken(LoginInfo.getToken());
        HttpClient
                .postString()
                .url("https://www.service.example/data/api/User/RetrieveSearchHistory")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(re))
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
                        // Ending the refresh here resets the pull header even though nothing
                        // loaded; list1 stays empty and no new adapter is set.
                        mListView.onRefreshComplete();
                    }
                    @Override
                    public void onResponse(HistoryResult response, int id) {
                        if (mProgressHUD != null) {
                            if (mProgressHUD.isShowing()) {
                                mProgressHUD.dismiss();
                            }
                        }
                        // Only index 0 is read below, which holds because list was cleared before
                        // this fetch.
                        list.add(response);
                        for (int i = 0; i < list.get(0).getRecords().size(); i++) {
                            // Only sector 4 records are kept, in response order; e.g. sectors
                            // 1,4,4,2 leave two rows.
                            if (list.get(0).getRecords().get(i).getSector()==4) {
                                list1.add(list.get(0).getRecords().get(i));
                            }
                        }
                        // The adapter is given list1 itself, so row positions and click positions
                        // index the same records.
                        DataAdapter adapter = new DataAdapter(getContext(), list1, R.layout.fragments_listview_layout);
                        mListView.setAdapter(adapter);
                        mListView.onRefreshComplete();
                    }
                });
    }
    //listview适配器
    class DataAdapter extends MyCommonAdapter<HistoryResult.RecordsBean> {
        private Context context;
        /**
         * Same list object as the fragment's list1, not a copy.
         */
        private List<HistoryResult.RecordsBean> list;

        public DataAdapter(Context context, List<HistoryResult.RecordsBean> list, int layoutId) {
            super(context, list, layoutId);
            this.context = context;
            this.list = list;
        }
        @Override
        public void setData(MyViewHolder holder, int postion) {
            String txt = "";
            String lbl = "";
            // With exactly one keyword the text is field-value with no separator; with several,
            // each pair gets a trailing semicolon, e.g. (a,1),(b,2) gives a-1;b-2; and with none
            // txt stays empty.
            for (int i = 0; i < list.get(postion).getKeywords().size(); i++) {
                //多组字段  用;分隔
                txt = list.get(postion).getKeywords().size()==1 ? txt + (list.get(postion).getKeywords().get(0).getField()) + "-"
                        + (list.get(postion).getKeywords().get(0).getValue())//只有一个字段时；
                        :
                        txt + (list.get(postion).getKeywords().get(i).getField()) + "-"+(list.get(postion).getKeywords().get(i).getValue())
                                + ";";
            }
            // The stock name is appended in parentheses only when it is non-empty.
            holder.setText(R.id.fragments_listview_title, (TextUtils.isEmpty(list.get(postion).getStock())) ?
                            "关键字：" + (txt) :
                            "关键字：" + (txt) + "(" + list.get(postion).getStock() + ")"//为空去掉股票名称
            );
            // Start and end dates are joined by a tilde.
            holder.setText(R.id.fragments_listview_time1, list.get(postion).getStartDate() + "~" + list.get(postion).getEndDate());
            holder.setText(R.id.fragments_listview_time2, "搜索日期：" + list.get(postion).getSearchTime());
            TextView fragments_listview_label = holder.getView(R.id.fragments_listview_label);
            // With no filters the label view is hidden and lbl stays empty; the setText below
            // still clears any old text left in a reused row view.
            if (list.get(postion).getFilters().size() == 0) {
                fragments_listview_label.setVisibility(View.GONE);
            } else {
                fragments_listview_label.setVisibility(View.VISIBLE);
                // Same joining rule as the keywords, using field and label: a single filter has no
                // semicolon, several each end with one.
                for (int i = 0; i < list.get(postion).getFilters().size(); i++) {
                    //多组字段  用;分隔
                    lbl = list.get(postion).getFilters().size()==1 ? lbl + (list.get(postion).getFilters().get(0).getField()) + "-"
                            + (list.get(postion).getFilters().get(0).getLabel())//只有一个字段时；
                            :
                            lbl + (list.get(postion).getFilters().get(i).getField()) + "-"+(list.get(postion).getFilters().get(i).getLabel())
                                    + ";";
                }
            }
            fragments_listview_label.setText(lbl);
        }
    }
}
