/*
 * Fetches the signed-in user's search history from a web service, lists its sector-1 records in a
 * pull-to-refresh list, and turns a tapped record back into search parameters. The first data load
 * and each pull-down clear the shared lists and call loadHistory. Its callback fills records,
 * builds a fresh HistoryAdapter over that list and ends the refresh. The item click handler reads
 * the same records list, resets the per-tap fields, and rebuilds the filters and keyword values
 * from the record. It then starts SearchResultActivity with them as intent extras. A click only
 * has a record to read after a response has filled records.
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
 * Lists the signed-in user's saved searches of sector 1 and reopens a tapped one in
 * SearchResultActivity with its stored keywords, filters and dates.
 */
public class SearchHistoryFragment extends BaseFragment {

    private PullToRefreshListView listView;
    /**
     * Holds raw responses. It is cleared before each load, so onResponse reads only index 0, which
     * is the response it has just added.
     */
    private List<HistoryResult> historyResults = new ArrayList<>();
    /**
     * The sector-1 records that the adapter shows and the click handler indexes. The adapter keeps
     * a reference to this same list object.
     */
    private List<HistoryResult.RecordsBean> records = new ArrayList<>();
    /**
     * Filters of the last tapped record, rebuilt on every click and passed to SearchResultActivity
     * as the list_label extra.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> filterList = new ArrayList<>();
    /**
     * Per-tap values taken from the tapped record's keywords, one field for each keyword id the
     * click handler recognises.
     */
    private String keyword = "";
    private String title = "";
    private String topic = "";
    private String tradeName = "";
    private String category = "";
    private String companyName = "";
    private String companyCode = "";
    /**
     * Unlike the fields above, these start as null, but the click handler sets them to empty text
     * before they are used.
     */
    private String listingInfo;
    private  String listType;
    private  String definition;
    private  String document;
    private  String institution;
    private String extraText;

