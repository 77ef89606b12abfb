/*
 * Shows the current user's saved searches whose sector is 2 and lets the user rerun any of them.
 * loadHistory posts the session token and stores the response as element 0 of historyResults. It
 * then copies that response's sector-2 records into sectorRecords and binds a fresh RecordsAdapter
 * over that list. initData and a pull-down refresh both clear historyResults before loading,
 * because onResponse reads only element 0. Tapping a row turns the record at position - 1 into
 * keyword fields and filter beans, then passes them as extras to SearchResultActivity along with
 * the record's sector, stock and date range.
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
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.weight.LoadingDialog;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * This screen lists saved searches from sector 2. Tapping one reopens it in
 * SearchResultActivity with that search's sector, keywords, filters, stock and date range.
 */
public class SearchHistoryFragment3 extends BaseFragment {
   
    private PullToRefreshListView listView;
    /**
     * Holds whole responses, but only element 0 is ever read, so it must be emptied before each
     * load or a refresh would keep showing the first response.
     */
    private List<HistoryResult> historyResults = new ArrayList<>();
    /**
     * The sector-2 records on screen; the adapter gets this same list object and the click handler
     * indexes it, so both see the same records in the same order.
     */
    private List<HistoryResult.RecordsBean> sectorRecords = new ArrayList<>();
    /**
     * Filter beans built for the last tapped row and sent as the "list_label" extra; cleared at
     * the start of each tap so filters from an earlier row never carry over.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> filters = new ArrayList<>();
    /**
     * This and the following string fields hold the keyword values of the last tapped record, one
     * field per keyword id; each tap resets them before filling them, so an id missing from the
     * record is sent as an empty string.
     */
    private String keyword = "";
    private String title = "";
    private String titleSource = "";
    private String titleName = "";
    private String companyCode = "";
    private String companyScope = "";
    private String companyName = "";
    /**
     * Created anew on each load and dismissed by whichever callback runs.
     */
    public LoadingDialog loadingDialog;
    private String listingCode;
    private String listingType;
    private String definition;
    private String document;
    private String institution;
    private String industry;

