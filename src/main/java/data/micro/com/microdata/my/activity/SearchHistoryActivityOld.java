/*
 * Shows the user's search history as nine fragment pages in a ViewPager with a row of tabs above,
 * and can clear that history on the server. initData binds the views, builds the fragment list,
 * wires the tabs to it by index, and attaches the pager. findViews asks the server for the history
 * only to choose between showing the tabs and pager or the empty layout. The empty layout's
 * visibility then acts as the screen's no-history state: the clear button reads it, while a
 * successful clear or a failed fetch sets it. onPageSelected keeps the tab styling in step with
 * the current page.
 */
package data.micro.com.microdata.my.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.base.FragmentsAdapter;
import data.micro.com.microdata.bean.mybean.DeleteHistoryResult;
import data.micro.com.microdata.bean.mybean.HistoryRequest;
import data.micro.com.microdata.bean.mybean.HistoryResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.my.activity.fragments.HistoryFragment2;
import data.micro.com.microdata.my.activity.fragments.HistoryFragment;
import data.micro.com.microdata.my.activity.fragments.SearchHistoryFragment3;
import data.micro.com.microdata.my.activity.fragments.HistoryFragment3;
import data.micro.com.microdata.my.activity.fragments.HistoryFragment4;
import data.micro.com.microdata.my.activity.fragments.SearchHistoryFragment5;
import data.micro.com.microdata.my.activity.fragments.SearchHistoryFragment;
import data.micro.com.microdata.my.activity.fragments.SearchHistoryFragment4;
import data.micro.com.microdata.my.activity.fragments.SearchHistoryFragment2;

import okhttp3.MediaType;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询历史
 */
public class SearchHistoryActivityOld extends BaseActivity {
    /**
     * The order here is the page order and must match the order of the tab children in
     * tabContainer.
     */
    private List<Fragment> fragments;
    private LinearLayout tabContainer;
    private HorizontalScrollView tabScroll;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    /**
     * One tab per fragment, indexed like the pages.
     */
    private LinearLayout[] tabs;
    private ViewPager pager;

    /**
     * Deletes all history for the token. Success codes 0 and 100 switch to the empty state, after
     * which a tap on 清空 shows a toast instead of the dialog. Failure only shows a toast and leaves
     * the pages visible.
     */
    private void clearHistory() {
        HistoryRequest request = new HistoryRequest();
        request.setToken(UserSession.getToken());
        RequestBuilder requestBuilder = HttpClient.newRequestBuilder();
        requestBuilder.setUrl("https://www.service.example/data/api/User/DeleteUserSearchHistory");
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.setMediaType(MediaType.parse("application/json"));
        postBuilder.setBody(new Gson().toJson(request));
        postBuilder
                .build()
                .enqueue(new JsonCallback<DeleteHistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast("网络加载失败");
                    }

                    @Override
                    public void onResponse(DeleteHistoryResult response, int id) {
                        if (response.getResponseCode() == 0 ||
                                response.getResponseCode() == 100) {
                            tabScroll.setVisibility(View.GONE);
                            pager.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Nine pages in a fixed order; index 0 is HistoryFragment, the page the pager opens on.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        HistoryFragment firstFragment = new HistoryFragment();
        fragments.add(firstFragment);
        SearchHistoryFragment secondFragment = new SearchHistoryFragment();
        fragments.add(secondFragment);
        SearchHistoryFragment2 thirdFragment = new SearchHistoryFragment2();
        fragments.add(thirdFragment);
        SearchHistoryFragment3 fourthFragment = new SearchHistoryFragment3();
        fragments.add(fourthFragment);
        HistoryFragment2 fifthFragment = new HistoryFragment2();
        fragments.add(fifthFragment);
        SearchHistoryFragment4 sixthFragment = new SearchHistoryFragment4();
        fragments.add(sixthFragment);
        SearchHistoryFragment5 searchHistoryFragment5 = new SearchHistoryFragment5();
        fragments.add(searchHistoryFragment5);
        HistoryFragment3 historyFragment3 = new HistoryFragment3();
        fragments.add(historyFragment3);
        HistoryFragment4 historyFragment4 = new HistoryFragment4();
        fragments.add(historyFragment4);
    }

    /**
     * Finishes by highlighting tab 0 to match the pager's starting page.
     */
    private void initTabs() {
        // ViewPager treats a limit below 1 as 1, so the neighbouring pages are still kept alive.
        pager.setOffscreenPageLimit(0);
        // Sized from fragments, so initFragments must run first. tabContainer needs at least that
        // many LinearLayout children, each with the label TextView at child 0 and an indicator
        // TextView at child 1, or getChildAt and the casts fail.
        tabs = new LinearLayout[fragments.size()];

        // Resets each tab to the unselected style and stores its index as the tag. The fifth tab
        // gets 4, which the click listener unboxes to choose the page.
        for (int i = 0; i < tabs.length; i++) {
            ((TextView) ((LinearLayout) tabContainer.getChildAt(i)).getChildAt(0))
                    .setTextColor(getResources().getColor(R.color.color_subtitle));
            ((TextView) ((LinearLayout) tabContainer.getChildAt(i)).getChildAt(1))
                    .setVisibility(View.INVISIBLE);
            tabs[i] = (LinearLayout) tabContainer.getChildAt(i);
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem((int) v.getTag());
                }
            });
        }

