/*
 * Shows the search results of one sector. It reads the query parts and the sector from the
 * launching Intent, then runs an aggregation request that fills the filter drawer; when that
 * succeeds, it runs a paged hits request that fills the pull-to-refresh list. updateSectorApi must
 * run before either request, because both post to the path it stores in apiPath. Every load shares
 * filters, pageNum, needsAdapter and hitList: the filter tags and the drawer's confirm button
 * reset paging and reload, pull-up appends the next page, and pull-down restarts at page 1. A
 * circular menu opens a subscription popup, folds or opens every row's highlights, or scrolls to
 * the top, and each row's star adds or removes a favourite on the server.
 */
package data.micro.com.microdata.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import data.micro.com.microdata.R;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResult;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingSimpleResult;
import data.micro.com.microdata.bean.homepagebean.UseCollectionKeyListRequest;
import data.micro.com.microdata.bean.homepagebean.UseCollectionKeyListResult;
import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest;
import data.micro.com.microdata.bean.homepagebean.UserAddFavourResult;
import data.micro.com.microdata.bean.mybean.HistoryResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.util.Constants;
import data.micro.com.microdata.util.StringUtils;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.weight.CircleMenuLayout;
import data.micro.com.microdata.weight.TextUtilTools;
import data.micro.com.microdata.weight.LoadingDialog;
import data.micro.com.microdata.weight.MaxListView;
import data.micro.com.microdata.weight.SpanHighlighter;
import data.micro.com.microdata.weight.TagGroup;
import data.micro.com.microdata.weight.FilterMapper;
import data.micro.com.microdata.weight.popup.BasePopup;

import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import com.google.gson.Gson;
import com.spreada.utils.chinese.ZHConverter;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the click listener for the drawer buttons and for every control in the
 * subscription popup, so one onClick dispatches all of them by view id. The inner adapters read
 * its fields directly (sector, keyword, titleMust, titleShould, favouriteKeys, filterLabels).
 */
