/*
 * Loads the signed-in user's search history and lists only the records whose sector is 3, in a
 * pull-to-refresh list. Both the first load (initData) and a pull-down clear the shared lists and
 * then call getData. Its callback appends the response to list, copies the matching records into
 * list1 and attaches a new DataAdapter over list1. Tapping a row copies that record's keyword
 * values (matched by id) and its filter labels into the fields and list_label, then opens
 * SearchDetailActivity with them as extras. DataAdapter renders each record's keywords, stock,
 * date range, search time and filters.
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

public class Fragment4 extends BaseFragment {
    private PullToRefreshListView mListView;
    /**
     * Holds raw responses; getData's callback reads only index 0, so this must be empty before
     * each request or an older response would be filtered again.
     */
    private List<HistoryResult> list = new ArrayList<>();
    /**
     * Records shown in the list; the adapter is built over this same list, so
     * list1.get(position_1) in the click handler reads the tapped row's record.
     */
    private List<HistoryResult.RecordsBean> list1 = new ArrayList<>();
    /**
     * Filter labels of the tapped record, passed on as a string-list extra; rebuilt on every tap.
     */
    private ArrayList<String> list_label = new ArrayList<>();
    /**
     * Per-tap keyword values, filled by matching keyword ids in the click handler and sent as
     * extras; each starts empty so an absent id is passed as an empty string.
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
    private String Stock ="";
    /**
     * Loading dialog shown by getData and dismissed by both callbacks.
     */
    public ProgressHUD mProgressHUD;

    @Override
    protected int getLayoutId() {
        return R.layout.fragments_listview;
    }

    @Override
    protected void initViews() {
        // The pull-to-refresh view wraps a ListView; its listener and item clicks are wired here.
        mListView= (PullToRefreshListView) rootView.findViewById(R.id.fragments_listview);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the request keeps the callback's list.get(0) on the new response
                // and stops list1 from collecting duplicate rows.
                list.clear();
                list1.clear();
                list_label.clear();
                // An adapter over the now-empty list1 blanks the rows while the new data loads.
                mListView.setAdapter(new DataAdapter(getContext(), list1, R.layout.fragments_listview_layout));
                getData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reset so that values from a previously tapped record are not sent with this one.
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
                // the list's header view shifts item positions by one
                int position_1 = position -1;
                // Each filter's label is collected in order, e.g. two filters give a two-element
                // list_label.
                if (list1.get(position_1).getFilters().size() > 0) {
                    for (int i = 0; i < list1.get(position_1).getFilters().size(); i++) {
                        list_label.add(list1.get(position_1).getFilters().get(i).getLabel());
                    }
                }
                    // Each keyword is compared against every id; if two keywords share an id, the
                    // later one's value wins.
                    for (int i = 0; i < list1.get(position_1).getKeywords().size(); i++) {
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("ss")){
                            ss = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("tm")){
                            tm = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("ts")){
                            ts = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("tn")){
                            tn = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("cm")){
                            cm = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("cs")){
                            cs = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("cn")){
                            cn = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("lc")){
                            lc = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("lt")){
                            lt = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("lc")){
                            lc = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("def")){
                            def = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("doc")){
                            doc = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                        if(list1.get(position_1).getKeywords().get(i).getId().equals("inst")){
                            inst = list1.get(position_1).getKeywords().get(i).getValue();
                        }
                    }
                    // The "" + prefix makes each extra a String, so a null value arrives as the
                    // text null rather than as a missing extra.
                    startActivity(new Intent(getActivity(), SearchDetailActivity.class)
                            .putExtra("sector", "" + list1.get(position_1).getSector())
                            .putExtra("ss", "" + ss)
                            .putExtra("tm", "" + tm)
                            .putExtra("ts", "" + ts)
                            .putExtra("tn", "" + tn)
                            .putExtra("cm", "" + cm)
                            .putExtra("cs", "" + cs)
                            .putExtra("cn", "" + cn)
                            .putExtra("lt", "" + lt)
                            .putExtra("lc", "" + lc)
                            .putExtra("Definition", "" + def)
                            .putExtra("DocNo", "" + doc)
                            .putExtra("Institution", "" + inst)
                            .putExtra("Stock", "" + list1.get(position_1).getStock())
                            .putStringArrayListExtra("list_label", list_label)
                            .putExtra("list_filters", (Serializable) list1.get(position_1).getFilters())
                    );
            }
        });
    }

    @Override
    protected void initData() {
        // Same clearing as a pull-down, so the first load also starts from empty lists.
        list.clear();
        list1.clear();
        list_label.clear();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getData() {
        // The dialog stays up until onError or onResponse dismisses it.
        mProgressHUD = ProgressHUD.show(getActivity(), "加载中", false, null);
        // The request body is the JSON form of a HistoryRequest that carries only the login token.
        HistoryRequest historyRequest = new HistoryRequest();
        historyRequest.setToken(LoginInfo.getToken());
        HttpClient.postString()
                .url("https://api.sample.example/data/api/User/RetrieveSearchHistory")
                .mediaType(MediaType.parse("application/json"))
                .content(new com.google.gson.Gson().toJson(historyRequest))
                .build()
                .execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ending the refresh and dismissing the dialog here keeps the pull
                        // indicator and the spinner from staying on screen after a failure.
                        ToastUtil.show("网络加载失败");
                        mListView.onRefreshComplete();
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(HistoryResult response, int id) {
                        // The dialog is dismissed first, before the list is rebuilt.
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        // The response is appended, so it is at index 0 only because list was
                        // cleared before the request.
                        list.add(response);
                        // only records of sector 3 are listed here
                        for(int i = 0; i< list.get(0).getRecords().size(); i++){
                            if(list.get(0).getRecords().get(i).getSector() == 3){
                                list1.add(list.get(0).getRecords().get(i));
                            }
                        }
                        // A fresh adapter is attached on each response instead of notifying the
                        // old one; onRefreshComplete then ends the pull gesture.
                        DataAdapter dataAdapter = new DataAdapter(getContext(), list1, R.layout.fragments_listview_layout);
                        mListView.setAdapter(dataAdapter);
                        mListView.onRefreshComplete();
                    }
                });
    }

    /**
     * Binds one history record to a row; the list it keeps is the one given to the constructor,
     * which is list1 in this fragment.
     */
    class DataAdapter extends MyCommonAdapter<HistoryResult.RecordsBean> {
        private Context context;
        private List<HistoryResult.RecordsBean> list;
        public DataAdapter(Context context, List<HistoryResult.RecordsBean> data, int layoutId) {
            super(context, data, layoutId);
            this.context = context;
            this.list = data;
        }


        @Override
        public void setData(MyViewHolder holder, int position) {
            // These locals are rebuilt for each bound row, so no text carries over from a recycled
            // view.
            String key = "";
            String Stock = "";
            String filters = "";
            // With one keyword the title part is field-value, e.g. A-x; with several, each pair
            // ends in a semicolon, e.g. A-x;B-y;. With none, key stays empty.
            for (int i = 0; i < list.get(position).getKeywords().size(); i++) {
                if(list.get(position).getKeywords().size() == 1){
                    key = list.get(position).getKeywords().get(0).getField() + "-" + list.get(position).getKeywords().get(0).getValue();
                }else {
                    key = key + list.get(position).getKeywords().get(i).getField() + "-" + list.get(position).getKeywords().get(i).getValue() + ";";
                }

            }

            // A non-empty stock is appended in parentheses after the keywords, e.g. the prefix
            // then A-x(S); otherwise only the prefix and keywords are shown.
            if (!TextUtils.isEmpty(list.get(position).getStock())) {
                Stock = "关键字：" + key + "(" + list.get(position).getStock() + ")";
                holder.setText(R.id.fragments_listview_title, Stock);
            } else {
                Stock = "关键字：" + key;
                holder.setText(R.id.fragments_listview_title, Stock);
            }

            // The date range is shown as start~end, each part printed as returned by the record's
            // getters.
            holder.setText(R.id.fragments_listview_time1, list.get(position).getStartDate() + "~" + list.get(position).getEndDate());
            holder.setText(R.id.fragments_listview_time2, "搜索日期：" + list.get(position).getSearchTime());

            TextView label = (TextView) holder.getView(R.id.fragments_listview_label);
            // The filter label is hidden when there are no filters and shown otherwise, because a
            // recycled row may have been hidden earlier.
            if(list.get(position).getFilters().size()==0){
                label.setVisibility(View.GONE);
            }else {
                label.setVisibility(View.VISIBLE);
                // Filters are joined like keywords: a single one as field-label, several as
                // field-label; pairs.
                for (int i = 0; i < list.get(position).getFilters().size(); i++) {
                    if(list.get(position).getFilters().size() == 1){
                        filters = list.get(position).getFilters().get(0).getField() + "-" +  list.get(position).getFilters().get(0).getLabel();
                    }else {
                        filters = filters + list.get(position).getFilters().get(i).getField() + "-" + list.get(position).getFilters().get(i).getLabel() + ";";
                    }
                }
            }
            // When there are no filters, filters is still empty, so the hidden label is also
            // cleared of any recycled text.
            label.setText(filters);
        }
    }

}
