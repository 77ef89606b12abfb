/*
 * Loads the signed-in user's search history from a remote endpoint and shows it in a
 * pull-to-refresh list. initData and a pull-down both clear state and call getData, which posts
 * the login token as JSON. On success the single HistoryResult is kept in list, and its sector-1
 * records are copied into list1, which backs a new DataAdapter. Tapping a row reads that record's
 * keywords and filters into the shared string fields and list_label, then passes them as extras to
 * SearchDetailActivity.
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

public class Fragment1 extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragments_listview;
    }

    private PullToRefreshListView mListView;
    public ProgressHUD mProgressHUD;
    /**
     * Holds the raw responses; onResponse appends one and reads only index 0, so callers clear it
     * before each fetch.
     */
    private List<HistoryResult> list = new ArrayList<>();
    /**
     * Filtered records shown by the list and read by the click handler; the adapter is handed this
     * same list instance.
     */
    private List<HistoryResult.RecordsBean> list1 = new ArrayList<>();
    /**
     * Filter labels of the last tapped record, rebuilt on each click and sent as the "list_label"
     * extra.
     */
    private ArrayList<String> list_label = new ArrayList<>();
    /**
     * Keyword values of the tapped record, keyed by keyword id; they are fields, so they keep old
     * values between clicks unless reset.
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
    protected void initViews() {
        // The view comes from rootView, so this assumes the layout from getLayoutId has already
        // been inflated.
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.fragments_listview);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // list must be emptied before getData: onResponse appends and then reads
                // list.get(0). list1, which the adapter shows, is cleared in onResponse.
                list.clear();
                list_label.clear();
                getData();
            }

            // Pull-up is accepted but starts no load, so the list holds only what one history
            // request returns.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reset before each tap so a keyword that the new record lacks is sent as an empty
                // string, not as the previous record's value.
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
                // position - 1 skips the pull-to-refresh header row
                if (list1.get(position - 1).getFilters().size() > 0) {
                    for (int i = 0; i < list1.get(position - 1).getFilters().size(); i++) {
                        list_label.add(list1.get(position - 1).getFilters().get(i).getLabel());
                    }
                }

                // Each keyword is matched by its id against fixed ids; if an id repeats, the last
                // match wins, and ids with no match are ignored.
                for (int j=0;j<list1.get(position - 1).getKeywords().size();j++){
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("ss")){
                        ss = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("tm")){
                        tm = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("ts")){
                        ts = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("tn")){
                        tn = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("cm")){
                        cm = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("cs")){
                        cs = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("cn")){
                        cn = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("lc")){
                        lc = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("lt")){
                        lt = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("lc")){
                        lc = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("def")){
                        def = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("doc")){
                        doc = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                    if (list1.get(position - 1).getKeywords().get(j).getId().equals("inst")){
                        inst = list1.get(position - 1).getKeywords().get(j).getValue();
                    }
                }
                // Each value is concatenated with "", so a null getter result becomes the text
                // "null" in the extra rather than a null extra.
                Intent intent = new Intent(getActivity(), SearchDetailActivity.class);
                intent.putExtra("sector",""+list1.get(position - 1).getSector());
                intent.putExtra("ss", "" + ss);
                intent.putExtra("tm", "" + tm);
                intent.putExtra("ts", "" + ts);
                intent.putExtra("tn", "" + tn);
                intent.putExtra("cm", "" + cm);
                intent.putExtra("cs", "" + cs);
                intent.putExtra("cn", "" + cn);
                intent.putExtra("lt", "" + lt);
                intent.putExtra("lc", "" + lc);
                intent.putExtra("Definition", "" + def);
                intent.putExtra("DocNo", "" + doc);
                intent.putExtra("Institution", "" + inst);
                // The stock extra comes straight from the record, not from the keyword fields
                // above.
                intent.putExtra("Stock", "" + list1.get(position - 1).getStock());
                intent.putStringArrayListExtra("list_label",list_label);
                // The filter list is cast to Serializable; this only works if the list object the
                // bean returns is itself serializable.
                intent.putExtra("list_filters", (Serializable) list1.get(position - 1).getFilters());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // All three lists are cleared so the first load starts empty; onResponse relies on list
        // being empty before it appends.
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
     * Shows a progress dialog, then sends the request; both callbacks dismiss the dialog and end
     * the refresh spinner, so neither stays showing after a failure.
     */
    public void getData() {
        mProgressHUD = ProgressHUD.show(getActivity(), "加载中", false, null);
        HistoryRequest request = new HistoryRequest();
        // The request body carries only the login token, serialised by Gson with the bean's field
        // names.
        request.setToken(LoginInfo.getToken());
        HttpClient.postString()
                .url("https://www.example-host.example/data/api/User/RetrieveSearchHistory")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request))
                .build().execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the list keeps what it last showed; only a toast reports the error.
                ToastUtil.show("网络加载失败");
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                mListView.onRefreshComplete();
            }

            @Override
            public void onResponse(HistoryResult response, int id) {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                // Because list was cleared before the fetch, the response becomes index 0, which
                // the loop below reads.
                list.add(response);
                list1.clear();
               // keep only records of sector 1
               for (int i=0;i<list.get(0).getRecords().size();i++){
                   if (list.get(0).getRecords().get(i).getSector() == 1){
                       list1.add(list.get(0).getRecords().get(i));
                   }
               }

                // A fresh adapter is built on every response instead of notifying the old one.
                DataAdapter adapter = new DataAdapter(getContext(), list1, R.layout.fragments_listview_layout);
                mListView.setAdapter(adapter);
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * Binds one history record per row: a keyword summary with optional stock, the date range, the
     * search time and a filter summary.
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
        public void setData(MyViewHolder holder, final int position) {
            String str = "";
            String str2 = "";
            // With one keyword the text is "field-value" with no separator; with several each pair
            // ends in ";", e.g. keywords (A,x) and (B,y) give "A-x;B-y;". With none, str stays "".
            for (int i = 0; i < list.get(position).getKeywords().size(); i++) {
                if (list.get(position).getKeywords().size() == 1) {
                    str = list.get(position).getKeywords().get(0).getField() + "-" + list.get(position).getKeywords().get(0).getValue();
                } else {
                    str = str + list.get(position).getKeywords().get(i).getField() + "-" + list.get(position).getKeywords().get(i).getValue() + ";";
                }
            }

            // The stock is appended in parentheses only when non-empty, e.g. "A-x" with stock "S1"
            // gives "A-x(S1)" after the fixed prefix.
            holder.setText(R.id.fragments_listview_title, "关键字：" + ((!TextUtils.isEmpty(list.get(position).getStock())) ? (str + "(" + list.get(position).getStock() + ")") : (str)));
            holder.setText(R.id.fragments_listview_time1, list.get(position).getStartDate() + "~" + list.get(position).getEndDate());
            holder.setText(R.id.fragments_listview_time2, "搜索日期：" + list.get(position).getSearchTime());
            TextView mTextView = holder.getView(R.id.fragments_listview_label);
            // Rows with no filters hide the label view; the view is reused, so visibility is set
            // in both branches.
            if (list.get(position).getFilters().size() == 0) {
                mTextView.setVisibility(View.GONE);
            } else {
                mTextView.setVisibility(View.VISIBLE);
                // Same joining rule as the keywords, using each filter's field and label.
                for (int i = 0; i < list.get(position).getFilters().size(); i++) {
                    if (list.get(position).getFilters().size() == 1) {
                        str2 = list.get(position).getFilters().get(0).getField() + "-" + list.get(position).getFilters().get(0).getLabel();
                    } else {
                        str2 = str2 + list.get(position).getFilters().get(i).getField() + "-" + list.get(position).getFilters().get(i).getLabel() + ";";
                    }
                }
            }
            // Runs in both branches, so a hidden label is set to "" and a reused view never shows
            // another row's filters.
            mTextView.setText(str2);
        }
    }
}
