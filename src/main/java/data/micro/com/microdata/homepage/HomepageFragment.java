/*
 * Shows a tab strip of document sectors above a list of at most ten of the latest documents for
 * the selected sector, plus shortcut tiles that open search screens. Choosing a tab sets the
 * shared sector field and calls getData, which clears the shared list, picks a token and posts a
 * JSON request. On success the response is stored in list and a new DataAdapter is installed. The
 * adapter and the item click handler both read only list.get(0)'s hits and branch on the sector
 * field to choose which fields to show or which URL to open.
 */
package data.micro.com.microdata.homepage;

import okhttp3.Call;
import okhttp3.MediaType;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseFragment;
import data.micro.com.microdata.base.MyCommonAdapter;
import data.micro.com.microdata.base.MyViewHolder;
import data.micro.com.microdata.homepage.activity.ColumnSearchActivity;
import data.micro.com.microdata.homepage.activity.SearchActivity;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.bean.homepagebean.LatestRequest;
import data.micro.com.microdata.bean.homepagebean.SearchFilingResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.util.Base64Encoder;
import data.micro.com.microdata.utils.DESUtils;
import data.micro.com.microdata.utils.LoginInfo;
import data.micro.com.microdata.utils.SPUtils;
import data.micro.com.microdata.utils.ToastUtil;
import data.micro.com.microdata.weight.MaxListView;
import data.micro.com.microdata.weight.ProgressHUD;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself handles clicks on the shortcut tiles and the retry text; tab clicks and list
 * item clicks go to separate anonymous listeners.
 */
