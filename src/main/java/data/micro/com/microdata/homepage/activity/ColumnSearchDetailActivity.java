/*
 * Runs a filtered search for one sector and shows the hits in a pull-to-refresh list, with a side
 * drawer of server-supplied filter categories and a strip of removable tags for the active
 * filters. initViews reads the query fields, sector and any preset filters from the launching
 * Intent, then applySectorConfig picks the endpoint and title before the first requests go out.
 * loadAggregations posts searchType 2 and rebuilds the drawer from the response, while loadHits
 * posts searchType 1 for page pageNum and appends the returned hits to displayedHits. Both
 * requests are built from the same fields, so selectedFilters, pageNum and needsNewAdapter are the
 * state shared by the tags, drawer buttons, pull gestures and the two network callbacks. Ticking
 * drawer items only flips flags on the category beans; the confirm button rebuilds selectedFilters
 * from those beans through FilterMapper.buildFilters and reloads.
 */
package data.micro.com.microdata.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import okhttp3.Call;
import okhttp3.MediaType;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult;
import data.micro.com.microdata.bean.homepagebean.ColumnSearchDetailResult;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.Constants;
import data.micro.com.microdata.util.StringUtils;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.CircleImageView;
import data.micro.com.microdata.weight.FilterMapper;
import data.micro.com.microdata.weight.ImageLoader;
import data.micro.com.microdata.weight.LoadingDialog;
import data.micro.com.microdata.weight.MaxListView;
import data.micro.com.microdata.weight.SpanHighlighter;
import data.micro.com.microdata.weight.TagGroup;
import data.micro.com.microdata.weight.TextUtilTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search detail screen, and the click listener for the back, background, drawer-open, confirm and
 * reset views. Each reload path resets pageNum, clears displayedHits and sets needsNewAdapter
 * together; leaving any one out would mix new hits with stale ones.
 */
