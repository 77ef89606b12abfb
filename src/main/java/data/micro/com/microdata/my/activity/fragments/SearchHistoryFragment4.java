/*
 * Shows the signed-in user's search history filtered to sector 4 and lets a tapped entry rerun its
 * search. initData and pull-down refresh both clear state and call loadHistory, which posts the
 * session token as JSON and, on success, keeps only sector-4 records in the records list that
 * backs a fresh HistoryAdapter. A tap reads that same list at the tapped row, rebuilds the keyword
 * strings and filter beans in the fragment's fields, and sends them to SearchResultActivity as
 * intent extras. All lists and keyword fields are shared between the network callback and the
 * click handler.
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
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.base.BaseFragment;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.bean.mybean.HistoryRequest;
import data.micro.com.microdata.bean.mybean.HistoryResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.weight.LoadingDialog;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's saved searches whose sector is 4; tapping one rebuilds its keywords and filters
 * and reopens the search in SearchResultActivity.
 */
public class SearchHistoryFragment4 extends BaseFragment {

    private PullToRefreshListView historyList;
    /**
     * Holds raw server responses; only index 0 is ever read, so it must be cleared before each
     * load for the newest response to be used.
     */
    private List<HistoryResult> historyResults = new ArrayList<>();
    /**
     * The sector-4 subset of the latest response; the same list object is handed to
     * HistoryAdapter, so it drives both the rows shown and the record a click resolves to.
     */
    private List<HistoryResult.RecordsBean> records = new ArrayList<>();
    /**
     * Filter beans rebuilt from the tapped record on each click and sent as the list_label extra.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> filters = new ArrayList<>();
    /**
     * Per-click keyword values looked up by keyword id; these seven start as empty strings.
     */
    private String keywordSs = "";
    private String keywordTm = "";
    private String keywordTs = "";
    private String keywordTn = "";
    private String keywordCm = "";
    private String keywordCs = "";
    private String keywordCn = "";
    /**
     * These start as null but every click resets them to "" first, so the intent never receives
     * the text "null" for them.
     */
    private String keywordLc;
    private String keywordLt;
    private String keywordDef;
    private String keywordDoc;
    private String keywordInst;
    private String extraKeyword;
    /**
     * Recreated on every loadHistory call and dismissed by either callback if it is still showing.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Clearing all three lists here puts the response that is about to load at historyResults
        // index 0 and drops filters left over from an earlier tap.
        historyResults.clear();
        records.clear();
        filters.clear();
        loadHistory();
    }

    @Override
    protected void initViews() {
        historyList = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        historyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without this clearing, historyResults.get(0) in onResponse would still be the
                // earlier response. records is cleared in onResponse, so rows stay usable meanwhile.
                historyResults.clear();
                filters.clear();
                loadHistory();
            }
        });

        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every keyword is reset so that values from a previously tapped record cannot
                // carry over when this record lacks that id.
                keywordSs = "";
                keywordTm = "";
                keywordTs = "";
                keywordTn = "";
                keywordCm = "";
                keywordCs = "";
                keywordCn = "";
                keywordLt = "";
                keywordLc = "";
                keywordDef = "";
                keywordDoc = "";
                keywordInst = "";
                extraKeyword = "";
                filters.clear();
                // list positions are shifted by one by the pull-to-refresh header
                int size = records.get(position-1).getFilters().size();
                if(size > 0){
                    for (int i = 0; i < records.get(position-1).getFilters().size(); i++) {
                        SearchMainFilingRequest.FiltersBean filtersBean = new SearchMainFilingRequest.FiltersBean();
                        // the filter field is the last character of the filter id
                        filtersBean.setField(records.get(position-1).getFilters().get(i).getId()
                                .substring(records.get(position-1).getFilters().get(i).getId().length() - 1,
                                        records.get(position-1).getFilters().get(i).getId().length()));
                        filtersBean.setLabel(records.get(position-1).getFilters().get(i).getLabel());
                        filtersBean.setValue(records.get(position-1).getFilters().get(i).getValue());
                        filters.add(filtersBean);
                    }
                }

                // Each keyword is matched against the fixed ids; if a record holds the same id
                // twice, the later value wins, and ids not listed here are ignored.
                for (int i = 0; i < records.get(position - 1).getKeywords().size(); i++) {
                    if (records.get(position-1).getKeywords().get(i).getId().equals("ss")) {
                        keywordSs = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("tm")) {
                        keywordTm = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("ts")) {
                        keywordTs = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("tn")) {
                        keywordTn = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("cm")) {
                        keywordCm = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("cs")) {
                        keywordCs = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("cn")) {
                        keywordCn = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("lc")) {
                        keywordLc = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("lt")) {
                        keywordLt = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("lc")) {
                        keywordLc = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("def")) {
                        keywordDef = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("doc")) {
                        keywordDoc = records.get(position-1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position-1).getKeywords().get(i).getId().equals("inst")) {
                        keywordInst = records.get(position-1).getKeywords().get(i).getValue();
                    }
                }
                // Only the ss to cn keywords are passed on. Stock is turned into
                // a string by concatenation, so a null stock arrives as the text "null".
                startActivity(new Intent(getActivity(), SearchResultActivity.class)
                        .putExtra("sector", records.get(position - 1).getSector())
                        .putExtra("ss", "" + keywordSs)
                        .putExtra("tm", "" + keywordTm)
                        .putExtra("ts", "" + keywordTs)
                        .putExtra("tn", "" + keywordTn)
                        .putExtra("cm", "" + keywordCm)
                        .putExtra("cs", "" + keywordCs)
                        .putExtra("cn", "" + keywordCn)
                        .putExtra("lt", "" + keywordLt)
                        .putExtra("lc", "" + keywordLc)
                        .putExtra("Definition", "" + keywordDef)
                        .putExtra("DocNo", "" + keywordDoc)
                        .putExtra("Institution", "" + keywordInst)
                        .putExtra("Stock", "" + records.get(position - 1).getStock())
                        .putExtra("list_label", filters)
                        .putExtra("StartTime", records.get(position - 1).getStartDate())
                        .putExtra("EndTime", records.get(position - 1).getEndDate())
                );
            }
        });
    }

    public void loadHistory() {
        // Created before the request so it covers the whole network round trip; the false argument
        // is passed through to LoadingDialog unchanged.
        loadingDialog = LoadingDialog.createLoading(getActivity(), "加载中", false, null);
        HistoryRequest request = new HistoryRequest();
        // The request carries only the session token, so the server decides which user's history
        // comes back.
        request.setToken(UserSession.getToken());

        // Gson serialises the request into the JSON body, and ResponseParser turns the reply into
        // a HistoryResult before onResponse runs.
        HttpClient.postString().url("https://www.service.example/data/api/User/RetrieveSearchHistory")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request))
                .build()
                .execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the lists stay as they were before the call, so the
                        // list shows nothing new.
                        ToastUtil.showToast("网络加载失败");
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Ends the pull-to-refresh spinner even on failure, otherwise the list
                        // would stay in its refreshing state.
                        historyList.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(HistoryResult response, int id) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Callers clear historyResults before calling loadHistory, so this
                        // response becomes index 0 and is the one filtered below.
                        historyResults.add(response);
                        // Cleared here rather than before the request, so rows stay clickable
                        // while a refresh is in flight.
                        records.clear();
                        // only records of sector 4 belong to this tab
                        for (int i = 0; i < historyResults.get(0).getRecords().size(); i++) {
                            if (historyResults.get(0).getRecords().get(i).getSector() == 4) {
                                records.add(historyResults.get(0).getRecords().get(i));
                            }
                        }
                        // A new adapter is built for each response; it wraps the records list
                        // itself, not a copy.
                        HistoryAdapter adapter = new HistoryAdapter(getContext(), records, R.layout.item_history);
                        historyList.setAdapter(adapter);
                        historyList.onRefreshComplete();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the view with id listview that initViews casts to
        // PullToRefreshListView.
        return R.layout.fragment_search_history;
    }

    /**
     * Renders one history record per row: keywords with the optional stock, the date range, the
     * search time, and a filter line that is hidden when there are no filters.
     */
    class HistoryAdapter extends BaseListAdapter<HistoryResult.RecordsBean> {

