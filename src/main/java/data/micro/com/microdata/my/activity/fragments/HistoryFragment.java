/*
 * Shows the search history returned for the session token in a pull-to-refresh list, and reopens a
 * past search when a row is tapped. Each onResume or pull-down posts the token as JSON. The
 * response then replaces the single entry in historyResults, and a fresh HistoryAdapter is bound
 * to its records. The click handler reads that same records list and turns one record's keyword
 * ids and filters into fields and Intent extras for SearchResultActivity. listView must already be
 * set by onCreateView before any reload finishes, since both callbacks call onRefreshComplete on
 * it.
 */
package data.micro.com.microdata.my.activity.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import data.micro.com.microdata.R;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.bean.mybean.HistoryRequest;
import data.micro.com.microdata.bean.mybean.HistoryResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostStringBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.LoadingDialog;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list view, the latest history response and the per-tap search fields; the keyword
 * strings are filled and read only inside a single row click.
 */
public class HistoryFragment extends Fragment {
    /**
     * Points at the dialog from the most recent loadHistory call; each call replaces it, so
     * whichever callback runs dismisses the newest dialog.
     */
    public LoadingDialog loadingDialog;
    private PullToRefreshListView listView;
    private View rootView;
    /**
     * Stays empty until the first response arrives, but rows only exist once an adapter has been
     * set from a response, so a tap always finds index 0.
     */
    private List<HistoryResult> historyResults = new ArrayList();
    private List<HistoryResult.RecordsBean> records = new ArrayList();
    /**
     * Rebuilt from the tapped record's filters on each click and sent whole as the list_label
     * extra.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> filters = new ArrayList();
    /**
     * Every keyword field is reset to empty at the start of each tap, so an id missing from the
     * tapped record sends an empty string rather than a value left from an earlier tap.
     */
    private String searchKeyword = "";
    private String tmKeyword = "";
    private String tsKeyword = "";
    private String tnKeyword = "";
    private String cmKeyword = "";
    private String csKeyword = "";
    private String cnKeyword = "";
    private String lcKeyword = "";
    private String ltKeyword = "";
    private String definition = "";
    private String docNo = "";
    private String institution = "";
    private String lastSelectedText;

    public HistoryFragment() {
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so coming back from SearchResultActivity fetches the list
        // again; onResume follows onCreateView, so listView is already set.
        super.onResume();
        // historyResults is replaced in onResponse, so shown rows stay tappable.
        records.clear();
        filters.clear();
        this.loadHistory();
    }