        ((TextView)((LinearLayout) tabContainer.getChildAt(0)).getChildAt(0))
                .setTextColor(getResources().getColor(R.color.color_label1));
        ((TextView)((LinearLayout) tabContainer.getChildAt(0)).getChildAt(1))
                .setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_history;
    }

    @Override
    protected void initViews() {
        findViews();
    }

    @Override
    protected void initData() {
        // The subtitle 清空 becomes the clear button handled below.
        setTitleAndSubtitle("查询历史", "清空");
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        emptyText = (TextView) findViewById(R.id.tv_wlcw);
        tabScroll = (HorizontalScrollView) findViewById(R.id.hsv_last_action);
        tabContainer = (LinearLayout) findViewById(R.id.ll_tab_container);
        pager = (ViewPager) findViewById(R.id.pager);

        findViewById(R.id.tv_subtitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible empty layout is read as having no history, so the dialog is offered
                // only while content is shown.
                if (emptyLayout.getVisibility() != View.VISIBLE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SearchHistoryActivityOld.this);
                    builder.setTitle("清理历史记录");
                    builder.setMessage("确定清理历史记录？");
                    // Not cancelable, so back or an outside tap does not dismiss it; only the two
                    // buttons do. 取消 with a null listener just closes it.
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearHistory();
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.create().show();
                } else {
                    ToastUtil.showToast("暂无历史搜索记录");
                }
            }
        });

        // initFragments must come before initTabs, which sizes tabs from the list, and both come
        // before the adapter is set.
        initFragments();
        initTabs();

        FragmentsAdapter adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);

        // A tab tap only calls setCurrentItem, so this callback styles the tabs both for swipes
        // and for taps that change the page.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Resets every tab, then highlights the one at position, so exactly one tab looks
                // selected.
                for (int i = 0; i < tabs.length; i++) {
                    ((TextView) ((LinearLayout) tabContainer.getChildAt(i)).getChildAt(0))
                            .setTextColor(getResources().getColor(R.color.color_subtitle));
                    ((TextView) ((LinearLayout) tabContainer.getChildAt(i)).getChildAt(1))
                            .setVisibility(View.INVISIBLE);
                }

                ((TextView) ((LinearLayout) tabContainer.getChildAt(position)).getChildAt(0))
                        .setTextColor(getResources().getColor(R.color.color_label1));
                ((TextView) ((LinearLayout) tabContainer.getChildAt(position)).getChildAt(1))
                        .setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }
    @Override
    protected void initListeners() {

    }

    /**
     * Despite its name, it fetches data. It decides visibility from the total count alone and does
     * not check a response code.
     */
    public void findViews() {
        HistoryRequest request = new HistoryRequest();
        request.setToken(UserSession.getToken());
        RequestBuilder requestBuilder = HttpClient.newRequestBuilder();
        requestBuilder.setUrl("https://www.service.example/data/api/User/RetrieveSearchHistory");
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.setMediaType(MediaType.parse("application/json"));
        postBuilder.setBody(new Gson().toJson(request));
        postBuilder
                .build()
                .enqueue(new JsonCallback<HistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure shows the empty layout with a network message, which also makes
                        // 清空 report that there is no history.
                        ToastUtil.showToast("网络加载失败");
                        tabScroll.setVisibility(View.GONE);
                        pager.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText("网络请求失败，请检查网络设置");
                    }

                    @Override
                    public void onResponse(HistoryResult response, int id) {
                        // A total of 0 selects the empty state; any other count, including a
                        // negative one, shows the tabs and pager.
                        if (response.getTotalRecords() == 0) {
                            tabScroll.setVisibility(View.GONE);
                            pager.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            tabScroll.setVisibility(View.VISIBLE);
                            pager.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
