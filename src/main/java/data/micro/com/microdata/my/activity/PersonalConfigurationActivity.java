/*
 * Lets the user pick a landing page (options 1–5 and 8) and a sort order (1 or 2), backed by the
 * server and a local string cache. findViews fetches the stored preference. On codes 0 or 100 it
 * copies the values into landingPage and sort, marks the matching checks, and caches both under
 * LandingPage and Sort. Clicks in onClick change only the fields and the marks. Nothing is sent
 * until onPause calls savePreference, and a successful save rewrites the same cache keys. The two
 * int fields are the state shared by the fetch, the clicks and the save.
 */
package data.micro.com.microdata.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.bean.mybean.HistoryRequest;
import data.micro.com.microdata.bean.mybean.RetrievePreferenceResult;
import data.micro.com.microdata.bean.mybean.UserPreferenceRequest;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.PreferenceUtil;
import data.micro.com.microdata.util.ToastUtil;

import okhttp3.MediaType;
import okhttp3.Call;

public class PersonalConfigurationActivity extends BaseActivity {
    /**
     * This row is registered with the screen as click listener, but onClick has no case for its
     * id, so a tap on it only reaches super.onClick.
     */
    private LinearLayout rootLayout;
    private LinearLayout landingPage1Layout;
    private LinearLayout landingPage2Layout;
    private LinearLayout landingPage3Layout;
    private LinearLayout landingPage4Layout;
    private LinearLayout landingPage5Layout;
    private LinearLayout landingPage8Layout;
    private ImageView landingPage1Check;
    private ImageView landingPage2Check;
    private ImageView landingPage3Check;
    private ImageView landingPage4Check;
    private ImageView landingPage5Check;
    private ImageView landingPage8Check;
    private LinearLayout sort2Layout;
    private LinearLayout sort1Layout;
    private ImageView sort2Check;
    private ImageView sort1Check;

    /**
     * 0 until the fetch or a click sets it, and the onPause check reads 0 as unset. Clicks produce
     * only 1–5 and 8, one per check mark.
     */
    private int landingPage;
    /**
     * Also 0 until set; the two sort rows produce 1 and 2.
     */
    private int sort;

    /**
     * 只显示所选首页对应的勾选标记
     */
    private void updateLandingPageCheck(int landingId) {
        landingPage1Check.setVisibility(View.GONE);
        landingPage2Check.setVisibility(View.GONE);
        landingPage3Check.setVisibility(View.GONE);
        landingPage4Check.setVisibility(View.GONE);
        landingPage5Check.setVisibility(View.GONE);
        landingPage8Check.setVisibility(View.GONE);
        if (landingId == 1) {
            landingPage1Check.setVisibility(View.VISIBLE);
        } else if (landingId == 2) {
            landingPage2Check.setVisibility(View.VISIBLE);
        } else if (landingId == 3) {
            landingPage3Check.setVisibility(View.VISIBLE);
        } else if (landingId == 4) {
            landingPage4Check.setVisibility(View.VISIBLE);
        } else if (landingId == 5) {
            landingPage5Check.setVisibility(View.VISIBLE);
        } else if (landingId == 8) {
            landingPage8Check.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the saved preference asynchronously. The callback touches the check views, so
     * initData must have bound them before the reply arrives.
     */
    private void findViews() {
        HistoryRequest request = new HistoryRequest();
        request.setToken(UserSession.getToken());
        RequestBuilder requestBuilder = HttpClient.newRequestBuilder();
        requestBuilder.setUrl("https://www.service.example/data/api/User/RetrieveUserPreference");
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.setMediaType(MediaType.parse("application/json"));
        postBuilder.setBody(new Gson().toJson(request));
        postBuilder
                .build()
                .enqueue(new JsonCallback<RetrievePreferenceResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed fetch leaves both fields at their previous values, 0 on a first
                        // load. In that case onPause saves nothing unless the user has clicked
                        // both a landing page and a sort.
                        ToastUtil.showToast("网络加载失败");
                    }

                    @Override
                    public void onResponse(RetrievePreferenceResult response, int id) {
                        if (response.getResponseCode() == 0        ||
                            response.getResponseCode() == 100) {
                            // Server values are taken as they are, so a landing page with no
                            // matching mark still goes into the field and the cache.
                            landingPage = response.getLandingPage();
                            sort = response.getSort();
                            updateLandingPageCheck(landingPage);
                            // Any sort other than 1 shows the second mark. A stored 0 therefore
                            // displays as option 2 while the field stays 0.
                            if (sort == 1) {
                                sort1Check.setVisibility(View.VISIBLE);
                                sort2Check.setVisibility(View.GONE);
                            } else {
                                sort2Check.setVisibility(View.VISIBLE);
                                sort1Check.setVisibility(View.GONE);
                            }

                            // Stored as strings built by concatenation, so landing page 3 becomes
                            // "3".
                            PreferenceUtil.putString("LandingPage", "" + landingPage);
                            PreferenceUtil.putString("Sort", "" + sort);
                        }
                    }
                });
    }

