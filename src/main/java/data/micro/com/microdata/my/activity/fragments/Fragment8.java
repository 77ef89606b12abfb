/*
 * Shows the search history records whose sector is 8 and opens a tapped record's detail search.
 * initData and a pull-down empty the lists and call getData. getData posts the token from
 * LoginInfo as JSON, appends the sector-8 records of the reply to list1, and binds a new
 * DataAdapter kept in the adapter field. A row tap maps the record's keyword ids to the lt, lc,
 * def, doc and inst fields. It then sends them, with sector, stock and filters, to
 * SearchDetailActivity under its own extra keys.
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

/**
 * 搜索历史列表（sector 8）
 */
public class Fragment8 extends BaseFragment {

    private PullToRefreshListView mListView;
    /**
     * Holds whole replies, but only index 0 is read, so it must be empty before each getData or an
     * old reply wins.
     */
    private List<HistoryResult> list = new ArrayList<>();
    /**
     * The sector-8 records on screen; getData only appends here, so every caller clears it first
     * or a reload would repeat the rows.
     */
    private List<HistoryResult.RecordsBean> list1 = new ArrayList<>();
    private ArrayList<String> list_label = new ArrayList<>();
    /**
     * Kept so a pull-down can blank the visible list at once; it wraps list1 itself, so clearing
     * list1 and notifying shows zero rows until the reply lands.
     */
    private DataAdapter adapter;
    public ProgressHUD mProgressHUD;
    /**
     * Keyword values of the tapped record, reset to "" at each tap; lt and lc take the keywords
     * with ids "tm" and "cm".
     */
    private String lc = "";
    private String lt = "";
    private String def = "";
    private String doc = "";
    private String inst = "";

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
                // All three lists are emptied before reloading; list1 must be cleared here because
                // onResponse only appends to it.
                list.clear();
                list1.clear();
                list_label.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getData();
            }

            // getData takes no page argument, so pulling up has nothing further to load and does
            // nothing.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resetting first means an id the tapped record lacks is sent as "" instead of the
                // previous tap's value.
                lc = "";
                lt = "";
                def = "";
                doc = "";
                inst = "";
                list_label.clear();
                // position - 1: the pull-to-refresh header occupies the first row
                if (list1.get(position - 1).getFilters().size() > 0) {
                    for (int i = 0; i < list1.get(position - 1).getFilters().size(); i++) {
                        list_label.add(list1.get(position - 1).getFilters().get(i).getLabel());
                    }
                }
                // Keyword ids are renamed on the way out: "tm" goes to lt, "cm" to lc, and def,
                // doc and inst arrive as Definition, DocNo and Institution; other ids are ignored,
                // and a repeated id keeps its last value.
                for (int i = 0; i < list1.get(position - 1).getKeywords().size(); i++) {
                    if (list1.get(position - 1).getKeywords().get(i).getId().equals("tm")) {
                        lt = list1.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(i).getId().equals("cm")) {
                        lc = list1.get(position - 1).getKeywords().get(i).getValue();
                    }

                    if (list1.get(position - 1).getKeywords().get(i).getId().equals("def")) {
                        def = list1.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(i).getId().equals("doc")) {
                        doc = list1.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(i).getId().equals("inst")) {
                        inst = list1.get(position - 1).getKeywords().get(i).getValue();
                    }
                }
                // Values are sent as Strings via "" +, so sector 8 arrives as "8" and a null stock
                // as "null"; filters go both as labels and as the full objects.
                startActivity(new Intent(getActivity(), SearchDetailActivity.class)
                        .putExtra("sector", "" + list1.get(position - 1).getSector())
                        .putExtra("lt", "" + lt)
                        .putExtra("lc", "" + lc)
                        .putExtra("Definition", "" + def)
                        .putExtra("DocNo", "" + doc)
                        .putExtra("Institution", "" + inst)
                        .putExtra("Stock", "" + list1.get(position - 1).getStock())
                        .putStringArrayListExtra("list_label",list_label)
                        .putExtra("list_filters", (Serializable) list1.get(position -1).getFilters())
                );
            }
        });
    }

    @Override
    protected void initData() {
        // The first load starts from empty lists, meeting getData's need for an empty list and
        // list1.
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
     * 获取搜索历史
     */
    public void getData() {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        mProgressHUD = ProgressHUD.show(getActivity(), "加载中", false, null);
        HistoryRequest likeRequest = new HistoryRequest();
        likeRequest.setToken(LoginInfo.getToken());
        HttpClient
                .postString()
                .url("https://www.searchservice.example/data/api/User/RetrieveSearchHistory")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(likeRequest))
                .build()
                .execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e1, int i) {
                        // On failure list1 and the adapter are left as they were, so after a
                        // pull-down the list stays empty; onRefreshComplete must still run to stop
                        // the pull-down indicator.
                        ToastUtil.show("网络加载失败");
                        // The isShowing check skips a dialog that is already gone.
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(HistoryResult response, int i) {
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        // Index 0 is this reply only because every caller emptied list before the
                        // call.
                        list.add(response);
                        for (int j = 0; j < list.get(0).getRecords().size(); j++) {
                            // Only sector 8 is kept, in reply order; e.g. sectors 9, 8, 8 yield
                            // two rows.
                            if (list.get(0).getRecords().get(j).getSector() == 8) {
                                list1.add(list.get(0).getRecords().get(j));
                            }
                        }
                        // The new adapter replaces the one notified during the pull-down and again
                        // wraps list1 itself.
                        adapter = new DataAdapter(getContext(), list1, R.layout.fragments_listview_layout);
                        mListView.setAdapter(adapter);
                        mListView.onRefreshComplete();
                    }
                });
    }

    /**
     * Renders one history record per row from the list passed in, the fragment's list1, so
     * clearing list1 empties the rows on the next notify.
     */
    class DataAdapter extends MyCommonAdapter<HistoryResult.RecordsBean> {

        private Context context;
        private List<HistoryResult.RecordsBean> list;

        public DataAdapter(Context context, List<HistoryResult.RecordsBean> datas, int layoutId) {
            super(context, datas, layoutId);
            this.context = context;
            this.list = datas;
        }

        @Override
        public void setData(MyViewHolder holder, int position) {
            // One keyword gives "field-value" with no separator; several give "field-value;" each,
            // e.g. (A,x),(B,y) gives "A-x;B-y;"; no keywords give "".
            String sThemeName = "";
            for (int i = 0; i < list.get(position).getKeywords().size(); i++) {
                if (list.get(position).getKeywords().size() == 1) {
                    sThemeName = list.get(position).getKeywords().get(0).getField()
                            + "-" + list.get(position).getKeywords().get(0).getValue();
                } else {
                    sThemeName += list.get(position).getKeywords().get(i).getField()
                            + "-" + list.get(position).getKeywords().get(i).getValue() + ";";
                }

            }
            // A non-empty stock is appended in brackets, e.g. keyword (A,x) with stock S gives
            // "A-x(S)".
            if (!TextUtils.isEmpty(list.get(position).getStock())) {
                sThemeName = sThemeName + "(" + list.get(position).getStock() + ")";
            }
            holder.setText(R.id.fragments_listview_title, "关键字：" + sThemeName);
            holder.setText(R.id.fragments_listview_time1, list.get(position).getStartDate() + "~" + list.get(position).getEndDate());
            holder.setText(R.id.fragments_listview_time2, "搜索日期：" + list.get(position).getSearchTime());
            String label = "";
            TextView tv_filters = (TextView) holder.getView(R.id.fragments_listview_label);
            // No filters hides the label view and leaves its text ""; otherwise labels join like
            // the keywords, e.g. (F,a),(G,b) gives "F-a;G-b;" and a single (F,a) gives "F-a".
            if (list.get(position).getFilters().size() == 0) {
                tv_filters.setVisibility(View.GONE);
            } else {
                tv_filters.setVisibility(View.VISIBLE);
                for (int i = 0; i < list.get(position).getFilters().size(); i++) {
                    if (list.get(position).getFilters().size() == 1) {
                        label = list.get(position).getFilters().get(0).getField()
                                + "-" + list.get(position).getFilters().get(0).getLabel();
                    } else {
                        label += list.get(position).getFilters().get(i).getField()
                                + "-" + list.get(position).getFilters().get(i).getLabel() + ";";
                    }
                }
            }
            tv_filters.setText(label);
        }
    }
}