public class ColumnSearchDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView closeFilterButton;
    /**
     * Parsed from the "sector" Intent extra. It selects the endpoint and title in
     * applySectorConfig, the label tables in both drawer adapters, and which request field
     * receives the keyword and targetName.
     */
    private int sector;
    private ListView resultListView;
    private PullToRefreshListView pullToRefreshList;
    /**
     * Holds only the latest loadHits response: it is emptied at the start of each loadHits call
     * and copied into displayedHits on success.
     */
    private List<ColumnSearchDetailResult.HitsBean> hits = new ArrayList<>();
    /**
     * Accumulates every page shown since the last reset. HitAdapter is built around this same list
     * object, so it is cleared and refilled rather than replaced, or the adapter would keep
     * showing the old list.
     */
    private List<ColumnSearchDetailResult.HitsBean> displayedHits = new ArrayList<>();  // 用于显示的列表
    /**
     * The drawer categories from the latest loadAggregations response. AggregationAdapter holds
     * this same list, and the check flags on its items are what confirm_filter turns into filters.
     */
    private List<SearchMainFilingResult.AggregationsBean> aggregations = new ArrayList<>();
    private TextView titleView;
    private TextView resetFilterButton;
    private ImageView backButton;
    /**
     * Maps each aggregation key to the Chinese label the drawer shows for every sector except 5,
     * which uses fixed English labels instead.
     */
    private Map<String, String> aggKeyLabels = new HashMap<>();
    public static Map<String, String> sectorCodes = new HashMap<>();
    private ImageView scrollTopButton;
    private TextView confirmFilterButton;
    private AggregationAdapter aggregationAdapter;     // 侧边栏筛选类型适配器
    private FilterItemAdapter itemAdapter;    // 侧边栏筛选子项适配器
    private HitAdapter hitAdapter;     // 搜索结果列表适配器
    private String apiPath;
    private String searchQuery;
    /**
     * One-based page number sent by both requests. Pull-up increments it, while pull-down,
     * confirm, reset and tag removal set it back to 1.
     */
    private int pageNum = 1;
    /**
     * When true, the next successful loadHits that returns hits builds a fresh HitAdapter; when
     * false the existing adapter is only notified, which is how later pages get appended.
     */
    private boolean needsNewAdapter = true;  // 标记是否需要新建 adapter
    private DrawerLayout drawerLayout;
    private RelativeLayout filterPanel;
    /**
     * The active filters sent with both requests. It starts as the "list_label" extra, which is
     * null when that extra is absent, is replaced by confirm_filter, emptied by reset_filter and
     * shrunk by tag clicks.
     */
    private List<SearchMainFilingRequest.FiltersBean> selectedFilters = new ArrayList<>();
    private LinearLayout filterTagContainer;  //标签集合容器
    /**
     * Holds one removable TextView per selected filter; showFilterTags rebuilds it from scratch
     * each time.
     */
    private TagGroup tagGroup;

    /**
     * Advanced search terms read from the Intent extras tm, ts, tn, cm, cs, cn, StartTime and
     * EndTime; each is copied into a request only when it is not blank.
     */
    private String titleQuery, titleShould, titleMustNot, contentMust, contentShould, contentMustNot, startTime;
    private String endTime;
    private String authorName, targetName;
    private LinearLayout backLayout;
    /**
     * 分组信息
     */
    private AssetGroupListResult.GroupsBean groupModel = new AssetGroupListResult.GroupsBean();
    /**
     * Replaced on every loadHits call. The callbacks dismiss whichever dialog the field holds when
     * they run, not necessarily the one created for their own request.
     */
    public LoadingDialog loadingDialog;
    private LinearLayout errorLayout;
    private TextView errorText;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    /**
     * Set true by reset_filter and back to false when a loadAggregations response or error
     * arrives. While it is true, a reset empties the selection without rebuilding tags or
     * reloading.
     */
    private boolean requestPending;    // 是否正在请求
    private List<SearchMainFilingRequest.FiltersBean> pendingFilters = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the five views that initViews registers with this listener.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm_filter:  //筛选
                // A new list is built from the check flags currently on the category items, so the
                // result reflects the drawer as ticked now rather than any earlier tag removals.
                selectedFilters = new ArrayList<>();

                selectedFilters.addAll(FilterMapper.buildFilters(sector, aggregations));

                needsNewAdapter = true;  // 标记需要新建 adapter

                // With no selections the categories and hits are reloaded here directly. The
                // non-empty branch goes through showFilterTags, which reloads both categories and hits.
                if (selectedFilters.size() == 0) {
                    // Hidden here because showFilterTags, which otherwise manages the strip's
                    // visibility, is not called on this path.
                    filterTagContainer.setVisibility(View.GONE);
                    pageNum = 1;     // 页码重置为1
                    displayedHits.clear();  // 清空显示列表
                    if (hitAdapter != null) {
                        // Notified only when an adapter exists; before the first successful hit
                        // load hitAdapter is null.
                        hitAdapter.notifyDataSetChanged();
                    }
                    needsNewAdapter = true;  // 标记需要新建 adapter
                    // Both loads start together and each has its own callback, so their responses
                    // may arrive in either order.
                    loadAggregations();
                    loadHits();
                } else {   //有筛选添加标签
                    filterTagContainer.setVisibility(View.VISIBLE);
                    showFilterTags(selectedFilters);
                }

                // The drawer closes right after the reloads are started; their results arrive
                // asynchronously.
                drawerLayout.closeDrawer(filterPanel);

                break;
            case R.id.reset_filter:
                // The selection is emptied in place, so tag listeners that read selectedFilters
                // later see the same, now empty, list.
                if (selectedFilters != null) {
                    selectedFilters.clear();  //清空所有已选筛选项
                }

                // Passing the empty list to showFilterTags hides the tag strip and reloads page 1
                // with no filters. A second tap before the aggregation response arrives skips this
                // and only empties the list.
                if (!requestPending) {
                    if (selectedFilters != null) {
                        showFilterTags(selectedFilters);
                    }
                }
                requestPending = true;

                break;
            // The view with id close opens the filter drawer.
            case R.id.close:
                drawerLayout.openDrawer(filterPanel);
                break;

            // Tapping the background layout leaves the screen, the same as the back button.
            case R.id.bg_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        // A key missing from this map, such as secIndustry, gets no label from AggregationAdapter.
        aggKeyLabels.put("market", "市场类型");
        aggKeyLabels.put("province", "地域分布");
        aggKeyLabels.put("company", "匹配公司");
        aggKeyLabels.put("notice", "公告类型");
        aggKeyLabels.put("parentIndustry", "行业统计");
        aggKeyLabels.put("bondType", "债券品种");
        aggKeyLabels.put("bond", "债券名称");
        aggKeyLabels.put("issuer", "发行人");
        aggKeyLabels.put("lawType", "法规类型");
        aggKeyLabels.put("institution", "发布机构");
        aggKeyLabels.put("publisher", "专栏发布者");
        aggKeyLabels.put("entity", "提及主体");
        aggKeyLabels.put("author", "专栏作者");

        sectorCodes.put("market", "1");
        sectorCodes.put("province", "5");
        sectorCodes.put("company", "4");
        sectorCodes.put("parentIndustry", "3");
        sectorCodes.put("notice", "2");
        sectorCodes.put("secIndustry", "3");
        sectorCodes.put("bondType", "8");
        sectorCodes.put("bond", "7");
        sectorCodes.put("issuer", "9");
        sectorCodes.put("lawType", "1");
        sectorCodes.put("regin", "2");
        sectorCodes.put("institution", "3");
        sectorCodes.put("publisher", "1");
        sectorCodes.put("author", "2");
        sectorCodes.put("entity", "3");


        // Runs after setContentView because initViews looks up views from that layout and starts
        // the first requests.
        initViews();
    }

    /**
     * 展示筛选项目标签
     */
    private void showFilterTags(List<SearchMainFilingRequest.FiltersBean> list) {
        // Rebuilds one tag per filter, then restarts both searches from page 1. The margins are 8
        // pixels on each side, since layout params take raw pixels.
        final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 8;
        params.rightMargin = 8;
        params.topMargin = 8;
        params.bottomMargin = 8;
        // Old tags are removed first because this method runs again after every removal; without
        // this, tags would pile up.
        tagGroup.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final TextView textView = new TextView(this);
            textView.setText(list.get(i).getLabel());
            textView.setTextColor(getResources().getColor(R.color.bluelink));
            textView.setTag(i);
            Drawable right = getResources().getDrawable(R.mipmap.close);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            textView.setCompoundDrawablePadding(5);
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item_tag));
            final int position = i;
            tagGroup.addView(textView, params);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index was captured when the tag was built, and every removal rebuilds
                    // all tags, so indices stay in step with the list: with filters A, B, C,
                    // tapping B removes index 1, leaving A and C shown as tags 0 and 1.
                    selectedFilters.remove(position);
                    if (selectedFilters.size() == 0) {
                        filterTagContainer.setVisibility(View.GONE);
                    }

                    showFilterTags(selectedFilters);
                }
            });
        }

        if (list.size() > 0) {

            filterTagContainer.setVisibility(View.VISIBLE);
        } else {
            filterTagContainer.setVisibility(View.GONE);
        }

        // Categories reload so the drawer follows the new selection, and hits reload from page 1
        // into an emptied list, with needsNewAdapter set so the first page builds a fresh adapter.
        loadAggregations();
        displayedHits.clear();  // 清空显示列表
        // The notify empties the visible list at once instead of leaving old rows on screen until
        // the response arrives.
        if (hitAdapter != null) {
            hitAdapter.notifyDataSetChanged();
        }
        needsNewAdapter = true;  // 标记需要新建 adapter
        pageNum = 1;
        loadHits();
    }

    /**
     * Reads the Intent, binds views and listeners and fires the first requests. The Intent values
     * are read before applySectorConfig and the loads because both depend on them.
     */
    private void initViews() {
        emptyLayout = findViewById(R.id.empty_layout);
        emptyText = findViewById(R.id.empty_text);
        errorLayout = findViewById(R.id.error_layout);
        errorText = findViewById(R.id.error_text);
        displayedHits.clear();  // 清空显示列表
        titleView = findViewById(R.id.title);
        searchQuery = getIntent().getStringExtra("query");
        groupModel = (AssetGroupListResult.GroupsBean) getIntent().getSerializableExtra("model");
        titleQuery = getIntent().getStringExtra("tm");
        titleShould = getIntent().getStringExtra("ts");
        titleMustNot = getIntent().getStringExtra("tn");
        contentMust = getIntent().getStringExtra("cm");
        contentShould = getIntent().getStringExtra("cs");
        contentMustNot = getIntent().getStringExtra("cn");

        startTime = getIntent().getStringExtra("StartTime");
        endTime = getIntent().getStringExtra("EndTime");

        // Unchecked raw cast of the extra; the null checks below and in both loaders accept a
        // missing list.
        selectedFilters = (List) getIntent().getSerializableExtra("list_label");

        // The "sector" extra is required: Integer.parseInt throws NumberFormatException when it is
        // absent or not a decimal number, so the screen cannot open without it.
        sector = Integer.parseInt(getIntent().getStringExtra("sector"));
        tagGroup = findViewById(R.id.tag_group);
        tagGroup.removeAllViews();
        scrollTopButton = findViewById(R.id.scroll_top);
        scrollTopButton.setImageDrawable(getResources().getDrawable(R.mipmap.scroll_top));

        drawerLayout = findViewById(R.id.dl_detail);
        filterPanel = findViewById(R.id.filter_panel);
        android.view.ViewGroup.LayoutParams layoutParams = filterPanel.getLayoutParams();
        // Integer math multiplies before dividing, so a 1080-pixel-wide screen gives 1080 * 4 / 5
        // = 864 pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        filterPanel.setLayoutParams(layoutParams);  // 侧边栏宽度为屏幕宽度的五分之四
        resultListView = findViewById(R.id.result_list);

        backLayout = findViewById(R.id.bg_layout);
        closeFilterButton = findViewById(R.id.close);
        backButton = findViewById(R.id.back); // 返回上层
        resetFilterButton = findViewById(R.id.reset_filter);  // 重置
        confirmFilterButton = findViewById(R.id.confirm_filter); // 确定筛选
        // This pull-to-refresh list shows the hits; resultListView is the list that receives the
        // category adapter.
        pullToRefreshList = findViewById(R.id.aggregation_list);
        // The layout also holds SearchDetailActivity's list: hidden, this list fills the screen.
        findViewById(R.id.refresh_list_view).setVisibility(View.GONE);
        filterTagContainer = findViewById(R.id.filter_container);
        filterTagContainer.setVisibility(View.GONE);
        // Must come before either load, because it sets apiPath, which both requests append to the
        // base address.
        applySectorConfig();

        // With preset filters, showFilterTags draws the tags and starts both loads itself;
        // otherwise the two loads are started directly here.
        if (selectedFilters != null && selectedFilters.size() > 0) {

            showFilterTags(selectedFilters);

        } else {

            loadHits();
            loadAggregations();
        }

        backLayout.setOnClickListener(this);
        closeFilterButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        resetFilterButton.setOnClickListener(this);
        confirmFilterButton.setOnClickListener(this);
        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRefreshableView returns the inner ListView, and selecting position 0 jumps to
                // the top without animation.
                pullToRefreshList.getRefreshableView().setSelection(0);
            }
        });
        // BOTH enables pull-down to reload the first page and pull-up to fetch the next one.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {  // 加载下一页
                // pageNum is advanced before loading. displayedHits is not cleared and
                // needsNewAdapter is false after the first page, so the new page is appended: two
                // pages of 20 hits grow the list from 20 to 40.
                pageNum++;
                loadHits();
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {  // 重新加载第一页
                // The same reset as a filter change, except needsNewAdapter is left alone, so the
                // existing adapter is reused for the fresh first page.
                pageNum = 1;
                displayedHits.clear();
                if (hitAdapter != null) {
                    hitAdapter.notifyDataSetChanged();
                }
                loadHits();
            }
        });

        pullToRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a login token, a tap opens LoginActivity instead of the article.
                if (TextUtils.isEmpty(UserSession.getToken())) {
                    startActivity(new Intent(ColumnSearchDetailActivity.this, LoginActivity.class));
                } else {
                    // The refreshable ListView reports a header row at position 0, so the hit
                    // tapped at position 1 is displayedHits.get(0).
                    String type = displayedHits.get(position - 1).getSource().getKey();
                    // An empty title falls back to the same placeholder text the list row shows.
                    String title = !TextUtils.isEmpty(displayedHits.get(position - 1).getSource().getTitle()) ?
                            displayedHits.get(position - 1).getSource().getTitle() : "转发";
                    // Always passes sector "10" to WebViewActivity, whatever sector this screen
                    // was opened with.
                    startActivity(new Intent(ColumnSearchDetailActivity.this, WebViewActivity.class).putExtra("url", displayedHits.get(position - 1).getSource().getUrl())
                            .putExtra("title", title).putExtra("key", type).putExtra("sector", "10"));
                }
            }
        });
    }


    /**
     * 聚合数据
     */
    public void loadAggregations() {

        // Builds the searchType 2 request from the same fields as loadHits and replaces the
        // drawer's categories with the response. Unlike loadHits, it sends no group codes and
        // creates no loading dialog.
        SearchMainFilingRequest request = new SearchMainFilingRequest();
        request.setSearchType(2);
        // The session token is preferred; without one the temporary token is sent, so searching
        // works before login.
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            request.setToken(UserSession.getToken());
        } else {
            request.setToken(UserSession.getTemporaryToken());
        }

        // The query counts as simple only when all seven advanced fields are empty; endTime is not
        // checked, so an end date alone still gives "true".
        if (TextUtils.isEmpty(titleQuery) && TextUtils.isEmpty(titleShould) && TextUtils.isEmpty(titleMustNot) &&
                TextUtils.isEmpty(contentMust) && TextUtils.isEmpty(contentShould) && TextUtils.isEmpty(contentMustNot) && TextUtils.isEmpty(startTime)) {
            request.setIsSimpleQuery("true");
        } else {
            request.setIsSimpleQuery("false");
        }
        request.setSector("" + sector);
        // Both loaders send an empty pageSize; only pageNum changes between pages.
        request.setPageSize("");
        request.setPageNum("" + pageNum);