public class SearchDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout drawerPanel;
    private DrawerLayout drawerLayout;
    private ListView aggregationListView;
    /**
     * The two label arrays differ only in their second entry. The menu's position-1 handler swaps
     * between them, so that entry always names what the next tap will do; collapseLabels is the
     * starting set, while the rows still show their highlights.
     */
    private String[] collapseLabels = {"添加提醒 ", "全部收起", "回到顶端"};
    private String[] expandLabels = {"添加提醒 ", "全部展开", "回到顶端"};
    /**
     * Icons line up with the labels by index, and onMenuItemClick branches on the same positions:
     * 0 opens the subscription popup, 1 toggles every row and 2 scrolls to the top.
     */
    private int[] menuIcons = {R.mipmap.addaboutus, R.mipmap.openall, R.mipmap.returntop};
    /**
     * onCenterClick passes these empty arrays to clear the circle menu's items before hiding it.
     */
    private String[] emptyMenuLabels = new String[]{};
    private int[] emptyMenuIcons = new int[]{};
    private CircleMenuLayout circleMenu;
    /**
     * Filters sent with every aggregation, hits and subscription request. The field is reassigned
     * as well as mutated: initViews sets it from Intent extras, where it can become null, and
     * confirm replaces it with a new list. Every use therefore checks null first.
     */
    private List<SearchMainFilingRequest.FiltersBean> filters = new ArrayList<>();
    /**
     * Groups from the latest aggregation response. loadAggregations clears this same list object
     * before each request and refills it on success. Both drawer adapters and the check flags on
     * its items work on these objects.
     */
    private ArrayList<SearchMainFilingResult.AggregationsBean> aggregations = new ArrayList<>();
    private FilterGroupAdapter groupAdapter;
    private FilterItemAdapter itemAdapter;
    /**
     * Used only by subscribe. It holds the active filters followed by the two extra entries that
     * subscribe appends.
     */
    private List<SearchMainFilingRequest.FiltersBean> requestFilters = new ArrayList<>();
    /**
     * Maps an aggregation key to the title shown on its drawer group header. "province" and
     * "region" share one title.
     */
    private Map<String, String> filterLabels = new HashMap<>();//筛选分组属性
    private TextView resetButton;
    private TextView confirmButton;
    private LinearLayout selectedFilterContainer;//标签的布局
    private TagGroup filterTagGroup;
    /**
     * One-based page number sent with each request. Pull-up adds one; pull-down, renderFilterTags
     * and an empty confirm reset it to 1.
     */
    private int pageNum = 1;
    /**
     * When true, the next successful hits response that has rows builds a fresh HitAdapter over
     * hitList, attaches it, and clears the flag. The flag is set again after a filter change, a
     * network error or a non-success response.
     */
    private boolean needsAdapter = true;
    private HitAdapter hitAdapter;
    /**
     * loadAggregations' callbacks clear it. The reset button re-renders only while it is false,
     * then sets it, so a second reset tap before the response arrives does nothing.
     */
    private boolean requesting;
    private ImageView menuButton;
    /**
     * Endpoint path chosen by updateSectorApi from sector and appended to the base address by
     * loadAggregations and loadHits.
     */
    private String apiPath;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private TextView emptyText;
    private TextView errorText;
    public LoadingDialog loadingDialog;
    public LoadingDialog favouriteDialog;
    private LinearLayout toolbarBackButton;
    private ImageView drawerCloseButton;
    private ImageView backButton;
    private PullToRefreshListView refreshListView;
    private String favouritePath;
    /**
     * hits buffers one page and is cleared at the start of each loadHits. hitList accumulates
     * every page shown so far and is the list HitAdapter binds.
     */
    private List<SearchMainFilingSimpleResult.HitsBean> hits = new ArrayList<>();
    private List<SearchMainFilingSimpleResult.HitsBean> hitList = new ArrayList<>();
    private String documentKey;
    private TextView titleView;
    private LinearLayout modeLayoutOne;
    private LinearLayout modeLayoutTwo;
    /**
     * "1" means the popup's single-time mode and "2" its start-to-end mode. onContentInflated sets
     * it to "1" each time the popup is built.
     */
    private String viewMode;
    private ImageView modeIconOne;
    private ImageView modeIconTwo;
    private String userToken;
    /**
     * Document keys the user has favourited in this sector. It is refilled asynchronously by
     * loadFavouriteKeys and compared against each row's key when the row binds.
     */
    private List<String> favouriteKeys = new ArrayList<>();//获取到的收藏的列表
    private EditText subscriptionNameInput;
    private TextView singleTimeView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView subscribeCancelButton;
    private TextView subscribeConfirmButton;
    private BasePopup filterPopup;
    /**
     * Tells the picker callback which text view to write: "1" the single time, "2" the start and
     * "3" the end.
     */
    private String timeTarget="";
    private String nearMode;
    private String subjectQuery;
    private String labelQuery;
    private String titleTypeQuery;
    private String titleMust;
    private String titleShould;
    private String titleMustNot;
    private String contentMust;
    private String contentShould;
    private String contentMustNot;
    @Override
    public void onClick(View view) {
        // Each case acts only on views that this activity registered with itself. The popup ids
        // exist only after the subscription popup has been inflated once.
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.drawer_close_button:
                drawerLayout.openDrawer(drawerPanel);
                break;
            case R.id.toolbar_back_button:
                finish();
                break;
            case R.id.reset_filter_button:
                // Clearing leaves filters non-null, so the branch below re-renders the tags with
                // an empty list. Through renderFilterTags that resets paging and reloads the
                // aggregations.
                if (filters!=null){
                    filters.clear();
                }
                if (!requesting) {
                    if (filters != null) {
                        renderFilterTags(filters);
                    } else {
                        loadAggregations();
                    }
                }
                // Set after the branch in every case, so only a later loadAggregations callback
                // lets the next reset tap act again.
                requesting = true;
                break;
            case R.id.confirm_filter_button:
                // A fresh list built by FilterMapper from the sector and the current aggregation
                // items replaces the old one, so tags removed earlier do not come back unless they
                // are rebuilt from the items.
                filters = new ArrayList<>();
                filters.addAll(FilterMapper.buildFilters(sector, aggregations));
                needsAdapter = true;
                // With no filters left, this branch repeats the reset that renderFilterTags would
                // do (page 1, empty list, new adapter) and reloads. Otherwise renderFilterTags
                // shows the tags and does that reset and reload itself.
                if (filters.size() == 0) {
                    selectedFilterContainer.setVisibility(View.GONE);
                    pageNum = 1;
                    hitList.clear();
                    if (hitAdapter != null) {
                        hitAdapter.notifyDataSetChanged();
                    }
                    needsAdapter = true;
                    loadAggregations();
                } else {
                    selectedFilterContainer.setVisibility(View.VISIBLE);
                    renderFilterTags(filters);
                }
                drawerLayout.closeDrawer(drawerPanel);
                break;
            case R.id.layout_one_imageview:
                // Mode 1 is chosen by the first row; the check icons and viewMode change only when
                // the mode actually switches.
                if (viewMode.equals("2")) {
                    modeIconOne.setImageDrawable(getResources().getDrawable(R.mipmap.checked));
                    modeIconTwo.setImageDrawable(getResources().getDrawable(R.mipmap.unchecked));
                    viewMode = "1";
                }

                break;
            case R.id.layout_two_imageview:
                if (!viewMode.equals("2")) {
                    modeIconOne.setImageDrawable(getResources().getDrawable(R.mipmap.unchecked));
                    modeIconTwo.setImageDrawable(getResources().getDrawable(R.mipmap.checked));
                    viewMode = "2";
                }
                break;
            case R.id.single_time_text:
                // The target must be stored before the picker opens, because onTimePicked reads
                // timeTarget to choose which view to update.
                timeTarget="1";
                showTimePicker();
                break;
            case R.id.start_time_text:
                timeTarget="2";
                showTimePicker();
                break;
            case R.id.end_time_text:
                timeTarget="3";
                showTimePicker();
                break;
            case R.id.popup_subscribe_cancel:
                filterPopup.dismiss();
                break;
            case R.id.popup_subscribe_confirm:
                // The emptiness check trims the name, but subscribe receives the untrimmed text.
                if (TextUtils.isEmpty(subscriptionNameInput.getText().toString().trim())) {
                    ToastUtil.showToast("订阅标签不能为空");
                    break;
                } else {
                    // In single mode the one time goes in as both start and end. In range mode the
                    // start and end views are passed. Any other viewMode sends nothing.
                    if (viewMode.equals("1")) {
                        subscribe(singleTimeView.getText().toString(), singleTimeView.getText().toString(), subscriptionNameInput.getText().toString());
                    } else if (viewMode.equals("2")) {
                        subscribe(startTimeView.getText().toString(), endTimeView.getText().toString(), subscriptionNameInput.getText().toString());
                    }
                    break;
                }
        }
    }
    private String keyword;
    private String stockCode;
    private String definition;
    private String institution;
    private String docNo;
    private String endTime;
    private String startTime;
    private int sector;
    /**
     * Static, so it outlives any one activity, and every onCreate puts the same entries again.
     * Several keys share an id: parentIndustry, secIndustry and institution all map to "3".
     */
    public static Map<String, String> aggregationIds = new HashMap<>();
    /**
     * Written only by HitAdapter when it highlights the plain keyword; it keeps the keyword after
     * the bracket stripping.
     */
    private String normalizedKeyword;
    /**
     * Tracks which label set the circle menu currently shows for position 1.
     */
    private boolean menuExpanded;//判断扩展菜单是否展开隐藏
    private AssetGroupListResult.GroupsBean assetGroup = new AssetGroupListResult.GroupsBean();
    private String author;
    /**
     * Body of the most recent hits request. toggleFavourite serialises it as the favourite's
     * search body, so it must have been built by loadHits before any row can be tapped.
     */
    SearchMainFilingRequest lastRequest;
    /**
     * Applied to each new page in loadHits, so rows loaded after a fold-all or open-all tap follow
     * the last choice.
     */
    private boolean allExpanded = false;
    private List<SearchMainFilingRequest.FiltersBean> lastFilters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        // Filled before initViews, because FilterGroupAdapter reads these titles when the drawer
        // binds.
        filterLabels.put("market", "市场类型");
        filterLabels.put("province", "地域分布");
        filterLabels.put("company", "匹配公司");
        filterLabels.put("notice", "公告类型");
        filterLabels.put("parentIndustry", "行业统计");
        filterLabels.put("bondType", "债券品种");
        filterLabels.put("bond", "债券名称");
        filterLabels.put("issuer", "发行人");
        filterLabels.put("lawType", "法规类型");
        filterLabels.put("institution", "发布机构");
        filterLabels.put("region", "地域分布");
        filterLabels.put("date", "发布日期");
        filterLabels.put("entities", "提及主题");
        filterLabels.put("author","作者");
        //根据名字取ID
        aggregationIds.put("market", "1");
        // Filled on every create; the values are kept as given.
        aggregationIds.put("province", "5");
        aggregationIds.put("company", "4");
        aggregationIds.put("parentIndustry", "3");
        aggregationIds.put("notice", "2");
        aggregationIds.put("secIndustry", "3");
        aggregationIds.put("bondType", "8");
        aggregationIds.put("bond", "7");
        aggregationIds.put("issuer", "9");
        aggregationIds.put("lawType", "1");
        aggregationIds.put("institution", "3");
        aggregationIds.put("region", "2");
        aggregationIds.put("date", "15");
        aggregationIds.put("author","11");
        aggregationIds.put("entities","12");
        // Runs last so that both maps are ready before any request or adapter uses them.
        initViews();
    }

    private void initViews() {
        // Every query part is optional and read as a raw string; the request builders send only
        // the non-empty ones.
        nearMode = getIntent().getStringExtra("nearMode");
        emptyLayout = findViewById(R.id.empty_layout);
        emptyText = findViewById(R.id.empty_text);
        errorLayout = findViewById(R.id.error_layout);
        errorText = findViewById(R.id.error_text);
        hitList.clear();
        titleView = findViewById(R.id.title_detail);
        // The cast yields null when no "model" extra is present; the request builders then leave
        // out group and asset codes.
        assetGroup =(AssetGroupListResult.GroupsBean) getIntent().getSerializableExtra("model");

        keyword = getIntent().getStringExtra("query");
        subjectQuery = getIntent().getStringExtra("ss");
        // Precedence of the search text: "query" first, overridden by "ss", then by "lc" at the
        // check below, so "lc" wins when all three are set.
        if (!StringUtils.isEmpty(subjectQuery)) {
            keyword = subjectQuery;
        }
        titleMust=getIntent().getStringExtra("tm");
        titleShould=getIntent().getStringExtra("ts");
        titleMustNot=getIntent().getStringExtra("tn");
        contentMust=getIntent().getStringExtra("cm");
        contentShould=getIntent().getStringExtra("cs");
        contentMustNot=getIntent().getStringExtra("cn");
        labelQuery = getIntent().getStringExtra("lc");
        titleTypeQuery = getIntent().getStringExtra("lt");
        if (!StringUtils.isEmpty(labelQuery)) {
            keyword = labelQuery;
        }
        definition = getIntent().getStringExtra("Definition");
        institution = getIntent().getStringExtra("Institution");
        docNo = getIntent().getStringExtra("DocNo");
        author = getIntent().getStringExtra("author");
        stockCode = getIntent().getStringExtra("Stock");
        startTime = getIntent().getStringExtra("StartTime");
        endTime = getIntent().getStringExtra("EndTime");

        // The "sector" extra is required: a missing or non-numeric value makes parseInt throw here
        // and the activity fails to start.
        sector = Integer.parseInt(getIntent().getStringExtra("sector"));

        if (filters != null) {
            filters.clear();
        }
        // The "list_label" extra replaces the list outright and may be null.
        filters = (List<SearchMainFilingRequest.FiltersBean>) getIntent().getSerializableExtra("list_label");
        // The older history rows (Fragment0-8) send only the filters' labels under "list_label", and
        // the filters themselves under "list_filters".
        List<HistoryResult.RecordsBean.FiltersBean> rowFilters = (List<HistoryResult.RecordsBean.FiltersBean>) getIntent().getSerializableExtra("list_filters");
        // When present, each history row filter is copied field by field into a request filter.
        // The result replaces whatever "list_label" supplied.
        if (rowFilters != null) {
            filters = new ArrayList<>();
            for (HistoryResult.RecordsBean.FiltersBean rowFilter : rowFilters) {
                SearchMainFilingRequest.FiltersBean filter = new SearchMainFilingRequest.FiltersBean();
                filter.setField(rowFilter.getField());
                filter.setLabel(rowFilter.getLabel());
                filter.setValue(rowFilter.getValue());
                filters.add(filter);
            }
        }
        filterTagGroup = findViewById(R.id.filter_tag_group);
        filterTagGroup.removeAllViews();
        // The circle menu starts hidden; menuButton swaps itself for the menu, and each menu
        // action swaps them back.
        circleMenu = findViewById(R.id.circle_menu);
        circleMenu.setMenuItemIconsAndTexts(menuIcons, collapseLabels);
        circleMenu.setVisibility(View.GONE);
        menuButton = findViewById(R.id.menu_img);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerPanel = findViewById(R.id.nav_view);
        ViewGroup.LayoutParams layoutParams = drawerPanel.getLayoutParams();
        // The drawer takes four fifths of the screen width, e.g. 1080 px wide gives 864 px.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        drawerPanel.setLayoutParams(layoutParams);
        aggregationListView = findViewById(R.id.filter_group_list_view);
        toolbarBackButton = findViewById(R.id.toolbar_back_button);
        drawerCloseButton = findViewById(R.id.drawer_close_button);
        backButton = findViewById(R.id.back_button);
        resetButton = findViewById(R.id.reset_filter_button);
        confirmButton = findViewById(R.id.confirm_filter_button);
        refreshListView = findViewById(R.id.refresh_list_view);
        // The layout also holds ColumnSearchDetailActivity's list: hidden, this list fills the screen.
        findViewById(R.id.aggregation_list).setVisibility(View.GONE);
        selectedFilterContainer = findViewById(R.id.selected_filter_container);
        selectedFilterContainer.setVisibility(View.GONE);
        // Must precede the loads below, because it sets apiPath as well as the title.
        updateSectorApi();
        // Either branch sends exactly one aggregation request: renderFilterTags calls
        // loadAggregations itself after drawing the tags.
        if (filters != null && filters.size() > 0) {
            renderFilterTags(filters);
        } else {
            loadAggregations();
        }
        // Runs alongside the first search. Rows bound before it answers show no favourites until
        // they rebind.
        loadFavouriteKeys();
        toolbarBackButton.setOnClickListener(this);
        drawerCloseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        circleMenu.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View view, int pos) {
                // Position 0 opens the subscription popup, 1 folds or opens every row and 2
                // scrolls the inner list to its top.
                if (pos == 0) {
                    // Subscribing needs a signed-in token; without one the login screen opens
                    // instead.
                    if (TextUtils.isEmpty(UserSession.getToken())) {
                        startActivity(new Intent(SearchDetailActivity.this, LoginActivity.class));
                    } else {
                        menuButton.setVisibility(View.VISIBLE);
                        circleMenu.setVisibility(View.GONE);

                        // A new popup is built on every tap. onContentInflated rebinds the popup's
                        // views into the activity fields and resets viewMode to "1", so old
                        // popups' views are no longer referenced.
                        filterPopup = new BasePopup(SearchDetailActivity.this, R.layout.popup_subscribe_setting, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) {

                            @Override
                            public void onContentInflated(View v) {

                                viewMode = "1";
                                modeLayoutOne = v.findViewById(R.id.layout_one_imageview);
                                modeLayoutTwo = v.findViewById(R.id.layout_two_imageview);

                                subscriptionNameInput = v.findViewById(R.id.popup_subscribe_name_input);
                                modeIconOne = v.findViewById(R.id.whole_text);
                                modeIconTwo = v.findViewById(R.id.start_text);

                                singleTimeView = v.findViewById(R.id.single_time_text);
                                startTimeView = v.findViewById(R.id.start_time_text);
                                endTimeView = v.findViewById(R.id.end_time_text);


                                subscribeCancelButton = v.findViewById(R.id.popup_subscribe_cancel);
                                subscribeConfirmButton = v.findViewById(R.id.popup_subscribe_confirm);
                                modeLayoutOne.setOnClickListener(SearchDetailActivity.this);
                                modeLayoutTwo.setOnClickListener(SearchDetailActivity.this);
                                singleTimeView.setOnClickListener(SearchDetailActivity.this);
                                startTimeView.setOnClickListener(SearchDetailActivity.this);
                                endTimeView.setOnClickListener(SearchDetailActivity.this);
                                subscribeCancelButton.setOnClickListener(SearchDetailActivity.this);
                                subscribeConfirmButton.setOnClickListener(SearchDetailActivity.this);


                            }
                        };
                        // The popup's size comes from the screen: on a 1080×1920 screen it is 864
                        // px wide and 800 px high.
                        DisplayMetrics dm = SearchDetailActivity.this.getResources().getDisplayMetrics();
                        filterPopup.setWidth(dm.widthPixels * 4 / 5);
                        filterPopup.setHeight(dm.heightPixels * 5 / 12);
                        filterPopup.showAtLocation(circleMenu, Gravity.CENTER, 0, 0);
                    }
                } else if (pos == 1) {
                    // Toggling removes three child views from index 1 and sets the items again
                    // with the other label set. menuExpanded and allExpanded always change
                    // together here.
                    if (menuExpanded) {
                        allExpanded=false;
                        menuExpanded = false;
                        circleMenu.removeViews(1, 3);
                        circleMenu.requestLayout();
                        circleMenu.setMenuItemIconsAndTexts(menuIcons, collapseLabels);

                        // A stretch value of true hides a row's highlight block in HitAdapter.
                        // Folding therefore clears the flag on every loaded row, and the adapter
                        // refresh redraws them.
                        for (int i=0;i<hitList.size();i++){
                            hitList.get(i).setStretch(false);
                        }
                        if (hitAdapter!=null){
                            hitAdapter.notifyDataSetChanged();
                        }
                        menuButton.setVisibility(View.VISIBLE);
                        circleMenu.setVisibility(View.GONE);
                    } else {
                        allExpanded=true;
                        menuExpanded = true;
                        circleMenu.removeViews(1, 3);
                        circleMenu.requestLayout();
                        circleMenu.setMenuItemIconsAndTexts(menuIcons, expandLabels);

                        for (int i=0;i<hitList.size();i++){
                            hitList.get(i).setStretch(true);
                        }
                        if (hitAdapter!=null){
                            hitAdapter.notifyDataSetChanged();
                        }
                        menuButton.setVisibility(View.VISIBLE);
                        circleMenu.setVisibility(View.GONE);
                    }
                } else if (pos == 2) {
                    ((ListView) refreshListView.getRefreshableView()).setSelection(0);
                    menuButton.setVisibility(View.VISIBLE);
                    circleMenu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCenterClick(View view) {
                menuButton.setVisibility(View.VISIBLE);
                // Clearing the items with the empty arrays leaves the menu without entries until
                // another setMenuItemIconsAndTexts call. Only the position-1 handler makes such a
                // call.
                circleMenu.setMenuItemIconsAndTexts(emptyMenuIcons, emptyMenuLabels);
                circleMenu.setVisibility(View.GONE);
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuButton.setVisibility(View.GONE);
                circleMenu.setVisibility(View.VISIBLE);
            }
        });

        // BOTH enables both gestures: pulling down reloads from page 1 and pulling up appends the
        // next page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> Refreshview) {
                // Pull-up reloads the favourite keys and fetches page pageNum + 1. The new rows
                // are appended to hitList by loadHits.
                loadFavouriteKeys();
                pageNum += 1;
                loadHits();
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> Refreshview) {
                // Pull-down restarts at page 1 and empties the shown list before fetching. Only
                // hits are reloaded; the aggregations stay as they are.
                loadFavouriteKeys();
                pageNum = 1;
                hitList.clear();
                if (hitAdapter != null) {
                    hitAdapter.notifyDataSetChanged();
                }
                loadHits();
            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a document needs a token. The tapped position p maps to hitList index p
                // - 1, so the first hit arrives as position 1.
                if (!TextUtils.isEmpty(UserSession.getToken())){
                    userToken = UserSession.getToken();
                    documentKey = hitList.get(position - 1).getSource().getKey();
                    // The viewer address carries the hit's encryption key, the sector, the current
                    // token and a fixed device value. The title, key and sector also go along as
                    // extras.
                    startActivity(new Intent(SearchDetailActivity.this, WebViewActivity.class)
                            .putExtra("url", "https://www.filings.example/data/api/File/FileOpenWeb?disclosureKey=" + hitList.get(position - 1).getSource().getEncryptionKey()+"&sectorType="+sector+"&token="+userToken+"&device=4")
                            .putExtra("title", hitList.get(position - 1).getSource().getTitle())
                            .putExtra("key", documentKey)
                            .putExtra("sector", sector+""));
                }else {
                    startActivity(new Intent(SearchDetailActivity.this, LoginActivity.class));
                }

            }
        });
    }
    /*
     * 加载收藏列表
     * */
    public void loadFavouriteKeys() {
        // The list is emptied at once and refilled only when the response arrives. Rows bound in
        // between match no key.
        favouriteKeys.clear();
        UseCollectionKeyListRequest request = new UseCollectionKeyListRequest();
        request.setSectors(sector+"");
        // A signed-in token is preferred; otherwise the session's temporary token is sent. The
        // same fallback appears in every request builder here.
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            request.setToken(UserSession.getToken());
        } else {
            request.setToken(UserSession.getTemporaryToken());
        }
        RequestBuilder requestBuilder = HttpClient.postString();
        requestBuilder.url("https://www.filings.example/data/api/Fav/RetrieveFavouriteKeyList");
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(request));
        postBuilder.build().execute(new JsonCallback<UseCollectionKeyListResult>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                    }

                    @Override
                    public void onResponse(UseCollectionKeyListResult response, int id) {
                        // Response codes 0 and 100 count as success throughout this class. Any
                        // other code keeps the list empty and shows a toast.
                        if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                            favouriteKeys.addAll(response.getFavKeys());
                        } else {
                            ToastUtil.showToast("服务器开小差啦~");
                        }
                    }
                });
    }

    /*
     *  加载维度数据
     *  */
    public void loadAggregations() {
        // Search type 2 asks for the aggregations; loadHits sends type 1 with nearly the same
        // fields.
        SearchMainFilingRequest request = new SearchMainFilingRequest();
        request.setSearchType(2);
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            request.setToken(UserSession.getToken());
        } else {
            request.setToken(UserSession.getTemporaryToken());
        }
        // The simple-query flag is "true" only when all six title and content terms are empty.
        if (TextUtils.isEmpty(titleMust) && TextUtils.isEmpty(titleShould) && TextUtils.isEmpty(titleMustNot) && TextUtils.isEmpty(contentMust) && TextUtils.isEmpty(contentShould) && TextUtils.isEmpty(contentMustNot)) {
            request.setIsSimpleQuery("true");
        } else {
            request.setIsSimpleQuery("false");
        }
        request.setSector(sector+"");
        request.setPageSize("");
        request.setPageNum(pageNum+"");
        if (!StringUtils.isEmpty(keyword)) {
            // For sector 8 the keyword goes in as a content term instead of the query. A non-empty
            // contentMust below then overwrites it.
            if (sector==8){
                request.setContentMust(keyword);
            }else {
                request.setQuery(keyword);
            }

        }
        if (!TextUtils.isEmpty(author)){
            request.setAuthor(author);
        }
        if (!TextUtils.isEmpty(stockCode)) {
            // For sector 10 the stock extra fills the author field and replaces any author set
            // just above; other sectors send it as the label.
            if (sector ==10){
                request.setAuthor(stockCode);
            }else {
                request.setLabel(stockCode);
            }

        }
        if (!StringUtils.isEmpty(definition)) {
            request.setDefinition(definition);
        }
        if (!StringUtils.isEmpty(institution)) {
            request.setInstitution(institution);
        }
        if (!StringUtils.isEmpty(docNo)) {
            request.setDocNo(docNo);
        }
        request.setDevice("4");
        // The saved sort wins; without one the sort is "2".
        if (!TextUtils.isEmpty(UserSession.getSort())) {
            request.setSort(UserSession.getSort());
        } else {
            request.setSort("2");
        }

        // A missing start date defaults by sector (1949/01/01 for sector 8, 2000/01/01 otherwise),
        // and a missing end date becomes the current date from StringUtils.
        if (!StringUtils.isEmpty(startTime)) {
            request.setStartDate(startTime);
        } else {
            if (sector == 8) {
                request.setStartDate("1949/01/01");
            } else {
                request.setStartDate("2000/01/01");
            }
        }
        if (!StringUtils.isEmpty(endTime)) {
            request.setEndDate(endTime);
        } else {
            request.setEndDate(StringUtils.currentDate());
        }
        if (!StringUtils.isEmpty(titleMust)){
            request.setTitleMust(titleMust);
        }
        if (!StringUtils.isEmpty(titleShould)){
            request.setTitleShould(titleShould+"");
        }
        if (!StringUtils.isEmpty(titleMustNot)){
            request.setTitleMustNot(titleMustNot+"");
        }
        if (!StringUtils.isEmpty(contentMust)){
            request.setContentMust(contentMust+"");
        }
        if (!StringUtils.isEmpty(contentShould)){
            request.setContentShould(contentShould+"");
        }
        if (!StringUtils.isEmpty(contentMustNot)){
            request.setContentMustNot(contentMustNot+"");
        }

        //标题限定查询参数
        if(!StringUtils.isEmpty(titleTypeQuery)){
            // The title-type term is applied after titleMust, so it replaces titleMust when both
            // are set.
            request.setTitleMust(titleTypeQuery);
        }
        // The asset group's codes go into both the group list and the asset list.
        if (assetGroup !=null){
            request.setGroupList(assetGroup.getCodes());
            request.setAssets(assetGroup.getCodes());
        }
        request.setNearMode(nearMode);
        if (filters != null && filters.size() > 0) {
            request.setFilters(filters);
        }
        // The list is cleared before the request goes out. Until the response arrives, the
        // drawer's adapter, which holds this same list, has no groups.
        aggregations.clear();
        RequestBuilder requestBuilder = HttpClient.postString();
        requestBuilder.url("https://www.filings.example/data" + apiPath);
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(request));
        postBuilder.build().execute(new JsonCallback<SearchMainFilingResult>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure shows the empty layout with a network message and hides the
                        // group list. No hits request follows.
                        requesting = false;
                        //网络错误
                        emptyLayout.setVisibility(View.VISIBLE);
                        aggregationListView.setVisibility(View.GONE);
                        emptyText.setText("网络加载失败，请检查网络设置");
                    }

                    @Override
                    public void onResponse(SearchMainFilingResult response, int id) {
                        // Cleared in both callbacks so the reset button works again.
                        requesting = false;
                        if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                            // A total of zero shows the empty layout in place of the drawer's
                            // groups. The items are still added and hits are still requested.
                            if (response.getTotal() == 0) {
                                //无数据
                                emptyLayout.setVisibility(View.VISIBLE);
                                aggregationListView.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                                aggregationListView.setVisibility(View.VISIBLE);
                            }
                            aggregations.addAll(response.getAggregations());
                            // The hits load is chained here, so every aggregation reload also
                            // fetches page pageNum of the results.
                            loadHits();
                            // Active filters are matched back onto the freshly loaded items
                            // through FilterMapper, so the drawer reflects them.
                            if (filters != null && filters.size() > 0) {
                                FilterMapper.syncChecks(sector, aggregations, filters);
                            }
                            // A new group adapter is built on every response rather than the old
                            // one being refreshed.
                            groupAdapter = new FilterGroupAdapter(SearchDetailActivity.this, aggregations, R.layout.filter_group);
                            aggregationListView.setAdapter(groupAdapter);
                            groupAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast("服务器开小差啦~");
                        }
                    }
                });
    }

    /*
     *  加载列表
     *  */
    public void loadHits() {
        // A new dialog is created only when loadingDialog already exists and is not showing; while
        // it is null, nothing is created.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialog.createLoading(SearchDetailActivity.this,"加载中",false,null);
        }
        // The page buffer starts empty. lastRequest is rebuilt from the current fields so that
        // favourites record this exact search.
        hits.clear();
        lastFilters.clear();
        lastRequest = new SearchMainFilingRequest();
        lastRequest.setNearMode(nearMode);
        lastRequest.setSearchType(1);
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            lastRequest.setToken(UserSession.getToken());
        } else {
            lastRequest.setToken(UserSession.getTemporaryToken());
        }
        if (TextUtils.isEmpty(titleMust) && TextUtils.isEmpty(titleShould) && TextUtils.isEmpty(titleMustNot) && TextUtils.isEmpty(contentMust) && TextUtils.isEmpty(contentShould) && TextUtils.isEmpty(contentMustNot)) {
            lastRequest.setIsSimpleQuery("true");
        } else {
            lastRequest.setIsSimpleQuery("false");
        }
        lastRequest.setSector(sector+"");
        lastRequest.setPageSize("");
        lastRequest.setPageNum(pageNum+"");
        if (!StringUtils.isEmpty(keyword)) {
            if (sector==8){
                lastRequest.setContentMust(keyword);
            }else {
                lastRequest.setQuery(keyword);
            }

        }
        if (!TextUtils.isEmpty(author)){
            lastRequest.setAuthor(author);
        }
        if (!TextUtils.isEmpty(stockCode)) {
            if (sector ==10){
                lastRequest.setAuthor(stockCode);
            }else {
                lastRequest.setLabel(stockCode);
            }

        }
        if (!StringUtils.isEmpty(definition)) {
            lastRequest.setDefinition(definition);
        }
        if (!StringUtils.isEmpty(institution)) {
            lastRequest.setInstitution(institution);
        }
        if (!StringUtils.isEmpty(docNo)) {
            lastRequest.setDocNo(docNo);
        }
        lastRequest.setDevice("4");
        if (!TextUtils.isEmpty(UserSession.getSort())) {
            lastRequest.setSort(UserSession.getSort());
        } else {
            lastRequest.setSort("2");
        }

        // Filters are set before the dates and terms here, unlike in loadAggregations. The JSON
        // body carries the same fields in either order.
        if (filters != null && filters.size() > 0) {
            lastRequest.setFilters(filters);
        }
        if (!StringUtils.isEmpty(startTime)) {
            lastRequest.setStartDate(startTime);
        } else {
            if (sector == 8) {
                lastRequest.setStartDate("1949/01/01");
            } else {
                lastRequest.setStartDate("2000/01/01");
            }
        }
        if (!StringUtils.isEmpty(endTime)) {
            lastRequest.setEndDate(endTime);
        } else {
            lastRequest.setEndDate(StringUtils.currentDate());
        }
        if (!StringUtils.isEmpty(titleMust)){
            lastRequest.setTitleMust(titleMust);
        }
        if (!StringUtils.isEmpty(titleShould)){
            lastRequest.setTitleShould(titleShould+"");
        }
        if (!StringUtils.isEmpty(titleMustNot)){
            lastRequest.setTitleMustNot(titleMustNot+"");
        }
        if (!StringUtils.isEmpty(contentMust)){
            lastRequest.setContentMust(contentMust+"");
        }
        if (!StringUtils.isEmpty(contentShould)){
            lastRequest.setContentShould(contentShould+"");
        }
        if (!StringUtils.isEmpty(contentMustNot)){
            lastRequest.setContentMustNot(contentMustNot+"");
        }
        if(!StringUtils.isEmpty(titleTypeQuery)){
            lastRequest.setTitleMust(titleTypeQuery);
        }
        if (assetGroup !=null){
            lastRequest.setGroupList(assetGroup.getCodes());
            lastRequest.setAssets(assetGroup.getCodes());
        }
        RequestBuilder requestBuilder = HttpClient.postString();
        requestBuilder.url("https://www.filings.example/data" + apiPath);
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(lastRequest));
        postBuilder.build().execute(new JsonCallback<SearchMainFilingSimpleResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the pull gesture ends, the dialog closes, the error layout
                        // replaces the list and the menu button hides. needsAdapter is set so the
                        // next success attaches a fresh adapter.
                        refreshListView.onRefreshComplete();
                        if (loadingDialog!=null&&loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        ToastUtil.showToast("详情网络加载失败");
                        needsAdapter = true;
                        errorLayout.setVisibility(View.VISIBLE);
                        refreshListView.setVisibility(View.GONE);
                        errorText.setText("网络加载失败，请检查网络设置");
                        menuButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(SearchMainFilingSimpleResult response, int id) {
                        // The dialog closes whatever the response code.
                        if (loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }

                        if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                            // A total of zero shows the error layout and hides the list and menu
                            // button, even on a later page. With hits, all three states flip back.
                            if (response.getTotal()==0){
                                ToastUtil.showToast("暂无更多数据");
                                errorLayout.setVisibility(View.VISIBLE);
                                refreshListView.setVisibility(View.GONE);
                                menuButton.setVisibility(View.GONE);
                            }else {
                                errorLayout.setVisibility(View.GONE);
                                refreshListView.setVisibility(View.VISIBLE);
                                menuButton.setVisibility(View.VISIBLE);
                            }
                            // The page's rows take the current fold state from allExpanded before
                            // being appended, e.g. after a fold-all tap every new row arrives
                            // folded.
                            hits.addAll(response.getHits());
                            if (hits.size() > 0) {
                                if (allExpanded){
                                    for (int i=0;i<hits.size();i++){
                                        hits.get(i).setStretch(true);
                                    }
                                }else {
                                    for (int i=0;i<hits.size();i++){
                                        hits.get(i).setStretch(false);
                                    }
                                }

                                hitList.addAll(hits);
                                // The first page after a reset attaches the adapter; later pages
                                // only notify it, because it already holds hitList.
                                if (needsAdapter) {
                                    hitAdapter = new HitAdapter(SearchDetailActivity.this, hitList, R.layout.list_hit);
                                    refreshListView.setAdapter(hitAdapter);
                                    needsAdapter = false;
                                }
                                hitAdapter.notifyDataSetChanged();

                            }
                        } else {
                            // A non-success code forces a fresh adapter on the next success.
                            // onRefreshComplete below ends the pull gesture on every path.
                            needsAdapter = true;
                            ToastUtil.showToast("服务器开小差啦~");
                        }
                        refreshListView.onRefreshComplete();
                    }
                });
    }

    /*
     * 更新数据类型接口
     * */
    public void updateSectorApi() {

        // Sets both the endpoint and the screen title for the sector. Any unlisted sector falls
        // back to sector 1's path and title, e.g. sector 7 searches SearchMainFiling.
        if (sector == 1) {
            apiPath = "/api/TestSearch/SearchMainFiling";
            titleView.setText("沪深公告");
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
            titleView.setText("债券公告");
        } else if (sector == 8) {
            apiPath = "/api/TestSearch/SearchLawDocument";
            titleView.setText("政策法规");
        } else if (sector == 10) {
            apiPath = "/api/TestSearch/SearchColumnArticle";
            titleView.setText("专栏");
        } else {
            apiPath = "/api/TestSearch/SearchMainFiling";
            titleView.setText("沪深公告");
        }
    }

    /*
     * 时间选择弹框
     * */
    public void showTimePicker() {
        // A 24-hour picker spans the whole day and opens on the current hour and minute.
        TimePicker mTimePickerDialogRead = new TimePicker(this, TimePicker.HOUR_24);
        mTimePickerDialogRead.setUseWeight(false);
        mTimePickerDialogRead.setCycleDisable(false);
        mTimePickerDialogRead.setRangeStart(0, 0);
        mTimePickerDialogRead.setRangeEnd(23, 59);
        mTimePickerDialogRead.setSelectedItem(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        mTimePickerDialogRead.setTopLineVisible(false);
        mTimePickerDialogRead.setTextPadding(ConvertUtils.toPx(this, 15.0F));
        mTimePickerDialogRead.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // Target 1 writes the single time directly. Targets 2 and 3 read the other view's
                // text as HH:mm, hours at characters 0–2 and minutes at 3–5, so that view must
                // already hold such a value or parseInt throws.
                if (timeTarget.equals("1")) {
                    singleTimeView.setText(hour + ":" + minute);
                } else if (timeTarget.equals("2")) {
                    // The start may not pass the end: with the end at 09:30, picking 09:45 is
                    // rejected, while 09:30 and 08:59 are accepted. Equal times are allowed.
                    if (Integer.parseInt(hour)>Integer.parseInt(endTimeView.getText().toString().substring(0,2))){
                        ToastUtil.showToast("开始时间必须小于结束时间");
                    }else if (Integer.parseInt(hour)==Integer.parseInt(endTimeView.getText().toString().substring(0,2))){
                        if (Integer.parseInt(minute)>Integer.parseInt(endTimeView.getText().toString().substring(3,5))){
                            ToastUtil.showToast("开始时间必须小于结束时间");
                        }else {
                            startTimeView.setText(hour + ":" + minute);
                        }
                    }else {
                        startTimeView.setText(hour + ":" + minute);
                    }
                } else if (timeTarget.equals("3")) {
                    // Mirrors the start check: with the start at 14:10, an end of 14:05 is
                    // rejected and 14:10 is accepted.
                    if (Integer.parseInt(startTimeView.getText().toString().substring(0,2))>Integer.parseInt(hour)){
                        ToastUtil.showToast("开始时间必须小于结束时间");
                    }else if (Integer.parseInt(startTimeView.getText().toString().substring(0,2))==Integer.parseInt(hour)){
                        if (Integer.parseInt(startTimeView.getText().toString().substring(3,5))>Integer.parseInt(minute)){
                            ToastUtil.showToast("开始时间必须小于结束时间");
                        }else {
                            endTimeView.setText(hour + ":" + minute);
                        }
                    }else {
                        endTimeView.setText(hour + ":" + minute);
                    }
                }
            }
        });
        mTimePickerDialogRead.show();
    }

    /**
     * Binds each hit row: a highlighted title, a code and a label chosen by sector, the date, the
     * favourite star, the fold toggle and the highlight fragments. The list it holds is the
     * activity's hitList, so appended pages appear after a notify.
     */
    class HitAdapter extends BaseListAdapter<SearchMainFilingSimpleResult.HitsBean> {

        private Context context;
        private List<SearchMainFilingSimpleResult.HitsBean> hits;

        public HitAdapter(Context context, List<SearchMainFilingSimpleResult.HitsBean> hits, int layout) {
            super(context, hits, layout);
            this.context = context;
            this.hits = hits;

        }

        @Override
        public void bindView(ViewHolder holder, int position) {

            // The title's highlight term is chosen in order: titleMust, then titleShould, then
            // keyword. With none set, the plain title is shown.
            TextView text_title = ((TextView) holder.findView(R.id.title_text));
            String titleMust = SearchDetailActivity.this.titleMust;
            String titleShould = SearchDetailActivity.this.titleShould;
            String contentText = "";
            // The title falls back to lawTitle when empty, and "&nbsp;" entities in titles become
            // spaces.
            if (!TextUtils.isEmpty(hits.get(position).getSource().getTitle())) {
                contentText=hits.get(position).getSource().getTitle().replace("&nbsp;", " ");
            }else  if(!TextUtils.isEmpty(hits.get(position).getSource().getLawTitle())){
                contentText=hits.get(position).getSource().getLawTitle();
            }
            if (!TextUtils.isEmpty(titleMust)){
                // For sectors 3 and 4 the term passes through convertKeyword. titleMust and
                // titleShould are local copies here, so later requests keep the typed text.
                if (sector==3||sector==4){
                    // For sectors 3 and 4 the term is converted with ZHConverter's TRADITIONAL
                    // instance before highlighting.
                    titleMust=convertKeyword(titleMust);
                }
                // A term containing both brackets loses its first and last character, e.g. "[abc]"
                // becomes "abc". keyword itself is kept, and the stripped copy goes to
                // normalizedKeyword.
                if (titleMust.contains("[") && titleMust.contains("]")) {
                    titleMust = titleMust.substring(1, titleMust.length() - 1);
                }
                // Only the first special character that matches gets a backslash before it,
                // checked in the order *, (, ). For example, "a*(b" becomes "a\*(b" and its "("
                // stays bare.
                if (titleMust.contains("*")) {
                    String keyword_title_new = titleMust.replace("*", "\\*");
                    text_title.setText(SpanHighlighter.highlight(context, contentText, keyword_title_new,1));
                } else if (titleMust.contains("(")) {
                    String keyword_title_new = titleMust.replace("(", "\\(");
                    text_title.setText(SpanHighlighter.highlight(context, contentText, keyword_title_new,1));
                } else if (titleMust.contains(")")) {
                    String keyword_title_new = titleMust.replace(")", "\\)");
                    text_title.setText(SpanHighlighter.highlight(context, contentText, keyword_title_new,1));
                }else {
                    text_title.setText(SpanHighlighter.highlight(context, contentText, titleMust,1));
                }
            }else if (!TextUtils.isEmpty(titleShould)){
                if (sector==3||sector==4){
                    titleShould=convertKeyword(titleShould);
                }
                if (titleShould.contains("[") && titleShould.contains("]")) {
                    titleShould = titleShould.substring(1, titleShould.length() - 1);
                }
                if (titleShould.contains("*")) {
                    String keyword_title_new = titleShould.replace("*", "\\*");
                    text_title.setText(SpanHighlighter.highlight(context, contentText, keyword_title_new,1));
                } else if (titleShould.contains("(")) {
                    String keyword_title_new = titleShould.replace("(", "\\(");
                    text_title.setText(SpanHighlighter.highlight(context, contentText, keyword_title_new,1));
                } else if (titleShould.contains(")")) {
                    String keyword_title_new = titleShould.replace(")", "\\)");
                    text_title.setText(SpanHighlighter.highlight(context, contentText, keyword_title_new,1));
                }else {
                    text_title.setText(SpanHighlighter.highlight(context, contentText, titleShould,1));
                }
            }else if (!TextUtils.isEmpty(keyword)){
                if (sector==3||sector==4){
                    // Unlike the two title terms, this reassigns the activity's keyword field. For
                    // sectors 3 and 4, later requests and rows therefore use the converted
                    // keyword.
                    keyword=convertKeyword(keyword);
                }
                // The brackets test looks at the keyword field, and the stripped copy goes to
                // normalizedKeyword. For example, "[abc]" is highlighted as "abc".
                if (keyword.contains("[") && keyword.contains("]")) {
                    normalizedKeyword = keyword.substring(1, keyword.length() - 1);
                } else {
                    normalizedKeyword = keyword;
                }
                if (normalizedKeyword.contains("*")) {
                    String keyword_title_new = normalizedKeyword.replace("*", "\\*");
                    text_title.setText(SpanHighlighter.highlight(context, contentText, keyword_title_new,1));
                } else if (normalizedKeyword.contains("(")) {
                    String keyword_title_new = normalizedKeyword.replace("(", "\\(");
                    text_title.setText(SpanHighlighter.highlight(context, contentText, keyword_title_new,1));
                } else if (normalizedKeyword.contains(")")) {
                    String keyword_title_new = normalizedKeyword.replace(")", "\\)");
                    text_title.setText(SpanHighlighter.highlight(context, contentText, keyword_title_new,1));
                }else {
                  text_title.setText(SpanHighlighter.highlight(context,contentText,  ""+normalizedKeyword,1));
                }
            }else {
                text_title.setText(contentText);
            }
            TextView text_code = ((TextView) holder.findView(R.id.code_text));
            // The code column depends on the sector. Sector 9 shows the bond code up to its first
            // dot (for example "X1.Y" shows "X1"). Sector 8 maps law type n to LAW_TYPES[n - 1],
            // sector 5 shows the primary symbol and the rest show the stock code. An empty value
            // hides the view.
            if (sector == 9) {
                if (!TextUtils.isEmpty(hits.get(position).getSource().getBondCode())) {
                    if (hits.get(position).getSource().getBondCode().contains(".")) {
                        text_code.setText(hits.get(position).getSource().getBondCode().substring(0, hits.get(position).getSource().getBondCode().indexOf(".")));
                    } else {
                        text_code.setText(hits.get(position).getSource().getBondCode());
                    }
                } else {
                    text_code.setVisibility(View.GONE);
                }
            } else if (sector == 8) {
                if (!TextUtils.isEmpty(hits.get(position).getSource().getLawType())){
                    text_code.setText(Constants.LAW_TYPES[Integer.parseInt(hits.get(position).getSource().getLawType()) - 1]);
                }else {
                    text_code.setVisibility(View.GONE);
                }
            }else if (sector==5){
                if (!TextUtils.isEmpty(hits.get(position).getSource().getPrimarySymbol())) {
                    text_code.setText(hits.get(position).getSource().getPrimarySymbol());
                }else {
                    text_code.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(hits.get(position).getSource().getStockCode())) {
                    text_code.setText(hits.get(position).getSource().getStockCode());
                } else {
                    text_code.setVisibility(View.GONE);
                }
            }

            TextView text_label = ((TextView) holder.findView(R.id.label_text));
            // The label column shows the first institution for sector 8, the bond ticker for
            // sector 9 and the notice type otherwise. Sector 8 rows need a non-null institutions
            // list.
            if (sector == 8) {
                if (hits.get(position).getSource().getInstitutions().size() > 0) {
                    text_label.setText(hits.get(position).getSource().getInstitutions().get(0));
                } else {
                    text_label.setVisibility(View.GONE);
                }
            } else if (sector == 9) {
                if (!TextUtils.isEmpty(hits.get(position).getSource().getBondTicker())) {
                    text_label.setText(hits.get(position).getSource().getBondTicker());
                } else {
                    text_label.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(hits.get(position).getSource().getNoticeType())) {
                    text_label.setText(hits.get(position).getSource().getNoticeType());
                } else {
                    text_label.setVisibility(View.GONE);
                }
            }

            // Shows the first ten characters of the publish date, so every date string must be at
            // least ten characters long.
            holder.setText(R.id.time_text, hits.get(position).getSource().getPublishDate().substring(0, 10));
            final TextView text_favourite = ((TextView) holder.findView(R.id.hit_favourite));
            // The favourite key is chosen as the source key, else the disclosure key, else the
            // hit's own id. toggleFavourite uses a similar fallback for the document key.
            String favKey = "";
            if (TextUtils.isEmpty(hits.get(position).getSource().getKey())) {
                if (TextUtils.isEmpty(hits.get(position).getSource().getDisclosureKey())) {
                    if (!TextUtils.isEmpty(hits.get(position).getSource().getId()+"")) {
                        favKey = hits.get(position).getId()+"";
                    }
                } else {
                    favKey = hits.get(position).getSource().getDisclosureKey();
                }
            } else {
                favKey = hits.get(position).getSource().getKey();
            }
            // A key match marks the row as collected. Nothing in this loop clears the mark, so
            // rows become unmarked only through toggleFavourite.
            for (int j = 0; j < favouriteKeys.size(); j++) {
                if (favKey.equals(favouriteKeys.get(j))) {
                    hits.get(position).setCollection(true);
                    this.notifyDataSetChanged();
                }
            }
            if (hits.get(position).isCollection()) {
                text_favourite.setTextColor(context.getResources().getColor(R.color.yellow_color));
                text_favourite.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.have_fav), null, null, null);
            } else {
                text_favourite.setTextColor(context.getResources().getColor(R.color.gray_single_textview));
                text_favourite.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.no_fav), null, null, null);
            }
            // The tap asks for removal ("2") when the row is marked and for adding ("1")
            // otherwise. The star is redrawn in toggleFavourite's callback.
            text_favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hits.get(position).isCollection()) {
                        toggleFavourite(hits.get(position), text_favourite, hits, position, context, "2");
                    } else {
                        toggleFavourite(hits.get(position), text_favourite, hits, position, context, "1");
                    }
                }
            });
            final TextView expand_text = ((TextView) holder.findView(R.id.expand_text));
            final LinearLayout highlight_layout = (LinearLayout) holder.findView(R.id.highlight_layout_simple);
            highlight_layout.removeAllViews();
            // A stretch value of true means the highlight block is hidden and the toggle offers to
            // open it. The tap below flips the flag and the views directly, without notifying the
            // adapter.
            if (hits.get(position).isStretch()) {
                expand_text.setText("  展开");
                expand_text.setTextColor(context.getResources().getColor(R.color.gray_single_textview));
                Drawable drawable = context.getResources().getDrawable(R.mipmap.drown);
                expand_text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                highlight_layout.setVisibility(View.GONE);
            } else {
                expand_text.setText("  收起");
                expand_text.setTextColor(context.getResources().getColor(R.color.yellow_color));
                Drawable drawable = context.getResources().getDrawable(R.mipmap.stretch);
                expand_text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                highlight_layout.setVisibility(View.VISIBLE);
            }
            expand_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hits.get(position).isStretch()) {
                        expand_text.setText("  收起");
                        expand_text.setTextColor(context.getResources().getColor(R.color.yellow_color));
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.stretch);
                        expand_text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        hits.get(position).setStretch(false);
                        highlight_layout.setVisibility(View.VISIBLE);
                    } else {
                        expand_text.setText("  展开");
                        expand_text.setTextColor(context.getResources().getColor(R.color.gray_single_textview));
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.drown);
                        expand_text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        hits.get(position).setStretch(true);
                        highlight_layout.setVisibility(View.GONE);
                    }
                }
            });
            //每段高亮内容拼接的文本
            String textType = "";
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each content block is rendered in turn. Each style-2 fragment gets its own view,
            // highlighted against every style-2 string seen so far in the block. Style-0 and
            // style-1 text is joined into textType, and style-1 strings are collected as gray
            // terms; the joined text becomes one view after the block's last fragment.
            for (int i = 0; i < hits.get(position).getIOSHighlight().getContent().size(); i++) {
                List<String > bordList = new ArrayList<>();
                List<String> grayList = new ArrayList<>();
                for (int j = 0; j < hits.get(position).getIOSHighlight().getContent().get(i).getFragments().size(); j++) {
                    SearchMainFilingSimpleResult.HitsBean.IOSHighlightBean.ContentBean.FragmentsBean contentBean = hits.get(position).getIOSHighlight().getContent().get(i).getFragments().get(j);
                    if (contentBean.getStyle() == 2) {
                        TextView textView = new TextView(SearchDetailActivity.this);
                        textView.setTextColor(context.getResources().getColor(R.color.text_black_color));
                        // As in the title, only the first matching bracket or star in a fragment
                        // is escaped before the fragment becomes a highlight term.
                        if (contentBean.getStr().contains("*")) {
                            String keyword_new = contentBean.getStr().replace("*", "\\*");
                            bordList.add(keyword_new);
                        }else if (contentBean.getStr().contains("[")) {
                            String keyword_new = contentBean.getStr().replace("[", "\\[");
                            bordList.add(keyword_new);
                        }else if (contentBean.getStr().contains("]")) {
                            String keyword_new = contentBean.getStr().replace("]", "\\]");
                            bordList.add(keyword_new);
                        }else {
                            bordList.add(contentBean.getStr());
                        }
                        SpannableStringBuilder highLightText = TextUtilTools.highlight(SearchDetailActivity.this, StringUtils.formatText(contentBean.getStr()), bordList,2);
                        textView.setLayoutParams(layoutParams);
                        textView.setText(highLightText);
                        highlight_layout.addView(textView);
                    } else if (contentBean.getStyle() == 0) {
                        if (!TextUtils.isEmpty(contentBean.getStr())){
                            textType += contentBean.getStr();
                        }
                    }else if (contentBean.getStyle() == 1) {
                        if (contentBean.getStr().contains("*")) {
                            String keyword_new = contentBean.getStr().replace("*", "\\*");
                            grayList.add(keyword_new);
                        }else if (contentBean.getStr().contains("(")) {
                            String keyword_new = contentBean.getStr().replace("(", "\\(");
                            grayList.add(keyword_new);
                        }else if (contentBean.getStr().contains(")")) {
                            String keyword_new = contentBean.getStr().replace(")", "\\)");
                            grayList.add(keyword_new);
                        }else if (contentBean.getStr().contains("[")) {
                            String keyword_new = contentBean.getStr().replace("[", "\\[");
                            grayList.add(keyword_new);
                        }else if (contentBean.getStr().contains("]")) {
                            String keyword_new = contentBean.getStr().replace("]", "\\]");
                            grayList.add(keyword_new);
                        }else {
                            grayList.add(contentBean.getStr());
                        }
                        textType += contentBean.getStr();
                    }
                    // The joined view is added only when the last fragment is reached, so a block
                    // with no fragments adds nothing.
                    if (j==hits.get(position).getIOSHighlight().getContent().get(i).getFragments().size()-1){
                        TextView textView = new TextView(SearchDetailActivity.this);
                        textView.setTextColor(context.getResources().getColor(R.color.text_black_color));
                        textView.setLayoutParams(layoutParams);
                        textView.setText(TextUtilTools.highlight(SearchDetailActivity.this, textType, grayList,1));
                        highlight_layout.addView(textView);
                    }
                }
                // A dashed separator goes between blocks but not after the last one; a single
                // block gets none.
                if (hits.get(position).getIOSHighlight().getContent().size()!=1){
                    if (i<hits.get(position).getIOSHighlight().getContent().size()-1){
                        TextView textView1 = new TextView(SearchDetailActivity.this);
                        textView1.setLayoutParams(layoutParams);
                        textView1.setTextColor(getResources().getColor(R.color.line_color));
                        textView1.setGravity(Gravity.CENTER_HORIZONTAL);
                        textView1.setLines(1);
                        textView1.setText("- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
                        highlight_layout.addView(textView1);
                    }
                }
                // Cleared per block, so each block's joined view holds only its own text.
                textType="";
            }
        }
    }

    /**
     * Draws one removable tag per filter with 8 px margins, then resets paging, reloads the
     * aggregations and, through them, the hits. It also marks the adapter for rebuilding. The
     * parameter is often the filters field itself.
     */
    private void renderFilterTags(List<SearchMainFilingRequest.FiltersBean> filters) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 8;
        layoutParams.rightMargin = 8;
        layoutParams.topMargin = 8;
        layoutParams.bottomMargin = 8;
        filterTagGroup.removeAllViews();
        for (int i = 0; i < filters.size(); i++) {
            TextView textView = new TextView(SearchDetailActivity.this);
            textView.setText(filters.get(i).getLabel());
            textView.setTextColor(getResources().getColor(R.color.text_red_color));
            textView.setTag(i);
            Drawable drawable = getResources().getDrawable(R.mipmap.deletetag);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textView.setCompoundDrawablePadding(5);
            Drawable drawableBackground = getResources().getDrawable(R.drawable.tags_background);
            textView.setBackgroundDrawable(drawableBackground);
            filterTagGroup.addView(textView, layoutParams);
            final int index = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click removes from the filters field, not from the parameter, and
                    // redraws. Because every tag is rebuilt after a removal, each captured index
                    // stays valid for the list it was drawn from.
                    SearchDetailActivity.this.filters.remove(index);
                    if (SearchDetailActivity.this.filters.size() == 0) {
                        selectedFilterContainer.setVisibility(View.GONE);
                    }
                    renderFilterTags(SearchDetailActivity.this.filters);
                }
            });
        }
        // The tag row is visible only while at least one filter remains.
        if (filters.size() > 0) {
            selectedFilterContainer.setVisibility(View.VISIBLE);
        } else {
            selectedFilterContainer.setVisibility(View.GONE);
        }
        // Always followed by a fresh aggregation and hits load, so removing a tag immediately
        // re-runs the search.
        pageNum = 1;
        loadAggregations();
        hitList.clear();
        if (hitAdapter != null) {
            hitAdapter.notifyDataSetChanged();
        }
        needsAdapter = true;
    }

    /**
     * Binds one drawer group per aggregation: a header title and an item list that opens and
     * closes on tap. groups is the activity's aggregations list.
     */
    class FilterGroupAdapter extends BaseListAdapter<SearchMainFilingResult.AggregationsBean> {

        private List<SearchMainFilingResult.AggregationsBean> groups;
        private Context context;

        public FilterGroupAdapter(Context ctx, List<SearchMainFilingResult.AggregationsBean> groups, int layout) {
            super(ctx, groups, layout);
            this.context = ctx;
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups.size();
        }


        @Override
        public void bindView(ViewHolder holder, final int position) {
            // For the listed sectors, the title comes from filterLabels by aggregation key; for
            // sector 12 the "company" group gets its own title. Sector 5 uses three fixed English
            // titles. Other sectors, and unknown keys, leave the text as the layout gives it.
            TextView textView = holder.getTextView(R.id.filter_label_text);
            if (sector == 1 || sector == 2 || sector == 3 || sector == 4||sector==12||sector==9||sector==8||sector==10) {
                for (String key : filterLabels.keySet()) {
                    if (groups.get(position).getAggKey().equals(key)) {
                        if (sector == 12 && key.equals("company")) {
                            textView.setText("机构");
                        } else {
                            textView.setText(filterLabels.get(key));
                        }
                    }
                }
            } else if (sector == 5) {
                if (groups.get(position).getAggKey().equals("company")) {
                    textView.setText("Company");
                } else if (groups.get(position).getAggKey().equals("notice")) {
                    textView.setText("Filing Types");
                } else if (groups.get(position).getAggKey().equals("secIndustry")) {
                    textView.setText("Industry");
                }
            }
            final ImageView imageView = (ImageView) holder.findView(R.id.arrow_imageview);

            final MaxListView listView = (MaxListView) holder.findView(R.id.filter_item_list_view);
            showStretch(position, listView, imageView);
            LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.filter_group_container);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here stretch true means the group is open, the reverse of the hit rows.
                    if (groups.size() > 0) {
                        groups.get(position).setStretch(!groups.get(position).isStretch());
                        showStretch(position, listView, imageView);
                    }
                }
            });
        }

        /**
         * Opens or closes a group's item list as its stretch flag says. Each opening builds a new
         * FilterItemAdapter with the group position as its type.
         */
        private void showStretch(int position, MaxListView listView, ImageView imageView) {
            if (groups.get(position).isStretch()) {
                listView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrow_up));
                // The item adapter gets the group's position as its type. Item labels therefore
                // depend on the order in which the server returns the groups.
                itemAdapter = new FilterItemAdapter(SearchDetailActivity.this, groups.get(position).getItems(), R.layout.filter_item, position);
                listView.setAdapter(itemAdapter);
            } else {
                listView.setVisibility(View.GONE);
                imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrow_down));
            }
        }
    }

    /**
     * Renders each value of one group. Most values are numeric codes: a code n indexes the
     * matching Constants array at n - 1, e.g. "1" shows the first entry. Some groups show the
     * value unchanged.
     */
    class FilterItemAdapter extends BaseListAdapter<SearchMainFilingResult.AggregationsBean.ItemsBean> {

        //所属分组在维度列表中的位置
        private int itemType;
        private List<SearchMainFilingResult.AggregationsBean.ItemsBean> items;

        public FilterItemAdapter(Context ctx, List<SearchMainFilingResult.AggregationsBean.ItemsBean> items, int layout, int itemType) {
            super(ctx, items, layout);
            this.items = items;
            this.itemType = itemType;
        }

        @Override
        public void bindView(ViewHolder holder, final int position) {
            TextView textView = holder.getTextView(R.id.item_name_text);
            final ImageView checkImage = (ImageView) holder.findView(R.id.item_check_imageview);
            LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.filter_item_container);
            // For sectors 1, 2 and 9 the type chooses the table: 0 market, 1 region, 3 industry
            // and 4 notice type. For sector 9 most groups show the raw value.
            if (sector == 1 || sector == 2 || sector == 9) {
                if (itemType == 0) {
                    if (sector == 1) {
                        textView.setText(Constants.MAIN_MARKET_TYPES[Integer.parseInt(items.get(position).getN()) - 1]);
                    } else if (sector == 2) {
                        textView.setText(Constants.OTC_MARKET_TYPES[Integer.parseInt(items.get(position).getN()) - 1]);
                    } else if (sector==9){
                        textView.setText(Constants.BOND_MARKET_TYPES[Integer.parseInt(items.get(position).getN()) - 1]);
                    }
                } else if (itemType == 1) {
                    if (sector == 1 || sector == 2) {
                        textView.setText(Constants.REGIONS[Integer.parseInt(items.get(position).getN()) - 1]);
                    }else if (sector==9){
                        textView.setText(items.get(position).getN());
                    }
                } else if (itemType == 2) {
                    textView.setText(items.get(position).getN());
                } else if (itemType == 3) {
                    if (sector == 1 || sector == 2) {
                        textView.setText(Constants.INDUSTRIES[Integer.parseInt(items.get(position).getN()) - 1]);
                    } else if (sector==9){
                        textView.setText(items.get(position).getN());
                    }
                } else if (itemType == 4) {
                    if (sector == 1) {
                        // Codes "40" and "30" have fixed labels outside the notice table. Every
                        // other code must fall inside MAIN_NOTICE_TYPES or the lookup throws.
                        if (items.get(position).getN().equals("40")) {
                            textView.setText("监管文件");
                        } else if (items.get(position).getN().equals("30")) {
                            textView.setText("预披露");
                        } else {
                            textView.setText(Constants.MAIN_NOTICE_TYPES[Integer.parseInt(items.get(position).getN()) - 1]);
                        }
                    } else if (sector == 2) {
                        if (items.get(position).getN().equals("40")) {
                            textView.setText("监管文件");
                        } else if (items.get(position).getN().equals("30")) {
                            textView.setText("预披露");
                        } else if (Integer.parseInt(items.get(position).getN()) < Constants.OTC_NOTICE_TYPES.length + 1) {
                            textView.setText(Constants.OTC_NOTICE_TYPES[Integer.parseInt(items.get(position).getN()) - 1]);
                        }
                    } else if (sector==9){
                        textView.setText(items.get(position).getN());
                    }
                }
            } else if (sector == 3 || sector == 4) {

                if (itemType == 0) {
                    if (sector == 3) {
                        textView.setText(Constants.HK_CHS_MARKET_TYPES[Integer.parseInt(items.get(position).getN()) - 1]);
                    } else if (sector == 4) {
                        textView.setText(Constants.HK_ENG_MARKET_TYPES[Integer.parseInt(items.get(position).getN()) - 1]);
                    }
                } else if (itemType == 1) {
                    textView.setText(items.get(position).getN());
                } else if (itemType == 2) {
                    if (sector == 3) {
                        textView.setText(Constants.HK_CHS_DOC_TYPES[Integer.parseInt(items.get(position).getN()) - 1]);

                    } else if (sector == 4) {
                        textView.setText(Constants.HK_ENG_DOC_TYPES[Integer.parseInt(items.get(position).getN()) - 1]);
                    }
                } else if (itemType == 3) {
                    if (sector == 3) {
                        // Code 99 has its own label in both Hong Kong sectors; other stage codes
                        // index the stage tables.
                        if (Integer.parseInt(items.get(position).getN()) == 99) {
                            textView.setText("申請版本");
                        } else {
                            textView.setText(Constants.HK_CHS_STAGES[Integer.parseInt(items.get(position).getN()) - 1]);
                        }

                    } else if (sector == 4) {
                        if (Integer.parseInt(items.get(position).getN()) == 99) {
                            textView.setText("Application Proof");
                        } else {
                            textView.setText(Constants.HK_ENG_STAGES[Integer.parseInt(items.get(position).getN()) - 1]);
                        }
                    }
                }
            } else if (sector == 12) {
                // For sector 12 the raw value is shown, except that "40" and "30" get fixed
                // labels.
                if (itemType == 0) {
                    textView.setText(items.get(position).getN());
                    textView.setText(items.get(position).getN());
                    if (items.get(position).getN().equals("40")) {
                        textView.setText("监管文件");
                    } else if (items.get(position).getN().equals("30")) {
                        textView.setText("预披露");
                    }
                } else if (itemType == 1) {
                    if (items.get(position).getN().equals("40")) {
                        textView.setText("监管文件");
                    } else if (items.get(position).getN().equals("30")) {
                        textView.setText("预披露");
                    }
                }
            } else if (sector == 5||sector==10) {
                textView.setText(items.get(position).getN());
            } else if (sector == 8) {
                if (itemType == 0) {
                    textView.setText(Constants.LAW_TYPES[Integer.parseInt(items.get(position).getN()) - 1]);
                } else if (itemType == 1) {
                    textView.setText(items.get(position).getN());
                } else if (itemType == 2) {
                    textView.setText(Constants.LAW_DOC_TYPES[Integer.parseInt(items.get(position).getN()) - 1]);
                }
            }

            // The check mark follows the item's flag. A tap flips the flag on the shared
            // aggregation item, so confirm can later build filters from it.
            if (items.get(position).isIscheck()) {
                checkImage.setVisibility(View.VISIBLE);
            } else {
                checkImage.setVisibility(View.GONE);
            }
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).isIscheck()) {
                        items.get(position).setIscheck(false);
                        checkImage.setVisibility(View.GONE);
                    } else {
                        items.get(position).setIscheck(true);
                        checkImage.setVisibility(View.VISIBLE);
                    }
                    FilterItemAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Converts the text with ZHConverter's TRADITIONAL instance; used only for sectors 3 and 4
     * when highlighting.
     */
    public String convertKeyword(String keyword) {
        return ZHConverter.getInstance(ZHConverter.TRADITIONAL).convert(keyword);
    }


    /*
     * 订阅接口
     * */
    private void subscribe(String startTime, String endTime, String labelName) {
        // Builds the request like loadHits, with search type 1, but adds two entries to its
        // filters. The start and end parameters shadow the fields, so this.startTime and
        // this.endTime are used only for the first date assignments.
        requestFilters.clear();
        SearchMainFilingRequest request = new SearchMainFilingRequest();
        request.setSearchType(1);
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            request.setToken(UserSession.getToken());
        } else {
            request.setToken(UserSession.getTemporaryToken());
        }
        if (TextUtils.isEmpty(titleMust) && TextUtils.isEmpty(titleShould) && TextUtils.isEmpty(titleMustNot) && TextUtils.isEmpty(contentMust) && TextUtils.isEmpty(contentShould) && TextUtils.isEmpty(contentMustNot)) {
            request.setIsSimpleQuery("true");
        } else {
            request.setIsSimpleQuery("false");
        }
        request.setSector(sector+"");
        request.setPageSize("");
        request.setPageNum(pageNum+"");
        //关键字处理

        if (!TextUtils.isEmpty(keyword)) {
            if (sector == 8) {
                request.setContentMust(keyword);
            } else {
                request.setQuery(keyword);
            }

        }

        if (!TextUtils.isEmpty(author)) {
            request.setAuthor(author);
        }
        if (!TextUtils.isEmpty(stockCode)) {
            if (sector == 10) {
                request.setAuthor(stockCode);
            } else {
                request.setLabel(stockCode);
            }
        }

        //标题限定查询参数
        if (!StringUtils.isEmpty(titleTypeQuery)) {
            request.setTitleMust(titleTypeQuery);
        }
        //请求参数
        if (!StringUtils.isEmpty(definition)) {
            request.setDefinition(definition);
        }
        if (!StringUtils.isEmpty(institution)) {
            request.setInstitution(institution);
        }
        if (!StringUtils.isEmpty(docNo)) {
            request.setDocNo(docNo);
        }
        request.setDevice("4");
        if (!TextUtils.isEmpty(UserSession.getSort())) {
            request.setSort(UserSession.getSort());
        } else {
            request.setSort("2");
        }

        if (filters != null && filters.size() > 0) {
            // Any active filters come first. After them, a field "211" entry holds the sector and
            // a field "212" entry holds the label name; both branches append the same two entries.
            requestFilters.addAll(filters);
            SearchMainFilingRequest.FiltersBean filtersBean = new SearchMainFilingRequest.FiltersBean();
            filtersBean.setField("211");
            filtersBean.setValue(sector+"");
            requestFilters.add(filtersBean);
            SearchMainFilingRequest.FiltersBean filtersBean1 = new SearchMainFilingRequest.FiltersBean();
            filtersBean1.setField("212");
            filtersBean1.setValue(labelName);
            requestFilters.add(filtersBean1);
        } else {
            SearchMainFilingRequest.FiltersBean filtersBean = new SearchMainFilingRequest.FiltersBean();
            filtersBean.setField("211");
            filtersBean.setValue(sector+"");
            requestFilters.add(filtersBean);
            SearchMainFilingRequest.FiltersBean filtersBean1 = new SearchMainFilingRequest.FiltersBean();
            filtersBean1.setField("212");
            filtersBean1.setValue(labelName);
            requestFilters.add(filtersBean1);
        }
        request.setFilters(requestFilters);
        if (!StringUtils.isEmpty(this.startTime)) {
            request.setStartDate(this.startTime);
        }
        if (!StringUtils.isEmpty(this.endTime)) {
            request.setEndDate(this.endTime);
        } else {
            request.setEndDate(StringUtils.currentDate());
        }

        if (!StringUtils.isEmpty(titleMust)) {
            request.setTitleMust(titleMust);
        }
        if (!StringUtils.isEmpty(titleShould)) {
            request.setTitleShould(titleShould + "");
        }
        if (!StringUtils.isEmpty(titleMustNot)) {
            request.setTitleMustNot(titleMustNot + "");
        }
        if (!StringUtils.isEmpty(contentMust)) {
            request.setContentMust(contentMust + "");
        }

        if (!StringUtils.isEmpty(contentShould)) {
            request.setContentShould(contentShould + "");
        }
        if (!StringUtils.isEmpty(contentMustNot)) {
            request.setContentMustNot(contentMustNot + "");
        }
        // These final assignments use the picked times, so they replace the dates set above: the
        // request carries the popup's HH:mm strings as its start and end dates.
        request.setStartDate(startTime);
        request.setEndDate(endTime);
        RequestBuilder requestBuilder = HttpClient.postString();
        requestBuilder.url("https://www.filings.example/data/api/TestSubscription/SetSubscription");
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(request));
        postBuilder.build().execute(new JsonCallback<SearchMainFilingSimpleResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");

                    }

                    @Override
                    public void onResponse(SearchMainFilingSimpleResult response, int id) {
                        // Codes 100 and 101 confirm the subscription and close the popup. Codes
                        // 201–203 show the server's message, and any other code shows nothing.
                        if (response.getResponseCode() == 100 || response.getResponseCode() == 101) {
                            ToastUtil.showToast("订阅成功");
                            filterPopup.dismiss();
                        } else if (response.getResponseCode() == 202) {
                            ToastUtil.showToast("" + response.getResponseMessage());
                        } else if (response.getResponseCode() == 201) {
                            ToastUtil.showToast("" + response.getResponseMessage());
                        } else if (response.getResponseCode() == 203) {
                            ToastUtil.showToast("" + response.getResponseMessage());
                        }
                    }
                });
    }
    /*
     * 收藏/取消收藏接口
     * isCollection true 已收藏   false 未收藏
     * type:  1代表收藏   2代表取消收藏
     * */
    private void toggleFavourite(final SearchMainFilingSimpleResult.HitsBean hits, final TextView textFavourite, final List<SearchMainFilingSimpleResult.HitsBean> simpleHits, final int selectPosition, final Context context, final String type) {
        // Needs a signed-in token, otherwise the login screen opens. The type string picks the
        // endpoint: "1" adds a favourite and "2" deletes one.
        if (TextUtils.isEmpty(UserSession.getToken())){
            startActivity(new Intent(SearchDetailActivity.this, LoginActivity.class));
        }else {
            favouriteDialog = LoadingDialog.createLoading(SearchDetailActivity.this,"加载中",false,null);
            final UserAddFavourRequest request = new UserAddFavourRequest();
            if (!TextUtils.isEmpty(UserSession.getToken())){
                request.setToken(UserSession.getToken());
            }else {
                request.setToken(UserSession.getTemporaryToken());
            }
            List<UserAddFavourRequest.FavouritesBean> list = new ArrayList<>();
            UserAddFavourRequest.FavouritesBean userBean = new UserAddFavourRequest.FavouritesBean();
            // One favourite is built from the hit's highlight content, source fields and the JSON
            // of lastRequest. The lastRequest JSON is taken when the star is tapped, so it
            // reflects the latest hits request, not the page the row came from.
            userBean.setFavContents(hits.getHighlight().getContent());
            userBean.setSector(sector);
            userBean.setSourcePath(hits.getSource().getSourcePath());
            userBean.setUrl(hits.getSource().getUrl());
            userBean.setSourcePath(hits.getSource().getSourcePath());
            userBean.setPublishDate(hits.getSource().getPublishDate());
            userBean.setSearchBody(new Gson().toJson(lastRequest));
            userBean.setSearchBodyLabel("移动端");
            // Sector 8 uses the source key, the law type parsed as the file type and the first
            // institution as the label. Other sectors use the stock code, the file type and the
            // key with the disclosure key as fallback.
            if (sector == 8) {
                userBean.setDocumentKey(hits.getSource().getKey());
                userBean.setTitle(hits.getSource().getTitle());
                userBean.setFileType(Integer.parseInt(hits.getSource().getLawType()));
                userBean.setLabel(hits.getSource().getInstitutions().get(0));
            } else {
                userBean.setLabel(hits.getSource().getStockCode());
                userBean.setFileType(hits.getSource().getFileType());
                userBean.setTitle(hits.getSource().getTitle());
                if (TextUtils.isEmpty(hits.getSource().getKey())) {
                    userBean.setDocumentKey(hits.getSource().getDisclosureKey());
                } else {
                    userBean.setDocumentKey(hits.getSource().getKey());
                }
            }

            userBean.setUrl(hits.getSource().getUrl());
            userBean.setPublishDate(hits.getSource().getPublishDate());
            list.add(userBean);
            if (!TextUtils.isEmpty(UserSession.getToken())) {
                request.setToken(UserSession.getToken());
            } else {
                request.setToken(UserSession.getTemporaryToken());
            }
            request.setFavourites(list);
            if (type.equals("1")) {
                favouritePath = "/api/Fav/AddFavourite";
            } else if (type.equals("2")) {
                favouritePath = "/api/Fav/DeleteFavourite";
            }
            RequestBuilder requestBuilder = HttpClient.postString();
            requestBuilder.url("https://www.filings.example/data" + favouritePath);
            PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
            postBuilder.mediaType(MediaType.parse("application/json"));
            postBuilder.content(new Gson().toJson(request));
            postBuilder.build().execute(new JsonCallback<UserAddFavourResult>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On network failure the dialog closes and the row's flag is set to
                            // the state the requested action would have produced; the group
                            // adapter is then notified.
                            ToastUtil.showToast("网络加载失败");
                            if (favouriteDialog != null && favouriteDialog.isShowing()) {
                                favouriteDialog.dismiss();
                            }
                            if ("1".equals(type)) {
                                simpleHits.get(selectPosition).setCollection(true);
                            } else {
                                simpleHits.get(selectPosition).setCollection(false);
                            }
                            groupAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onResponse(UserAddFavourResult response, int id) {
                            if (favouriteDialog != null && favouriteDialog.isShowing()) {
                                favouriteDialog.dismiss();
                            }
                            // On success the row's flag and the tapped star view change directly.
                            // Other rows are not rebound.
                            if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                                if (type.equals("1")) {
                                    simpleHits.get(selectPosition).setCollection(true);
                                    textFavourite.setTextColor(context.getResources().getColor(R.color.yellow_color));
                                    textFavourite.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.have_fav), null, null, null);
                                } else if (type.equals("2")) {
                                    simpleHits.get(selectPosition).setCollection(false);
                                    textFavourite.setTextColor(context.getResources().getColor(R.color.gray_single_textview));
                                    textFavourite.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.no_fav), null, null, null);
                                }
                            } else {
                                ToastUtil.showToast("服务器开小差啦~");
                            }
                        }
                    });
        }


    }

}