    /**
     * Replaced by a new dialog on each loadHistory call. Both callbacks dismiss it only if it is
     * still showing.
     */
    public LoadingDialog loadingDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Empties all shared lists before loading, so a repeated call does not append to rows from
        // an earlier load.
        historyResults.clear();
        records.clear();
        filterList.clear();
        loadHistory();

    }

    @Override
    protected void initViews() {
        listView = rootView.findViewById(R.id.prlv_history);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Same reset as initData; without it a pull-down refresh would duplicate every
                // row. records, which the adapter shows, is cleared in onResponse.
                historyResults.clear();
                filterList.clear();
                loadHistory();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reset first, so an id missing from this record sends empty text rather than a
                // value left over from the previous tap.
                keyword = "";
                title = "";
                topic = "";
                tradeName = "";
                category = "";
                companyName = "";
                companyCode = "";
                listingInfo = "";
                listType = "";
                definition = "";
                document = "";
                institution = "";
                extraText = "";
                filterList.clear();
                // position counts the list's header row, so the tapped record is records at
                // position - 1. A record without filters leaves filterList empty.
                if (records.get(position - 1).getFilters().size() > 0) {
                    for (int i = 0; i < records.get(position - 1).getFilters().size(); i++) {
                        SearchMainFilingRequest.FiltersBean filtersBean = new SearchMainFilingRequest.FiltersBean();
                        // The filter field is the last character of the filter id; for example, an
                        // id of f3 gives the field 3.
                        filtersBean.setField(records.get(position - 1).getFilters().get(i).getId().substring(records.get(position - 1).getFilters().get(i).getId().length()-1, records.get(position - 1).getFilters().get(i).getId().length()));
                        filtersBean.setLabel(records.get(position - 1).getFilters().get(i).getLabel());
                        filtersBean.setValue(records.get(position - 1).getFilters().get(i).getValue());
                        filterList.add(filtersBean);
                    }
                }


                // Each keyword id is compared with fixed codes, and its value is stored in the
                // field for that code. A later keyword with the same id overwrites an earlier one,
                // and unrecognised ids are ignored.
                for (int i = 0; i < records.get(position - 1).getKeywords().size(); i++) {
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("ss")) {
                        keyword = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("tm")) {
                        title = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("ts")) {
                        topic = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("tn")) {
                        tradeName = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("cm")) {
                        category = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("cs")) {
                        companyName = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("cn")) {
                        companyCode = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("lc")) {
                        listingInfo = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("lt")) {
                        listType = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("lc")) {
                        listingInfo = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("def")) {
                        definition = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("doc")) {
                        document = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (records.get(position - 1).getKeywords().get(i).getId().equals("inst")) {
                        institution = records.get(position - 1).getKeywords().get(i).getValue();
                    }
                }
                // Only sector, the keyword fields, stock, the filters and the date range are sent;
                // the sector goes as an int, as SearchResultActivity reads it.
                startActivity(new Intent(getActivity(), SearchResultActivity.class)
                        .putExtra("sector", records.get(position - 1).getSector())
                        .putExtra("ss", "" + keyword + "")
                        .putExtra("tm", "" + title + "")
                        .putExtra("ts", "" + topic + "")
                        .putExtra("tn", "" + tradeName + "")
                        .putExtra("cm", "" + category + "")
                        .putExtra("cs", "" + companyName + "")
                        .putExtra("cn", "" + companyCode + "")
                        .putExtra("lt", "" + listType + "")
                        .putExtra("lc", "" + listingInfo + "")
                        .putExtra("Definition", "" + definition + "")
                        .putExtra("DocNo", "" + document + "")
                        .putExtra("Institution", "" + institution + "")
                        .putExtra("Stock", "" + records.get(position - 1).getStock() + "")
                        .putExtra("list_label", filterList)
                        .putExtra("StartTime", records.get(position - 1).getStartDate())
                        .putExtra("EndTime", records.get(position - 1).getEndDate())
                );


            }
        });
    }

    /**
     * Renders each record as a keyword line with an optional stock, a date range, the search time
     * and, when filters exist, a filter line.
     */
    class HistoryAdapter extends BaseListAdapter<HistoryResult.RecordsBean> {

        private List<HistoryResult.RecordsBean> records;

        public HistoryAdapter(Context mContext, List<HistoryResult.RecordsBean> mData, int layoutId) {
            super(mContext, mData, layoutId);
            // Keeps the same list object the fragment fills, so bindView reads whatever that list
            // currently holds.
            this.records = mData;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            String keywordStr = "";
            // A single keyword gives field-value with no separator. Several keywords each give
            // field-value followed by a semicolon, so fields A and B with values x and y produce
            // A-x;B-y;.
            for (int j = 0; j < records.get(position).getKeywords().size(); j++) {
                if (records.get(position).getKeywords().size() == 1) {
                    keywordStr = records.get(position).getKeywords().get(0).getField() + "-" + records.get(position).getKeywords().get(0).getValue();
                } else {
                    keywordStr += records.get(position).getKeywords().get(j).getField() + "-" + records.get(position).getKeywords().get(j).getValue() + ";";
                }
            }

            // A non-empty stock is appended in parentheses, so A-x with stock S becomes A-x(S).
            if (!TextUtils.isEmpty(records.get(position).getStock())) {
                keywordStr = keywordStr + "(" + records.get(position).getStock() + ")";
            }

            holder.setText(R.id.tv_keyword, "关键字：" + keywordStr);
            holder.setText(R.id.tv_date, records.get(position).getStartDate() + "~" + records.get(position).getEndDate());
            holder.setText(R.id.tv_time, "搜索日期：" + records.get(position).getSearchTime());
            TextView tv_filter = (TextView) holder.findView(R.id.tv_fitter);

            String filterStr = "";
            // With no filters the filter view is hidden and filterStr stays empty. Otherwise the
            // line is built like the keyword line, but with labels in place of values.
            if (records.get(position).getFilters().size() == 0) {
                tv_filter.setVisibility(View.GONE);
            } else {
                tv_filter.setVisibility(View.VISIBLE);
                for (int j = 0; j < records.get(position).getFilters().size(); j++) {
                    if (records.get(position).getFilters().size() == 1) {
                        filterStr = records.get(position).getFilters().get(0).getField() + "-" + records.get(position).getFilters().get(0).getLabel();
                    } else {
                        filterStr += records.get(position).getFilters().get(j).getField() + "-" + records.get(position).getFilters().get(j).getLabel() + ";";
                    }
                }
            }
            // Set on every bind, so a reused row never keeps the filter text of another record.
            tv_filter.setText(filterStr);
        }
    }

    /**
     * Posts the user's token as a JSON body and handles the reply in the callback. Callers clear
     * historyResults first, because onResponse always reads index 0.
     */
    public void loadHistory() {

        // 初始化对话框
        loadingDialog = LoadingDialog.createLoading(getActivity(), "加载中", false, null) ;

        HistoryRequest request = new HistoryRequest();
        request.setToken(UserSession.getToken());
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("https://www.app-service.example/data/api/User/RetrieveSearchHistory");
        // The cast relies on HttpClient.newRequest returning a PostRequestBuilder. Any other
        // builder type throws ClassCastException here.
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.body(new Gson().toJson(request));
        postBuilder.build()
                .enqueue(new JsonCallback<HistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Ends the pull-to-refresh state even on failure, so the list does not
                        // stay in its refreshing state.
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(HistoryResult response, int id) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        historyResults.add(response);
                        // records is cleared here rather than before the request. The adapter
                        // shares this list, so the old rows stay in it until the new response
                        // arrives.
                        records.clear();
                        // only records of sector 1 are listed
                        for (int i = 0; i < historyResults.get(0).getRecords().size(); i++) {
                            if (historyResults.get(0).getRecords().get(i).getSector() == 1) {
                                records.add(historyResults.get(0).getRecords().get(i));
                            }
                        }
                        // A new adapter is set on every response instead of the old one being
                        // notified. It wraps the same records list that the click handler indexes.
                        HistoryAdapter adapter = new HistoryAdapter(getContext(), records, R.layout.history_item);
                        listView.setAdapter(adapter);
                        listView.onRefreshComplete();
                    }


                });
    }
}