    /**
     * Sends the current fields with the token. The callback reads landingPage and sort when the
     * response arrives, so the cache gets whatever values they hold at that moment.
     */
    private void savePreference() {
        UserPreferenceRequest request = new UserPreferenceRequest();
        request.setToken(UserSession.getToken());
        request.setLandingPage(landingPage);
        request.setSort(sort);
        RequestBuilder requestBuilder = HttpClient.newRequestBuilder();
        requestBuilder.setUrl("https://www.service.example/data/api/User/UpdateUserPreference");
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.setMediaType(MediaType.parse("application/json"));
        postBuilder.setBody(new Gson().toJson(request));
        postBuilder
                .build()
                .enqueue(new JsonCallback<RetrievePreferenceResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the cache keeps the last fetched or saved values, and the
                        // server keeps its old preference.
                        ToastUtil.showToast("网络加载失败");
                    }

                    @Override
                    public void onResponse(RetrievePreferenceResult response, int id) {
                        if (response.getResponseCode() == 0 ||
                                response.getResponseCode() == 100) {//更新成功,需要同步更新
                            PreferenceUtil.putString("LandingPage", "" + landingPage);
                            PreferenceUtil.putString("Sort", "" + sort);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v){
        // The base class receives every click first; the switch then handles only the option rows.
        super.onClick(v);
        int id = v.getId();
        // Each row id maps to a fixed value: landing_page_4_layout sets 4 and moves the mark
        // there. The choice stays in memory until onPause sends it.
        switch (id) {
            case R.id.landing_page_1_layout:
                landingPage = 1;
                updateLandingPageCheck(landingPage);
                break;
            case R.id.landing_page_2_layout:
                landingPage = 2;
                updateLandingPageCheck(landingPage);
                break;
            case R.id.landing_page_3_layout:
                landingPage = 3;
                updateLandingPageCheck(landingPage);
                break;
            case R.id.landing_page_4_layout:
                landingPage = 4;
                updateLandingPageCheck(landingPage);
                break;
            case R.id.landing_page_5_layout:
                landingPage = 5;
                updateLandingPageCheck(landingPage);
                break;
            case R.id.landing_page_8_layout:
                landingPage = 8;
                updateLandingPageCheck(landingPage);
                break;
            // Each sort row shows its own mark and hides the other, so exactly one sort mark is
            // visible after either click.
            case R.id.sort_1_layout:
                sort = 1;
                sort1Check.setVisibility(View.VISIBLE);
                sort2Check.setVisibility(View.GONE);
                break;
            case R.id.sort_2_layout:
                sort = 2;
                sort2Check.setVisibility(View.VISIBLE);
                sort1Check.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // 离开页面时把当前设置提交到服务器
        super.onPause();
        // Runs on every pause and sends the current values once both have been set.
        if (landingPage != 0 && sort != 0) {
            savePreference();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_configuration;
    }

    @Override
    protected void initViews() {
        findViews();
    }

    @Override
    protected void initData() {
        setTitle("个人配置");
        rootLayout=(LinearLayout)findViewById(R.id.landing_page_layout);

        landingPage1Layout = (LinearLayout) findViewById(R.id.landing_page_1_layout);
        landingPage2Layout = (LinearLayout) findViewById(R.id.landing_page_2_layout);
        landingPage3Layout = (LinearLayout) findViewById(R.id.landing_page_3_layout);
        landingPage4Layout = (LinearLayout) findViewById(R.id.landing_page_4_layout);
        landingPage5Layout = (LinearLayout) findViewById(R.id.landing_page_5_layout);
        landingPage8Layout = (LinearLayout) findViewById(R.id.landing_page_8_layout);
        landingPage1Check = (ImageView) findViewById(R.id.landing_page_1_check);
        landingPage2Check = (ImageView) findViewById(R.id.landing_page_2_check);
        landingPage3Check = (ImageView) findViewById(R.id.landing_page_3_check);
        landingPage4Check = (ImageView) findViewById(R.id.landing_page_4_check);
        landingPage5Check = (ImageView) findViewById(R.id.landing_page_5_check);
        landingPage8Check = (ImageView) findViewById(R.id.landing_page_8_check);

        sort2Layout = (LinearLayout) findViewById(R.id.sort_2_layout);
        sort1Layout = (LinearLayout) findViewById(R.id.sort_1_layout);
        sort2Check = (ImageView) findViewById(R.id.sort_2_check);
        sort1Check = (ImageView) findViewById(R.id.sort_1_check);

        rootLayout.setOnClickListener(this);

        // All eight option rows route to onClick through this activity as listener.
        landingPage1Layout.setOnClickListener(this);
        landingPage2Layout.setOnClickListener(this);
        landingPage3Layout.setOnClickListener(this);
        landingPage4Layout.setOnClickListener(this);
        landingPage5Layout.setOnClickListener(this);
        landingPage8Layout.setOnClickListener(this);
        sort2Layout.setOnClickListener(this);
        sort1Layout.setOnClickListener(this);

    }
    @Override
    protected void initListeners() {

    }
}