        /**
         * Same list instance as the fragment's records, so clearing and refilling that list
         * changes what this adapter shows.
         */
        private List<HistoryResult.RecordsBean> records;

        public HistoryAdapter(Context mContext, List<HistoryResult.RecordsBean> mValues, int resLayout) {
            super(mContext, mValues, resLayout);
            this.records = mValues;
        }

        @Override
        public void bindView(ViewHolder holder, int index) {

            // Built as "field-label" pairs for the filter line; it stays empty when the record has
            // no filters.
            String keyCom = "";
            String temp = "";
            // With a single keyword the text is "field-value" without a separator; with several,
            // each pair gets a trailing semicolon, e.g. (A,x),(B,y) gives "A-x;B-y;". With no
            // keywords temp stays empty.
            for (int j = 0; j < records.get(index).getKeywords().size(); j++) {
                if (records.get(index).getKeywords().size() == 1) {
                    temp = records.get(index).getKeywords().get(0).getField() + "-" + records.get(index).getKeywords().get(0).getValue();
                } else {
                    temp += records.get(index).getKeywords().get(j).getField() + "-" + records.get(index).getKeywords().get(j).getValue() + ";";
                }
            }
            // A non-empty stock is appended in parentheses, e.g. "A-x(600000)"; null or empty
            // stock adds nothing.
            if (!TextUtils.isEmpty(records.get(index).getStock())) {
                temp = temp + "(" + records.get(index).getStock() + ")";
            }
            holder.setText(R.id.tv_keyword, "关键字：" + temp);
            // Dates are shown as stored, joined by "~".
            holder.setText(R.id.tv_rqfw, records.get(index).getStartDate() + "~" + records.get(index).getEndDate());
            holder.setText(R.id.tv_sort, "搜索日期：" + records.get(index).getSearchTime());
            TextView filterKeyword = (TextView) holder.findView(R.id.tv_section);
            // With no filters the view is hidden; keyCom is still empty, so the text set below is
            // cleared as well.
            if (records.get(index).getFilters().size() == 0) {
                filterKeyword.setVisibility(View.GONE);
            } else {
                filterKeyword.setVisibility(View.VISIBLE);
                keyCom = "";
                for (int a = 0; a < records.get(index).getFilters().size(); a++) {

                    // Same formatting rule as the keywords: a lone filter has no trailing
                    // semicolon, several filters each end with one.
                    if (records.get(index).getFilters().size() == 1) {
                        keyCom = records.get(index).getFilters().get(0).getField() + "-" + records.get(index).getFilters().get(0).getLabel();
                    } else {
                        keyCom += records.get(index).getFilters().get(a).getField() + "-" + records.get(index).getFilters().get(a).getLabel() + ";";
                    }
                }
            }
            // Runs in both branches, so a recycled row never keeps a previous record's filter
            // text.
            filterKeyword.setText(keyCom);
        }
    }
}