    @Override
    protected void initData() {
        // Emptied before the first load so that element 0 of historyResults is the response about
        // to arrive.
        historyResults.clear();
        sectorRecords.clear();
        filters.clear();
        loadHistory();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        // Pull-down reloads the whole history; the pull-up handler is empty, so the list has no
        // paging.
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Same reset as initData, for the same reason: a pull-down refresh must not append
                // to the previous results. sectorRecords, which the adapter shows, is cleared in
                // onResponse.
                historyResults.clear();
                filters.clear();
                loadHistory();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every keyword field is reset first, because the loop below sets only the fields
                // whose id appears in this record; without the reset, a value from a previously
                // tapped row would be sent again.
                keyword = "";
                title = "";
                titleSource = "";
                titleName = "";
                companyCode = "";
                companyScope = "";
                companyName = "";
                listingCode = "";
                listingType = "";
                definition = "";
                document = "";
                institution = "";
                industry = "";
                filters.clear();
                // 列表头部占第一个位置，记录下标为 position - 1
                if (sectorRecords.get(position - 1).getFilters().size() > 0) {
                    // Each saved filter becomes a new request bean carrying field, label and
                    // value; for example, an id of "f3" gives the field "3".
                    for (int i = 0; i < sectorRecords.get(position - 1).getFilters().size(); i++) {
                        SearchMainFilingRequest.FiltersBean filtersBean = new SearchMainFilingRequest.FiltersBean();
                        // 筛选字段取 id 的最后一个字符
                        filtersBean.setField(sectorRecords.get(position - 1).getFilters().get(i).getId().substring(sectorRecords.get(position - 1).getFilters().get(i).getId().length() - 1,sectorRecords.get(position - 1).getFilters().get(i).getId().length()));
                        filtersBean.setLabel(sectorRecords.get(position - 1).getFilters().get(i).getLabel());
                        filtersBean.setValue(sectorRecords.get(position - 1).getFilters().get(i).getValue());
                        filters.add(filtersBean);
                    }
                }
                // A keyword's id decides which field receives its value; if an id appears twice
                // the later value wins, and ids not checked here are ignored.
                for (int i = 0; i < sectorRecords.get(position - 1).getKeywords().size(); i++) {
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("ss")) {
                        keyword = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("tm")) {
                        title = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("ts")) {
                        titleSource = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("tn")) {
                        titleName = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("cm")) {
                        companyCode = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("cs")) {
                        companyScope = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("cn")) {
                        companyName = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("lc")) {
                        listingCode = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("lt")) {
                        listingType = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("lc")) {
                        listingCode = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("def")) {
                        definition = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("doc")) {
                        document = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                    if (sectorRecords.get(position - 1).getKeywords().get(i).getId().equals("inst")) {
                        institution = sectorRecords.get(position - 1).getKeywords().get(i).getValue();
                    }
                }
                // Sector, stock and both dates are read straight from the record; the other string
                // extras are concatenated onto "" so each is passed as a String extra.
                startActivity(new Intent(getActivity(), SearchResultActivity.class)
                        .putExtra("sector", sectorRecords.get(position - 1).getSector())
                        .putExtra("ss", "" + keyword)
                        .putExtra("tm", "" + title)
                        .putExtra("ts", "" + titleSource)
                        .putExtra("tn", "" + titleName)
                        .putExtra("cm", "" + companyCode)
                        .putExtra("cs", "" + companyScope)
                        .putExtra("cn", "" + companyName)
                        .putExtra("lt", "" + listingType)
                        .putExtra("lc", "" + listingCode)
                        .putExtra("Definition", "" + definition)
                        .putExtra("DocNo", "" + document)
                        .putExtra("Institution", "" + institution)
                        .putExtra("Stock", "" + sectorRecords.get(position - 1).getStock())
                        .putExtra("list_label", filters)
                        .putExtra("StartTime", sectorRecords.get(position - 1).getStartDate())
                        .putExtra("EndTime", sectorRecords.get(position - 1).getEndDate()));


            }
        });


    }

    public void loadHistory() {
        // Shown while the request runs; both callbacks dismiss it only if it is still showing.
        loadingDialog = LoadingDialog.createLoading(getActivity(), "" + "加载中", false, null);

        HistoryRequest request = new HistoryRequest();
        // The request body is this HistoryRequest serialized by Gson, and it carries only the
        // session token.
        request.setToken(UserSession.getToken());
        HttpClient.postString().url("https://www.service.example/data/api/User/RetrieveSearchHistory").mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request)).build().execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
            @Override
            public void onError(Call request, Exception e, int requestCode) {

                // On failure the list keeps its old adapter and rows; onRefreshComplete still ends
                // the pull indicator so the user can pull again.
                ToastUtil.showToast("网络加载失败");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                listView.onRefreshComplete();
            }

            @Override
            public void onResponse(HistoryResult result, int requestCode) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Because historyResults was emptied before the load, this response becomes
                // element 0, which the loop below reads.
                historyResults.add(result);
                sectorRecords.clear();
                // Keeps only records whose sector equals 2, in response order; for example,
                // records with sectors 1, 2, 3, 2 keep the second and the fourth.
                for (int j = 0; j < historyResults.get(0).getRecords().size(); j++) {
                    if (historyResults.get(0).getRecords().get(j).getSector() == 2) {
                        sectorRecords.add(historyResults.get(0).getRecords().get(j));
                    }
                }
                // A new adapter is built on every response, bound to the same sectorRecords list
                // that the click handler reads.
                RecordsAdapter recordsAdapter = new RecordsAdapter(getContext(), sectorRecords, R.layout.item_history);
                listView.setAdapter(recordsAdapter);
                listView.onRefreshComplete();

            }
        });
    }

    /**
     * Renders one history row: the keywords with an optional stock, the date range, the search
     * time and an optional filter line.
     */
    class RecordsAdapter extends BaseListAdapter<HistoryResult.RecordsBean> {

        /**
         * The same list object the fragment passes in, so adapter positions match the records in
         * sectorRecords.
         */
        private List<HistoryResult.RecordsBean> records;
        
        public RecordsAdapter(Context context, List<HistoryResult.RecordsBean> records, int item_layout) {
            super(context, records, item_layout);
            this.records = records;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            String str = "";
            String str1 = "";
            // With one keyword the text is "field-value" with no separator; with more, every pair
            // ends in a semicolon, so keywords A-x and B-y give "A-x;B-y;".
            for (int i = 0; i < records.get(position).getKeywords().size(); i++) {
                if (records.get(position).getKeywords().size() == 1) {
                    str = records.get(position).getKeywords().get(0).getField() + "-" + records.get(position).getKeywords().get(0).getValue();
                } else {
                    str = str + records.get(position).getKeywords().get(i).getField() + "-" + records.get(position).getKeywords().get(i).getValue() + ";";
                }
            }

            // A non-empty stock is appended in parentheses after the keyword text; an empty or
            // null stock leaves the keyword text alone.
            holder.setText(R.id.keyword, "关键字："+(!TextUtils.isEmpty(records.get(position).getStock()) ? str + "(" + records.get(position).getStock() + ")" : str));
            holder.setText(R.id.date, records.get(position).getStartDate() + "~" + records.get(position).getEndDate());
            holder.setText(R.id.time, "搜索日期：" + records.get(position).getSearchTime());
            TextView label = holder.findView(R.id.label);
            // With no filters the label is hidden and str1 stays empty, so the setText below
            // clears any text left over from a recycled row.
            if (records.get(position).getFilters().size() == 0) {
                label.setVisibility(View.GONE);
            } else {
                label.setVisibility(View.VISIBLE);
                // The filter text follows the same one-versus-many rule as the keywords, joining
                // each filter's field and label with a hyphen.
                str1 = "";
                for (int i = 0; i < records.get(position).getFilters().size(); i++) {
                    if (records.get(position).getFilters().size() == 1) {
                        str1 = records.get(position).getFilters().get(0).getField() + "-" + records.get(position).getFilters().get(0).getLabel();
                    } else {
                        str1 = str1 + records.get(position).getFilters().get(i).getField() + "-" + records.get(position).getFilters().get(i).getLabel() + ";";
                    }
                }
            }
            // Runs for both branches, so a hidden label always holds empty text and a visible one
            // holds the joined filter text.
            label.setText(str1);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history2;
    }

}
