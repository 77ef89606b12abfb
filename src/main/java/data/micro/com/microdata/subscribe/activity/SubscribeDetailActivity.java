/*
 * Shows the hits for one subscription, chosen by the "sector" and "label" intent extras, in a
 * pull-to-refresh list, with a collapsible panel that lists the subscription's conditions.
 * initData sends two requests. getDeatail posts a page number and two filters, then appends each
 * page's hits to mItemModel, which the single DetailDataAdapter reads. getConditions fills the
 * conditions panel. Tapping a row marks the hit as read on the server, and only on success opens
 * WebViewActivity with a Base64-encoded key. The fields total, IsCondition and isFirstEntry are
 * shared by the callbacks and onClick, which decide whether the empty view, the list or the
 * conditions panel is visible.
 */
package data.micro.com.microdata.subscribe.activity;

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
import data.micro.com.microdata.base.MyCommonAdapter;
import data.micro.com.microdata.base.MyViewHolder;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.https.OkHttpUtils;
import data.micro.com.microdata.https.callback.GenericsCallback;
import data.micro.com.microdata.https.callback.JsonGenericsSerializator;
import data.micro.com.microdata.my.bean.DeleteHistoryResult;
import data.micro.com.microdata.subscribe.bean.GetSubscriptionRequest;
import data.micro.com.microdata.subscribe.bean.GetSubscriptionResult;
import data.micro.com.microdata.subscribe.bean.RetrieveSubscriptionLabelDetailRequest;
import data.micro.com.microdata.subscribe.bean.RetrieveSubscriptionLabelDetailResult;
import data.micro.com.microdata.subscribe.bean.UpdateSubscriptionFilingRequest;
import data.micro.com.microdata.utils.Base64;
import data.micro.com.microdata.utils.LoginInfo;
import data.micro.com.microdata.utils.ToastUtil;
import data.micro.com.microdata.weight.ProgressHUD;
import data.micro.com.microdata.weight.TextUtilTools;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 功能描述 (订阅名称点击查看详情)
 */
public class SubscribeDetailActivity extends BaseActivity {

