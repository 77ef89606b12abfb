/*
 * Shows the user's search history as nine pages in a ViewPager, each with a matching tab in a
 * horizontal strip, and offers a subtitle button that clears the whole history on the server.
 * initViews builds the fragments, binds each child of mLlGroup to a page index, and recolors the
 * tabs as pages change. initData then asks the server for the history and uses only its total
 * count to choose between the tabs and pager on one side and the empty panel on the other.
 * Clearing is allowed only while the empty panel is hidden. After a successful delete the screen
 * switches straight to the empty panel without reloading.
 */
package data.micro.com.microdata.my.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.base.FragmentsAdapter;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.my.activity.fragments.Fragment0;
import data.micro.com.microdata.my.activity.fragments.Fragment1;
import data.micro.com.microdata.my.activity.fragments.Fragment2;
import data.micro.com.microdata.my.activity.fragments.Fragment3;
import data.micro.com.microdata.my.activity.fragments.Fragment4;
import data.micro.com.microdata.my.activity.fragments.Fragment5;
import data.micro.com.microdata.my.activity.fragments.Fragment6;
import data.micro.com.microdata.my.activity.fragments.Fragment7;
import data.micro.com.microdata.my.activity.fragments.Fragment8;
import data.micro.com.microdata.bean.mybean.DeleteHistoryResult;
import data.micro.com.microdata.bean.mybean.HistoryRequest;
import data.micro.com.microdata.bean.mybean.HistoryResult;
import data.micro.com.microdata.utils.LoginInfo;
import data.micro.com.microdata.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class SearchHistoryActivity extends BaseActivity{

    private TextView mTvEmpty;
    private HorizontalScrollView mScrollview;
    /**
     * The empty-state panel; its visibility also decides whether the clear action may run.
     */
    private LinearLayout mLlEmpty;
    private List<Fragment> fragments;
    /**
     * Tab rows indexed like fragments; each one stores its page index as its tag.
     */
    private LinearLayout[] titles;
    private LinearLayout mLlGroup;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_history;
    }

    @Override
    protected void initViews() {
        setTitleAndSubtitle("查询历史","清空");
        mLlEmpty = findViewById(R.id.ll_empty);
        mTvEmpty = findViewById(R.id.tv_empty);
        mScrollview = findViewById(R.id.horizontalscrollview);
        mLlGroup = findViewById(R.id.search_history_ll_group);
        mViewPager = findViewById(R.id.view_pager);

        findViewById(R.id.tv_subtitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty panel stands in for a has-history flag: while it is visible, no
                // request is sent and a toast is shown instead.
                if (mLlEmpty.getVisibility() != View.VISIBLE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SearchHistoryActivity.this);
                    builder.setTitle("清理历史记录");
                    builder.setMessage("确定清理历史记录？");
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only after the user confirms; the dialog is not cancelable, so
                            // the back key does not dismiss it.
                            getClearData();
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.create().show();
                } else {
                    ToastUtil.show("暂无历史搜索记录");
                }
            }
        });

        // initFragment must run first, because initTitles sizes its tab array from fragments.
        initFragment();
        initTitles();
        FragmentsAdapter myPagerAdapter = new FragmentsAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(myPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onPageSelected(int position) {
                // Each tab row must have a TextView label at child 0 and a TextView indicator at
                // child 1. Every tab is reset to grey with its indicator hidden, then the selected
                // tab turns red, shows its indicator and takes focus. Example: selecting page 3
                // leaves only child 3 of mLlGroup red.
                for (int i = 0; i < titles.length; i++) {
                    ((TextView) ((LinearLayout) mLlGroup.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.color_66));
                    ((TextView) ((LinearLayout) mLlGroup.getChildAt(i)).getChildAt(1)).setVisibility(View.INVISIBLE);
                }
                ((TextView) ((LinearLayout) mLlGroup.getChildAt(position)).getChildAt(0)).setTextColor(getResources().getColor(R.color.red));
                ((TextView) ((LinearLayout) mLlGroup.getChildAt(position)).getChildAt(1)).setVisibility(View.VISIBLE);
                ((LinearLayout) mLlGroup.getChildAt(position)).setFocusable(true);
                ((LinearLayout) mLlGroup.getChildAt(position)).setFocusableInTouchMode(true);
                ((LinearLayout) mLlGroup.getChildAt(position)).requestFocus();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initTitles() {
        mViewPager.setOffscreenPageLimit(0);
        // One tab per fragment. mLlGroup must hold at least nine LinearLayout children, each with
        // two TextView children, or the lookups and casts below fail.
        titles = new LinearLayout[fragments.size()];

        // Greys every tab and binds its click, then marks tab 0 as selected after the loop. The
        // pager starts on page 0, and onPageSelected is not called for that first page.
        for (int k = 0; k < titles.length; k++) {
            ((TextView) ((LinearLayout) mLlGroup.getChildAt(k)).getChildAt(0)).setTextColor(getResources().getColor(R.color.color_66));
            ((TextView) ((LinearLayout) mLlGroup.getChildAt(k)).getChildAt(1)).setVisibility(View.INVISIBLE);
            titles[k] = (LinearLayout) mLlGroup.getChildAt(k);
            // With the index stored as the tag, one listener shape serves every tab. Clicking tab
            // k selects page k, which then fires onPageSelected to recolor the tabs.
            titles[k].setTag(k);
            titles[k].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem((int) v.getTag());
                }
            });
        }
        ((TextView) ((LinearLayout) mLlGroup.getChildAt(0)).getChildAt(0)).setTextColor(getResources().getColor(R.color.red));
        ((TextView) ((LinearLayout) mLlGroup.getChildAt(0)).getChildAt(1)).setVisibility(View.VISIBLE);
    }

    /**
     * The order of the adds fixes the page order: Fragment0 is page 0 through Fragment8 at page 8,
     * matching the order of the tabs in mLlGroup.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        Fragment0 fragment0 = new Fragment0();
        fragments.add(fragment0);
        Fragment1 fragment1 = new Fragment1();
        fragments.add(fragment1);
        Fragment2 fragment2 = new Fragment2();
        fragments.add(fragment2);
        Fragment3 fragment3 = new Fragment3();
        fragments.add(fragment3);
        Fragment4 fragment4 = new Fragment4();
        fragments.add(fragment4);
        Fragment5 fragment5 = new Fragment5();
        fragments.add(fragment5);
        Fragment6 fragment6 = new Fragment6();
        fragments.add(fragment6);
        Fragment7 fragment7 = new Fragment7();
        fragments.add(fragment7);
        Fragment8 fragment8 = new Fragment8();
        fragments.add(fragment8);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Loads the history count once, when the activity is set up.
        getData();
    }

    /**
     * Posts the token from LoginInfo as JSON. Only getTotalRecords of the reply is read, and no
     * records are handed to the fragments.
     */
    public void getData() {
        HistoryRequest request = new HistoryRequest();
        request.setToken(LoginInfo.getToken());
        HttpClient
                .postString()
                .url("https://www.service.example/data/api/User/RetrieveSearchHistory")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request))
                .build()
                .execute(new JsonCallback<HistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the tabs and pager are hidden, and the empty panel
                        // shows a network-error text in place of its usual message.
                        ToastUtil.show("网络加载失败");
                        mScrollview.setVisibility(View.GONE);
                        mViewPager.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                        mTvEmpty.setText("网络请求失败，请检查网络设置");
                    }

                    @Override
                    public void onResponse(HistoryResult response, int id) {
                        // A count of zero shows the empty panel, which also blocks the clear
                        // action; any other count shows the tabs and pager. The response code is
                        // not checked here.
                        if (response.getTotalRecords() == 0) {
                            mScrollview.setVisibility(View.GONE);
                            mViewPager.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mScrollview.setVisibility(View.VISIBLE);
                            mViewPager.setVisibility(View.VISIBLE);
                            mLlEmpty.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Sends the same token-only request body to the delete endpoint.
     */
    private void getClearData() {
        HistoryRequest request = new HistoryRequest();
        request.setToken(LoginInfo.getToken());
        HttpClient
                .postString()
                .url("https://www.service.example/data/api/User/DeleteUserSearchHistory")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request))
                .build()
                .execute(new JsonCallback<DeleteHistoryResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed delete only shows a toast; the tabs and pager stay as they
                        // were.
                        ToastUtil.show("网络加载失败");
                    }

                    @Override
                    public void onResponse(DeleteHistoryResult response, int id) {
                        // Codes 0 and 100 count as success, as in the notification call. The views
                        // switch to the empty panel without calling getData again, and any other
                        // code changes nothing.
                        if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                            mScrollview.setVisibility(View.GONE);
                            mViewPager.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

}
