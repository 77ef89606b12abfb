/*
 * Shows one subscription's matching filings for a sector and label, together with that
 * subscription's search criteria. initData reads sector and label from the intent and looks up the
 * views. initViews sends two JSON POSTs: loadLabelDetail fills the criteria rows, and
 * requestSubscriptions fetches a page of hits and appends it to the shared hits list that
 * HitsAdapter renders. Pull-up loads the next page, pull-down reloads from page 1, and tapping a
 * row goes through openFiling, which marks the filing read before opening it in WebViewActivity.
 * The fields total, pageNum, firstLoad and filtersExpanded carry state between the network
 * callbacks, the refresh listener and the toggle click.
 */
package data.micro.com.microdata.discover.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.mybean.DeleteHistoryResult;
import data.micro.com.microdata.bean.subscribebean.GetSubscriptionRequest;
import data.micro.com.microdata.bean.subscribebean.GetSubscriptionResult;
import data.micro.com.microdata.bean.subscribebean.RetrieveSubscriptionLabelDetailRequest;
import data.micro.com.microdata.bean.subscribebean.RetrieveSubscriptionLabelDetailResult;
import data.micro.com.microdata.bean.subscribebean.UpdateSubscriptionFilingRequest;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.weight.TextUtilTools;
import data.micro.com.microdata.weight.LoadingDialog;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

public class SubscribeDetailActivity extends BaseActivity {


    /**
     * Created on the first non-empty page response and then kept; it renders the hits list by
     * reference, so later additions to hits only need notifyDataSetChanged.
     */
    private HitsAdapter adapter;
    /**
     * Sector string from the intent; sent in both requests and used as the sectorType of the
     * opened filing URL.
     */
    private String sector;
    /**
     * Label from the intent; used for the screen title, the second request filter and the label
     * text of every row. initData calls label.length(), so the intent must carry this extra.
     */
    private String label;
    /**
     * Recreated on every requestSubscriptions call and dismissed in both of its callbacks when it
     * is showing.
     */
    public LoadingDialog loadingDialog;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private TextView latestView;
    private TextView queryView;
    private TextView stockCodeView;
    private TextView titleMustView;
    private TextView titleShouldView;
    private TextView titleMustNotView;
    private TextView contentMustView;
    private TextView contentShouldView;
    private TextView contentMustNotView;
    private TextView filtersView;
    private LinearLayout filtersLayout;
    private TextView pushModeView;
    private PullToRefreshListView listView;
    /**
     * Hits of all pages loaded so far, shared with HitsAdapter as its data list; emptied on
     * pull-down and in initViews, appended to by each successful page response.
     */
    private List<GetSubscriptionResult.HitsBean> hits = new ArrayList<>();
    /**
     * Rebuilt for each page request and holds exactly the two sector and label filters.
     */
    private List<GetSubscriptionRequest.FiltersBean> filterList;
    /**
     * Fresh for each request; holds only the latest page's hits before they are appended to hits.
     */
    private List<GetSubscriptionResult.HitsBean> searchResult;
    private LinearLayout expandedLayout;
    private LinearLayout collapsedLayout;
    private TextView expandToggle;
    /**
     * Row containers paired with the criterion TextViews; each row is hidden when its matching
     * criterion string is empty.
     */
    private View queryRow;
    private View stockCodeRow;
    private View titleMustRow;
    private View titleShouldRow;
    private View titleMustNotRow;
    private View contentMustRow;
    private View contentShouldRow;
    private View contentMustNotRow;
    private View filtersRow;
    /**
     * True while the next toggle click should collapse; onClick flips it each time.
     */
    private boolean filtersExpanded = true;
    /**
     * Total hit count as the server's string; onClick treats null, empty or "0" as having no
     * results.
     */
    private String total;
    /**
     * Page number sent with each request, starting at 1; pull-up increments it and pull-down
     * resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Stays true until the first non-empty page creates the adapter, or until a request fails.
     */
    private boolean firstLoad = true;

