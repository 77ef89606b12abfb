/*
 * Fetches the signed-in user's search history with a JSON POST, keeps only records whose sector
 * equals 12, lists them with pull-down refresh, and reopens a tapped search. initData and the
 * pull-down handler both clear the shared lists before calling loadHistory. The response callback
 * then fills records and binds a HistoryAdapter that reads the same list object. A row tap turns
 * that record's filters and keywords into fields and then into intent extras for
 * SearchResultActivity.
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
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.LoadingDialog;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's saved searches, keeping only sector 12 records, and reopens a chosen search in
 * SearchResultActivity.
 */
public class SearchHistoryFragment2 extends BaseFragment {
    private PullToRefreshListView historyList;
    /**
     * Holds the parsed responses; onResponse only reads index 0, which is the response just added
     * when the lists were cleared before the request.
     */
    private List<HistoryResult> historyResults = new ArrayList<>();
    /**
     * The matching records in display order; the same list object is handed to every
     * HistoryAdapter, so clearing it also empties the adapter's data.
     */
    private List<HistoryResult.RecordsBean> records = new ArrayList<>();
    /**
     * Created at the start of each load and dismissed in either callback if it is still showing.
     */
    public LoadingDialog loadingDialog;
    /**
     * Rebuilt from the tapped record on every click and sent whole as the "list_label" extra.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> filters = new ArrayList<>();
    /**
     * These keyword fields are reset to empty on each click and then filled from the tapped
     * record, so values from an earlier tap never carry over.
     */
    private String ssValue = "";
    private String tmValue = "";
    private String tsValue = "";
    private String tnValue = "";
    private String cmValue = "";
    private String csValue = "";
    private String cnValue = "";
    /**
     * Unlike the fields above, these start as null, but every click sets them to "" before they
     * are read.
     */
    private String lcValue;
    private String ltValue;
    private String defValue;
    private String docValue;
    private String instValue;
    private String extraValue;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_history_content;
    }

    @Override
    protected void initData() {
        // Clearing first means index 0 of historyResults will be this load's response.
        historyResults.clear();
        records.clear();
        filters.clear();
        loadHistory();
    }

    @Override
    protected void initViews() {
        historyList = rootView.findViewById(R.id.historyList);
        // Only the pull-down direction reloads; the pull-up handler runs no code.
        historyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                historyResults.clear();
                records.clear();
                filters.clear();
                // An adapter over the just-cleared records makes the list show empty while the new
                // request is pending.
                historyList.setAdapter(new HistoryAdapter(getContext()
                        , records, R.layout.item_history_content_2));
                loadHistory();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // Row positions are shifted by one against records, so a position of 1 selects
        // records.get(0).
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ssValue = "";
                tmValue = "";
                tsValue = "";
                tnValue = "";
                cmValue = "";
                csValue = "";
                cnValue = "";
                lcValue = "";
                ltValue = "";
                defValue = "";
                docValue = "";
                instValue = "";
                extraValue = "";
                filters.clear();
                // Each saved filter's last id character becomes the field; for example, an id "f3"
                // gives field "3", while the label and value are copied unchanged.
                if (records.get(position - 1).getFilters().size() > 0) {
                    for (int i = 0; i < records.get(position - 1).getFilters().size(); i++) {
                        SearchMainFilingRequest.FiltersBean filtersBean = new SearchMainFilingRequest.FiltersBean();
                        // substring(length - 1, length) keeps exactly one character, so an empty
                        // id would throw here.
                        filtersBean.setField(records.get(position - 1).getFilters().get(i).getId()
                                .substring(records.get(position - 1).getFilters().get(i).getId().length() - 1,
                                        records.get(position - 1).getFilters().get(i).getId().length()));
                        filtersBean.setLabel(records.get(position - 1).getFilters().get(i).getLabel());
                        filtersBean.setValue(records.get(position - 1).getFilters().get(i).getValue());
                        filters.add(filtersBean);
                    }
                }
                // Each keyword id is matched against a fixed set of ids, and ids outside that set
                // are ignored. When an id repeats, the last occurrence wins. An empty keyword list
                // leaves every value as "".
                for (int i = 0; i < records.get(position - 1).getKeywords().size(); i++) {
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("ss")) {
                        ssValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("tm")) {
                        tmValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("ts")) {
                        tsValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("tn")) {
                        tnValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("cm")) {
                        cmValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("cs")) {
                        csValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("cn")) {
                        cnValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("lc")) {
                        lcValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("lt")) {
                        ltValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("lc")) {
                        lcValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("def")) {
                        defValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("doc")) {
                        docValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("inst")) {
                        instValue = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                }

                // Concatenating with "" turns a null stock into the text "null" rather
                // than a missing extra.
                startActivity(new Intent(getActivity(), SearchResultActivity.class)
                        .putExtra("sector", records.get(position - 1).getSector())
                        .putExtra("ss", ssValue+ "")
                        .putExtra("tm", tmValue+ "")
                        .putExtra("ts", tsValue+ "")
                        .putExtra("tn", tnValue+ "")
                        .putExtra("cm", cmValue+ "")
                        .putExtra("cs", csValue+ "")
                        .putExtra("cn", cnValue+ "")
                        .putExtra("lt", ltValue+ "")
                        .putExtra("lc", lcValue+ "")
                        .putExtra("Definition", defValue+ "")
                        .putExtra("DocNo", docValue+ "")
                        .putExtra("Institution", instValue+ "")
                        .putExtra("Stock", records.get(position - 1).getStock()+"")
                        .putExtra("list_label", filters)
                        .putExtra("StartTime", records.get(position - 1).getStartDate())
                        .putExtra("EndTime", records.get(position - 1).getEndDate()));
            }
        });

    }

    /**
     * Sends the session token as JSON, with no paging or other criteria, and relies on the two
     * callbacks to dismiss the dialog and end the refresh animation.
     */
    public void loadHistory() {
        loadingDialog = LoadingDialog.createLoading(getActivity(), "加载中", false, null);
        HistoryRequest request = new HistoryRequest();
        request.setToken(UserSession.getToken());
        // The builder returned by postString is used as a PostRequestBuilder so url, media type
        // and body can be set.
        PostRequestBuilder db = (PostRequestBuilder) HttpClient.postString();
        db.url("https://www.searchportal.example/data/api/User/RetrieveSearchHistory");
        db.mediaType(MediaType.parse("application/json"));
        db.content(new Gson().toJson(request));
        // The JsonCallback with a ResponseParser hands onResponse a HistoryResult object instead
        // of raw text.
        db.build().execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On failure the list is left as it was, so after a pull-down it stays empty;
                // onRefreshComplete stops the pull indicator.
                ToastUtil.showToast("网络加载失败");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                historyList.onRefreshComplete();
            }

            @Override
            public void onResponse(HistoryResult historyResult, int i) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Records are copied in server order, and the filter is a plain int comparison
                // against 12.
                historyResults.add(historyResult);
                // 只保留 sector 为 12 的记录
                for (int index = 0; index < historyResults.get(0).getRecords().size(); index++) {
                    if (historyResults.get(0).getRecords().get(index).getSector() == 12) {
                        records.add(historyResults.get(0).getRecords().get(index));
                    }
                }
                // A new adapter is set on each successful response instead of notifying the old
                // one.
                HistoryAdapter historyAdapter = new HistoryAdapter(getContext()
                        , records, R.layout.item_history_content_2);
                historyList.setAdapter(historyAdapter);
                historyList.onRefreshComplete();
            }
        });
    }

    /**
     * Renders one saved search per row from the list shared with the fragment, using the
     * item_history_content_2 layout.
     */
    class HistoryAdapter extends BaseListAdapter<HistoryResult.RecordsBean> {
        /**
         * This holds the same reference passed to super, so later changes to the fragment's
         * records show up here.
         */
        private List<HistoryResult.RecordsBean> records;

        public HistoryAdapter(Context t
                , List<HistoryResult.RecordsBean> records, int item) {
            super(t, records, item);
            this.records = records;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            // With a single keyword the text is "field-value" with no separator. With several,
            // each pair gets a trailing semicolon: keywords (a,1) and (b,2) give "a-1;b-2;".
            String keywordText = "";
            String filterValue = "";
            for (int i = 0; i < records.get(position).getKeywords().size(); i++) {
                if (records.get(position).getKeywords().size() == 1) {
                    keywordText = records.get(position).getKeywords().get(0).getField() + "-"
                            + records.get(position).getKeywords().get(0).getValue();
                } else {
                    keywordText = keywordText + records.get(position).getKeywords().get(i).getField() + "-"
                            + records.get(position).getKeywords().get(i).getValue() + ";";
                }
            }
            // A non-empty stock is appended in parentheses. For example, "a-1" with stock X
            // becomes "a-1(X)"; a null or empty stock leaves the text unchanged.
            keywordText=!TextUtils.isEmpty(records.get(position).getStock())?keywordText+"("+records.get(position).getStock()+")":keywordText;
            holder.setText(R.id.keyWord, "关键字：" + keywordText);
            // Start and end dates are joined with "~" as received, with no reformatting.
            holder.setText(R.id.time, records.get(position).getStartDate() + "~" + records.get(position).getEndDate());
            holder.setText(R.id.time2, "搜索日期：" + records.get(position).getSearchTime());
            //高级选项
            TextView filterText = (TextView) holder.findView(R.id.filterText);
            // With no filters the view is hidden and filterValue stays "", so a recycled row does
            // not keep the previous row's filter text.
            if (records.get(position).getFilters().size() == 0) {
                filterText.setVisibility(View.GONE);
            } else {
                filterText.setVisibility(View.VISIBLE);
                // Filter text follows the keyword rule but shows field and label rather than
                // value: one filter gives "f-L", several give "f1-L1;f2-L2;".
                for (int i = 0; i < records.get(position).getFilters().size(); i++) {
                    if (records.get(position).getFilters().size() == 1) {
                        filterValue = records.get(position).getFilters().get(0).getField() + "-"
                                + records.get(position).getFilters().get(0).getLabel();
                    } else {
                        filterValue = filterValue + records.get(position).getFilters().get(i).getField() + "-"
                                + records.get(position).getFilters().get(i).getLabel() + ";";

                    }
                }
            }
            filterText.setText(filterValue);

        }
    }
}
