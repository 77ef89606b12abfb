/*
 * Shows the user's search history as a pull-to-refresh list and reopens a chosen search in
 * SearchDetailActivity. getData shows a progress HUD and posts the saved token to the history
 * endpoint. On success it stores the whole reply as the single element of list and installs a new
 * DataAdapter over its records. onResume and pull-down both clear the label lists and fetch again,
 * while pull-up does nothing. A row tap reads its record from list, turns the record's keywords
 * and filters into intent extras and starts the detail screen.
 */
package data.micro.com.microdata.my.activity.fragments;

import okhttp3.Call;
import okhttp3.MediaType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import data.micro.com.microdata.R;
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
 * 搜索历史列表
 */

public class Fragment0 extends Fragment {
    /**
     * Inflated once and reused whenever the fragment's view is recreated, so list state and
     * listeners stay on the same view object.
     */
    private View mRootView;
    private Context mContext;
    private PullToRefreshListView mListView;
    /**
     * Holds the last response at index 0; onResponse clears it before adding, so the rows on
     * screen keep their data while a fetch is in flight or after it failed.
     */
    private List<HistoryResult> list=new ArrayList<>();
    private List<HistoryResult.RecordsBean> list1=new ArrayList<>();
    /**
     * Filter labels of the tapped record, rebuilt on every tap and handed to the intent as the
     * list_label extra.
     */
    private ArrayList<String> list_label=new ArrayList<>();
    public ProgressHUD mProgressHUD;
    /**
     * Keyword values of the tapped record, one per keyword id. All are reset at the start of each
     * tap so values from a previously tapped row cannot reach the next intent.
     */
    private String ss="",tm="",ts="",tn="",cm="",cs="",cn="",lc="",lt="",def="",doc="",inst="",Stock="";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragments_listview, null);
            mContext = mRootView.getContext();
        }
        // A cached view may still hang on its old container, and adding a view that already has a
        // parent throws, so it is detached before being returned.
        ViewGroup parents = (ViewGroup) mRootView.getParent();
        if (parents != null) {
            parents.removeView(mRootView);
        }
        // Runs on every onCreateView, so both listeners are set again on the same list view, each
        // replacing the one set before.
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // list is replaced in onResponse, so the shown rows stay tappable meanwhile.
        list1.clear();
        list_label.clear();
        getData();
    }

    protected void initView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.fragments_listview);

        // OnRefreshListener2 splits pull-down from pull-up. Only pull-down reloads, clearing the
        // label lists first.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                list1.clear();
                list_label.clear();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows map to records at position-1, so tapping position 1 opens the first record.
                // This needs list to hold a loaded reply, because list.get(0) is read throughout.
                ss="";tm="";ts="";tn="";cm="";cs="";cn="";lc="";lt="";def="";doc="";inst="";Stock="";
                list_label.clear();

                //筛选
                if(list.get(0).getRecords().get(position-1).getFilters().size()>0){
                    for (int i = 0; i <  list.get(0).getRecords().get(position-1).getFilters().size(); i++) {
                        list_label.add(list.get(0).getRecords().get(position-1).getFilters().get(i).getLabel());
                    }
                }

                //时间、搜索里的东西
                for (int i = 0; i <  list.get(0).getRecords().get(position-1).getKeywords().size(); i++) {
                    if(list.get(0).getRecords().get(position-1).getKeywords().get(i).getId().equals("ss")){
                        ss=list.get(0).getRecords().get(position-1).getKeywords().get(i).getValue();
                    }
                    if(list.get(0).getRecords().get(position-1).getKeywords().get(i).getId().equals("tm")){
                        tm=list.get(0).getRecords().get(position-1).getKeywords().get(i).getValue();
                    }
                    if(list.get(0).getRecords().get(position-1).getKeywords().get(i).getId().equals("ts")){
                        ts=list.get(0).getRecords().get(position-1).getKeywords().get(i).getValue();
                    }
                    if(list.get(0).getRecords().get(position-1).getKeywords().get(i).getId().equals("tn")){
                        tn=list.get(0).getRecords().get(position-1).getKeywords().get(i).getValue();
                    }
                    if(list.get(0).getRecords().get(position-1).getKeywords().get(i).getId().equals("cm")){
                        cm=list.get(0).getRecords().get(position-1).getKeywords().get(i).getValue();
                    }
                    if(list.get(0).getRecords().get(position-1).getKeywords().get(i).getId().equals("cs")){
                        cs=list.get(0).getRecords().get(position-1).getKeywords().get(i).getValue();
                    }
                    if(list.get(0).getRecords().get(position-1).getKeywords().get(i).getId().equals("cn")){
                        cn=list.get(0).getRecords().get(position-1).getKeywords().get(i).getValue();
                    }
                    if(list.get(0).getRecords().get(position-1).getKeywords().get(i).getId().equals("tm")){
                        lt=list.get(0).getRecords().get(position-1).getKeywords().get(i).getValue();
                    }
                    if(list.get(0).getRecords().get(position-1).getSector()==8&&list.get(0).getRecords().get(position-1).getKeywords().get(i).getId().equals("cm")){
                        lc=list.get(0).getRecords().get(position-1).getKeywords().get(i).getValue();
                    }
                    if(list.get(0).getRecords().get(position-1).getKeywords().get(i).getId().equals("def")){
                        def=list.get(0).getRecords().get(position-1).getKeywords().get(i).getValue();
                    }
                    if(list.get(0).getRecords().get(position-1).getKeywords().get(i).getId().equals("doc")){
                        doc=list.get(0).getRecords().get(position-1).getKeywords().get(i).getValue();
                    }
                    if(list.get(0).getRecords().get(position-1).getKeywords().get(i).getId().equals("inst")){
                        inst=list.get(0).getRecords().get(position-1).getKeywords().get(i).getValue();
                    }
                }

                // Every extra is sent even when empty. def, doc and inst travel under the keys
                // Definition, DocNo and Institution. The sector and stock are turned into text
                // with +"", so a null stock arrives as the string "null".
                Intent intent=new Intent(getActivity(), SearchDetailActivity.class)
                        .putExtra("sector",list.get(0).getRecords().get(position-1).getSector()+"")
                        .putExtra("ss",ss+"")
                        .putExtra("tm",tm+"")
                        .putExtra("ts",ts+"")
                        .putExtra("tn",tn+"")
                        .putExtra("cm",cm+"")
                        .putExtra("cs",cs+"")
                        .putExtra("cn",cn+"")
                        .putExtra("lt",lt+"")
                        .putExtra("lc",lc+"")
                        .putExtra("Definition",def+"")
                        .putExtra("DocNo",doc+"")
                        .putExtra("Institution",inst+"")
                        .putExtra("Stock",list.get(0).getRecords().get(position-1).getStock()+"")
                        .putStringArrayListExtra("list_label",list_label)
                        .putExtra("list_filters", (Serializable) list.get(0).getRecords().get(position-1).getFilters());

                startActivity(intent);

            }
        });

    }

    public void getData(){
        // Each call shows a new HUD and the field keeps only the latest one, which is the one both
        // callbacks dismiss if it is still showing.
        mProgressHUD = ProgressHUD.show(getActivity(), "加载中", false, null);

        // The request carries only the saved login token, serialised with Gson and posted as JSON.
        HistoryRequest historyRequest = new HistoryRequest();
        historyRequest.setToken(LoginInfo.getToken());
        String data = new Gson().toJson(historyRequest);

        HttpClient.postString().url("https://www.service.example/data/api/User/RetrieveSearchHistory")
                .mediaType(MediaType.parse("application/json"))
                .content(data)
                .build()
                .execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        ToastUtil.show("网络加载失败");
                        mListView.onRefreshComplete();
                    }
                    @Override
                    public void onResponse(HistoryResult response, int id) {
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        // The refresh indicator is completed here and in onError.
                        list.clear();
                        // The reply becomes the only element so the click handler can read
                        // list.get(0).getRecords(). A new adapter is set on every success instead
                        // of the old one being updated.
                        list.add(response);
                        DataAdapter adapter=new DataAdapter(getContext(),list.get(0).getRecords(),R.layout.fragments_listview_layout);
                        mListView.setAdapter(adapter);
                        mListView.onRefreshComplete();
                    }
                });
    }

    /**
     * Binds one history record per row: keyword text with an optional stock, the date range, the
     * search time, and a filter label that is hidden when the record has no filters.
     */
    class DataAdapter extends MyCommonAdapter<HistoryResult.RecordsBean> {
        private Context context;
        /**
         * Holds the same records list that the click handler reads through list.get(0), so row
         * positions and records stay aligned.
         */
        private List<HistoryResult.RecordsBean> list;

        public DataAdapter(Context context, List<HistoryResult.RecordsBean> datas, int layoutId) {
            super(context, datas, layoutId);
            this.context=context;
            this.list=datas;
        }

        @Override
        public void setData(MyViewHolder holder, int position) {
            // Each keyword with a non-empty value adds field-value and a semicolon. For example,
            // keywords (A,x) and (B,empty) give "A-x;". With exactly one keyword, both branches
            // produce the same text.
            String code="";
           for(int j=0;j<list.get(position).getKeywords().size();j++){
               if (list.get(position).getKeywords().size()==1){
                    if (!TextUtils.isEmpty(list.get(position).getKeywords().get(0).getValue())){
                        code+=list.get(position).getKeywords().get(0).getField()+ "-"+  list.get(position).getKeywords().get(0).getValue()+";";
                    }
               }else {
                   if (!TextUtils.isEmpty(list.get(position).getKeywords().get(j).getValue())){
                       code+=list.get(position).getKeywords().get(j).getField()+ "-"+
                               list.get(position).getKeywords().get(j).getValue() + ";";
                   }
               }
            }

            // A non-empty stock is appended in brackets after the keyword text, for example
            // "A-x;(S1)".
            holder.setText(R.id.fragments_listview_title,"关键字："+(!TextUtils.isEmpty(list.get(position).getStock())?code+"("+list.get(position).getStock()+")":code));
            holder.setText(R.id.fragments_listview_time1,list.get(position).getStartDate()+"~"+list.get(position).getEndDate());
            holder.setText(R.id.fragments_listview_time2,"搜索日期："+list.get(position).getSearchTime());
            TextView label=(TextView) holder.getView(R.id.fragments_listview_label);

            String code1="";
            // A single filter is written without a trailing semicolon, as in "F-L", while two
            // filters give "F-L;G-M;".
            if (list.get(position).getFilters().size()==0){
                label.setVisibility(View.GONE);
            }else {
                label.setVisibility(View.VISIBLE);
                for(int j=0;j<list.get(position).getFilters().size();j++){
                    if (list.get(position).getFilters().size()==1){
                        code1=list.get(position).getFilters().get(0).getField()+"-"+list.get(position).getFilters().get(0).getLabel();
                    }else {
                        code1+=list.get(position).getFilters().get(j).getField()+"-"+list.get(position).getFilters().get(j).getLabel()+";";
                    }
                }
            }
            // With no filters this sets empty text on the hidden label, so it holds nothing from a
            // previous binding.
            label.setText(code1);

        }
    }
}