//        关键词，法规板块按正文搜索
        if (!StringUtils.isBlank(searchQuery)) {
            if (sector == 8) {  // LawContent
                request.setLawContent(searchQuery);

            } else {
                request.setQuery(searchQuery);
            }

        }
//&&& 作者&&&
        if (!TextUtils.isEmpty(authorName)) {
            request.setAuthor(authorName);
        }
//&&& 相关个股&&&
        if (!TextUtils.isEmpty(targetName)) {
            // For sector 10, targetName is written to the author field after authorName, so when
            // both are set targetName wins.
            if (sector == 10) {
                request.setAuthor(targetName);
            } else {
                request.setStock(targetName);
            }
        }
        request.setDevice("4");

        // The session's sort choice is used when present, otherwise "2".
        if (!TextUtils.isEmpty(UserSession.getSort())) {
            request.setSort(UserSession.getSort());
        } else {
            request.setSort("2");
        }

//&&& 日期&&&
        if (!StringUtils.isBlank(startTime)) {
            request.setStartDate(startTime);
        }

        // Without an end date the request is given StringUtils.currentDate(), so both loaders
        // always send an end date.
        if (!StringUtils.isBlank(endTime)) {
            request.setEndDate(endTime);
        } else {
            request.setEndDate(StringUtils.currentDate());
        }

        if (!StringUtils.isBlank(titleQuery)) {
            request.setTitleMust(titleQuery);
        }
        if (!StringUtils.isBlank(titleShould)) {
            request.setTitleShould("" + titleShould);
        }
        if (!StringUtils.isBlank(titleMustNot)) {
            request.setTitleMustNot("" + titleMustNot);
        }