    /**
     * Only the expand toggle is handled here: each click swaps which container is visible and
     * flips filtersExpanded. Other ids only reach the base handler.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.txt_expand_toggle) {
            // Collapsing hides expandedLayout and the empty view and shows collapsedLayout,
            // whatever the total is.
            if (filtersExpanded) {
                // 当前展开状态：收起
                expandToggle.setText("收起订阅条件  ");
                Drawable triangleUp = getResources().getDrawable(R.drawable.arrow_up_gray_draable);
                expandToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, triangleUp, null);
                expandedLayout.setVisibility(View.GONE);
                collapsedLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                filtersExpanded = false;
            } else {
                // 当前收起状态：展开
                expandToggle.setText("展开订阅条件  ");
                Drawable triangleDown = getResources().getDrawable(R.drawable.arrow_down_black_draable);
                expandToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, triangleDown, null);

                // Expanding depends on the stored total. For example, "25" shows expandedLayout,
                // while null, "" or "0" shows only the empty view, so a result with no hits never
                // reappears as an empty list.
                if (!TextUtils.isEmpty(total) && !total.equals("0")) {
                    expandedLayout.setVisibility(View.VISIBLE);
                    collapsedLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    collapsedLayout.setVisibility(View.GONE);
                    expandedLayout.setVisibility(View.GONE);
                }
                filtersExpanded = true;
            }
        }
    }

    /**
     * 订阅标签详情
     */
    private void loadLabelDetail(){
        // Fetches the subscription's criteria and fills the header rows; it does not touch hits or
        // the list contents. The label is set only when it is non-null, so a null label leaves
        // that request field at its default.
        RetrieveSubscriptionLabelDetailRequest request = new RetrieveSubscriptionLabelDetailRequest();
        request.setSector(sector);
        if(label!=null){
            request.setLabel(label);
        }
        // Device code 4 is sent with every request in this class and also appears as device=4 in
        // the filing URL.
        request.setDevice(4);
        request.setToken(UserSession.getToken());
        HttpClient.postString()
                .url("https://www.disclosure-portal.example/data/api/TestSubscription/RetrieveSubscriptionLabelDetail")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request))
                .build().execute(new JsonCallback<RetrieveSubscriptionLabelDetailResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");

                // The failure state is shown only while no hits are loaded, so a criteria failure
                // does not hide a list that requestSubscriptions has already filled.
                if (hits.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText("网络加载失败，请重新加载");
                    listView.setVisibility(View.GONE);
                    collapsedLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(RetrieveSubscriptionLabelDetailResult response, int id) {
                // Response codes 0 and 100 both count as success here and in the other two
                // callbacks; any other code leaves every row as it was.
                if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                    // query
                    if (!TextUtils.isEmpty(response.getQuery())) {
                        // Each criterion follows the same rule: an empty or null string hides its
                        // row, otherwise the row shows a fixed prefix plus the value. For example,
                        // stockCode "ABC" gives "公司代码:  ABC".
                        queryView.setVisibility(View.VISIBLE);
                        queryRow.setVisibility(View.VISIBLE);
                        queryView.setText("        全文:  " + response.getQuery());
                    } else {
                        queryView.setVisibility(View.GONE);
                        queryRow.setVisibility(View.GONE);
                    }

                    // stockCode
                    if (!TextUtils.isEmpty(response.getStockCode())) {
                        stockCodeView.setVisibility(View.VISIBLE);
                        stockCodeRow.setVisibility(View.VISIBLE);
                        stockCodeView.setText("公司代码:  " + response.getStockCode());
                    } else {
                        stockCodeView.setVisibility(View.GONE);
                        stockCodeRow.setVisibility(View.GONE);
                    }

                    // titleMust
                    if (TextUtils.isEmpty(response.getTitleMust())) {
                        titleMustView.setVisibility(View.GONE);
                        titleMustRow.setVisibility(View.GONE);
                    } else {
                        titleMustView.setText("标题必含:  " + response.getTitleMust());
                        titleMustRow.setVisibility(View.VISIBLE);
                    }

                    // titleShould
                    if (TextUtils.isEmpty(response.getTitleShould())) {
                        titleShouldView.setVisibility(View.GONE);
                        titleShouldRow.setVisibility(View.GONE);
                    } else {
                        titleShouldView.setText("标题可含:  " + response.getTitleShould());
                        titleShouldRow.setVisibility(View.VISIBLE);
                    }

                    // titleMustNot
                    if (TextUtils.isEmpty(response.getTitleMustNot())) {
                        titleMustNotView.setVisibility(View.GONE);
                        titleMustNotRow.setVisibility(View.GONE);
                    } else {
                        titleMustNotView.setText("标题不含:  " + response.getTitleMustNot());
                        titleMustNotRow.setVisibility(View.VISIBLE);
                    }

                    // contentMust
                    if (TextUtils.isEmpty(response.getContentMust())) {
                        contentMustView.setVisibility(View.GONE);
                        contentMustRow.setVisibility(View.GONE);
                    } else {
                        contentMustView.setText("正文必含:  " + response.getContentMust());
                        contentMustRow.setVisibility(View.VISIBLE);
                    }

                    // contentShould
                    if (TextUtils.isEmpty(response.getContentShould())) {
                        contentShouldView.setVisibility(View.GONE);
                        contentShouldRow.setVisibility(View.GONE);
                    } else {
                        contentShouldView.setText("正文可含:  " + response.getContentShould());
                        contentShouldRow.setVisibility(View.VISIBLE);
                    }

                    // contentMustNot
                    if (TextUtils.isEmpty(response.getContentMustNot())) {
                        contentMustNotView.setVisibility(View.GONE);
                        contentMustNotRow.setVisibility(View.GONE);
                    } else {
                        contentMustNotView.setText("正文不含:  " + response.getContentMustNot());
                        contentMustNotRow.setVisibility(View.VISIBLE);
                    }

                    // filters
                    if (TextUtils.isEmpty(response.getFilters())) {
                        // The filters text is shown exactly as received, with no prefix, inside
                        // filtersLayout.
                        filtersLayout.setVisibility(View.GONE);
                        filtersRow.setVisibility(View.GONE);
                    } else {
                        filtersLayout.setVisibility(View.VISIBLE);
                        filtersView.setText(response.getFilters());
                        filtersRow.setVisibility(View.VISIBLE);
                    }

                    // push
                    pushModeView.setText("推送方式:  " + response.getFormatTime());
                }
            }
        });
    }

    /**
     * 请求订阅内容
     */
    private void requestSubscriptions() {
        // Requests page pageNum and appends its hits to hits; callers that start over set pageNum
        // and clear hits first. A loading dialog is created on every call and closed by whichever
        // callback runs.
        loadingDialog = LoadingDialog.createLoading(this, "加载中", false, null);
        searchResult = new ArrayList<>();
        filterList = new ArrayList<>();

        GetSubscriptionRequest request = new GetSubscriptionRequest();
        request.setPageNum(pageNum);
        request.setDevice(4);

        // sector
        GetSubscriptionRequest.FiltersBean filtersBean1 = new GetSubscriptionRequest.FiltersBean();
        // The first filter carries the sector under field "211", with an empty label.
        filtersBean1.setLabel("");
        filtersBean1.setValue(sector);
        filtersBean1.setField("211");
        filterList.add(filtersBean1);

        // label
        GetSubscriptionRequest.FiltersBean filtersBean2 = new GetSubscriptionRequest.FiltersBean();
        // The second filter, field "212", joins sector and label with a colon: sector "S" and
        // label "L" give "S:L". With a null label its value is never set.
        if (label != null) {
            filtersBean2.setValue(sector + ":" + label);
        }
        filtersBean2.setLabel("");
        filtersBean2.setField("212");
        filterList.add(filtersBean2);
        request.setFilters(filterList);

        request.setToken(UserSession.getToken());
        HttpClient.postString()
                .url("https://www.disclosure-portal.example/data/api/TestSubscription/GetSubscriptionResult")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request))
                .build().execute(new JsonCallback<GetSubscriptionResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
                // On the error path the dialog is dismissed, the pull indicator is ended,
                // firstLoad is cleared and the list is replaced by the failure message in the
                // empty view.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                listView.onRefreshComplete();
                firstLoad = false;
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText("网络加载失败，请重新加载");
                listView.setVisibility(View.GONE);
                collapsedLayout.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(GetSubscriptionResult response, int id) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                    // Stored so that onClick can later choose between the list and the empty view.
                    total = response.getTotal();
                    // A latest value of "0" shows the no-new-items text; any other value is
                    // embedded, so "3" gives "最新3条订阅信息".
                    if (response.getLatest().equals("0")) {
                        latestView.setText("暂无最新订阅信息");
                    } else {
                        latestView.setText("最新" + response.getLatest() + "条订阅信息");
                    }

                    // A zero total shows only the empty view. Otherwise the empty view is hidden
                    // and the list is made visible, which also undoes an earlier failure state.
                    if (response.getTotal().equals("0")) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        collapsedLayout.setVisibility(View.GONE);
                        expandedLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        expandedLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                    }

                    // The page's hits pass through searchResult into hits, so each page adds to
                    // what earlier pages loaded; an empty page changes nothing.
                    searchResult.addAll(response.getHits());

                    if (searchResult.size() > 0) {
                        hits.addAll(searchResult);
                        // The adapter is built only once, on the first non-empty page, and is
                        // bound to hits itself; later pages reuse it and only call
                        // notifyDataSetChanged.
                        if (firstLoad) {
                            adapter = new HitsAdapter(SubscribeDetailActivity.this, hits, R.layout.activity_subscribe_detail_item);
                            listView.setAdapter(adapter);
                            firstLoad = false;
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                // Called for every response, successful or not, so the pull-to-refresh indicator
                // always stops.
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Starts both requests and then empties hits, which the page callback appends to. The
     * callbacks use views that initData looks up.
     */
    @Override
    protected void initViews() {
        // 请求数据
        requestSubscriptions();
        loadLabelDetail();
        hits.clear();
    }

    @Override
    protected void initData() {
        // Reads sector and label from the intent, sets the title and looks up every view that the
        // other methods and callbacks use.
        sector = getIntent().getStringExtra("sector");
        label = getIntent().getStringExtra("label");

        // A label longer than 12 characters is cut to its first 12 followed by "... ", so a
        // 15-character label shows 12 characters and the ellipsis.
        if (label.length() > 12) {
            setTitle(label.substring(0, 12) + "... ");
        } else {
            setTitle(label);
        }

        emptyLayout = (LinearLayout) findViewById(R.id.ly_detail_empty);
        emptyText = (TextView) findViewById(R.id.txt_detail_empty);
        latestView = (TextView) findViewById(R.id.txt_detail_latest);
        queryView = (TextView) findViewById(R.id.txt_detail_query);
        stockCodeView = (TextView) findViewById(R.id.txt_detail_stockcode);
        titleMustView = (TextView) findViewById(R.id.txt_detail_titleMust);
        titleShouldView = (TextView) findViewById(R.id.txt_detail_titleShould);
        titleMustNotView = (TextView) findViewById(R.id.txt_detail_titleMustNot);
        contentMustView = (TextView) findViewById(R.id.txt_detail_contentMust);
        contentShouldView = (TextView) findViewById(R.id.txt_detail_contentShould);
        contentMustNotView = (TextView) findViewById(R.id.txt_detail_contentMustNot);
        filtersView = (TextView) findViewById(R.id.txt_detail_filters);
        filtersLayout = (LinearLayout) findViewById(R.id.ly_detail_filters);
        pushModeView = (TextView) findViewById(R.id.txt_detail_pushMode);
        listView = (PullToRefreshListView) findViewById(R.id.lv_subscribe_detail);

        expandedLayout = (LinearLayout) findViewById(R.id.ly_expanded);
        collapsedLayout = (LinearLayout) findViewById(R.id.ly_collapsed);
        expandToggle = (TextView) findViewById(R.id.txt_expand_toggle);

        queryRow = findViewById(R.id.row_query);
        stockCodeRow = findViewById(R.id.row_stockcode);
        titleMustRow = findViewById(R.id.row_titleMust);
        titleShouldRow = findViewById(R.id.row_titleShould);
        titleMustNotRow = findViewById(R.id.row_titleMustNot);
        contentMustRow = findViewById(R.id.row_contentMust);
        contentShouldRow = findViewById(R.id.row_contentShould);
        contentMustNotRow = findViewById(R.id.row_contentMustNot);
        filtersRow = findViewById(R.id.row_filters);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_detail;
    }

    @Override
    protected void initListeners() {
        expandToggle.setOnClickListener(this);

        // Mode BOTH enables both gestures: pull down to reload from the start, pull up to append
        // the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the following page and keeps the hits already loaded.
                pageNum++;
                requestSubscriptions();
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at page 1, empties hits and redraws the list before the
                // request, so the old rows vanish at once. The adapter can still be null if no
                // page has loaded yet.
                pageNum = 1;
                hits.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                requestSubscriptions();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Click positions run one ahead of hits, so position 1 maps to hits index 0. The
                // hit's id and its index go to openFiling.
                openFiling(hits.get(i - 1).getId(), hits, i - 1);
            }
        });
    }

    /**
     * 更改文件阅读状态
     */
    private void openFiling(String id, final List<GetSubscriptionResult.HitsBean> hits, final int position) {
        // Marks one filing as read on the server and, on success, dims its title and opens it in
        // WebViewActivity; nothing opens after a network error or an unsuccessful code. The list
        // parameter hides the field of the same name, and the only caller passes that same hits
        // list.
        UpdateSubscriptionFilingRequest request = new UpdateSubscriptionFilingRequest();
        request.setId(id);
        // newFiling "0" is the value sent to clear the filing's new state on the server.
        request.setNewFiling("0");
        request.setToken(UserSession.getToken());
        HttpClient.postString()
                .url("https://www.disclosure-portal.example/data/api/TestSubscription/UpdateSubscriptionFiling")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request))
                .build().execute(new JsonCallback<DeleteHistoryResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
            }

            @Override
            public void onResponse(DeleteHistoryResult response, int id) {
                if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                    // Setting newPercolate to "0" switches the row title from BLUE_a to BLUE_d
                    // when bindView runs again after notifyDataSetChanged.
                    hits.get(position).setNewPercolate("0");
                    adapter.notifyDataSetChanged();
                    String title = "";
                    // An empty title falls back to "标题" for the web page's title extra.
                    if (!TextUtils.isEmpty(hits.get(position).getSource().getTitle())) {
                        title = hits.get(position).getSource().getTitle();
                    } else {
                        title = "标题";
                    }
                    // Saved in the key field and passed on as the "key" extra.
                    key = hits.get(position).getSource().getKey();
                    // The URL carries the hit's encryption key, the sector, the session token and
                    // device 4; the sector is also passed as a string extra.
                    startActivity(new Intent(SubscribeDetailActivity.this, WebViewActivity.class)
                            .putExtra("url", "https://www.disclosure-portal.example/data/api/File/FileOpenWeb?disclosureKey=" + hits.get(position).getSource().getEncryptionKey() + "&sectorType=" + sector + "&token=" + UserSession.getToken() + "&device=4")
                            .putExtra("title", title)
                            .putExtra("key", key)
                            .putExtra("sector", sector + ""));
                }
            }
        });
    }

    /**
     * Key of the most recently opened filing; only openFiling writes it.
     */
    String key;

    /**
     * Binds each hit to a row: title, read-state colour, stock code, label and date, plus two
     * containers rebuilt from the hit's highlight blocks. The preview container holds the first
     * block and the detail container holds every block. Each HitsBean stores its own expand state
     * as upDownState, so the state survives row recycling.
     */
    class HitsAdapter extends BaseListAdapter<GetSubscriptionResult.HitsBean> {
        private Context context2;
        private List<GetSubscriptionResult.HitsBean> hitList;

        public HitsAdapter(Context context, List<GetSubscriptionResult.HitsBean> datas, int layoutId) {
            super(context, datas, layoutId);
            this.context2 = context;
            // hitList is the activity's hits list, the only list ever passed in, so bindView can
            // read hitList and hits interchangeably.
            hitList = datas;
        }

        @Override
        public void bindView(ViewHolder holder, final int position) {
            TextView titleName = (TextView) holder.findView(R.id.txt_subscribe_detail_title);
            String title = "";
            if (!TextUtils.isEmpty(hitList.get(position).getSource().getTitle())) {
                // "&nbsp;" entities in the title are shown as plain spaces. lawTitle is the
                // fallback and is shown unchanged; with neither present the title is empty.
                title = hits.get(position).getSource().getTitle().replace("&nbsp;", " ");
            } else if (!TextUtils.isEmpty(hitList.get(position).getSource().getLawTitle())) {
                title = hits.get(position).getSource().getLawTitle();
            } else {
                title = "";
            }
            // A newPercolate of "1" shows the title in BLUE_a; any other value uses BLUE_d.
            if (hitList.get(position).getNewPercolate().equals("1")) {
                titleName.setTextColor(context2.getResources().getColor(R.color.BLUE_a));
            } else {
                titleName.setTextColor(context2.getResources().getColor(R.color.BLUE_d));
            }
            titleName.setText(title);

            TextView stockCodeView = (TextView) holder.findView(R.id.txt_subscribe_detail_stockcode);
            // The stock code view is hidden when the hit has no stock code, so rows without one
            // take no space for it.
            if (!TextUtils.isEmpty(hitList.get(position).getSource().getStockCode())) {
                stockCodeView.setVisibility(View.VISIBLE);
                stockCodeView.setText(hitList.get(position).getSource().getStockCode());
            } else {
                stockCodeView.setVisibility(View.GONE);
            }

            TextView labelView = (TextView) holder.findView(R.id.txt_subscribe_detail_label);
            // Every row shows the activity's label rather than a value from the hit.
            labelView.setText(label);
            // The date is the first ten characters of publishDate, so that string must be at least
            // ten characters long or substring throws.
            holder.setText(R.id.txt_subscribe_detail_time, hits.get(position).getSource().getPublishDate().substring(0, 10));
            TextView titleFiyl = (TextView) holder.findView(R.id.txt_subscribe_detail_titleflag);
            // The title flag is hidden in this list for every row.
            titleFiyl.setVisibility(View.GONE);

            final TextView toggleView = (TextView) holder.findView(R.id.txt_subscribe_detail_toggle);
            final LinearLayout previewLayout = (LinearLayout) holder.findView(R.id.ly_subscribe_detail_preview);
            final LinearLayout detailLayout = (LinearLayout) holder.findView(R.id.ly_subscribe_detail_detail);

            // Rows are recycled, so both containers are emptied before new views are added;
            // otherwise views from an earlier binding would pile up.
            previewLayout.removeAllViews();
            detailLayout.removeAllViews();
            // upDownState picks the layout: "0" hides both containers, "1" shows only the detail,
            // and null or empty shows only the preview. Any other value leaves the toggle and
            // containers as the recycled row had them.
            if (!TextUtils.isEmpty(hitList.get(position).getUpDownState())) {
                if (hitList.get(position).getUpDownState().equals("0")) {
                    toggleView.setText("  展开");
                    toggleView.setTextColor(context2.getResources().getColor(R.color.BLUE_c));
                    Drawable drawableLeft = context2.getResources().getDrawable(R.drawable.arrow_down_blue_draable);
                    toggleView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    previewLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                } else if (hitList.get(position).getUpDownState().equals("1")) {
                    toggleView.setText("  收起");
                    toggleView.setTextColor(context2.getResources().getColor(R.color.GRAY_c));
                    Drawable drawableLeft = context2.getResources().getDrawable(R.drawable.arrow_up_gray_draable);
                    toggleView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    previewLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                }
            } else {
                toggleView.setText("  展开");
                toggleView.setTextColor(context2.getResources().getColor(R.color.BLUE_c));
                Drawable drawableLeft = context2.getResources().getDrawable(R.drawable.arrow_down_blue_draable);
                toggleView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                previewLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
            }
            // 下拉/收起
            toggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-empty state other than "0" becomes "0" and hides everything; any other
                    // state becomes "1" and shows the detail. Traced from a fresh hit: null
                    // (preview) gives "1" (detail), then "0" (nothing), then "1" again, so the
                    // preview does not return.
                    if (!TextUtils.isEmpty(hits.get(position).getUpDownState()) && !hits.get(position).getUpDownState().equals("0")) {
                        toggleView.setText("  展开");
                        toggleView.setTextColor(context2.getResources().getColor(R.color.BLUE_c));
                        Drawable drawableLeft = context2.getResources().getDrawable(R.drawable.arrow_down_blue_draable);
                        toggleView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        hits.get(position).setUpDownState("0");
                        previewLayout.setVisibility(View.GONE);
                        detailLayout.setVisibility(View.GONE);
                    } else {
                        toggleView.setText("  收起");
                        toggleView.setTextColor(context2.getResources().getColor(R.color.GRAY_e));
                        Drawable drawableLeft = context2.getResources().getDrawable(R.drawable.arrow_up_gray_draable);
                        toggleView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        hits.get(position).setUpDownState("1");
                        previewLayout.setVisibility(View.GONE);
                        detailLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Shared parameters for every generated TextView: full width, content height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Detail pass: each highlight block becomes its own group of views in detailLayout.
            // stringList and stringList2 restart for each block, so keywords from one block never
            // highlight text in another.
            for (int i = 0; i < hits.get(position).getIOSHighlight().getContent().size(); i++) {
                String content2 = "";
                List<String> stringList = new ArrayList<>();
                List<String> stringList2 = new ArrayList<>();
                for (int j = 0; j < hits.get(position).getIOSHighlight().getContent().get(i).getFragments().size(); j++) {
                    GetSubscriptionResult.HitsBean.IOSHighlightBean.ContentBean.FragmentsBean bean2 = hits.get(position).getIOSHighlight().getContent().get(i).getFragments().get(j);
                    // Each style 2 fragment gets its own red TextView, highlighted with style 2
                    // against all style 2 strings seen so far in this block.
                    if (bean2.getStyle() == 2) {
                        TextView textView1 = new TextView(SubscribeDetailActivity.this);
                        textView1.setTextColor(context2.getResources().getColor(R.color.RED_a));
                        // escape special characters before they are used as highlight keywords
                        if (bean2.getStr().contains("*")) {
                            stringList2.add(bean2.getStr().replace("*", "\\*"));
                        } else if (bean2.getStr().contains("[")) {
                            stringList2.add(bean2.getStr().replace("[", "\\["));
                        } else if (bean2.getStr().contains("]")) {
                            stringList2.add(bean2.getStr().replace("]", "\\]"));
                        } else {
                            stringList2.add(bean2.getStr());
                        }
                        SpannableStringBuilder span2 = TextUtilTools.highlight(SubscribeDetailActivity.this, bean2.getStr(), stringList2, 2);
                        textView1.setLayoutParams(layoutParams);
                        textView1.setText(span2);
                        detailLayout.addView(textView1);
                    } else if (bean2.getStyle() == 0) {
                        // Style 0 is plain text added to the block's running text; empty strings
                        // are skipped.
                        if (!TextUtils.isEmpty(bean2.getStr())) {
                            content2 += bean2.getStr();
                        }
                    } else if (bean2.getStyle() == 1) {
                        // Style 1 strings become keywords and also join the running text. The
                        // chain escapes every occurrence of the first character kind it finds,
                        // checked in the order *, (, ), [, ]; style 2 uses the same order without
                        // the parentheses.
                        if (bean2.getStr().contains("*")) {
                            stringList.add(bean2.getStr().replace("*", "\\*"));
                        } else if (bean2.getStr().contains("(")) {
                            stringList.add(bean2.getStr().replace("(", "\\("));
                        } else if (bean2.getStr().contains(")")) {
                            stringList.add(bean2.getStr().replace(")", "\\)"));
                        } else if (bean2.getStr().contains("[")) {
                            stringList.add(bean2.getStr().replace("[", "\\["));
                        } else if (bean2.getStr().contains("]")) {
                            stringList.add(bean2.getStr().replace("]", "\\]"));
                        } else {
                            stringList.add(bean2.getStr());
                        }
                        content2 += bean2.getStr();
                    }

                    // After the last fragment, the running text becomes one view highlighted with
                    // style 1 against the block's keywords. For example, "The ", keyword "profit"
                    // and " rose" give one view reading "The profit rose" with "profit" marked. A
                    // block with no fragments adds no such view.
                    if (j == hits.get(position).getIOSHighlight().getContent().get(i).getFragments().size() - 1) {
                        TextView textView2 = new TextView(SubscribeDetailActivity.this);
                        textView2.setTextColor(context2.getResources().getColor(R.color.RED_a));
                        textView2.setLayoutParams(layoutParams);
                        SpannableStringBuilder span = TextUtilTools.highlight(SubscribeDetailActivity.this, content2, stringList, 1);
                        textView2.setText(span);
                        detailLayout.addView(textView2);
                    }
                }

                // With several blocks, a one-line dashed separator follows each block except the
                // last, so three blocks get two separators.
                if (hits.get(position).getIOSHighlight().getContent().size() != 1) {
                    if (i < hits.get(position).getIOSHighlight().getContent().size() - 1) {
                        TextView textView = new TextView(SubscribeDetailActivity.this);
                        textView.setLayoutParams(layoutParams);
                        textView.setTextColor(getResources().getColor(R.color.GRAY_g));
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        //显示一行
                        textView.setLines(1);
                        // setTextSize without a unit means 8sp, which keeps the dashed line thin.
                        textView.setTextSize(8);
                        textView.setText("- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
                        detailLayout.addView(textView);
                    }
                }
            }


            // The preview repeats the detail logic for the first block only, writing into
            // previewLayout with no separators. It is skipped when there are no blocks or when the
            // first block has no fragments.
            List<String> stringList = new ArrayList<>();
            List<String> stringList2 = new ArrayList<>();
            if (hits.get(position).getIOSHighlight().getContent().size() > 0) {
                String content2 = "";
                if (hits.get(position).getIOSHighlight().getContent().get(0).getFragments().size() > 0) {
                    for (int j = 0; j < hits.get(position).getIOSHighlight().getContent().get(0).getFragments().size(); j++) {
                        GetSubscriptionResult.HitsBean.IOSHighlightBean.ContentBean.FragmentsBean bean2 = hits.get(position).getIOSHighlight().getContent().get(0).getFragments().get(j);
                        if (bean2.getStyle() == 2) {
                            TextView textView1 = new TextView(SubscribeDetailActivity.this);
                            textView1.setTextColor(context2.getResources().getColor(R.color.RED_a));
                            if (bean2.getStr().contains("*")) {
                                stringList2.add(bean2.getStr().replace("*", "\\*"));
                            } else if (bean2.getStr().contains("[")) {
                                stringList2.add(bean2.getStr().replace("[", "\\["));
                            } else if (bean2.getStr().contains("]")) {
                                stringList2.add(bean2.getStr().replace("]", "\\]"));
                            } else {
                                stringList2.add(bean2.getStr());
                            }
                            SpannableStringBuilder span2 = TextUtilTools.highlight(SubscribeDetailActivity.this, bean2.getStr(), stringList2, 2);
                            textView1.setLayoutParams(layoutParams);
                            textView1.setText(span2);
                            previewLayout.addView(textView1);
                        } else if (bean2.getStyle() == 0) {
                            if (!TextUtils.isEmpty(bean2.getStr())) {
                                content2 += bean2.getStr();
                            }
                        } else if (bean2.getStyle() == 1) {
                            if (bean2.getStr().contains("*")) {
                                stringList.add(bean2.getStr().replace("*", "\\*"));
                            } else if (bean2.getStr().contains("(")) {
                                stringList.add(bean2.getStr().replace("(", "\\("));
                            } else if (bean2.getStr().contains(")")) {
                                stringList.add(bean2.getStr().replace(")", "\\)"));
                            } else if (bean2.getStr().contains("[")) {
                                stringList.add(bean2.getStr().replace("[", "\\["));
                            } else if (bean2.getStr().contains("]")) {
                                stringList.add(bean2.getStr().replace("]", "\\]"));
                            } else {
                                stringList.add(bean2.getStr());
                            }
                            content2 += bean2.getStr();
                        }

                        if (j == hits.get(position).getIOSHighlight().getContent().get(0).getFragments().size() - 1) {
                            TextView textView2 = new TextView(SubscribeDetailActivity.this);
                            textView2.setTextColor(context2.getResources().getColor(R.color.RED_a));
                            textView2.setLayoutParams(layoutParams);
                            SpannableStringBuilder span = TextUtilTools.highlight(SubscribeDetailActivity.this, content2, stringList, 1);
                            textView2.setText(span);
                            previewLayout.addView(textView2);
                        }
                    }
                }
            }


        }

    }

}
