/*
 * Shows the signed-in user's saved favourites in a pull-to-refresh list, loads them batch by batch
 * from the favourites service, filters them by sector through a drop-down popup, removes entries,
 * and opens an entry's document in WebViewActivity. Every load goes through getData, which posts
 * the token, the sector and an offset, then appends the returned rows to mAlllist_detail and
 * rebuilds the sector choices from the response. mAlllist_detail is the one list shared by the row
 * adapter, the item click handler and getCollection, so a position means the same row in all
 * three. A filter change or a pull-down clears that list and sets isFirstEntry, so the next
 * successful load binds a fresh DetailDataAdapter; a pull-up keeps the list and only appends.
 * onResume switches between the login prompt and the list depending on whether a token and a user
 * name are stored.
 */
package data.micro.com.microdata.collection;

import okhttp3.Call;
import okhttp3.MediaType;

import com.google.gson.Gson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseFragment;
import data.micro.com.microdata.base.MyCommonAdapter;
import data.micro.com.microdata.base.MyViewHolder;
import data.micro.com.microdata.collection.bean.CollectionRequest;
import data.micro.com.microdata.collection.bean.CollectionResult;
import data.micro.com.microdata.collection.bean.DeleteCollectionRequest;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.homepage.bean.UserAddFavourResult;
import data.micro.com.microdata.https.OkHttpUtils;
import data.micro.com.microdata.https.callback.GenericsCallback;
import data.micro.com.microdata.https.callback.JsonGenericsSerializator;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.utils.Base64;
import data.micro.com.microdata.utils.LoginInfo;
import data.micro.com.microdata.utils.ToastUtil;
import data.micro.com.microdata.weight.ProgressHUD;
import data.micro.com.microdata.weight.TextUtilTools;
import data.micro.com.microdata.weight.imageload.CommonPopupWindow;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment implements View.OnClickListener {

    private TextView mTvLogin;
    private LinearLayout mLlLogin;
    private TextView mTvCollection;
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Holds only the rows of the latest response; getData clears it before each request and copies
     * it into mAlllist_detail on success.
     */
    private List<CollectionResult.FavouritesBean> list = new ArrayList<>();
    /**
     * Every row loaded so far for the current sector, in display order. It backs
     * DetailDataAdapter, so appending to or removing from it changes what the list shows after
     * notifyDataSetChanged.
     */
    private List<CollectionResult.FavouritesBean> mAlllist_detail = new ArrayList<>();
    private CommonPopupWindow pop;
    /**
     * Sector code of the current filter, where empty means no filter; pull-down and pull-up reuse
     * it so paging stays within the chosen sector.
     */
    private String sector = "";
    private DetailDataAdapter adapter;
    private LinearLayout mLl;
    private LinearLayout mLlEmpty;
    private TextView mTvEmpty;
    private LinearLayout mLlCollection;
    /**
     * True when the next successful load must create and attach a new adapter rather than just
     * notify the existing one; it is set back to true on every fresh load and on a network error.
     */
    private boolean isFirstEntry = true;
    /**
     * mProgressHUD is the spinner for removals and mProgressHUD1 the one for list loads; each
     * request's callbacks dismiss only their own.
     */
    public ProgressHUD mProgressHUD;
    /**
     * Base64 form of the document key, sent as disclosureKey when a row is opened; it is
     * recomputed on each click.
     */
    private String BaseKey;
    private List<String> list_sectors;
    /**
     * Raw document key chosen on each click, before encoding.
     */
    private String s;
    /**
     * Sector choices for the popup: the items of the first aggregation in the last response, with
     * a code "0" entry inserted at the front.
     */
    private List<CollectionResult.AggregationsBean.ItemsBean> list_sector;
    public ProgressHUD mProgressHUD1;

    @Override
    protected int getLayoutResId() {
        return R.layout.collection_fragment;
    }

    /**
     * Finds the views, routes the login and sector buttons to onClick, and sets up row clicks and
     * both pull directions. getData's callbacks use these views, so they have to be bound first.
     */
    @Override
    protected void initView() {
        mTvLogin = (TextView) rootView.findViewById(R.id.tv_login);
        mLlLogin = (LinearLayout) rootView.findViewById(R.id.ll_login);
        mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.collection_listview);
        mTvCollection = (TextView) rootView.findViewById(R.id.tv_collection);
        mLl = (LinearLayout) rootView.findViewById(R.id.collection_ll);
        mLlEmpty = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        mTvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        mLlCollection = (LinearLayout) rootView.findViewById(R.id.ll_collection);
        mTvLogin.setOnClickListener(this);
        mTvCollection.setOnClickListener(this);
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the pull-to-refresh list run one higher than indexes in
                // mAlllist_detail, so position 1 is row 0. An empty title falls back to the
                // literal "标题" as the web page title.
                String s = !TextUtils.isEmpty(mAlllist_detail.get(position - 1).getTitle()) ?
                        mAlllist_detail.get(position - 1).getTitle() : "标题";
                // Both keys are cleared first so a value from an earlier click can never end up in
                // this URL.
                CollectionFragment.this.s = "";
                BaseKey = "";
                // For sector 5 the key comes from the href when it carries key=: everything after
                // the first "key=" up to the end, so an href ending in "?key=ab12" gives "ab12".
                // In all other cases the row's documentKey is used.
                if (sector.equals("5")) {
                    if (!TextUtils.isEmpty(mAlllist_detail.get(position - 1).getHref()) &&
                            mAlllist_detail.get(position - 1).getHref().contains("key="))
                        CollectionFragment.this.s = mAlllist_detail.get(position - 1).getHref()
                                .substring(mAlllist_detail.get(position - 1).getHref().
                                        indexOf("key=") + 4, mAlllist_detail.get(position - 1).getHref().length());
                    else
                        CollectionFragment.this.s = mAlllist_detail.get(position - 1).getDocumentKey();
                } else {
                    CollectionFragment.this.s = mAlllist_detail.get(position - 1).getDocumentKey();
                }
                // The key is encoded as UTF-8 and then Base64. An empty key leaves BaseKey empty,
                // and the URL is still opened with an empty disclosureKey.
                try {
                    if (!TextUtils.isEmpty(CollectionFragment.this.s))
                        BaseKey = Base64.encode(CollectionFragment.this.s.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Opens the document in WebViewActivity. The encoded key, the row's sector, the
                // current token and device 4 go in as query values, and the title goes in as the
                // screen title.
                startActivity(new Intent(getActivity(), WebViewActivity.class).
                        putExtra("url", "https://www.service.example/data/api/File/FileOpenWeb?" + "disclosureKey="
                                + BaseKey + "&sectorType=" + mAlllist_detail.get(position - 1).getSector()
                                + "&token=" + LoginInfo.getToken() + "&device=4").
                        putExtra("title", s));
            }
        });

        // BOTH enables pull-down to reload and pull-up to load more.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over: it drops the rows and requests offset 0, and the first
                // page that comes back gets a new adapter.
                mAlllist_detail.clear();
                isFirstEntry = true;
                getData(sector, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the rows after those already shown by passing the current count
                // as pageNum, so 20 loaded rows send 20; the result is appended.
                getData(sector, mAlllist_detail.size());
            }
        });
    }

    /**
     * Loads the first batch into an emptied list with no sector filter.
     */
    @Override
    protected void initData() {
        isFirstEntry = true;
        mAlllist_detail.clear();
        getData("", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // The login button opens the login screen; onResume updates the panels when the
                // user comes back.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_collection:
                // The popup matches its parent's width and takes one third of the display height,
                // so a 1920-pixel-high screen gives 640.
                int height = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;
                pop = new CommonPopupWindow(getActivity(), R.layout.layout_pop_listview,
                        ViewGroup.LayoutParams.MATCH_PARENT, height, "1", mTvCollection) {
                    @Override
                    public void setUpPopupView(View view) {
                        ListView pop_listview = (ListView) view.findViewById(R.id.pop_listview);
                        // The popup lists list_sector as the latest getData left it, so its
                        // choices come from the last response.
                        pop_listview.setAdapter(new SectorAdapter(CollectionFragment.this.getContext(), list_sector, R.layout.layout_pop_textview));

                        pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Choosing a sector stores its code so later pulls reuse it,
                                // clears the rows, forces a new adapter, sets the button text to
                                // that sector's label and reloads from offset 0.
                                sector = list_sector.get(position).getN();
                                mAlllist_detail.clear();
                                isFirstEntry = true;
                                if (list_sector.get(position).getN().equals("1")) {
                                    mTvCollection.setText("沪深公告");
                                    getData("1", 0);
                                } else if (list_sector.get(position).getN().equals("12")) {
                                    mTvCollection.setText("沪深监管");
                                    getData("12", 0);
                                } else if (list_sector.get(position).getN().equals("2")) {
                                    mTvCollection.setText("新三板");
                                    getData("2", 0);
                                } else if (list_sector.get(position).getN().equals("3")) {
                                    mTvCollection.setText("港股中文");
                                    getData("3", 0);
                                } else if (list_sector.get(position).getN().equals("4")) {
                                    mTvCollection.setText("港股英文");
                                    getData("4", 0);
                                } else if (list_sector.get(position).getN().equals("5")) {
                                    mTvCollection.setText("美股");
                                    getData("5", 0);
                                } else if (list_sector.get(position).getN().equals("9")) {
                                    mTvCollection.setText("债券公告");
                                    getData("9", 0);
                                } else if (list_sector.get(position).getN().equals("8")) {
                                    mTvCollection.setText("政策法规");
                                    getData("8", 0);
                                } else {
                                    // Code "0" (the 全部 entry getData inserts) and any unknown code
                                    // end up here: the filter is cleared and the button shows 收藏
                                    // again.
                                    sector = "";
                                    mTvCollection.setText("收藏");
                                    getData("", 0);
                                }
                                // Puts the down arrow back once a choice is made, then closes the
                                // popup.
                                Drawable down = CollectionFragment.this.getContext().getResources().getDrawable(R.mipmap.icon_down);
                                mTvCollection.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
                                CollectionFragment.this.pop.dismiss();
                            }
                        });
                    }
                };

                // The popup drops down below mLl, and the button shows the up arrow while it is
                // open.
                pop.showAsDropDown(mLl);
                if (pop.isShowing()) {
                    Drawable down = getResources().getDrawable(R.mipmap.icon_up);
                    mTvCollection.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
                }
                break;
        }
    }

    /**
     * Posts a favourites query and, on success, appends the returned rows and rebuilds the sector
     * choices. sector is the code to filter by, empty for all. i is sent as pageNum: callers pass
     * 0 for a fresh load and the number of rows already shown for the next batch. Callers that
     * start over must clear mAlllist_detail and set isFirstEntry before calling.
     */
    private void getData(String sector, final int i) {
        mProgressHUD1 = ProgressHUD.show(getActivity(), "加载中", false, null);
        // list_sector is replaced with an empty list before the request, so the popup offers no
        // choices until a successful response fills it again.
        list_sector = new ArrayList<>();
        list_sector.clear();
        list.clear();
        CollectionRequest collectionRequest = new CollectionRequest();
        collectionRequest.setPageNum(i);
        collectionRequest.setDevice(4);
        list_sectors = new ArrayList<>();
        // The filter is always sent as a one-element list, even when the code is empty.
        list_sectors.add(sector);
        collectionRequest.setToken(LoginInfo.getToken());
        collectionRequest.setSectors(list_sectors);
        collectionRequest.setSort(2);
        OkHttpUtils.postString().url("https://www.service.example/data/api/Fav/RetrieveFavourite").mediaType
                (MediaType.parse("application/json")).content(
                new Gson().toJson(collectionRequest)).build().execute(new GenericsCallback<CollectionResult>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the spinner closes and the empty panel replaces the list with a
                // network-error message. isFirstEntry is set so the next success binds a new
                // adapter.
                if (mProgressHUD1 != null && mProgressHUD1.isShowing()) {
                    mProgressHUD1.dismiss();
                }
                ToastUtil.show("网络加载失败");
                isFirstEntry = true;
                mLlCollection.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText("网络加载失败，请检查网络设置");
                // Refresh is marked complete on every path; otherwise the pull indicator would
                // stay on screen.
                mPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(CollectionResult response, int id) {
                if (mProgressHUD1 != null && mProgressHUD1.isShowing()) {
                    mProgressHUD1.dismiss();
                }
                // Codes 0 and 100 both count as success. Any other code leaves the rows and panels
                // as they were and only ends the refresh.
                if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                    // A total of 0 shows the empty panel in place of the list.
                    if (response.getTotal() == 0) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                        mLlCollection.setVisibility(View.GONE);
                    } else {
                        mLlEmpty.setVisibility(View.GONE);
                        mLlCollection.setVisibility(View.VISIBLE);
                    }
                    // Sector choices come from the first aggregation only; a code "0" item is then
                    // put at index 0, which SectorAdapter shows as 全部.
                    list_sector.addAll(response.getAggregations().get(0).getItems());
                    list.addAll(response.getFavourites());
                    CollectionResult.AggregationsBean.ItemsBean itemsBean = new CollectionResult.AggregationsBean.ItemsBean();
                    itemsBean.setN("0");
                    list_sector.add(0, itemsBean);
                    // Rows are appended only when the page has any, so an empty later page adds
                    // nothing. The adapter is built once per fresh load on mAlllist_detail itself,
                    // so later appends only need a notify.
                    if (CollectionFragment.this.list.size() > 0) {
                        CollectionFragment.this.mAlllist_detail.addAll(CollectionFragment.this.list);
                        if (isFirstEntry) {
                            CollectionFragment.this.adapter = new DetailDataAdapter(getContext(), CollectionFragment.this.mAlllist_detail, R.layout.layout_search_detail_listview);
                            mPullToRefreshListView.setAdapter(adapter);
                            isFirstEntry = false;
                        }

                    }
                    // The notify also runs for an empty page, so a list emptied by pull-down is
                    // redrawn with no rows.
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Draws one favourite row: title, label, first meta tag, date, a remove button and an
     * expandable panel of content excerpts. list_detail is the list the fragment passes in,
     * mAlllist_detail, so the position used here also indexes the fragment's rows and
     * getCollection's removal.
     */
    class DetailDataAdapter extends MyCommonAdapter<CollectionResult.FavouritesBean> {

        private List<CollectionResult.FavouritesBean> list_detail;
        private Context context;

        public DetailDataAdapter(Context context, List<CollectionResult.FavouritesBean> list, int itemLayoutId) {
            super(context, list, itemLayoutId);
            this.context = context;
            this.list_detail = list;
        }

        @Override
        @SuppressLint("ResourceType")
        public void setData(MyViewHolder holder, final int position) {
            TextView mTvTitle = holder.getView(R.id.listview_title);
            // &nbsp; entities in the title become plain spaces; an empty title leaves the view's
            // previous text in place.
            if (!TextUtils.isEmpty(list_detail.get(position).getTitle()))
                mTvTitle.setText(list_detail.get(position).getTitle().replace("&nbsp;", " "));
            TextView mTvCode = holder.getView(R.id.listview_stockcode);
            // A row without a label shows 其他.
            if (!TextUtils.isEmpty(list_detail.get(position).getLabel()))
                mTvCode.setText(list_detail.get(position).getLabel());
            else
                mTvCode.setText("其他");
            TextView mTvType = holder.getView(R.id.listview_noticetype);
            // Only the first meta info is shown, and the type view is hidden when there is none.
            if (list_detail.get(position).getMetaInfos().size() > 0) {
                mTvType.setVisibility(View.VISIBLE);
                mTvType.setText(list_detail.get(position).getMetaInfos().get(0));
            } else
                mTvType.setVisibility(View.GONE);
            // Shows the first ten characters of publishDate, which is the date part when the
            // string starts in yyyy-MM-dd form.
            holder.setText(R.id.listview_publishdate, list_detail.get(position).getPublishDate().substring(0, 10));

            final TextView mTvCollection = holder.getView(R.id.listview_collection);
            // The remove icon is set only on rows not marked as collected. A click on such a row
            // calls getCollection with the row and its position; rows marked as collected ignore
            // the click.
            if (!list_detail.get(position).isCollection()) {
                mTvCollection.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_collection), null, null, null);
            }
            mTvCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list_detail.get(position).isCollection()) {
                        getCollection(list_detail.get(position), mTvCollection, list_detail, position, context, "2");
                    }
                }
            });

            final TextView mTvUpDown = holder.getView(R.id.listview_up_down);
            final LinearLayout mLinear = holder.getView(R.id.listview_linear);
            // Recycled rows may still hold excerpt views from an earlier item, so the panel is
            // emptied before it is rebuilt.
            mLinear.removeAllViews();

            // isStretch on the bean remembers whether the panel is open, so a recycled row redraws
            // in the right state. The click handler flips it and updates the views directly,
            // without a rebind.
            if (list_detail.get(position).isStretch()) {
                mTvUpDown.setText("  收起");
                mTvUpDown.setTextColor(context.getResources().getColor(R.color.red));
                Drawable up = context.getResources().getDrawable(R.mipmap.icon_blue_up);
                mTvUpDown.setCompoundDrawablesWithIntrinsicBounds(up, null, null, null);
                mLinear.setVisibility(View.VISIBLE);
            } else {
                mTvUpDown.setText("  展开");
                mTvUpDown.setTextColor(context.getResources().getColor(R.color.color_66));
                Drawable down = context.getResources().getDrawable(R.mipmap.icon_gray_down);
                mTvUpDown.setCompoundDrawablesWithIntrinsicBounds(down, null, null, null);
                mLinear.setVisibility(View.GONE);
            }
            mTvUpDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list_detail.get(position).isStretch()) {
                        mTvUpDown.setText("  收起");
                        mTvUpDown.setTextColor(context.getResources().getColor(R.color.red));
                        Drawable up = context.getResources().getDrawable(R.mipmap.icon_blue_up);
                        mTvUpDown.setCompoundDrawablesWithIntrinsicBounds(up, null, null, null);
                        list_detail.get(position).setStretch(true);
                        mLinear.setVisibility(View.VISIBLE);
                    } else {
                        mTvUpDown.setText("  展开");
                        mTvUpDown.setTextColor(context.getResources().getColor(R.color.color_66));
                        Drawable down = context.getResources().getDrawable(R.mipmap.icon_gray_down);
                        mTvUpDown.setCompoundDrawablesWithIntrinsicBounds(down, null, null, null);
                        list_detail.get(position).setStretch(false);
                        mLinear.setVisibility(View.GONE);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each IOS content becomes one block built from its fragments by style. Each style 2
            // fragment gets its own highlighted TextView. Style 0 and style 1 fragments are joined
            // into one string, and style 1 pieces are also collected as terms to highlight.
            for (int j = 0; j < list_detail.get(position).getIOSContents().size(); j++) {
                List<String> list_style1 = new ArrayList<>();
                List<String> list_style2 = new ArrayList<>();
                String s = "";
                for (int i = 0; i < list_detail.get(position).getIOSContents().get(j).getFragments().size(); i++) {
                    if (list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStyle() == 2) {
                        TextView fragment1 = new TextView(CollectionFragment.this.getContext());
                        fragment1.setTextColor(context.getResources().getColor(R.color.style2));
                        // The first matching special character is backslash-escaped before the
                        // text is added as a highlight term. Only one branch applies, so "a*[b"
                        // yields "a\*[b".
                        if (list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().contains("*")) {
                            list_style2.add(list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().replace("*", "\\*"));
                        } else if (list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().contains("[")) {
                            list_style2.add(list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().replace("[", "\\["));
                        } else if (list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().contains("]")) {
                            list_style2.add(list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().replace("]", "\\]"));
                        } else {
                            list_style2.add(list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr());
                        }
                        // Each style 2 view is highlighted against every style 2 term gathered so
                        // far in this block, not only its own text.
                        SpannableStringBuilder builder = TextUtilTools.highlight(CollectionFragment.this.getContext(), list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr(), list_style2, 2);
                        fragment1.setLayoutParams(params);
                        fragment1.setText(builder);
                        mLinear.addView(fragment1);
                    } else if (list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStyle() == 0) {
                        // Empty style 0 text is skipped.
                        if (!TextUtils.isEmpty(list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr())) {
                            s = s + list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr();
                        }
                    } else if (list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStyle() == 1) {
                        // Style 1 checks more characters than style 2, adding ( and ), and again
                        // escapes only the first one that matches.
                        if (list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().contains("*")) {
                            list_style1.add(list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().replace("*", "\\*"));
                        } else if (list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().contains("(")) {
                            list_style1.add(list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().replace("(", "\\("));
                        } else if (list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().contains(")")) {
                            list_style1.add(list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().replace(")", "\\)"));
                        } else if (list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().contains("[")) {
                            list_style1.add(list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().replace("[", "\\["));
                        } else if (list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().contains("]")) {
                            list_style1.add(list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr().replace("]", "\\]"));
                        } else {
                            list_style1.add(list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr());
                        }
                        // The style 1 text is joined unescaped; the escaped copy serves only as a
                        // highlight term.
                        s = s + list_detail.get(position).getIOSContents().get(j).getFragments().get(i).getStr();
                    }
                    // After the last fragment, the joined style 0 and style 1 text is added as one
                    // view highlighted with the style 1 terms, after any style 2 views of the
                    // block. A content with no fragments adds nothing.
                    if (i == list_detail.get(position).getIOSContents().get(j).getFragments().size() - 1) {
                        TextView fragment1 = new TextView(CollectionFragment.this.getContext());
                        fragment1.setTextColor(context.getResources().getColor(R.color.style2));
                        fragment1.setLayoutParams(params);
                        fragment1.setText(TextUtilTools.highlight(CollectionFragment.this.getContext(), s, list_style1, 1));
                        mLinear.addView(fragment1);
                    }
                }
                // With several contents a dashed separator goes between blocks and none after the
                // last, so three contents give two separators.
                if (list_detail.get(position).getIOSContents().size() != 1) {
                    if (j < list_detail.get(position).getIOSContents().size() - 1) {
                        TextView view = new TextView(CollectionFragment.this.getContext());
                        view.setLayoutParams(params);
                        view.setTextColor(CollectionFragment.this.getResources().getColor(R.color.color_e5));
                        view.setGravity(Gravity.CENTER_HORIZONTAL);//设置textView文本水平居中
                        view.setLines(1);
                        view.setText("- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
                        mLinear.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Shows each sector code in the popup as its label. The code-to-label pairs match those in
     * onClick's popup handler, so both must change together.
     */
    class SectorAdapter extends MyCommonAdapter<CollectionResult.AggregationsBean.ItemsBean> {

        private List<CollectionResult.AggregationsBean.ItemsBean> list_sectors;
        private Context context;
        String sector_name;

        public SectorAdapter(Context context, List<CollectionResult.AggregationsBean.ItemsBean> list, int itemLayoutId) {
            super(context, list, itemLayoutId);
            this.context = context;
            this.list_sectors = list;
        }

        @Override
        public void setData(MyViewHolder holder, int position) {
            String sector = list_sectors.get(position).getN();
            if (list_sectors.get(position).getN().equals("1")) {
                sector_name = "沪深公告";
            } else if (list_sectors.get(position).getN().equals("12")) {
                sector_name = "沪深监管";
            } else if (list_sectors.get(position).getN().equals("2")) {
                sector_name = "新三板";
            } else if (list_sectors.get(position).getN().equals("3")) {
                sector_name = "港股中文";
            } else if (list_sectors.get(position).getN().equals("4")) {
                sector_name = "港股英文";
            } else if (list_sectors.get(position).getN().equals("5")) {
                sector_name = "美股";
            } else if (list_sectors.get(position).getN().equals("9")) {
                sector_name = "债券公告";
            } else if (list_sectors.get(position).getN().equals("8")) {
                sector_name = "政策法规";
            }
            // The "0" check runs after the chain and covers the entry getData inserts at the
            // front.
            if (list_sectors.get(position).getN().equals("0")) {
                sector_name = "全部";
            }
            holder.setText(R.id.tv, sector_name);
        }
    }

    /**
     * Posts the given favourite to the delete endpoint with the token and, on success, drops the
     * row at position from mAlllist_detail. The removal goes by index, so position must still
     * point to the same row when the response arrives.
     */
    private void getCollection(CollectionResult.FavouritesBean
                                       favouritesBean, final TextView mTvCollection, final List<CollectionResult
            .FavouritesBean> list_detail, final int position, Context context, final String
            sector_type) {
        mProgressHUD = ProgressHUD.show(getActivity(), "加载中", false, null);
        DeleteCollectionRequest deleteCollectionRequest = new DeleteCollectionRequest();
        List<CollectionResult.FavouritesBean> list = new ArrayList<>();
        // The request carries a list, so the single favourite is wrapped in one.
        list.add(favouritesBean);
        deleteCollectionRequest.setFavourites(list);
        deleteCollectionRequest.setToken(LoginInfo.getToken());
        OkHttpUtils.postString().url("https://www.service.example/data/api/Fav/DeleteFavourite").mediaType
                (MediaType.parse("application/json")).content(
                new Gson().toJson(deleteCollectionRequest)).build().
                execute(new GenericsCallback<UserAddFavourResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast appears and the row stays.
                        ToastUtil.show("网络加载失败");
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(UserAddFavourResult response, int id) {
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        // On success the row is flagged and then removed by index, and when none
                        // are left the empty panel replaces the list. Any other code keeps the row
                        // and shows a server-busy toast.
                        if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                            mAlllist_detail.get(position).setCollection(true);
                            mAlllist_detail.remove(position);
                            if (mAlllist_detail.size() == 0) {
                                mLlEmpty.setVisibility(View.VISIBLE);
                                mLlCollection.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show("服务器开小差啦~");
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(LoginInfo.getToken()) && !TextUtils.isEmpty(LoginInfo.getUserName())) {
            mLlLogin.setVisibility(View.GONE);
            mLlCollection.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setVisibility(View.VISIBLE);
        } else {
            mLlLogin.setVisibility(View.VISIBLE);
            mLlCollection.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {

        }
    }
}
