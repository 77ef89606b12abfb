/*
 * Shows the user's search history, filtered to records whose sector is 12, in a pull-to-refresh
 * list, and opens a tapped record in SearchDetailActivity. Both initData and pull-down clear the
 * shared lists and call getData. getData posts the login token as JSON; its callback keeps the
 * matching records in list1 and installs a new DataAdapter over list1. A tap maps the row back to
 * list1, copies that record's keyword values into per-id fields and its filter labels into
 * list_label, and passes them all as intent extras.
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
 * State lives in fields because the network callback, the adapter and the click listener all read
 * the same lists.
 */
public class Fragment2 extends BaseFragment {
    private PullToRefreshListView mListView;

    public ProgressHUD mProgressHUD;

    /**
     * Holds raw responses; the success callback appends here but reads only index 0, so the list
     * must be empty before each fetch.
     */
    private List<HistoryResult> list=new ArrayList<>();
    /**
     * The rows on screen, in response order. DataAdapter keeps a reference to this same list
     * object, so it is cleared and refilled in place rather than replaced.
     */
    private List<HistoryResult.RecordsBean> list1=new ArrayList<>();
    private ArrayList<String> list_label=new ArrayList<>();//label标签

    /**
     * One field per keyword id. The click handler resets them all to "" first, so an id missing
     * from the tapped record sends an empty extra instead of a value left from an earlier tap.
     */
    private String ss="";
    private String tm="";
    private String ts="";
    private String tn="";
    private String cm="";
    private String cs="";
    private String cn="";
    private String lc="";
    private String lt="";
    private String ic="";
    private String def="";
    private String doc="";
    private String inst="";
    private String Stock="";

    @Override
    protected int getLayoutId() {
        return R.layout.fragments_listview;
    }

    @Override
    protected void initViews() {
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.fragments_listview);
        //下拉刷新
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clear the lists before reloading, since onResponse appends and reads the first
                // response only; list1, which the adapter shows, is cleared in onResponse.
                list.clear();list_label.clear();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        //mListView的item点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //useful候选词
                ss="";tm="";ts="";tn="";cm="";cs="";cn="";lc="";lt="";def="";doc="";inst="";Stock="";