    /**
     * Opens a loading dialog, then posts asynchronously; the dialog and the pull-to-refresh
     * indicator are closed in whichever callback runs.
     */
    public void loadHistory() {
        // 加载中
        loadingDialog = LoadingDialog.createLoading(getActivity(), "加载中", false, null);
        HistoryRequest mainFilingRequest = new HistoryRequest();
        // The request body carries only the session token, which Gson serializes into the JSON
        // content set below.
        mainFilingRequest.setToken(UserSession.getToken());
        String path = "https://api.service.example/data/api/User/RetrieveSearchHistory";
        RequestBuilder builder = HttpClient.postString();
        builder.url(path);
        // The cast relies on postString() returning a PostStringBuilder, the type that offers
        // mediaType and content.
        PostStringBuilder postBuilder = (PostStringBuilder) builder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(mainFilingRequest));
        postBuilder.build().execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // 隐藏等待滚轮
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Called even when the load came from onResume rather than a pull, which is
                // harmless; after a failure the previous adapter and rows stay on screen.
                listView.onRefreshComplete();
                ToastUtil.showToast("网络加载失败");
            }

            @Override
            public void onResponse(HistoryResult response, int id) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                historyResults.clear();
                historyResults.add(response);
                // Only index 0 is ever read; clearing just above makes it the newest response.
                HistoryAdapter adapter = new HistoryAdapter(HistoryFragment.this.getContext(), historyResults.get(0).getRecords(), R.layout.layout_item_history);
                listView.setAdapter(adapter);
                listView.onRefreshComplete();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across onCreateView calls, so a recreated view hierarchy
        // reuses the same root and list.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_history, null);
            if (this.rootView.getContext() == null)
                ;
        }
        // A cached root may still be attached to its old container, and a View can have only one
        // parent, so it is detached before being returned.
        ViewGroup viewGroup = (ViewGroup) this.rootView.getParent();
        if (viewGroup != null)
            viewGroup.removeView(this.rootView);
        // Runs on every onCreateView, re-registering both listeners on the cached listView each
        // time.
        initViews(rootView);

        return this.rootView;
    }

    protected void initViews(View view) {
        this.listView = (PullToRefreshListView) view.findViewById(R.id.lv_history);
        this.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // historyResults is replaced in onResponse, so shown rows stay tappable.
                records.clear();
                filters.clear();
                loadHistory();
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                searchKeyword = "";
                tmKeyword = "";
                tsKeyword = "";
                tnKeyword = "";
                cmKeyword = "";
                csKeyword = "";
                cnKeyword = "";
                lcKeyword = "";
                ltKeyword = "";
                definition = "";
                docNo = "";
                institution = "";
                lastSelectedText = "";
                filters.clear();
                // The record index is position - 1, because click positions run one ahead of the
                // records list: tapping position 1 opens record 0.
                if (historyResults.get(0).getRecords().get(position - 1).getFilters().size() > 0) {
                    for (int j = 0; j < historyResults.get(0).getRecords().get(position - 1).getFilters().size(); j++) {
                        SearchMainFilingRequest.FiltersBean filtersBean = new SearchMainFilingRequest.FiltersBean();
                        // Field is the last character of the filter id, taken as substring(length
                        // - 1, length), so an id xyz gives z; the id must be non-empty or
                        // substring throws.
                        filtersBean.setField(historyResults.get(0).getRecords().get(position - 1).getFilters().get(j).getId().substring(historyResults.get(0).getRecords().get(position - 1).getFilters().get(j).getId().length() - 1, historyResults.get(0).getRecords().get(position - 1).getFilters().get(j).getId().length()));
                        filtersBean.setLabel(historyResults.get(0).getRecords().get(position - 1).getFilters().get(j).getLabel());
                        filtersBean.setValue(historyResults.get(0).getRecords().get(position - 1).getFilters().get(j).getValue());
                        filters.add(filtersBean);
                    }
                }

                // 跳转页面
                for (int i = 0; i < historyResults.get(0).getRecords().get(position - 1).getKeywords().size(); i++) {

                    if (historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getId().equals("ss")) {

                        searchKeyword = historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getValue();

                    }
                    if (historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getId().equals("tm")) {

                        tmKeyword = historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getValue();

                    }
                    if (historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getId().equals("ts")) {

                        tsKeyword = historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getValue();

                    }
                    if (historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getId().equals("tn")) {

                        tnKeyword = historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getValue();

                    }

                    if (historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getId().equals("cm")) {

                        cmKeyword = historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getValue();

                    }
                    if (historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getId().equals("cs")) {

                        csKeyword = historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getValue();

                    }
                    if (historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getId().equals("cn")) {

                        cnKeyword = historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getValue();

                    }
                    if (historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getId().equals("tm")) {

                        ltKeyword = historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getValue();

                    }
                    // Only a record whose sector equals 8 also copies its cm value into lcKeyword;
                    // for any other sector lc stays empty.
                    if (historyResults.get(0).getRecords().get(position - 1).getSector() == 8) {
                        if (historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getId().equals("cm")) {

                            lcKeyword = historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getValue();

                        }
                    }
                    if (historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getId().equals("def")) {

                        definition = historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getValue();

                    }
                    if (historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getId().equals("doc")) {

                        docNo = historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getValue();

                    }
                    if (historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getId().equals("inst")) {

                        institution = historyResults.get(0).getRecords().get(position - 1).getKeywords().get(i).getValue();

                    }
                }
                // Concatenating with "" makes every extra but the sector a String; a null value
                // becomes the text "null", not an absent extra.
                Intent intent = new Intent(getActivity(), SearchResultActivity.class).putExtra("sector",
                        historyResults.get(0).getRecords().get(position - 1).getSector()).putExtra("ss", searchKeyword + "").putExtra("tm", tmKeyword + "")
                        .putExtra("ts", tsKeyword + "").putExtra("tn", tnKeyword + "")
                        .putExtra("cm", cmKeyword + "").putExtra("cs", csKeyword + "")
                        .putExtra("cn", cnKeyword + "").putExtra("lt", ltKeyword + "")
                        .putExtra("lc", lcKeyword + "").putExtra("Definition", definition + "")
                        .putExtra("DocNo", docNo + "").putExtra("Institution", institution + "")
                        .putExtra("Stock", historyResults.get(0).getRecords().get(position - 1).getStock() + "")
                        .putExtra("list_label", filters)
                        .putExtra("StartTime", historyResults.get(0).getRecords().get(position - 1).getStartDate())
                        .putExtra("EndTime", historyResults.get(0).getRecords().get(position - 1).getEndDate());
                // The sector is passed in its own type, StartTime and EndTime are passed exactly
                // as the record returns them, and list_label carries the filters list built above.
                startActivity(intent);
            }
        });

    }

    /**
     * Renders one history record per row and keeps its own reference to the list given to the base
     * adapter, so bindView can read records by position.
     */
    class HistoryAdapter extends BaseListAdapter<HistoryResult.RecordsBean> {
        private List<HistoryResult.RecordsBean> records;

        public HistoryAdapter(Context context, List<HistoryResult.RecordsBean> records, int layoutId) {
            super(context, records, layoutId);
            this.records = records;


        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            // Both strings start empty on every bind, so a recycled row never shows text left over
            // from another record.
            String des = "";
            String keyword = "";
            for (int k = 0; k < records.get(position).getKeywords().size(); k++) {
                // With exactly one keyword the pair is assigned rather than appended, and both
                // branches give the same text: field A with value x gives A-x;. Keywords with
                // empty values are skipped, so [A=x, B=empty] also gives A-x;.
                if (records.get(position).getKeywords().size() == 1) {// 只有一个关键字时单独处理
                    if (!TextUtils.isEmpty(records.get(position).getKeywords().get(0).getValue())) {
                        des = records.get(position).getKeywords().get(0).getField() + "-" + records.get(position).getKeywords().get(0).getValue()
                                + ";";
                    }
                } else {
                    if (!TextUtils.isEmpty(records.get(position).getKeywords().get(k).getValue())) {
                        des += records.get(position).getKeywords().get(k).getField() + "-" + records.get(position).getKeywords().get(k).getValue()
                                + ";";
                    }
                }

            }
            // A non-empty stock is added in parentheses after the keywords, so A-x; with stock S
            // becomes A-x;(S).
            if (!TextUtils.isEmpty(records.get(position).getStock())) {// 不为空
                des = des + ("(" + records.get(position).getStock() + ")");
            }

            holder.setText(R.id.tv_keyword, "关键字：" + des);
            // The dates are shown as start~end exactly as returned, with no formatting.
            holder.setText(R.id.tv_date, records.get(position).getStartDate() + "~" + records.get(position).getEndDate());
            holder.setText(R.id.tv_searchdate, "搜索日期：" + records.get(position).getSearchTime());

            TextView selectTitle = (TextView) holder.findView(R.id.tv_selected);
            // With no filters the label is hidden. Otherwise it is made visible again, since a
            // recycled row may have been hidden for an earlier record.
            if (records.get(position).getFilters().size() == 0) {
                selectTitle.setVisibility(View.GONE);
            } else {
                selectTitle.setVisibility(View.VISIBLE);
                for (int k = 0; k < records.get(position).getFilters().size(); k++) {
                    // A single filter gives field-label with no trailing semicolon, while several
                    // give field-label; for each, so two filters produce A-p;B-q;.
                    if (records.get(position).getFilters().size() == 1) {
                        keyword = records.get(position).getFilters().get(0).getField() + "-" + records.get(position).getFilters().get(0).getLabel();
                    } else {
                        keyword += records.get(position).getFilters().get(k).getField() + "-" + records.get(position).getFilters().get(k).getLabel()
                                + ";";
                    }
                }
            }
            // Runs in both branches, so a hidden label is also cleared to empty.
            selectTitle.setText(keyword);
        }
    }


}