public class HomepageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the disclosure key of the most recently clicked item; it is set just before being
     * UTF-8 encoded and Base64 encoded into BaseKey.
     */
    String key;
    private ScrollView mScrollView;
    private ImageView mImg;
    private MaxListView mMaxListView;

    private LinearLayout mLlGroup;
    private LinearLayout mSearch1;
    private LinearLayout mSearch2;
    private LinearLayout mSearch3;
    private LinearLayout mSearch4;
    private LinearLayout mSearch5;
    private LinearLayout mSearch6;
    private LinearLayout mLlSearchAll;
    private LinearLayout mSearch8;
    private LinearLayout mSearch7;
    private LinearLayout mSearch9;
    /**
     * Holds the latest server response, read only at index 0. DataAdapter keeps this same list
     * object, so clearing it here also empties what the adapter shows.
     */
    private List<SearchFilingResult> list = new ArrayList<>();
    /**
     * Stays null until the first successful response and is replaced on every later success.
     */
    private DataAdapter adapter;
    /**
     * Each getData call shows a new dialog and stores it here; both request callbacks dismiss it.
     */
    public ProgressHUD mProgressHUD;
    /**
     * Made visible on network error, an empty result or an unexpected response code; tapping it
     * reloads the current sector.
     */
    private TextView mTvEmptyLoading;
    /**
     * Starts at 1 to match the first tab, which initViews highlights and loads. The item click
     * handler and DataAdapter.setData read it to choose fields and URLs.
     */
    private int sector = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_fragment;
    }

    @Override
    protected void initViews() {
        mImg = rootView.findViewById(R.id.img);
        mScrollView = rootView.findViewById(R.id.scrollView);
        mImg.setFocusable(true);
        mImg.requestFocus();
        mImg.setFocusableInTouchMode(true);
        mTvEmptyLoading = rootView.findViewById(R.id.tv_empty_loading);
        mLlGroup = rootView.findViewById(R.id.ll_group);
        mMaxListView = rootView.findViewById(R.id.homepage_maxlistview);
        mLlSearchAll = rootView.findViewById(R.id.homepage_search_all);
        mSearch1 = rootView.findViewById(R.id.ll_homepage_search1);
        mSearch2 = rootView.findViewById(R.id.ll_homepage_search2);
        mSearch3 =  rootView.findViewById(R.id.ll_homepage_search3);
        mSearch4 = rootView.findViewById(R.id.ll_homepage_search4);
        mSearch5 =  rootView.findViewById(R.id.ll_homepage_search5);
        mSearch6 =  rootView.findViewById(R.id.ll_homepage_search6);
        mSearch7 =  rootView.findViewById(R.id.ll_homepage_search7);
        mSearch8 =  rootView.findViewById(R.id.ll_homepage_search8);
        mSearch9 =  rootView.findViewById(R.id.ll_homepage_search9);
        mLlSearchAll.setOnClickListener(this);
        mSearch1.setOnClickListener(this);
        mSearch2.setOnClickListener(this);
        mSearch3.setOnClickListener(this);
        mSearch4.setOnClickListener(this);
        mSearch5.setOnClickListener(this);
        mSearch6.setOnClickListener(this);
        mSearch7.setOnClickListener(this);
        mSearch8.setOnClickListener(this);
        mSearch9.setOnClickListener(this);
        mTvEmptyLoading.setOnClickListener(this);
        // position indexes the hits of list.get(0); getCount caps the rows at 10, so position is
        // below 10 and below the hit count.
        mMaxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Sector 10 items open their own URL directly; an empty title is replaced by a
                    // fixed caption.
                    if(sector == 10){
                        if(!TextUtils.isEmpty(list.get(0).getHits().get(position).getSource().getTitle())){
                            startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("url",list.get(0).getHits().get(position).getSource().getUrl()).putExtra("title",list.get(0).getHits().get(position).getSource().getTitle()));
                        }else{
                            startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url",list.get(0).getHits().get(position).getSource().getUrl()).putExtra("title","详情"));
                        }
                    }else {
                        if(sector == 5){
                            // the disclosure key is the part of the href after "key="
                            if(list.get(0).getHits().get(position).getSource().getHref().contains("key=")){
                                 // Example: for href "a?key=K1", indexOf("key=") is 2, so
                                 // substring starts at 6 and key becomes "K1".
                                 key=list.get(0).getHits().get(position).getSource().getHref().substring(list.get(0).getHits().get(position).getSource().getHref().indexOf("key=")+4,list.get(0).getHits().get(position).getSource().getHref().length());
                            }else{
                                key=list.get(0).getHits().get(position).getSource().getKey();
                            }
                        }else{
                            key=list.get(0).getHits().get(position).getSource().getKey();
                        }
                        // UTF-8 is a charset every Java platform must support, so the catch is not
                        // reached in practice; if it were, BaseKey would keep its previous value.
                        try {
                            keyBytes = key.getBytes("UTF-8");
                            BaseKey = Base64Encoder.encode(keyBytes);

                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                        }
                        // The URL combines the Base64 key, the current sector and DesToken.
                        // DesToken is set by getData, which initViews runs before any item can be
                        // clicked.
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url",
                                "https://www.data-service.example/data/api/File/FileOpenWeb?disclosureKey="+BaseKey+
                                        "&sectorType="+sector+"&token="+DesToken+"&device=4").putExtra("title"
                                ,list.get(0).getHits().get(position).getSource().getTitle()));
                    }
            }
        });
        // Each child of mLlGroup must be a LinearLayout whose child 0 is the label TextView and
        // child 1 the indicator TextView; all tabs start grey with the indicator hidden.
        for (int i = 0; i < mLlGroup.getChildCount(); i++) {
            ((TextView) ((LinearLayout) mLlGroup.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.color_66));
            ((TextView) ((LinearLayout) mLlGroup.getChildAt(i)).getChildAt(1)).setVisibility(View.INVISIBLE);
            // A final copy of i lets each tab's listener remember its own position.
            final int index = i;
            ((LinearLayout) mLlGroup.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tab is reset first, so after the click only the chosen tab is red with
                    // its indicator visible.
                    for (int j = 0; j < mLlGroup.getChildCount(); j++) {
                        ((TextView) ((LinearLayout) mLlGroup.getChildAt(j)).getChildAt(0)).setTextColor(getResources().getColor(R.color.color_66));
                        ((TextView) ((LinearLayout) mLlGroup.getChildAt(j)).getChildAt(1)).setVisibility(View.INVISIBLE);
                    }
                    ((TextView) ((LinearLayout) mLlGroup.getChildAt(index)).getChildAt(0)).setTextColor(getResources().getColor(R.color.red));
                    ((TextView) ((LinearLayout) mLlGroup.getChildAt(index)).getChildAt(1)).setVisibility(View.VISIBLE);
                    // tab index maps to the sector type sent to the server
                    if (index == 0) {
                        // The mapping is not in order: tabs 1, 6, 7 and 8 send 12, 9, 8 and 10.
                        // The shortcut tiles in onClick use the same codes. An index outside 0 to
                        // 8 changes nothing and loads nothing.
                        sector = 1;
                        getData(sector);
                    } else if (index == 1) {
                        sector = 12;
                        getData(sector);
                    } else if (index == 2) {
                        sector = 2;
                        getData(sector);
                    } else if (index == 3) {
                        sector = 3;
                        getData(sector);
                    } else if (index == 4) {
                        sector = 4;
                        getData(sector);
                    } else if (index == 5) {
                        sector = 5;
                        getData(sector);
                    } else if (index == 6) {
                        sector = 9;
                        getData(sector);
                    } else if (index == 7) {
                        sector = 8;
                        getData(sector);
                    } else if (index == 8) {
                        sector = 10;
                        getData(sector);
                    }

                }
            });
        }
        ((TextView) ((LinearLayout) mLlGroup.getChildAt(0)).getChildAt(0)).setTextColor(getResources().getColor(R.color.red));
        ((TextView) ((LinearLayout) mLlGroup.getChildAt(0)).getChildAt(1)).setVisibility(View.VISIBLE);

        // The first load uses sector 1, matching the field's default and the first tab highlighted
        // just above.
        getData(1);
    }

    @Override
    protected void initData() {

    }

    /**
     * Working fields written by the item click handler while it builds the file URL.
     */
    private String BaseKey;
    private byte[] keyBytes;

    /**
     * The parameter shadows the sector field and is the only value used in the request; callers
     * set the field first and then pass it in.
     */
    public void getData(int sector) {
        mProgressHUD = ProgressHUD.show(getActivity(), "加载中", false, null);

        // Clearing before the request removes the old rows while loading: getCount returns 0 for
        // an empty list, so notifyDataSetChanged redraws an empty list.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Without a login token, a temporary token is made by DES-encoding a semicolon-separated
        // string that contains the device's ANDROID_ID, and it is saved under "TemporaryToken".
        // Otherwise the login token is used as is.
        if(TextUtils.isEmpty(LoginInfo.getToken())){
            DesToken = DESUtils.encodedd("CHANGEME", ";" + Settings.System.getString(getContext().getContentResolver(), Settings.System.ANDROID_ID) + ";2018-02-02;;");
            SPUtils.putString("TemporaryToken",DesToken);
        }else{
            DesToken = LoginInfo.getToken();
        }
        // The request body carries the token, the sector and device 4; Gson serialises it to JSON.
        LatestRequest latestRequest = new LatestRequest();
        latestRequest.setToken(DesToken);
        latestRequest.setSector(sector);
        latestRequest.setDevice(4);
        // The body is posted as application/json, and JsonCallback with ResponseParser turns the
        // reply into a SearchFilingResult before onResponse runs.
        HttpClient.postString().url("https://www.data-service.example/data/api/TestSearch/RetrieveLatestDocument").mediaType(MediaType.parse("application/json")).content(new Gson().toJson(latestRequest)).build().execute(new JsonCallback<SearchFilingResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dismissal is guarded so a dialog that is already closed is left alone.
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                ToastUtil.show("网络加载失败");
                // list is still empty from the clear in getData, so only the retry text is shown.
                mTvEmptyLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(SearchFilingResult response, int id) {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                // Only response codes 0 and 100 count as success; any other code shows a toast and
                // the retry text.
                if (response.getResponseCode() == 0||response.getResponseCode() == 100) {
                    // list was cleared when this request started, so after this add the response
                    // sits at index 0, where the adapter and click handler read it.
                    list.add(response);
                    // A total of 0 shows the empty message and retry text, but the adapter below
                    // is still installed.
                    if (response.getTotal() == 0) {
                        ToastUtil.show("暂无数据");
                        mTvEmptyLoading.setVisibility(View.VISIBLE);
                    } else {
                        mTvEmptyLoading.setVisibility(View.GONE);
                    }
                    // A new adapter is built on every success instead of notifying the old one.
                    adapter = new DataAdapter(getContext(), list, R.layout.layout_listview_homepage);
                    mMaxListView.setAdapter(adapter);
                } else {
                    ToastUtil.show("服务器开小差啦~");
                    mTvEmptyLoading.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private String DesToken;

    @Override
    public void onClick(View v) {
        // Each shortcut tile passes its sector code to SearchActivity as a String extra; the ninth
        // tile opens ColumnSearchActivity with "10" instead.
        switch (v.getId()) {
            case R.id.homepage_search_all:
                // The search-all entry uses the user's landing page sector when one is set, and
                // "1" otherwise.
                if(!TextUtils.isEmpty(LoginInfo.getLandingPage())){
                    startActivity(new Intent(getContext(), SearchActivity.class).putExtra("sector",LoginInfo.getLandingPage()));
                }else{
                    startActivity(new Intent(getContext(), SearchActivity.class).putExtra("sector","1"));
                }
                break;
            case R.id.tv_empty_loading:
                // Retry reloads whatever sector is currently selected.
                getData(sector);
                break;
            case R.id.ll_homepage_search1:
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("sector","1"));
                break;
            case R.id.ll_homepage_search2:
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("sector","12"));
                break;
            case R.id.ll_homepage_search3:
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("sector","2"));
                break;
            case R.id.ll_homepage_search4:
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("sector","3"));
                break;
            case R.id.ll_homepage_search5:
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("sector","4"));
                break;
            case R.id.ll_homepage_search6:
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("sector","5"));
                break;
            case R.id.ll_homepage_search7:
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("sector","9"));
                break;
            case R.id.ll_homepage_search8:
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("sector","8"));
                break;
            case R.id.ll_homepage_search9:
                startActivity(new Intent(getContext(), ColumnSearchActivity.class).putExtra("sector","10"));
                break;
            default:
                break;
        }
    }

    /**
     * An inner class, so setData reads the fragment's current sector field to decide which code
     * column to show.
     */
    class DataAdapter extends MyCommonAdapter<SearchFilingResult> {
        private List<SearchFilingResult> list;
        private Context context;

        public DataAdapter(Context context, List<SearchFilingResult> list, int layoutId) {
            super(context, list, layoutId);
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // Returns 0 for an empty list, otherwise the hit count capped at 10. Example: 25 hits
            // give 10 rows, 4 hits give 4.
            return list.size() > 0 ? list.get(0).getHits().size() > 10 ? 10 : list.get(0).getHits().size() : 0;
        }

        @Override
        public void setData(MyViewHolder holder, int position) {
            TextView noView = (TextView) holder.getView(R.id.homepage_listview_no);
            // Sector 9 shows the bond code up to its first dot, so "AB12.X" becomes "AB12"; an
            // empty code hides the view.
            if (sector == 9) {
                if (!TextUtils.isEmpty(list.get(0).getHits().get(position).getSource().getBondCode())) {
                    if (list.get(0).getHits().get(position).getSource().getBondCode().contains(".")) {
                        noView.setText(list.get(0).getHits().get(position).getSource().getBondCode().substring(0, list.get(0).getHits().get(position).getSource().getBondCode().indexOf(".")));
                    } else {
                        noView.setText(list.get(0).getHits().get(position).getSource().getBondCode());
                    }
                } else {
                    noView.setVisibility(View.GONE);
                }
            } else if (sector == 10) {
                // Sector 10 shows the publisher, or a fixed fallback text when it is empty.
                if (TextUtils.isEmpty(list.get(0).getHits().get(position).getSource().getPublisher())) {
                    noView.setText("其他");
                }else{
                    noView.setText(list.get(0).getHits().get(position).getSource().getPublisher());
                }
            } else {
                // Every other sector shows the stock code, or the same fallback text when it is
                // empty.
                if (TextUtils.isEmpty(list.get(0).getHits().get(position).getSource().getStockCode())) {
                    noView.setText("其他");
                } else {
                    noView.setText(list.get(0).getHits().get(position).getSource().getStockCode());
                }
            }
            // Keeps the first 10 characters of the publish date, the date part of a
            // "yyyy-MM-dd..." value; a shorter string would throw StringIndexOutOfBoundsException.
            holder.setText(R.id.homepage_listview_time, list.get(0).getHits().get(position).getSource().getPublishDate().substring(0, 10));
            TextView title = (TextView) holder.getView(R.id.homepage_listview_title);
            // "&nbsp;" entities in the title are turned into spaces; an empty title shows fixed
            // text instead.
            if (!TextUtils.isEmpty(list.get(0).getHits().get(position).getSource().getTitle())) {
                title.setText(list.get(0).getHits().get(position).getSource().getTitle().replace("&nbsp;"," "));
            } else {
                title.setText("转发");
            }
            // The name line is set from the first fragment of the first highlight content entry,
            // and only when the content list is not empty.
            if (list.get(0).getHits().get(position).getIOSHighlight().getContent().size() > 0) {
                holder.setText(R.id.homepage_listview_name, list.get(0).getHits().get(position).getIOSHighlight().getContent().get(0).getFragments().get(0).getStr());
            }
        }
    }
}