    private LinearLayout mLlEmpty;
    private TextView mTvEmpty;
    private TextView mTvMsgCount;
    private TextView mTvContent;
    private TextView mTvCompany;
    private TextView mTvMustTitle;
    private TextView mTvShouldTitle;
    private TextView mTvNoTitle;
    private TextView mTvMustContent;
    private TextView mTvShouldContent;
    private TextView mTvNoContent;
    private TextView mTvLabel;
    private LinearLayout mLlLabel;
    private TextView mTvPushWay;
    private PullToRefreshListView mListView;
    private LinearLayout mLlDetail;
    private LinearLayout mLlConditions;
    private TextView mTvCondition;
    /**
     * Per-request buffer for one page of hits; getDeatail creates a new one on each call.
     */
    private List<GetSubscriptionResult.HitsBean> list;
    private DetailDataAdapter mDetailDataAdapter;
    /**
     * Filter list sent with the current request; rebuilt on each call so filters don't pile up
     * across pages.
     */
    private List<GetSubscriptionRequest.FiltersBean> list_field;
    private String sector;
    private String label;
    String disclosureKey;
    private String BaseKey;
    /**
     * All hits loaded so far, across pages. The adapter is built on this same list, so clearing it
     * or appending to it, followed by notifyDataSetChanged, is how the list view is updated.
     */
    private List<GetSubscriptionResult.HitsBean> mItemModel = new ArrayList<GetSubscriptionResult.HitsBean>();
    /**
     * True while the conditions panel is collapsed; onClick flips it on each tap of the toggle
     * text.
     */
    private boolean IsCondition = true;
    /**
     * Page number sent to the server, starting at 1. Pull-down resets it to 1 and pull-up adds
     * one.
     */
    private int pageindex = 1;
    /**
     * While true, the next non-empty response creates and binds the adapter. Both callbacks of
     * getDeatail set it to false.
     */
    private boolean isFirstEntry = true;
    private View mTvLine0;
    private View mTvLine1;
    private View mTvLine2;
    private View mTvLine3;
    private View mTvLine4;
    private View mTvLine5;
    private View mTvLine6;
    private View mTvLine7;
    /**
     * Total hit count as a string, taken from the last successful response. It stays null until
     * then, and onClick treats null like "0".
     */
    private String total;
    private View mTvLine8;
    public ProgressHUD mProgressHUD;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_detail;
    }

    @Override
    protected void initView() {
        sector = getIntent().getStringExtra("sector");
        label = getIntent().getStringExtra("label");
        // Long labels are cut for the title: a 20-character label shows its first 12 characters
        // followed by "... ".
        if (label.length() > 12) {
            setTitle(label.substring(0, 12) + "... ");
        } else {
            setTitle(label);
        }
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvMsgCount = (TextView) findViewById(R.id.subscribe_tv_msg_count);
        mTvContent = (TextView) findViewById(R.id.subscribe_tv_content);
        mTvCompany = (TextView) findViewById(R.id.subscribe_tv_company);
        mTvMustTitle = (TextView) findViewById(R.id.subscribe_tv_must_title);
        mTvShouldTitle = (TextView) findViewById(R.id.subscribe_tv_should_title);
        mTvNoTitle = (TextView) findViewById(R.id.subscribe_tv_no_title);
        mTvMustContent = (TextView) findViewById(R.id.subscribe_tv_must_content);
        mTvShouldContent = (TextView) findViewById(R.id.subscribe_tv_should_content);
        mTvNoContent = (TextView) findViewById(R.id.subscribe_tv_no_content);
        mTvLabel = (TextView) findViewById(R.id.subscribe_tv_label);
        mLlLabel = (LinearLayout) findViewById(R.id.subscribe_ll_label);
        mTvPushWay = (TextView) findViewById(R.id.subscribe_tv_push_way);
        mListView = (PullToRefreshListView) findViewById(R.id.subscribe_pulltorefreshlistview);
        mLlDetail = (LinearLayout) findViewById(R.id.subscribe_ll_detail);
        mLlConditions = (LinearLayout) findViewById(R.id.subscribe_ll_conditions);
        mTvCondition = (TextView) findViewById(R.id.tv_condition);
        mTvLine0 = findViewById(R.id.tv_line0);
        mTvLine1 = findViewById(R.id.tv_line1);
        mTvLine2 = findViewById(R.id.tv_line2);
        mTvLine3 = findViewById(R.id.tv_line3);
        mTvLine4 = findViewById(R.id.tv_line4);
        mTvLine5 = findViewById(R.id.tv_line5);
        mTvLine6 = findViewById(R.id.tv_line6);
        mTvLine7 = findViewById(R.id.tv_line7);
        mTvLine8 = findViewById(R.id.tv_line8);
    }

    @Override
    protected void setListener() {
        mTvCondition.setOnClickListener(this);
        // BOTH enables pull-down and pull-up, so both callbacks of the listener below can fire.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again from page 1 and empties the shared list before the
                // request, so the new first page replaces the old rows instead of being appended
                // to them. The notify stops the adapter from drawing rows that were just removed.
                pageindex = 1;
                mItemModel.clear();
                if (mDetailDataAdapter != null) {
                    mDetailDataAdapter.notifyDataSetChanged();
                }
                getDeatail();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page; the response appends its hits after the rows
                // already in mItemModel.
                pageindex++;
                getDeatail();
            }
        });
        //列表item点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header row as position 0, so position - 1
                // indexes mItemModel. The index is passed along so the callback can update that
                // hit.
                getUpDateLabel(mItemModel.get(position - 1).getId(), mItemModel, position - 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_condition:
                // Expanding hides both the hit list and the empty view, so only the conditions
                // panel shows.
                if (IsCondition) {
                    mTvCondition.setText("收起订阅条件  ");
                    mTvCondition.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_blue_up), null);
                    mLlDetail.setVisibility(View.GONE);
                    mLlConditions.setVisibility(View.VISIBLE);
                    mLlEmpty.setVisibility(View.GONE);
                    IsCondition = false;
                } else {
                    mTvCondition.setText("展开订阅条件  ");
                    mTvCondition.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_blue_down), null);
                    // Collapsing restores whichever view the data calls for: the empty view when
                    // total is null, empty or "0", otherwise the hit list.
                    if (TextUtils.isEmpty(total) || total.equals("0")) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                        mLlConditions.setVisibility(View.GONE);
                        mLlDetail.setVisibility(View.GONE);
                    } else {
                        mLlDetail.setVisibility(View.VISIBLE);
                        mLlConditions.setVisibility(View.GONE);
                    }
                    IsCondition = true;
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Both requests are sent from here, once, when the screen opens; later refreshes only call
        // getDeatail.
        getDeatail();
        getConditions();
        mItemModel.clear();
    }

    /**
     * 功能描述：订阅详情列表数据展示
     */
    private void getDeatail() {
        // The progress dialog is stored in a field so that either callback can dismiss it.
        mProgressHUD = ProgressHUD.show(this, "加载中", false, null);
        list = new ArrayList<>();
        list_field = new ArrayList<>();
        GetSubscriptionRequest mGetSubscriptionRequest = new GetSubscriptionRequest();
        mGetSubscriptionRequest.setPageNum(pageindex);
        // Device code 4 is sent as is; the same value goes into getConditions and into the viewer
        // URL.
        mGetSubscriptionRequest.setDevice(4);
        // First filter: field "211" carries the sector alone.
        GetSubscriptionRequest.FiltersBean mFiltersBean = new GetSubscriptionRequest.FiltersBean();
        mFiltersBean.setLabel("");
        mFiltersBean.setValue(sector);
        mFiltersBean.setField("211");
        list_field.add(mFiltersBean);
        // Second filter: field "212" carries "sector:label". For example, sector "3" and label "A"
        // give "3:A".
        GetSubscriptionRequest.FiltersBean mFiltersBean1 = new GetSubscriptionRequest.FiltersBean();
        if (label != null) {
            mFiltersBean1.setValue(sector + ":" + label);
        }
        mFiltersBean1.setLabel("");
        mFiltersBean1.setField("212");
        list_field.add(mFiltersBean1);
        mGetSubscriptionRequest.setFilters(list_field);
        mGetSubscriptionRequest.setToken(LoginInfo.getToken());
        OkHttpUtils.postString()
                .url("https://www.subscribe-service.example/data/api/TestSubscription/GetSubscriptionResult")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(mGetSubscriptionRequest))
                .build()
                .execute(new GenericsCallback<GetSubscriptionResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("网络加载失败");
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        mListView.onRefreshComplete();
                        isFirstEntry = false;
                        mLlEmpty.setVisibility(View.VISIBLE);
                        mTvEmpty.setText("网络加载失败，请重新加载");
                        mListView.setVisibility(View.GONE);
                        mLlConditions.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(GetSubscriptionResult response, int id) {
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        // Only response codes 0 and 100 update the screen. Any other code leaves
                        // the views as they are, but still reaches onRefreshComplete below.
                        if ((response.getResponseCode() == 0) || (response.getResponseCode() == 100)) {
                            total = response.getTotal();
                            // A latest count of "0" shows the no-news text. Any other value is
                            // inserted into the sentence, so "7" gives "最新7条订阅信息".
                            if (response.getLatest().equals("0")) {
                                mTvMsgCount.setText("暂无最新订阅信息");
                            } else {
                                mTvMsgCount.setText("最新" + response.getLatest() + "条订阅信息");
                            }
                            // The empty view replaces the list only when this response reports a
                            // total of "0".
                            if (response.getTotal().equals("0")) {
                                mLlEmpty.setVisibility(View.VISIBLE);
                                mLlConditions.setVisibility(View.GONE);
                                mLlDetail.setVisibility(View.GONE);
                            } else {
                                mLlEmpty.setVisibility(View.GONE);
                                mLlDetail.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.VISIBLE);
                            }
                            // Hits are staged in list and appended to mItemModel only when the
                            // page has at least one hit, so an empty last page changes nothing.
                            list.addAll(response.getHits());
                            if (list.size() > 0) {
                                mItemModel.addAll(list);
                                // The adapter is created once, on the first non-empty page, and
                                // bound to mItemModel; later pages only need the notify.
                                if (isFirstEntry) {
                                    mDetailDataAdapter = new DetailDataAdapter(SubscribeDetailActivity.this, mItemModel, R.layout.layout_search_detail_listview);
                                    mListView.setAdapter(mDetailDataAdapter);
                                    isFirstEntry = false;
                                }
                                mDetailDataAdapter.notifyDataSetChanged();
                            }
                        }
                        // Runs for every response code, so the pull indicator always stops.
                        mListView.onRefreshComplete();
                    }
                });
    }


    /**
     * 功能描述：修改消息状态为已读状态
     */
    private void getUpDateLabel(String id, List<GetSubscriptionResult.HitsBean> hitsBeans, int i) {
        // Sends the hit's id with NewFiling "0" and the login token. The row is updated and the
        // document opened only after a success code.
        UpdateSubscriptionFilingRequest mUpdateSubscriptionFilingRequest = new UpdateSubscriptionFilingRequest();
        mUpdateSubscriptionFilingRequest.setId(id);
        mUpdateSubscriptionFilingRequest.setNewFiling("0");
        mUpdateSubscriptionFilingRequest.setToken(LoginInfo.getToken());
        OkHttpUtils.postString()
                .url("https://www.subscribe-service.example/data/api/Subscription/UpdateSubscriptionFiling")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(mUpdateSubscriptionFilingRequest))
                .build()
                .execute(new GenericsCallback<DeleteHistoryResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("网络加载失败");
                    }

                    @Override
                    public void onResponse(DeleteHistoryResult response, int id) {

                        if ((response.getResponseCode() == 0) || (response.getResponseCode() == 100)) {
                            // Setting NewPercolate to "0" makes setData draw this title in the
                            // grey color_999 on the notify.
                            hitsBeans.get(i).setNewPercolate("0");
                            mDetailDataAdapter.notifyDataSetChanged();
                            // "标题" is the fallback page title when the hit has no title of its
                            // own.
                            String title = "标题";
                            if (!TextUtils.isEmpty(hitsBeans.get(i).getSource().getTitle())) {
                                title = hitsBeans.get(i).getSource().getTitle();
                            }
                            // For sector "5", the key is taken from the href after "key=" when the
                            // href has it. For example, href "a?key=abc" gives "abc", and since
                            // the substring runs to the end, "a?key=abc&x=1" gives "abc&x=1".
                            // Otherwise, and for every other sector, the source key is used.
                            if (sector.equals("5")) {
                                if (!TextUtils.isEmpty(hitsBeans.get(i).getSource().getHref()) && hitsBeans.get(i).getSource().getHref().contains("key=")) {
                                    disclosureKey = hitsBeans.get(i).getSource().getHref().substring(hitsBeans.get(i).getSource().getHref().indexOf("key=") + 4, hitsBeans.get(i).getSource().getHref().length());
                                } else {
                                    disclosureKey = hitsBeans.get(i).getSource().getKey();
                                }
                            } else {
                                disclosureKey = hitsBeans.get(i).getSource().getKey();
                            }
                            // Reset before each tap so a key from an earlier row never carries
                            // over; it stays null when disclosureKey is empty.
                            BaseKey = null;
                            try {
                                if (!TextUtils.isEmpty(disclosureKey)) {
                                    // The key's UTF-8 bytes are Base64-encoded. UTF-8 is always
                                    // supported by the Java platform, so the catch below only
                                    // logs.
                                    BaseKey = Base64.encode((disclosureKey).getBytes("UTF-8"));
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The viewer URL carries the encoded key, the sector, the token and
                            // device 4 as query parameters; the title goes in a separate extra.
                            startActivity(new Intent(SubscribeDetailActivity.this, WebViewActivity.class)
                                    .putExtra("url", "https://www.subscribe-service.example/data/api/File/FileOpenWeb?disclosureKey=" + BaseKey + "&sectorType=" + sector + "&token=" + LoginInfo.getToken() + "&device=4").putExtra("title", title));
                        }
                    }
                });
    }


    /**
     * 功能描述：订阅条件展示
     */
    private void getConditions() {
        // Builds the conditions request from the same sector and label as the list; the label is
        // set only when it is non-null.
        RetrieveSubscriptionLabelDetailRequest mRetrieveSubscriptionLabelDetailRequest = new RetrieveSubscriptionLabelDetailRequest();
        mRetrieveSubscriptionLabelDetailRequest.setSector(sector);
        if (label != null) {
            mRetrieveSubscriptionLabelDetailRequest.setLabel(label);
        }
        mRetrieveSubscriptionLabelDetailRequest.setDevice(4);
        mRetrieveSubscriptionLabelDetailRequest.setToken(LoginInfo.getToken());
        OkHttpUtils.postString()
                .url("https://www.subscribe-service.example/data/api/TestSubscription/RetrieveSubscriptionLabelDetail")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(mRetrieveSubscriptionLabelDetailRequest))
                .build()
                .execute(new GenericsCallback<RetrieveSubscriptionLabelDetailResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("网络加载失败");
                        // The error view takes over only when no hits are loaded yet, so a failed
                        // conditions request does not hide a list that has already loaded.
                        if (mItemModel.isEmpty()) {
                            mLlEmpty.setVisibility(View.VISIBLE);
                            mTvEmpty.setText("网络加载失败，请重新加载");
                            mListView.setVisibility(View.GONE);
                            mLlConditions.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(RetrieveSubscriptionLabelDetailResult response, int id) {

                        if ((response.getResponseCode() == 0) || (response.getResponseCode() == 100)) {
                            // Each condition row is paired with a divider line, and both are
                            // hidden when that condition is empty. The full-text and company rows
                            // are also set visible when filled.
                            if (!TextUtils.isEmpty(response.getQuery())) {
                                mTvContent.setVisibility(View.VISIBLE);
                                mTvLine0.setVisibility(View.VISIBLE);
                                mTvContent.setText("        全文:  " + response.getQuery());
                            } else {
                                mTvContent.setVisibility(View.GONE);
                                mTvLine0.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(response.getStockCode())) {
                                mTvCompany.setVisibility(View.VISIBLE);
                                mTvLine1.setVisibility(View.VISIBLE);
                                mTvCompany.setText("公司代码:  " + response.getStockCode());
                            } else {
                                mTvCompany.setVisibility(View.GONE);
                                mTvLine1.setVisibility(View.GONE);
                            }
                            // The six title and body rows below only set text when filled. When
                            // filled they keep the visibility given in the layout; only their
                            // divider is set visible.
                            if (!TextUtils.isEmpty(response.getTitleMust())) {
                                mTvMustTitle.setText("标题必含:  " + response.getTitleMust());
                                mTvLine2.setVisibility(View.VISIBLE);
                            } else {
                                mTvMustTitle.setVisibility(View.GONE);
                                mTvLine2.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(response.getTitleShould())) {
                                mTvShouldTitle.setText("标题可含:  " + response.getTitleShould());
                                mTvLine3.setVisibility(View.VISIBLE);
                            } else {
                                mTvShouldTitle.setVisibility(View.GONE);
                                mTvLine3.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(response.getTitleMustNot())) {
                                mTvNoTitle.setText("标题不含:  " + response.getTitleMustNot());
                                mTvLine4.setVisibility(View.VISIBLE);
                            } else {
                                mTvNoTitle.setVisibility(View.GONE);
                                mTvLine4.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(response.getContentMust())) {
                                mTvMustContent.setText("正文必含:  " + response.getContentMust());
                                mTvLine5.setVisibility(View.VISIBLE);
                            } else {
                                mTvMustContent.setVisibility(View.GONE);
                                mTvLine5.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(response.getContentShould())) {
                                mTvShouldContent.setText("正文可含:  " + response.getContentShould());
                                mTvLine6.setVisibility(View.VISIBLE);
                            } else {
                                mTvShouldContent.setVisibility(View.GONE);
                                mTvLine6.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(response.getContentMustNot())) {
                                mTvNoContent.setText("正文不含:  " + response.getContentMustNot());
                                mTvLine7.setVisibility(View.VISIBLE);
                            } else {
                                mTvNoContent.setVisibility(View.GONE);
                                mTvLine7.setVisibility(View.GONE);
                            }
                            // The filters string fills the label row as is; the row and its
                            // divider show only when the string is not empty.
                            if (TextUtils.isEmpty(response.getFilters())) {
                                mLlLabel.setVisibility(View.GONE);
                                mTvLine8.setVisibility(View.GONE);
                            } else {
                                mLlLabel.setVisibility(View.VISIBLE);
                                mTvLabel.setText(response.getFilters());
                                mTvLine8.setVisibility(View.VISIBLE);
                            }
                            // The push-way row is always filled, whatever formatTime returns.
                            mTvPushWay.setText("推送方式:  " + response.getFormatTime());
                        }
                    }
                });
    }

    /**
     * 功能描述：适配器
     */
    class DetailDataAdapter extends MyCommonAdapter<GetSubscriptionResult.HitsBean> {
        /**
         * Kept so that colors and drawables can be loaded inside setData.
         */
        private Context context;
        /**
         * The same list passed to the constructor (mItemModel from the activity), so rows appended
         * by later pages are visible here by index.
         */
        private List<GetSubscriptionResult.HitsBean> list_detail;

        public DetailDataAdapter(Context context, List<GetSubscriptionResult.HitsBean> datas, int layoutId) {
            super(context, datas, layoutId);
            this.context = context;
            this.list_detail = datas;
        }


        @Override
        public void setData(MyViewHolder holder, int position) {
            TextView mListViewTitle =  holder.getView(R.id.listview_title);
            String titleName = "";
            // The title falls back to the law title, and "&nbsp;" entities are turned into spaces.
            // With neither title set, the row shows an empty title.
            if (!TextUtils.isEmpty(list_detail.get(position).getSource().getTitle())) {
                titleName = list_detail.get(position).getSource().getTitle().replace("&nbsp;", " ");
            } else if (!TextUtils.isEmpty(list_detail.get(position).getSource().getLawTitle())) {
                titleName = list_detail.get(position).getSource().getLawTitle();
            }
            // An unread hit (NewPercolate "1") gets the dark color_333; any other value gets the
            // grey color_999.
            if (list_detail.get(position).getNewPercolate().equals("1")) {
                mListViewTitle.setTextColor(context.getResources().getColor(R.color.color_333));
            } else {
                mListViewTitle.setTextColor(context.getResources().getColor(R.color.color_999));
            }
            mListViewTitle.setText(titleName);
            TextView mListViewCompanyCode =  holder.getView(R.id.listview_stockcode);
            if (!TextUtils.isEmpty(list_detail.get(position).getSource().getStockCode())) {
                mListViewCompanyCode.setVisibility(View.VISIBLE);
                mListViewCompanyCode.setText(list_detail.get(position).getSource().getStockCode());
            } else {
                mListViewCompanyCode.setVisibility(View.GONE);
            }
            TextView mListViewNoticetype =  holder.getView(R.id.listview_noticetype);
            // Every row shows the activity's label, not a value from the hit.
            mListViewNoticetype.setText(label);
            // Only the first 10 characters of the publish date are shown.
            holder.setText(R.id.listview_publishdate, list_detail.get(position).getSource().getPublishDate().substring(0, 10));
            TextView mListViewCollection =  holder.getView(R.id.listview_collection);
            mListViewCollection.setVisibility(View.GONE);
            final TextView mTvUpDown =  holder.getView(R.id.listview_up_down);
            final LinearLayout mLinear =  holder.getView(R.id.listview_linear);
            // The container is cleared first because the holder is reused; without this, blocks
            // from a row shown earlier would pile up under the new ones.
            mLinear.removeAllViews();
            // The expanded flag lives on the hit itself, so the open or closed state survives
            // scrolling and rebinding.
            if (list_detail.get(position).isStretch()) {  //收起
                mTvUpDown.setText("  收起");
                mTvUpDown.setTextColor(context.getResources().getColor(R.color.red));
                mTvUpDown.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_blue_up), null, null, null);
                mLinear.setVisibility(View.VISIBLE);
            } else {   //展开
                mTvUpDown.setText("  展开");
                mTvUpDown.setTextColor(context.getResources().getColor(R.color.color_66));
                mTvUpDown.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_gray_down), null, null, null);
                mLinear.setVisibility(View.GONE);
            }
            // The toggle updates the model flag and these views directly, so no adapter notify is
            // needed.
            mTvUpDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list_detail.get(position).isStretch()) {  //展开
                        mTvUpDown.setText("  展开");
                        mTvUpDown.setTextColor(context.getResources().getColor(R.color.color_66));
                        mTvUpDown.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_gray_down), null, null, null);
                        mLinear.setVisibility(View.GONE);
                        list_detail.get(position).setStretch(false);
                    } else {  //收起
                        list_detail.get(position).setStretch(true);
                        mTvUpDown.setText("  收起");
                        mTvUpDown.setTextColor(context.getResources().getColor(R.color.red));
                        Drawable drawable3 = context.getResources().getDrawable(R.mipmap.icon_blue_up);
                        mTvUpDown.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
                        mLinear.setVisibility(View.VISIBLE);
                    }
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Builds one block per content entry m. Each style-2 fragment gets its own highlighted
            // view at once. Style-0 and style-1 fragments are joined into style1, and the style-1
            // strings are also collected as keywords. The joined text becomes one view at the last
            // fragment.
            for (int m = 0; m < list_detail.get(position).getIOSHighlight().getContent().size(); m++) {
                String style1 = "";
                List<String> style1List = new ArrayList<>();
                List<String> style2List = new ArrayList<>();
                for (int n = 0; n < list_detail.get(position).getIOSHighlight().getContent().get(m).getFragments().size(); n++) {
                    GetSubscriptionResult.HitsBean.IOSHighlightBean.ContentBean.FragmentsBean fragmentsBean = list_detail.get(position).getIOSHighlight().getContent().get(m).getFragments().get(n);
                    if (fragmentsBean.getStyle() == 2) {
                        TextView textView = new TextView(SubscribeDetailActivity.this);
                        textView.setTextColor(context.getResources().getColor(R.color.style2));
                        // Only the first matching character kind is escaped with a backslash, so
                        // "a*[b" becomes "a\*[b". style2List grows within the entry, so each later
                        // style-2 view is highlighted with the strings of all earlier style-2
                        // fragments as well.
                        if (fragmentsBean.getStr().contains("*")) {
                            style2List.add(fragmentsBean.getStr().replace("*", "\\*"));
                        } else if (fragmentsBean.getStr().contains("[")) {
                            style2List.add(fragmentsBean.getStr().replace("[", "\\["));
                        } else if (fragmentsBean.getStr().contains("]")) {
                            style2List.add(fragmentsBean.getStr().replace("]", "\\]"));
                        } else {
                            style2List.add(fragmentsBean.getStr());
                        }
                        SpannableStringBuilder style2Builder = TextUtilTools.highlight(SubscribeDetailActivity.this, fragmentsBean.getStr(), style2List, 2);
                        textView.setLayoutParams(layoutParams);
                        textView.setText(style2Builder);
                        mLinear.addView(textView);
                    } else if (fragmentsBean.getStyle() == 0) {
                        // Plain fragments add text to the combined block but are never collected
                        // as keywords.
                        if (!TextUtils.isEmpty(fragmentsBean.getStr())) {
                            style1 = style1 + fragmentsBean.getStr();
                        }
                    } else if (fragmentsBean.getStyle() == 1) {
                        // Same escaping as for style 2, with parentheses also checked; only the
                        // first character kind found is escaped. The unescaped string is still the
                        // one appended to style1.
                        if (fragmentsBean.getStr().contains("*")) {
                            style1List.add(fragmentsBean.getStr().replace("*", "\\*"));
                        } else if (fragmentsBean.getStr().contains("(")) {
                            style1List.add(fragmentsBean.getStr().replace("(", "\\("));
                        } else if (fragmentsBean.getStr().contains(")")) {
                            style1List.add(fragmentsBean.getStr().replace(")", "\\)"));
                        } else if (fragmentsBean.getStr().contains("[")) {
                            style1List.add(fragmentsBean.getStr().replace("[", "\\["));
                        } else if (fragmentsBean.getStr().contains("]")) {
                            style1List.add(fragmentsBean.getStr().replace("]", "\\]"));
                        } else {
                            style1List.add(fragmentsBean.getStr());
                        }
                        style1 = style1 + fragmentsBean.getStr();
                    }
                    // At the last fragment, the combined text becomes one view. For example,
                    // fragments (0 "收入", 1 "增长", 0 "10%") give "收入增长10%", with "增长" as the
                    // keyword.
                    if (n == (list_detail.get(position).getIOSHighlight().getContent().get(m).getFragments().size()) - 1) {
                        TextView textView = new TextView(SubscribeDetailActivity.this);
                        textView.setTextColor(context.getResources().getColor(R.color.style2));
                        textView.setLayoutParams(layoutParams);
                        SpannableStringBuilder style1Builder = TextUtilTools.highlight(SubscribeDetailActivity.this, style1, style1List, 1);
                        textView.setText(style1Builder);
                        mLinear.addView(textView);
                    }
                }
                // A dashed separator goes between entries, but not after the last one and not when
                // there is just one entry: three entries get two separators.
                if (!(list_detail.get(position).getIOSHighlight().getContent().size() == 1)) {
                    if (m < (list_detail.get(position).getIOSHighlight().getContent().size() - 1)) {
                        TextView mTvXian = new TextView(SubscribeDetailActivity.this);
                        mTvXian.setLayoutParams(layoutParams);
                        mTvXian.setTextColor(getResources().getColor(R.color.color_e5));
                        mTvXian.setGravity(Gravity.CENTER_HORIZONTAL);
                        mTvXian.setLines(1);
                        mTvXian.setText("- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
                        mLinear.addView(mTvXian);
                    }
                }
            }
        }
    }
}