//       内容
        if (!StringUtils.isBlank(contentMust)) {
            request.setContentMust("" + contentMust);
        }
        if (!StringUtils.isBlank(contentShould)) {
            request.setContentShould("" + contentShould);
        }
        if (!StringUtils.isBlank(contentMustNot)) {
            request.setContentMustNot("" + contentMustNot);
        }
//        筛选框
        if (selectedFilters != null && selectedFilters.size() > 0) {
            // An empty or null selection skips setFilters, leaving that request field unset.
            request.setFilters(selectedFilters);
        }

        // Cleared before sending, so the drawer is rebuilt from this response alone instead of
        // adding to the previous categories.
        aggregations.clear();
        RequestBuilder requestBuilder = HttpClient.post();
        // The endpoint is the fixed base address plus the apiPath chosen by applySectorConfig.
        requestBuilder.url("https://www.research-portal.example/data" + apiPath);
        PostRequestBuilder postRequest = (PostRequestBuilder) requestBuilder;
        postRequest.mediaType(MediaType.parse("application/json"));
        // Gson serializes the whole request bean into the JSON body.
        String json = new Gson().toJson(request);
        postRequest.content(json);
        postRequest.build().enqueue(new JsonCallback<SearchMainFilingResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure shows the empty layout, hides the category list and releases
                // requestPending so reset works again.
                ToastUtil.showToast("网络加载失败");
                requestPending = false;
                emptyLayout.setVisibility(View.VISIBLE);
                resultListView.setVisibility(View.GONE);
                emptyText.setText("网络加载失败，请检查网络设置");
            }

            @Override
            public void onSuccess(SearchMainFilingResult response, int id) {
                requestPending = false;
                // Codes 0 and 100 both count as success; any other code only shows a toast,
                // leaving aggregations empty because it was cleared before sending.
                if (response.getResponseCode() != 0 && response.getResponseCode() != 100) {
                    ToastUtil.showToast("服务器开小差啦~");
                } else {  //根据接口返回结果判断是否有数据可供展示
                    // A total of 0 hides resultListView behind the empty layout, but the
                    // response's categories are still added below.
                    if (response.getTotal() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        resultListView.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        resultListView.setVisibility(View.VISIBLE);
                    }

                    aggregations.addAll(response.getAggregations());
                    // Only when a selection exists are the fresh categories passed to
                    // FilterMapper.syncChecks together with it, before the adapter is built, so
                    // whatever it sets on the beans is what the drawer shows.
                    if (selectedFilters != null && selectedFilters.size() > 0) {
                        FilterMapper.syncChecks(sector, aggregations, selectedFilters);
                    }
                    //      适配器
                    aggregationAdapter = new AggregationAdapter(ColumnSearchDetailActivity.this, aggregations, R.layout.filter);
                    resultListView.setAdapter(aggregationAdapter);

                }

            }
        });

    }

    /**
     * 聚合结果列表项数据
     */
    public void loadHits() {
        // A fresh dialog is created on every call; both callbacks dismiss it if it is still
        // showing.
        loadingDialog = LoadingDialog.createLoading(this, "加载中", false, null);
        // Emptied so hits holds only this call's response, which success then appends to
        // displayedHits.
        hits.clear();
        pendingFilters.clear();
        SearchMainFilingRequest request = new SearchMainFilingRequest();

        // searchType 1 requests the hit list; the remaining fields mirror loadAggregations.
        request.setSearchType(1);
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            request.setToken(UserSession.getToken());
        } else {
            request.setToken(UserSession.getTemporaryToken());
        }
        if (TextUtils.isEmpty(titleQuery) && TextUtils.isEmpty(titleShould) && TextUtils.isEmpty(titleMustNot) &&
                TextUtils.isEmpty(contentMust) && TextUtils.isEmpty(contentShould) && TextUtils.isEmpty(contentMustNot) && TextUtils.isEmpty(startTime)) {
            request.setIsSimpleQuery("true");
        } else {
            request.setIsSimpleQuery("false");
        }
        request.setSector("" + sector);
        request.setPageSize("");
        request.setPageNum("" + pageNum);
        //        关键词，法规板块按正文搜索
        if (!StringUtils.isBlank(searchQuery)) {
            if (sector == 8) {  // LawContent
                request.setLawContent(searchQuery);

            } else {
                request.setQuery(searchQuery);
            }

        }
//&&& 作者&&&
        if (!TextUtils.isEmpty(authorName)) {
            request.setAuthor(authorName);
        }
//&&& 相关个股&&&
        if (!TextUtils.isEmpty(targetName)) {
            if (sector == 10) {
                request.setAuthor(targetName);
            } else {
                request.setStock(targetName);
            }
        }
        request.setDevice("4");
        if (!TextUtils.isEmpty(UserSession.getSort())) {
            request.setSort(UserSession.getSort());
        } else {
            request.setSort("2");
        }

        if (selectedFilters != null && selectedFilters.size() > 0) {
            request.setFilters(selectedFilters);
        }