                list_label.clear();
                // List positions are taken as one ahead of list1 indexes, so the tapped record is
                // list1.get(position-1). For example, position 1 reads list1.get(0).
                if(list1.get(position-1).getFilters().size()>0){
                    for(int i=0;i<list1.get(position-1).getFilters().size();i++){
                        list_label.add(list1.get(position-1).getFilters().get(i).getLabel());
                    }
                }
                // Each keyword is matched by id. An id that appears twice ends with its later
                // value, and ids outside this set are ignored. For example, keywords [ss:"A",
                // x:"B"] leave ss="A" and every other field "".
                for(int i=0;i<list1.get(position-1).getKeywords().size();i++){
                    if(list1.get(position-1).getKeywords().get(i).getId().equals("ss")){
                        ss=list1.get(position-1).getKeywords().get(i).getValue();
                    }if(list1.get(position-1).getKeywords().get(i).getId().equals("tm")){
                        tm=list1.get(position-1).getKeywords().get(i).getValue();
                    }if(list1.get(position-1).getKeywords().get(i).getId().equals("ts")){
                        ts=list1.get(position-1).getKeywords().get(i).getValue();
                    }if(list1.get(position-1).getKeywords().get(i).getId().equals("tn")){
                        tn=list1.get(position-1).getKeywords().get(i).getValue();
                    }if(list1.get(position-1).getKeywords().get(i).getId().equals("cm")){
                        cm=list1.get(position-1).getKeywords().get(i).getValue();
                    }if(list1.get(position-1).getKeywords().get(i).getId().equals("cs")){
                        cs=list1.get(position-1).getKeywords().get(i).getValue();
                    }if(list1.get(position-1).getKeywords().get(i).getId().equals("cn")){
                        cn=list1.get(position-1).getKeywords().get(i).getValue();
                    }if(list1.get(position-1).getKeywords().get(i).getId().equals("lc")){
                        lc=list1.get(position-1).getKeywords().get(i).getValue();
                    }if(list1.get(position-1).getKeywords().get(i).getId().equals("lt")){
                        lt=list1.get(position-1).getKeywords().get(i).getValue();
                    }if(list1.get(position-1).getKeywords().get(i).getId().equals("lc")){
                        lc=list1.get(position-1).getKeywords().get(i).getValue();
                    }if(list1.get(position-1).getKeywords().get(i).getId().equals("def")){
                        def=list1.get(position-1).getKeywords().get(i).getValue();
                    }if(list1.get(position-1).getKeywords().get(i).getId().equals("doc")){
                        doc=list1.get(position-1).getKeywords().get(i).getValue();
                    }if(list1.get(position-1).getKeywords().get(i).getId().equals("inst")){
                        inst=list1.get(position-1).getKeywords().get(i).getValue();
                    }
                }
                // Every value is turned into a string with +"", so a null getter result arrives as
                // the text "null". The Stock extra comes from the record's getStock(), not from
                // the Stock field. The filter list is passed as a Serializable cast.
                startActivity(new Intent(getActivity(), SearchDetailActivity.class)
                        .putExtra("sector", list1.get(position-1).getSector()+"")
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
                        .putExtra("Stock", list1.get(position-1).getStock()+"")
                        .putStringArrayListExtra("list_label",list_label)
                        .putExtra("list_filters", (Serializable) list1.get(position-1).getFilters())
                );
            }
        });

    }


    @Override
    protected void initData() {
        // All three lists are emptied before the first fetch, so the callback's list.get(0) is
        // this response.
        list.clear();list1.clear();list_label.clear();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Shows a blocking progress dialog, then posts a HistoryRequest carrying only the login token.
     * One of the two callbacks ends the dialog and the pull-to-refresh indicator.
     */
    public void getData(){
        //加载圈圈
        mProgressHUD = ProgressHUD.show(getActivity(), "加载中", false, null);

        HistoryRequest request = new HistoryRequest();
        request.setToken(LoginInfo.getToken());
        HttpClient.postString()
                .url("https://api.example/data/api/User/RetrieveSearchHistory")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request))
                .build()
                .execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("网络加载失败");
                        // The dialog is dismissed only if it is still showing. onRefreshComplete
                        // also runs on failure, so a failed pull-down does not leave the spinner
                        // running.
                        if(mProgressHUD != null && mProgressHUD.isShowing()){
                            mProgressHUD.dismiss();
                        }
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(HistoryResult response, int id) {
                        if(mProgressHUD != null && mProgressHUD.isShowing()){
                            mProgressHUD.dismiss();
                        }
                        // The response is appended and then read back as list.get(0). This gives
                        // the current response only because every caller of getData empties list
                        // first.
                        list.add(response);
                        list1.clear();
                        for(int i=0;i<list.get(0).getRecords().size();i++){
                            // Only records whose sector equals 12 are shown. For example, sectors
                            // [12, 3, 12] put records 0 and 2 into list1.
                            if(list.get(0).getRecords().get(i).getSector()==12){
                                list1.add(list.get(0).getRecords().get(i));
                            }
                        }

                        // A new adapter is built on every success and attached to the list,
                        // replacing the previous adapter.
                        DataAdapter adapter = new DataAdapter(getContext(), list1, R.layout.fragments_listview_layout);
                        mListView.setAdapter(adapter);
                        mListView.onRefreshComplete();  //完成下拉上拉动作

                    }
                });
    }

    class DataAdapter extends MyCommonAdapter<HistoryResult.RecordsBean> {
        private Context context;
        private List<HistoryResult.RecordsBean> list;
        public DataAdapter(Context context, List<HistoryResult.RecordsBean> list, int itemLayoutId) {
            super(context, list, itemLayoutId);
            this.context = context;
            this.list = list;
        }

        @Override
        public void setData(MyViewHolder holder, int position) {
            // Builds "field-value" pairs from the keywords. A single keyword gives "F-V" with no
            // separator. Several give "F1-V1;F2-V2;" with a trailing semicolon. No keywords leaves
            // the string empty. The title adds "(stock)" only when getStock() is non-empty, e.g.
            // "关键字：F-V(600000)".
            String keywords="";
            for (int i = 0; i < list.get(position).getKeywords().size(); i++) {
                if(list.get(position).getKeywords().size()==1){
                    keywords = list.get(position).getKeywords().get(0).getField()+"-"+list.get(position).getKeywords().get(0).getValue();
                }else{
                    keywords += list.get(position).getKeywords().get(i).getField()+"-"+list.get(position).getKeywords().get(i).getValue()+";";
                }
            }

            //标题
            holder.setText(R.id.fragments_listview_title, "关键字："+(TextUtils.isEmpty(list.get(position).getStock())?keywords:(keywords+"("+list.get(position).getStock()+")")));
            //时间
            holder.setText(R.id.fragments_listview_time1, list.get(position).getStartDate() + "~" + list.get(position).getEndDate());
            //搜索日期
            holder.setText(R.id.fragments_listview_time2,"搜索日期："+ list.get(position).getSearchTime());

            TextView label=(TextView)holder.getView(R.id.fragments_listview_label);

            // Same formatting as the keywords, but it uses each filter's label. When there are no
            // filters the label view is set to GONE and key_label stays "".
            String key_label = "";
            if(list.get(position).getFilters().size()==0){
                label.setVisibility(View.GONE);
            }else{
                label.setVisibility(View.VISIBLE);
                for (int i = 0; i < list.get(position).getFilters().size(); i++) {
                    if(list.get(position).getFilters().size()==1){
                        key_label = list.get(position).getFilters().get(0).getField()+"-"+list.get(position).getFilters().get(0).getLabel();
                    }else{
                        key_label += list.get(position).getFilters().get(i).getField()+"-"+list.get(position).getFilters().get(i).getLabel()+";";
                    }
                }
            }

            // The text is set in both branches, so a row with no filters still gets its label text
            // cleared to "".
            label.setText(key_label);

        }
    }

}
