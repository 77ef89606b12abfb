/*
 * Loads the signed-in user's saved search history from a remote JSON endpoint, keeps the sector 3
 * records and shows them in a pull-to-refresh list through the inner adapter. The records list is
 * shared: onResponse refills it, the adapter draws from it, and the click handler indexes into it
 * to rebuild a search as intent extras. Callers must clear historyResults before calling
 * loadHistory, because onResponse appends the new response and then reads only index 0. Both
 * network callbacks dismiss the loading dialog and end the refresh animation.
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
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.LoadingDialog;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's saved search history, keeping only records whose sector is 3. Tapping a row
 * reopens that search in SearchResultActivity with its stored keywords, filters and date
 * range.
 */
public class HistoryFragment2 extends BaseFragment  {

    private PullToRefreshListView listView;
    /**
     * Raw server responses; onResponse appends to it but reads only element 0, so it must be empty
     * before each load.
     */
    private List<HistoryResult> historyResults = new ArrayList<>();
    /**
     * The same list instance is handed to HistoryAdapter, and click positions (minus the header)
     * index into it, so the two stay in step.
     */
    private List<HistoryResult.RecordsBean> records = new ArrayList<>();
    /**
     * Rebuilt on every tap and sent as the list_label extra; being an ArrayList lets
     * Intent.putExtra take it as a Serializable.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> filters = new ArrayList<>();
    /**
     * These fields hold the keyword values of the most recently tapped record and are only
     * meaningful during one onItemClick call.
     */
    private String searchText = "";
    private String title = "";
    private String topic = "";
    private String titleName = "";
    private String company = "";
    private String caseNo = "";
    private String country = "";
    /**
     * These start as null, unlike the fields above, but onItemClick sets each to "" before reading
     * a record, so null never reaches the intent from here.
     */
    private String location;
    private String legalType;
    private String definition;
    private String document;
    private String institution;
    private String extraFilter;
    /**
     * A new dialog is created on every loadHistory call, replacing the reference to any earlier
     * one.
     */
    public LoadingDialog loadingDialog;



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Done before the first load so index 0 in onResponse is the response about to arrive.
        historyResults.clear();
        records.clear();
        filters.clear();
        loadHistory();
    }

    @Override
    protected void initViews() {
        listView = rootView.findViewById(R.id.lv_return_value);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Same reset as initData, for the same reason: loadHistory only appends. records,
                // which the adapter shows, is cleared in onResponse.
                historyResults.clear();
                filters.clear();
                loadHistory();
            }

            // Pull-up is a no-op: the whole history arrives in one response, with no paging.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reset first so that a keyword absent from this record does not keep the value
                // from a previously tapped one.
                searchText = "";
                title = "";
                topic = "";
                titleName = "";
                company = "";
                caseNo = "";
                country = "";
                location = "";
                legalType = "";
                definition = "";
                document = "";
                institution= "";
                extraFilter= "";
                filters.clear();
                // the pull-to-refresh header takes the first position
                position = position - 1;
                // Each stored filter becomes a request FiltersBean; for example an id of "f2"
                // gives field "2", with label and value copied unchanged.
                if (records.get(position).getFilters().size() > 0){
                    for (int k = 0; k < records.get(position).getFilters().size(); k++){
                        SearchMainFilingRequest.FiltersBean filtersBean = new SearchMainFilingRequest.FiltersBean();
                        // the field is the last character of the filter id
                        filtersBean.setField(records.get(position).getFilters().get(k).getId().substring(records.get(position).getFilters().get(k).getId().length()-1,records.get(position).getFilters().get(k).getId().length()));
                        filtersBean.setLabel(records.get(position).getFilters().get(k).getLabel());
                        filtersBean.setValue(records.get(position).getFilters().get(k).getValue());
                        filters.add(filtersBean);
                    }
                }
                // Each keyword id is compared against a fixed set of codes; ids that match none
                // are ignored, and if an id appears twice the later value wins.
                for(int i = 0; i < records.get(position).getKeywords().size(); i++){
                    if (records.get(position).getKeywords().get(i).getId().equals("ss")){
                        searchText = records.get(position).getKeywords().get(i).getValue();
                    }
                    if (records.get(position).getKeywords().get(i).getId().equals("tm")){
                        title = records.get(position).getKeywords().get(i).getValue();
                    }
                    if (records.get(position).getKeywords().get(i).getId().equals("ts")){
                        topic = records.get(position).getKeywords().get(i).getValue();
                    }
                    if (records.get(position).getKeywords().get(i).getId().equals("tn")){
                        titleName = records.get(position).getKeywords().get(i).getValue();
                    }
                    if (records.get(position).getKeywords().get(i).getId().equals("cm")){
                        company = records.get(position).getKeywords().get(i).getValue();
                    }
                    if (records.get(position).getKeywords().get(i).getId().equals("cs")){
                        caseNo = records.get(position).getKeywords().get(i).getValue();
                    }
                    if (records.get(position).getKeywords().get(i).getId().equals("cn")){
                        country = records.get(position).getKeywords().get(i).getValue();
                    }

                    if (records.get(position).getKeywords().get(i).getId().equals("lc")){
                        location = records.get(position).getKeywords().get(i).getValue();
                    }
                    if (records.get(position).getKeywords().get(i).getId().equals("lt")){
                        legalType = records.get(position).getKeywords().get(i).getValue();
                    }
                    if (records.get(position).getKeywords().get(i).getId().equals("lc")){
                        location = records.get(position).getKeywords().get(i).getValue();
                    }
                    if (records.get(position).getKeywords().get(i).getId().equals("def")){
                        definition = records.get(position).getKeywords().get(i).getValue();
                    }
                    if (records.get(position).getKeywords().get(i).getId().equals("doc")){
                        document = records.get(position).getKeywords().get(i).getValue();
                    }
                    if (records.get(position).getKeywords().get(i).getId().equals("inst")){
                        institution= records.get(position).getKeywords().get(i).getValue();
                    }
                }
                // Appending "" turns each value into a String. A null value becomes the text
                // "null". The sector goes as an int, as SearchResultActivity reads it.
                HistoryFragment2.this.startActivity(new Intent(HistoryFragment2.this.getActivity(), SearchResultActivity.class)
                        .putExtra("sector", records.get(position).getSector())
                        .putExtra("ss", searchText+"")
                        .putExtra("tm", title+"")
                        .putExtra("ts", topic+"")
                        .putExtra("tn", titleName+"")
                        .putExtra("cm", company+"")
                        .putExtra("cs", caseNo+"")
                        .putExtra("cn", country+"")
                        .putExtra("lt", legalType+"")
                        .putExtra("lc", location+"")
                        .putExtra("Definition", definition+"")
                        .putExtra("DocNo", document+"")
                        .putExtra("Institution", institution+"")
                        .putExtra("Stock", records.get(position).getStock()+"")
                        .putExtra("list_label", filters)
                        .putExtra("StartTime", records.get(position).getStartDate())
                        .putExtra("EndTime", records.get(position).getEndDate()));
            }
        });
    }

    /**
     * Builds a JSON body holding only the session token, posts it, and on success rebuilds the
     * list; it shows a non-cancelable loading dialog while the call runs.
     */
    public void loadHistory() {
        loadingDialog = LoadingDialog.createLoading(getActivity(), "加载中", false, null);
        HistoryRequest historyRequest = new HistoryRequest();
        historyRequest.setToken(UserSession.getToken());
        RequestBuilder requestBuilder = HttpClient.postString();
        requestBuilder.url("https://www.search-service.example/data/api/User/RetrieveSearchHistory");
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.mediaType(MediaType.parse("application/json"));
        postRequestBuilder.content(new Gson().toJson(historyRequest));
        // The callback runs later; onError shows a toast and stops the dialog and refresh spinner
        // but leaves the current list as it was.
        postRequestBuilder.build()
                .execute(new JsonCallback<HistoryResult>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(HistoryResult response, int id) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Appends, then reads element 0, which is this response only when the
                        // caller cleared historyResults beforehand.
                        historyResults.add(response);
                        // Cleared here rather than by the callers, so the old rows stay visible
                        // until new data arrives.
                        records.clear();
                        // Only records with sector 3 are kept; all others in the response are
                        // dropped.
                        for (int i = 0; i < historyResults.get(0).getRecords().size(); i++){
                            if (historyResults.get(0).getRecords().get(i).getSector() == 3){
                                records.add(historyResults.get(0).getRecords().get(i));
                            }
                        }
                        // A fresh adapter is set on each response instead of notifying the old
                        // one.
                        HistoryAdapter adapter = new HistoryAdapter(HistoryFragment2.this.getContext(), records, R.layout.history_item);
                        listView.setAdapter(adapter);
                        listView.onRefreshComplete();
                    }
                });

    }


    @Override
    protected int getLayoutId() {
        // The fragment's root layout, from which initViews looks up the list.
        return R.layout.history_item_list;

    }

    /**
     * Renders one history row per record; it keeps its own reference to the fragment's records
     * list, so clearing that list empties the adapter too.
     */
    class HistoryAdapter extends BaseListAdapter<HistoryResult.RecordsBean> {

        private List<HistoryResult.RecordsBean> records;
        public HistoryAdapter(Context context, List<HistoryResult.RecordsBean> items, int layoutResId) {
            super(context, items, layoutResId);
            records = items;
        }


        @Override
        public void bindView(ViewHolder holder, int position) {
            // With one keyword the text is "field-value" with no separator; with several, each
            // pair ends in ";", e.g. keywords (A,x),(B,y) give "A-x;B-y;".
            String title = "";
            for(int i = 0; i < records.get(position).getKeywords().size(); i++){
                if (records.get(position).getKeywords().size() == 1){
                    title += records.get(position).getKeywords().get(0).getField()+"-"+records.get(position).getKeywords().get(0).getValue();
                }else {
                    title  += records.get(position).getKeywords().get(i).getField()+"-"+records.get(position).getKeywords().get(i).getValue()+";";
                }
            }
            // A non-empty stock value is appended in parentheses, e.g. "A-x(S1)".
            if (!TextUtils.isEmpty(records.get(position).getStock())){
                title = title+ "("+records.get(position).getStock()+")";
            }
            // The date range shows as "start~end" using the stored strings as they are.
            holder.setText(R.id.tv_time,records.get(position).getStartDate()+"~"+records.get(position).getEndDate());
            TextView textView = (TextView) holder.findView(R.id.tv_use_to);
            String date = "";
            // With no filters the line is hidden; its text is still set to "" below, so a recycled
            // view never shows an earlier row's filters.
            if (records.get(position).getFilters().size() == 0){
                textView.setVisibility(View.GONE);
            }else {
                textView.setVisibility(View.VISIBLE);
                // Same joining rule as the keywords but using each filter's field and label, e.g.
                // one filter (F,L) gives "F-L".
                for (int i = 0; i < records.get(position).getFilters().size(); i++){
                    if (records.get(position).getFilters().size() == 1){
                        date += records.get(position).getFilters().get(0).getField()+"-"+records.get(position).getFilters().get(0).getLabel();
                    }else {
                        date  += records.get(position).getFilters().get(i).getField()+"-"+records.get(position).getFilters().get(i).getLabel()+";";
                    }
                }
            }
            textView.setText(date);
            holder.setText(R.id.tv_keywords,"关键字："+title);
            // Shows when the search was run, as opposed to the date range it covered.
            holder.setText(R.id.tv_source,"搜索日期："+records.get(position).getSearchTime());
        }


    }

}
