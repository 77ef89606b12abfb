/*
 * Shows the user's saved searches from the server in a pull-to-refresh list, keeping only the
 * records whose sector is 8. Opening the screen and pulling down both empty the shared lists and
 * call requestHistory. requestHistory posts the session token as JSON. Its onResponse stores the
 * reply, refills records and attaches a new HistoryAdapter over that same list. A tap rebuilds the
 * chosen record's keyword values and filters into intent extras, so the fragment and the adapter
 * must both read one records list kept in row order.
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
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.bean.mybean.HistoryRequest;
import data.micro.com.microdata.bean.mybean.HistoryResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.weight.LoadingDialog;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history screen listing only the records whose sector is 8; tapping a record reopens that
 * search in SearchResultActivity with its keywords, filters, stock and date range.
 */
public class HistoryFragment4 extends BaseFragment {

    private PullToRefreshListView listView;
    /**
     * Server replies are appended here, but only element 0 is ever read, so the list must be
     * emptied before each request for the newest reply to be the one used.
     */
    private List<HistoryResult> historyResults =new ArrayList<>();
    /**
     * Holds the rows on screen. The adapter's items field points at this same list, and
     * onItemClick indexes into it, so it is only refilled inside onResponse.
     */
    private List<HistoryResult.RecordsBean> records = new ArrayList<>();
    /**
     * Filters rebuilt from the tapped record and passed to SearchResultActivity under list_label.
     * They are cleared on each tap so filters from an earlier tap do not carry over.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> filters = new ArrayList<>();
    /**
     * Holds the tapped record's values for the keyword ids cm, tm, def, doc and inst. They are
     * reset to empty on every tap, so a missing id sends an empty string rather than a stale
     * value.
     */
    private String cmKeyword="";
    private String tmKeyword="";
    private String defKeyword="";
    private String docKeyword="";
    private String instKeyword="";
    /**
     * A new dialog is created on every request, and both callbacks dismiss it only while it is
     * showing.
     */
    public LoadingDialog loadingDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_one;
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView)rootView.findViewById(R.id.listview);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // historyResults and filters are cleared first because onResponse reads
                // historyResults.get(0); records, which the adapter shares, is cleared in onResponse
                // so the shown rows stay intact until the new ones arrive and do not repeat.
                historyResults.clear();
                filters.clear();
                requestHistory();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cmKeyword="";
                tmKeyword="";
                defKeyword="";
                docKeyword="";
                instKeyword="";
                filters.clear();
                // The pull-to-refresh list puts a header row at position 0, so position-1 is the
                // record's index in records; the first record shown is tapped as position 1.
                if (records.get(position-1).getFilters().size()>0){
                    for (int i= 0;i<records.get(position-1).getFilters().size();i++){
                        SearchMainFilingRequest.FiltersBean filtersBean = new SearchMainFilingRequest.FiltersBean();
                        // the field is the last character of the filter id
                        filtersBean.setField(records.get(position-1).getFilters().get(i).getId().substring(records.get(position-1).getFilters().get(i).getId().length()-1,records.get(position-1).getFilters().get(i).getId().length()));
                        filtersBean.setLabel(records.get(position-1).getFilters().get(i).getLabel());
                        filtersBean.setValue(records.get(position-1).getFilters().get(i).getValue());
                        filters.add(filtersBean);
                    }
                }
                // Each keyword is matched against the five known ids. Other ids are ignored, and
                // if an id appears twice the later value overwrites the earlier one.
                for (int i= 0;i<records.get(position-1).getKeywords().size();i++){
                    if (records.get(position-1).getKeywords().get(i).getId().equals("tm")){
                        tmKeyword = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("cm")){
                        cmKeyword = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("def")){
                        defKeyword = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("doc")){
                        docKeyword = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("inst")){
                        instKeyword = records.get(position-1).getKeywords().get(i).getValue();
                    }
                }
                // Keywords and stock are sent as strings, the sector as an int, while the start and end dates
                // are passed unchanged and the rebuilt filters go under "list_label".
                startActivity(new Intent(getActivity(), SearchResultActivity.class)
                        .putExtra("sector", records.get(position-1).getSector() )
                        .putExtra("lt", "" +tmKeyword )
                        .putExtra("lc", "" + cmKeyword)
                        .putExtra("Definition","" +defKeyword)
                        .putExtra("DocNo","" +docKeyword)
                        .putExtra("Institution","" +instKeyword)
                        .putExtra("Stock","" +records.get(position-1).getStock())
                        .putExtra("list_label",filters)
                        .putExtra("StartTime",records.get(position-1).getStartDate())
                        .putExtra("EndTime",records.get(position-1).getEndDate())

                );
            }
        });
    }

    @Override
    protected void initData() {
        historyResults.clear();
        records.clear();
        filters.clear();
        requestHistory();
    }
    public void requestHistory() {
        // The dialog is shown before the request starts and is not cancelable.
        loadingDialog = LoadingDialog.createLoading(getActivity(),"加载中", false, null);
        HistoryRequest historyRequest = new HistoryRequest();

        // The body holds only the session token, which Gson serializes into the JSON string sent
        // with an application/json media type.
        historyRequest.setToken(UserSession.getToken());

        RequestBuilder requestBuilder = HttpClient.postString();
        requestBuilder.url("https://www.service.example/data/api/User/RetrieveSearchHistory");
        PostRequestBuilder postFormRequest = (PostRequestBuilder) requestBuilder;

        postFormRequest.mediaType(MediaType.parse("application/json"));
        postFormRequest.content(new Gson().toJson(historyRequest));
        postFormRequest.build()
                .execute(new JsonCallback<HistoryResult>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                        // The refresh is ended on failure as well, so a pull-down never leaves the
                        // list in its refreshing state.
                        listView.onRefreshComplete();

                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(HistoryResult response, int id) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The reply is appended and then read back at index 0. Because callers
                        // clear historyResults first, index 0 is this reply.
                        historyResults.add(response);
                        // Old rows are dropped only now, so the previous list stays visible until
                        // new data arrives.
                        records.clear();
                        for(int i=0;i<historyResults.get(0).getRecords().size();i++){
                            // Only sector 8 is kept; replies with sectors 8, 3 and 8 give two rows
                            // in their original order.
                            if (historyResults.get(0).getRecords().get(i).getSector()==8){
                                records.add(historyResults.get(0).getRecords().get(i));
                            }
                        }
                        // A fresh adapter is built for each reply over the records list itself,
                        // which keeps its rows in the same order that onItemClick indexes.
                        HistoryAdapter adapter = new HistoryAdapter(getContext(),records,R.layout.history_item);
                        listView.setAdapter(adapter);
                        listView.onRefreshComplete();

                    }
                });

    }


    /**
     * Fills one history row with a keyword summary plus the stock in parentheses, the date range,
     * the search date, and a filter line that is hidden when the record has no filters.
     */
    class HistoryAdapter extends BaseListAdapter<HistoryResult.RecordsBean>{

        private List<HistoryResult.RecordsBean> items;
        public HistoryAdapter(Context context, List<HistoryResult.RecordsBean> items, int layoutResId) {
            super(context, items, layoutResId);
            this.items=items;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {

                String keyws="";
                String filts="";
                // A single keyword shows as "field-value" with no separator. With several
                // keywords, each one ends in ";", so two keywords A=x and B=y give "A-x;B-y;".
                for (int i=0;i<items.get(position).getKeywords().size();i++){
                    if (items.get(position).getKeywords().size()==1){
                        keyws=items.get(position).getKeywords().get(0).getField()+"-"+ items.get(position).getKeywords().get(0).getValue();
                    }else {
                        keyws = keyws + items.get(position).getKeywords().get(i).getField() + "-" + items.get(position).getKeywords().get(i).getValue() + ";";
                    }
                }


            // A non-empty stock is appended, turning "A-x" into "A-x(S)" for stock S.
            if (!TextUtils.isEmpty(items.get(position).getStock())){
                keyws = keyws +"("+items.get(position).getStock()+")";
            }
                holder.setText(R.id.keyword,"关键字："+keyws);
                holder.setText(R.id.time, items.get(position).getStartDate() + "~" + items.get(position).getEndDate());


                holder.setText(R.id.tv_time,"搜索日期："+items.get(position).getSearchTime());
                TextView tv_filter = (TextView)holder.findView(R.id.tv_filter);
                // With no filters the view is hidden, and filts stays empty, so the text set below
                // is empty too.
                if (items.get(position).getFilters().size()==0){
                    tv_filter.setVisibility(View.GONE);
                }else {
                    tv_filter.setVisibility(View.VISIBLE);
                    for (int i=0;i<items.get(position).getFilters().size();i++){
                        if (items.get(position).getFilters().size()==1){
                            // Filters are joined like the keywords, but use the label instead of
                            // the value.
                            filts=items.get(position).getFilters().get(0).getField()+"-"+ items.get(position).getFilters().get(0).getLabel();
                        }else {
                            filts = filts + items.get(position).getFilters().get(i).getField() + "-" + items.get(position).getFilters().get(i).getLabel() + ";";
                        }
                    }
                }

                tv_filter.setText(filts);
        }



    }

    @Override
    public void onResume() {
        super.onResume();
    }



}
