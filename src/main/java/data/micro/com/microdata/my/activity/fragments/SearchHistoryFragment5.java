/*
 * A fragment that lists the user's past searches from sector 5 and lets the user re-run one.
 * loadHistory posts the session token as JSON to the search-history endpoint. On success it keeps
 * only the records whose sector is 5 and binds them through HistoryAdapter. Pulling down clears
 * the state and calls loadHistory again. Tapping a row copies that record's keywords, filters,
 * sector, stock and date range into intent extras and opens SearchResultActivity.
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
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.LoadingDialog;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment5 extends BaseFragment {

    private PullToRefreshListView listView;

    /**
     * Raw responses from loadHistory; onResponse reads only index 0, so every caller clears this
     * list before loading.
     */
    private List<HistoryResult> searchResults = new ArrayList<>();

    /**
     * The sector-5 subset of the latest response; it backs the adapter, and the click handler
     * indexes into it.
     */
    private List<HistoryResult.RecordsBean> records = new ArrayList<>();

    /**
     * Scratch list rebuilt on every row tap and sent to SearchResultActivity as the "list_label"
     * extra.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> filters = new ArrayList<>();

    /**
     * Per-tap scratch values, one per keyword id; the click handler resets them to "" before
     * reading the tapped record.
     */
    private String keywordSs = "";
    private String keywordTm = "";
    private String keywordTs = "";
    private String keywordTn = "";
    private String keywordCm = "";
    private String keywordCs = "";
    private String keywordCn = "";
    private String pendingKeyword;
    private String keywordLt;
    private String keywordDef;
    private String keywordDoc;
    private String keywordInst;
    private String keywordLc;

    /**
     * Created anew by each loadHistory call and dismissed by whichever callback runs.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_list;
    }

    @Override
    protected void initData() {
        // Clearing all three lists first keeps searchResults.get(0) pointing at the response this
        // load returns.
        searchResults.clear();
        records.clear();
        filters.clear();
        loadHistory();
    }

    @Override
    protected void initViews() {
        // The network callbacks call listView.onRefreshComplete and setAdapter, so this field must
        // be assigned before any response arrives.
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears and reloads the whole history; nothing is paged or merged. records, which
                // the adapter shows, is cleared in onResponse.
                searchResults.clear();
                filters.clear();
                loadHistory();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without this reset, a keyword missing from the tapped record would still carry
                // the value from an earlier tap into the extras.
                keywordSs = "";
                keywordTm = "";
                keywordTs = "";
                keywordTn = "";
                keywordCm = "";
                keywordCs = "";
                keywordCn = "";
                keywordLc = "";
                keywordLt = "";
                keywordDef = "";
                keywordDoc = "";
                keywordInst = "";
                pendingKeyword = "";
                filters.clear();
                // The code reads the record at position - 1, treating list position 1 as
                // records.get(0); the pull-to-refresh list puts its header at position 0. A record
                // with no filters sends an empty list.
                if (records.get(position-1).getFilters().size() > 0){
                    for (int i = 0; i < records.get(position-1).getFilters().size(); i++) {
                        SearchMainFilingRequest.FiltersBean filtersBean = new SearchMainFilingRequest.FiltersBean();
                        // the filter field is the last character of the filter id
                        filtersBean.setField(records.get(position-1).getFilters().get(i).getId().substring(records.get(position-1).getFilters().get(i).getId().length()-1,records.get(position - 1).getFilters().get(i).getId().length()));
                        // Label and value are copied unchanged; only the field is cut down from
                        // the id.
                        filtersBean.setLabel(records.get(position-1).getFilters().get(i).getLabel());
                        filtersBean.setValue(records.get(position-1).getFilters().get(i).getValue());
                        filters.add(filtersBean);
                    }
                }

                // Each keyword is matched by its id to one of the scratch fields, and ids with no
                // match are dropped. If a record repeats an id, the later entry wins because it is
                // assigned last.
                for (int i = 0; i < records.get(position-1).getKeywords().size(); i++) {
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
                // The extra names don't always match the ids. The def, doc and inst values go out
                // as "Definition", "DocNo" and "Institution", and StartTime/EndTime carry the
                // record's start and end dates. The "" + prefix turns every keyword into a String
                // extra.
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
                        .putExtra("Stock","" + records.get(position - 1).getStock())
                        .putExtra("list_label", filters)
                        .putExtra("StartTime", records.get(position - 1).getStartDate())
                        .putExtra("EndTime", records.get(position - 1).getEndDate()));

            }
        });
    }

    public void loadHistory() {
        loadingDialog = LoadingDialog.createLoading(getActivity(), "加载中", false, null);
        HistoryRequest request = new HistoryRequest();
        // The token is the only field set on the request; the server picks the user's history from
        // it.
        request.setToken(UserSession.getToken());

        RequestBuilder requestBuilder = HttpClient.postString();
        requestBuilder.url("https://www.app-backend.example/data/api/User/RetrieveSearchHistory");
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.mediaType(MediaType.parse("application/json"));
        postRequestBuilder.content(new Gson().toJson(request));
        // Either callback dismisses the dialog and ends the pull-to-refresh spinner, so a failed
        // load doesn't leave the list stuck refreshing.
        postRequestBuilder.build().execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // The old records and adapter are left in place on error, so the list keeps
                // showing the last successful load.
                ToastUtil.showToast("网络加载失败");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                listView.onRefreshComplete();
            }

            @Override
            public void onResponse(HistoryResult historyResult, int i) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // After a pull-down or initData clear, this response is the only entry, so get(0)
                // below is this response. If loadHistory ran without a clear, get(0) would still
                // be the older response.
                searchResults.add(historyResult);
                records.clear();
                // only records of sector 5 are shown here
                for (int i1 = 0; i1 < searchResults.get(0).getRecords().size(); i1++) {
                    if (searchResults.get(0).getRecords().get(i1).getSector()==5) {
                        records.add(searchResults.get(0).getRecords().get(i1));
                    }
                }
                // A new adapter is built on each load instead of notifying the old one. It shares
                // the records list, so the click handler and the rows see the same order.
                HistoryAdapter historyAdapter = new HistoryAdapter(getContext(), records, R.layout.item_history);
                listView.setAdapter(historyAdapter);
                listView.onRefreshComplete();
            }
        });
    }


    /**
     * Binds one history record to item_history: the keyword text, the date range, the search time
     * and an optional filter line.
     */
    class HistoryAdapter extends BaseListAdapter<HistoryResult.RecordsBean> {
        private List<HistoryResult.RecordsBean> items;

        public HistoryAdapter(Context context, List<HistoryResult.RecordsBean> items, int layoutId) {
            super(context, items, layoutId);
            // This is the same list object as the fragment's records, not a copy, so clearing
            // records also empties it.
            this.items = items;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            String kw = "";
            String ft = "";
            // A single keyword renders as "field-value" with no separator. With several, each gets
            // a trailing ";", so keywords (A,1) and (B,2) render as "A-1;B-2;". No keywords leaves
            // kw empty.
            for (int i = 0; i < items.get(position).getKeywords().size(); i++) {
                if (items.get(position).getKeywords().size() == 1) {
                    kw = items.get(position).getKeywords().get(0).getField() + "-" + items.get(position).getKeywords().get(0).getValue();
                } else {
                    kw += items.get(position).getKeywords().get(i).getField() + "-" + items.get(position).getKeywords().get(i).getValue() + ";";
                }
            }
            // A non-empty stock is appended in parentheses, so "A-1" with stock S becomes
            // "A-1(S)". Null or empty stock leaves kw unchanged.
            kw = TextUtils.isEmpty(items.get(position).getStock()) ? kw : kw + "(" + items.get(position).getStock() + ")";
            holder.setText(R.id.text_search_history_keyword, "关键字：" + kw);
            // Start and end dates are shown as stored, joined by "~".
            holder.setText(R.id.text_search_history_time, items.get(position).getStartDate() + "~" + items.get(position).getEndDate());
            holder.setText(R.id.text_search_history_datetime, "搜索日期：" + items.get(position).getSearchTime());
            TextView searchHistoryFilters = (TextView) holder.findView(R.id.text_search_history_filter);
            // The filter line is hidden when there are no filters. Otherwise it is built like the
            // keywords, using label instead of value: one filter gives "field-label", several give
            // "field-label;" each.
            if (items.get(position).getFilters().size() == 0) {
                searchHistoryFilters.setVisibility(View.GONE);
            } else {
                searchHistoryFilters.setVisibility(View.VISIBLE);
                ft = "";
                for (int i = 0; i < items.get(position).getFilters().size(); i++) {
                    if (items.get(position).getFilters().size() == 1) {
                        ft = items.get(position).getFilters().get(0).getField() + "-" + items.get(position).getFilters().get(0).getLabel();
                    } else {
                        ft += items.get(position).getFilters().get(i).getField() + "-" + items.get(position).getFilters().get(i).getLabel() + ";";
                    }
                }
            }
            // ft is set on every bind, including the hidden case, so a recycled row never shows
            // filters left over from another record.
            searchHistoryFilters.setText(ft);
        }
    }
}