//&&& 日期&&&
        if (!StringUtils.isBlank(startTime)) {
            request.setStartDate(startTime);
        }

        if (!StringUtils.isBlank(endTime)) {
            request.setEndDate(endTime);
        } else {
            request.setEndDate(StringUtils.currentDate());
        }

        if (!StringUtils.isBlank(titleQuery)) {
            request.setTitleMust(titleQuery);
        }
        if (!StringUtils.isBlank(titleShould)) {
            request.setTitleShould("" + titleShould);
        }
        if (!StringUtils.isBlank(titleMustNot)) {
            request.setTitleMustNot("" + titleMustNot);
        }
//        内容
        if (!StringUtils.isBlank(contentMust)) {
            request.setContentMust("" + contentMust);
        }
        if (!StringUtils.isBlank(contentShould)) {
            request.setContentShould("" + contentShould);
        }
        if (!StringUtils.isBlank(contentMustNot)) {
            request.setContentMustNot("" + contentMustNot);
        }

//    &&& 行情分组 &&&
        if (groupModel != null) {
            if (groupModel.getGroupName().equals(targetName)) {
                request.setGroupList(groupModel.getCodes());
                request.setAssets(groupModel.getCodes());

            }
        }
        // Same endpoint as loadAggregations; only searchType and the payload differ.
        RequestBuilder requestBuilder = HttpClient.post();
        requestBuilder.url("https://www.research-portal.example/data" + apiPath);
        PostRequestBuilder postRequest = (PostRequestBuilder) requestBuilder;
        postRequest.mediaType(MediaType.parse("application/json"));
        String json = new Gson().toJson(request);

        postRequest.content(json);
        postRequest.build().enqueue(new JsonCallback<ColumnSearchDetailResult>(new ResponseParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the pull animation first so a failed pull-up or pull-down stops spinning,
                // then the error layout replaces the list.
                pullToRefreshList.onRefreshComplete();
                ToastUtil.showToast("网络加载失败");
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                errorLayout.setVisibility(View.VISIBLE);
                pullToRefreshList.setVisibility(View.GONE);
                errorText.setText("网络加载失败，请检查网络设置");
                scrollTopButton.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ColumnSearchDetailResult response, int id) {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                // A server-side error sets needsNewAdapter, so the next good response rebuilds the
                // adapter.
                if (response.getResponseCode() != 0 && response.getResponseCode() != 100) {
                    needsNewAdapter = true;
                    ToastUtil.showToast("服务器开小差啦~");
                } else {
                    // With a total of 0, the list and scroll button are hidden behind the error
                    // layout; otherwise both are shown again.
                    if (response.getTotal() == 0) {
                        ToastUtil.showToast("暂无更多数据");
                        errorLayout.setVisibility(View.VISIBLE);
                        pullToRefreshList.setVisibility(View.GONE);
                        scrollTopButton.setVisibility(View.GONE);

                    } else {
                        errorLayout.setVisibility(View.GONE);
                        pullToRefreshList.setVisibility(View.VISIBLE);
                        scrollTopButton.setVisibility(View.VISIBLE);
                    }

                    // For example, if page 2 returns 20 hits, hits holds those 20 and
                    // displayedHits grows from 20 to 40, while the adapter built on page 1 is only
                    // notified.
                    hits.addAll(response.getHits());
                    // With no hits nothing is appended, and the adapter is neither built nor
                    // notified.
                    if (hits.size() > 0) {
                        displayedHits.addAll(hits);   //  把新数据加入显示列表

                        // 需要时才新建 adapter
                        if (needsNewAdapter) {
                            // The adapter wraps displayedHits itself, so later appends appear
                            // after a notify without a new adapter.
                            hitAdapter = new HitAdapter(ColumnSearchDetailActivity.this, displayedHits, R.layout.content_item);
                            pullToRefreshList.setAdapter(hitAdapter);
                            needsNewAdapter = false;
                        }

                        // 通知适配器数据变化
                        hitAdapter.notifyDataSetChanged();
                    }
                }
                // Runs after both success branches, so the pull indicator stops whatever the
                // response code.
                pullToRefreshList.onRefreshComplete();
            }

        });
    }

    /**
     * Maps each of the sectors 1, 12, 2, 3, 4, 5, 9, 8 and 10 to its endpoint path and screen
     * title. Any other value leaves apiPath and the title unchanged.
     */
    public void applySectorConfig() {
        if (sector == 1) {
            apiPath = "/api/TestSearch/SearchMainFiling";
            titleView.setText("深沪公告");
        } else if (sector == 12) {
            apiPath = "/api/TestSearch/SearchMainRegulation";
            titleView.setText("沪深监管");
        } else if (sector == 2) {
            apiPath = "/api/TestSearch/SearchOtcFiling";
            titleView.setText("新三板");
        } else if (sector == 3) {
            apiPath = "/api/TestSearch/SearchHkChsFiling";
            titleView.setText("港股中文");
        } else if (sector == 4) {
            apiPath = "/api/TestSearch/SearchHkEngFiling";
            titleView.setText("港股英文");
        } else if (sector == 5) {
            apiPath = "/api/TestSearch/SearchUsFiling";
            titleView.setText("美股");
        } else if (sector == 9) {
            apiPath = "/api/TestSearch/SearchDomesticBondFiling";
            titleView.setText("债券分析");
        } else if (sector == 8) {
            apiPath = "/api/TestSearch/SearchLawDocument";
            titleView.setText("政策法规");
        } else if (sector == 10) {
            apiPath = "/api/TestSearch/SearchColumnArticle";
            titleView.setText("专栏");
        }
    }

    /**
     * 筛选分类适配器
     */
    class AggregationAdapter extends BaseListAdapter<SearchMainFilingResult.AggregationsBean> {

        /**
         * The same list object as the activity's aggregations, so the clear and addAll in
         * loadAggregations change what this adapter reads.
         */
        private List<SearchMainFilingResult.AggregationsBean> aggregations;
        private Context context;

        public AggregationAdapter(Context ctx, List<SearchMainFilingResult.AggregationsBean> aggregations, int layoutId) {
            super(ctx, aggregations, layoutId);
            this.context = ctx;
            this.aggregations = aggregations;
        }

        @Override
        public int getCount() {
            // The count comes from the held list, so it follows every change the activity makes to
            // aggregations.
            return aggregations.size();
        }

        @Override
        public void bindView(ViewHolder holder, final int position) {

            // Binds one category row: its label, the arrow, and the sub-list, which opens or
            // closes according to the bean's stretch flag.
            TextView filteringType = holder.getTextView(R.id.filtering_type);

            // These eight sectors take labels from aggKeyLabels. The loop compares each key for
            // equality, so a key that is not in the map, such as secIndustry, sets no text.
            if (sector == 1 || sector == 2 || sector == 3 || sector == 4 || sector == 12 ||
                    sector == 9 || sector == 8 || sector == 10) {
                for (String key : aggKeyLabels.keySet()) {
                    if (aggregations.get(position).getAggKey().equals(key)) {
                        filteringType.setText(aggKeyLabels.get(key));
                    }
                }

            } else if (sector == 5) {
                //    子筛选框类型
                if (aggregations.get(position).getAggKey().equals("company")) {
                    // Sector 5 shows English labels, and only for company, notice and secIndustry;
                    // any other key sets no text.
                    filteringType.setText("Company");
                } else if (aggregations.get(position).getAggKey().equals("notice")) {
                    filteringType.setText("Filing Types");
                } else if (aggregations.get(position).getAggKey().equals("secIndustry")) {
                    filteringType.setText("Industry");
                }
            }

            ImageView aggregationTypeChz = (ImageView) holder.findView(R.id.aggeregation_type_cha);
            final MaxListView aggregationChz = (MaxListView) holder.findView(R.id.aggeregation_list_chz);
            // Applies the saved stretch state whenever the row is bound, so a row scrolled out and
            // back stays open or closed.
            showStretch(position, aggregationChz, aggregationTypeChz);

//           侧边栏筛选框items

            LinearLayout aggregationLayout = (LinearLayout) holder.findView(R.id.aggeregation_layout);
            aggregationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag lives on the bean rather than in the view, so the state survives
                    // rebinding the row.
                    aggregations.get(position).setStretch(!aggregations.get(position).isStretch());
                    showStretch(position, aggregationChz, aggregationTypeChz);
                }
            });
        }

        /**
         * Opens or closes a category's sub-list as its stretch flag says. A new item adapter is
         * built on every expand, so the sub-list shows the beans' current check flags.
         */
        private void showStretch(int position, MaxListView aggregationChz, ImageView aggregationTypeChz) {
            if (aggregations.get(position).isStretch()) {
                aggregationChz.setVisibility(View.VISIBLE);
                aggregationTypeChz.setImageDrawable(context.getResources().getDrawable(R.mipmap.up));
                // position is passed as sourceType, so FilterItemAdapter picks its label table by
                // the category's place in the list.
                itemAdapter = new FilterItemAdapter(ColumnSearchDetailActivity.this, aggregations.get(position).getItems(), R.layout.filter_sub_item, position);
                aggregationChz.setAdapter(itemAdapter);
            } else {
                aggregationChz.setVisibility(View.GONE);
                aggregationTypeChz.setImageDrawable(context.getResources().getDrawable(R.mipmap.down));
            }
        }
    }

    /**
     * 筛选子项适配器
     */
    class FilterItemAdapter extends BaseListAdapter<SearchMainFilingResult.AggregationsBean.ItemsBean> {

        private List<SearchMainFilingResult.AggregationsBean.ItemsBean> items;
        private int sourceType; // 所属筛选分类在分类列表中的位置


        public FilterItemAdapter(Context ctx, List<SearchMainFilingResult.AggregationsBean.ItemsBean> items, int layoutId, int sourceType) {
            super(ctx, items, layoutId);
            this.items = items;
            this.sourceType = sourceType;
        }

        @Override
        public void bindView(final ViewHolder holder, final int position) {
            // Binds one option: its label, derived from N, and a check mark from the ischeck flag.
            TextView filterHitContent = holder.getTextView(R.id.filter_hit_content);
            final ImageView filterHitImg = (ImageView) holder.findView(R.id.filter_hit_img);
            LinearLayout aggItemLayout = (LinearLayout) holder.findView(R.id.agg_item_layout);

            // Sectors 1, 2 and 9 pick the label table by category position. Where a table is used,
            // N is a one-based index and must lie between 1 and the table's length.
            if (sector == 1 || sector == 2 || sector == 9) {

                if (sourceType == 0) {
                    if (sector == 1) {
                        // For example, N "3" gives index 2, the third entry of
                        // mainFilingFirstLabels.
                        int index = Integer.parseInt(items.get(position).getN()) - 1;
                        filterHitContent.setText(Constants.mainFilingFirstLabels[index]);
                    } else if (sector == 2) {
                        int index = Integer.parseInt(items.get(position).getN()) - 1;
                        filterHitContent.setText(Constants.otcFirstLabels[index]);
                    } else if (sector == 9) {
                        int index = Integer.parseInt(items.get(position).getN()) - 1;
                        filterHitContent.setText(Constants.bondFirstLabels[index]);
                    }
                } else if (sourceType == 1) {
                    if (sector == 1 || sector == 2) {
                        int index = Integer.parseInt(items.get(position).getN()) - 1;
                        filterHitContent.setText(Constants.mainAndOtcSecondLabels[index]);
                    } else if (sector == 9) {
                        // For sector 9, the second, third and fourth categories show N as it is.
                        filterHitContent.setText(items.get(position).getN());
                    }
                } else if (sourceType == 2) {
                    filterHitContent.setText(items.get(position).getN());
                } else if (sourceType == 3) {
                    if (sector == 1 || sector == 2) {
                        int index = Integer.parseInt(items.get(position).getN()) - 1;
                        filterHitContent.setText(Constants.mainAndOtcFourthLabels[index]);
                    } else if (sector == 9) {
                        filterHitContent.setText(items.get(position).getN());

                    }
                } else if (sourceType == 4) {
                    if (sector == 1) {
                        // An N larger than the table's length shows 其他 instead: for a table of
                        // length L, N = L + 1 gives 其他 and N = L gives the last entry.
                        if (Integer.parseInt(items.get(position).getN()) > Constants.mainFilingFifthLabels.length) {
                            filterHitContent.setText("其他");
                        } else {
                            int index = Integer.parseInt(items.get(position).getN()) - 1;
                            filterHitContent.setText(Constants.mainFilingFifthLabels[index]);
                        }

                    } else if (sector == 2) {
                        if (Integer.parseInt(items.get(position).getN()) > Constants.mainFilingFifthLabels.length) {
                            filterHitContent.setText("其他");
                        } else {
                            int index = Integer.parseInt(items.get(position).getN()) - 1;
                            filterHitContent.setText(Constants.otcFifthLabels[index]);
                        }

                    } else if (sector == 9) {
                        filterHitContent.setText(items.get(position).getN());

                    }
                }

            } else if (sector == 12) {
                if (sourceType == 0) {
                    filterHitContent.setText(items.get(position).getN());
                } else if (sourceType == 1) {
                    // Sector 12's second category has fixed labels for the values 40 and 30 only;
                    // any other value sets no text.
                    if (items.get(position).getN().equals("40")) {
                        filterHitContent.setText("监管文件");
                    } else if (items.get(position).getN().equals("30")) {
                        filterHitContent.setText("预披露");
                    }
                }
            } else if (sector == 3 || sector == 4) {    //港股

                // Sectors 3 and 4 use the Chinese or the English table at the same category
                // positions.
                if (sourceType == 0) {
                    if (sector == 3) {
                        int index = Integer.parseInt(items.get(position).getN()) - 1;
                        filterHitContent.setText(Constants.hkChsFirstLabels[index]);
                    } else if (sector == 4) {
                        int index = Integer.parseInt(items.get(position).getN()) - 1;
                        filterHitContent.setText(Constants.hkEngFirstLabels[index]);
                    }
                } else if (sourceType == 1) {
                    filterHitContent.setText(items.get(position).getN());
                } else if (sourceType == 2) {

                    if (sector == 3) {
                        int index = Integer.parseInt(items.get(position).getN()) - 1;
                        filterHitContent.setText(Constants.hkChsThirdLabels[index]);

                    } else if (sector == 4) {
                        int index = Integer.parseInt(items.get(position).getN()) - 1;
                        filterHitContent.setText(Constants.hkEngThirdLabels[index]);
                    }
                } else if (sourceType == 3) {
                    if (sector == 3) {
                        int index = Integer.parseInt(items.get(position).getN()) - 1;
                        // Index 98, that is N "99", shows a fixed label instead of a table entry.
                        filterHitContent.setText(index == 98 ? "申請版本" : Constants.hkChsFourthLabels[index]);
                    } else {
                        int index = Integer.parseInt(items.get(position).getN()) - 1;
                        filterHitContent.setText(index == 98 ? "Application Proof" : Constants.hkEngFourthLabels[index]);   //显示港股英文
                    }
                }
            } else if (sector == 5 || sector == 10) {  //美股;专栏

                // Sectors 5 and 10 show N unchanged in every category.
                filterHitContent.setText(items.get(position).getN());

            } else if (sector == 8) { //法规
                // Sector 8 uses tables for its first and third categories and the raw N for its
                // second.
                if (sourceType == 0) {
                    int index = Integer.parseInt(items.get(position).getN()) - 1;
                    filterHitContent.setText(Constants.lawFirstLabels[index]);
                } else if (sourceType == 1) {
                    filterHitContent.setText(items.get(position).getN());
                } else if (sourceType == 2) {
                    int index = Integer.parseInt(items.get(position).getN()) - 1;
                    filterHitContent.setText(Constants.lawThirdLabels[index]);
                }


            }

            // The check mark follows the bean flag on every bind, so a row that is bound again
            // shows the right state.
            if (items.get(position).isIscheck()) {
                filterHitImg.setVisibility(View.VISIBLE);

            } else {
                filterHitImg.setVisibility(View.GONE);

            }
            aggItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click flips ischeck on the bean itself; confirm_filter later reads these
                    // flags through FilterMapper.buildFilters, and notifyDataSetChanged rebinds
                    // the rows.
                    if (items.get(position).isIscheck()) {
                        items.get(position).setIscheck(false);
                        filterHitImg.setVisibility(View.GONE);

                    } else {
                        items.get(position).setIscheck(true);
                        filterHitImg.setVisibility(View.VISIBLE);

                    }
                    notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * 聚合结果列表项
     */
    class HitAdapter extends BaseListAdapter<ColumnSearchDetailResult.HitsBean> {

        /**
         * The displayedHits list the activity passes in, so appends there show up here after a
         * notify.
         */
        private List<ColumnSearchDetailResult.HitsBean> hits;
        private Context context;

        public HitAdapter(Context ctx, List<ColumnSearchDetailResult.HitsBean> hits, int layoutId) {
            super(ctx, hits, layoutId);
            this.context = ctx;
            this.hits = hits;
        }

        @Override
        public void bindView(ViewHolder holder, final int position) {
            // Binds one hit: highlighted title, date, avatar, publisher and a block of content
            // fragments.
            TextView content_title = (TextView) holder.findView(R.id.content_title);
            String titleQuery = ColumnSearchDetailActivity.this.titleQuery;
            String searchQuery = ColumnSearchDetailActivity.this.searchQuery;
            String contTitle = "";
            // An empty title is shown as 转发, the same placeholder the click handler uses.
            if (!TextUtils.isEmpty(hits.get(position).getSource().getTitle())) {
                contTitle = hits.get(position).getSource().getTitle();
            } else {
                contTitle = "转发";
            }
            // titleQuery takes priority: searchQuery drives the highlight only when titleQuery is
            // empty, and with neither set the plain title is shown.
            if (!TextUtils.isEmpty(titleQuery)) {
                if (titleQuery.contains("[") && titleQuery.contains("]")) {
                    // This shortens only the local copy used for highlighting; the field and later
                    // requests keep the query. For example, "[abc]" becomes "abc". Only the presence of both
                    // brackets is checked, not their position.
                    titleQuery = titleQuery.substring(1, titleQuery.length() - 1);
                }
                // Only the first of *, ( and ) found, checked in that order, gets a backslash:
                // "a*(b" becomes "a\*(b" and its parenthesis is left as it is.
                if (titleQuery.contains("*")) {
                    SpannableStringBuilder spannableString = SpanHighlighter.highlight(context, contTitle, titleQuery.replace("*", "\\*"), 1);
                    content_title.setText(spannableString);
                } else if (titleQuery.contains("(")) {
                    SpannableStringBuilder spannableString = SpanHighlighter.highlight(context, contTitle, titleQuery.replace("(", "\\("), 1);
                    content_title.setText(spannableString);
                } else if (titleQuery.contains(")")) {
                    SpannableStringBuilder spannableString = SpanHighlighter.highlight(context, contTitle, titleQuery.replace(")", "\\)"), 1);
                    content_title.setText(spannableString);
                } else {
                    SpannableStringBuilder spannableString = SpanHighlighter.highlight(context, contTitle, titleQuery, 1);
                    content_title.setText(spannableString);
                }
            } else if (!TextUtils.isEmpty(searchQuery)) {
                if (searchQuery.contains("[") && searchQuery.contains("]")) {
                    // Same rule as for titleQuery: only the local copy is shortened, so "[abc]"
                    // is highlighted as "abc" while later loadHits requests keep "[abc]".
                    searchQuery = searchQuery.substring(1, searchQuery.length() - 1);
                }
                if (searchQuery.contains("*")) {
                    SpannableStringBuilder spannableString = SpanHighlighter.highlight(context, contTitle, searchQuery.replace("*", "\\*"), 1);
                    content_title.setText(spannableString);
                } else if (searchQuery.contains("(")) {
                    SpannableStringBuilder spannableString = SpanHighlighter.highlight(context, contTitle, searchQuery.replace("(", "\\("), 1);
                    content_title.setText(spannableString);
                } else if (searchQuery.contains(")")) {
                    SpannableStringBuilder spannableString = SpanHighlighter.highlight(context, contTitle, searchQuery.replace(")", "\\)"), 1);
                    content_title.setText(spannableString);
                } else {
                    SpannableStringBuilder spannableString = SpanHighlighter.highlight(context, contTitle, "" + searchQuery, 1);
                    content_title.setText(spannableString);
                }
            } else {
                content_title.setText(contTitle);
            }

            // Only the first 10 characters of publishDate are shown, so it must be at least 10
            // characters long or substring throws.
            holder.setText(R.id.date_tv, hits.get(position).getSource().getPublishDate().substring(0, 10));

            CircleImageView avatar = (CircleImageView) holder.findView(R.id.admin_avatar);
            // The publisher image path is appended to the fixed base address, with user_avatar as
            // the placeholder image.
            ImageLoader.getInstance().loadImage("https://www.research-portal.example" + hits.get(position).getSource().getPublisherImageUrl(), avatar, R.mipmap.user_avatar);

            // The publisher name is set only when it is non-empty.
            if (!TextUtils.isEmpty(hits.get(position).getSource().getPublisher())) {
                holder.setText(R.id.admin_name, hits.get(position).getSource().getPublisher());
            }

            LinearLayout contentLayout = (LinearLayout) holder.findView(R.id.content_layout);
            // Cleared first so a row that is bound again does not keep text views added by an
            // earlier bind.
            contentLayout.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each content entry yields text views: every style 2 fragment gets its own view at
            // once, while style 0 and 1 fragments are joined into one string shown after the
            // entry's last fragment.
            for (int i = 0; i < hits.get(position).getIOSHighlight().getContent().size(); i++) {
                List<String> myHighKeywords = new ArrayList<>();

                // Collects every style 2 fragment of this entry, so each such view is highlighted
                // with all the style 2 strings seen so far, its own included.
                List<String> myHighGreen = new ArrayList<>();
                String select = "";
                for (int j = 0; j < hits.get(position).getIOSHighlight().getContent().get(i).getFragments().size(); j++) {

                    ColumnSearchDetailResult.HitsBean.IOSHighlightBean.ContentBean.FragmentsBean fragmentsBean = hits.get(position).getIOSHighlight().getContent().get(i).getFragments().get(j);
                    if (fragmentsBean.getStyle() == 2) {

                        TextView newTextView = new TextView(ColumnSearchDetailActivity.this);
                        newTextView.setTextColor(context.getResources().getColor(R.color.title_link_color));
                        myHighGreen.add(fragmentsBean.getStr());
                        // The whole fragment is highlighted against the style 2 list in mode 2.
                        SpannableStringBuilder spannableStringBuilder = TextUtilTools.highlight(ColumnSearchDetailActivity.this, fragmentsBean.getStr(), myHighGreen, 2);
                        newTextView.setLayoutParams(layoutParams);

                        newTextView.setText(spannableStringBuilder);

                        contentLayout.addView(newTextView);

                    } else if (fragmentsBean.getStyle() == 0) {
                        // Style 0 text is trimmed before joining, while style 1 text is kept as is
                        // and also recorded as a keyword. For example, fragments " foo " (0),
                        // "bar" (1) and "baz" (0) give "foobarbaz" with "bar" highlighted.
                        select += fragmentsBean.getStr().trim();
                    } else if (fragmentsBean.getStyle() == 1) {
                        myHighKeywords.add(fragmentsBean.getStr());
                        select += fragmentsBean.getStr();

                    }
//最后一个片段时把拼好的内容加到contentlayout
                    if (j == hits.get(position).getIOSHighlight().getContent().get(i).getFragments().size() - 1) {
                        TextView newTextView = new TextView(ColumnSearchDetailActivity.this);
                        newTextView.setTextColor(context.getResources().getColor(R.color.title_link_color));

                        newTextView.setLayoutParams(layoutParams);

                        // The joined string is highlighted in mode 1 with the style 1 keywords
                        // collected for this entry.
                        SpannableStringBuilder spannableStringBuilder = TextUtilTools.highlight(ColumnSearchDetailActivity.this, select, myHighKeywords, 1);

                        newTextView.setText(spannableStringBuilder);

                        contentLayout.addView(newTextView);

                    }

                }

//                虚线框
                if (hits.get(position).getIOSHighlight().getContent().size() != 1) {
                    if (i < hits.get(position).getIOSHighlight().getContent().size() - 1) {
                        TextView newTextView = new TextView(ColumnSearchDetailActivity.this);
                        newTextView.setLayoutParams(layoutParams);

                        newTextView.setTextColor(getResources().getColor(R.color.gray2));

                        newTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                        // One line keeps the long dash string from growing the row; only its first
                        // line is visible, whatever the screen width.
                        newTextView.setLines(1);
                        newTextView.setText("- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
                        contentLayout.addView(newTextView);
                    }
                }

            }
        }
    }

}
