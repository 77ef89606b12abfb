/*
 * Shows a per-sector search page with a query box, up to three recent queries, and a list of the
 * latest documents for that sector. The sector arrives as a string intent extra. It selects which
 * stored history slot is read and written, and it is passed on to the detail and advanced-search
 * screens. History is kept in list_history with the oldest entry first, saved joined by "%", and
 * displayed newest first. Latest documents load once at creation through a JSON POST, and the
 * single response is kept as element 0 of list, which both the adapter and the item click handler
 * read.
 */
package data.micro.com.microdata.homepage.activity;

import okhttp3.Call;
import okhttp3.MediaType;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.MyCommonAdapter;
import data.micro.com.microdata.base.MyViewHolder;
import data.micro.com.microdata.bean.homepagebean.LatestRequest;
import data.micro.com.microdata.bean.homepagebean.SearchFilingResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.utils.BanExUtil;
import data.micro.com.microdata.utils.DESUtils;
import data.micro.com.microdata.utils.LoginInfo;
import data.micro.com.microdata.utils.SPUtils;
import data.micro.com.microdata.utils.StringUtil;
import data.micro.com.microdata.utils.ToastUtil;
import data.micro.com.microdata.weight.LastInputEditText;
import data.micro.com.microdata.weight.MaxListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose click handler covers back, advanced search, the three history rows and their
 * three delete icons.
 */
public class ColumnSearchActivity extends AppCompatActivity implements View.OnClickListener {
    private LastInputEditText mSearchEt;
    private ImageView mDelete1,mDelete2,mDelete3;
    private TextView mTvHistory1, mTvHistory2, mTvHistory3,mSenior;
    /**
     * Sector code parsed from the intent. Codes 0, 1, 2, 3, 4, 5, 8, 9, 10 and 12 have history
     * slots; any other code loads and saves no history.
     */
    private int sector = 0;
    private LinearLayout mLlHistory,mLlHistory1, mLlHistory2, mLlHistory3,mLlBack;
    /**
     * Holds at most one element, the last successful response; cleared at the start of each
     * getData call.
     */
    private List<SearchFilingResult> list = new ArrayList<>();
    /**
     * Recent queries, oldest at index 0 and newest last; setSearchContent keeps it at three
     * entries once it reaches three.
     */
    private List<String> list_history = new ArrayList<>();
    private MaxListView mListView;
    /**
     * Token sent with the latest-documents request: the login token when present, otherwise a
     * DES-encoded string built in getData.
     */
    private String DesToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_search);
        // initView must run first because it sets sector, which getData then reads.
        initView();
        getData(sector);
    }

    private void initView() {
        // The sector extra is a numeric string; parseInt throws if it is missing or not a number.
        sector = Integer.parseInt(getIntent().getStringExtra("sector"));
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mSearchEt = (LastInputEditText) findViewById(R.id.search_et);
        // Wraps the search box with BanExUtil; its effect is not visible here.
        new BanExUtil(mSearchEt, "");
        mSenior = (TextView) findViewById(R.id.search_tv_senior);
        mLlHistory = (LinearLayout) findViewById(R.id.search_Ll_history);
        mLlHistory1 = (LinearLayout) findViewById(R.id.search_Ll_history1);
        mLlHistory2 = (LinearLayout) findViewById(R.id.search_Ll_history2);
        mLlHistory3 = (LinearLayout) findViewById(R.id.search_Ll_history3);
        mTvHistory1 = (TextView) findViewById(R.id.search_tv_history1);
        mTvHistory2 = (TextView) findViewById(R.id.search_tv_history2);
        mTvHistory3 = (TextView) findViewById(R.id.search_tv_history3);
        mDelete1 = (ImageView) findViewById(R.id.search_img_delete1);
        mDelete2 = (ImageView) findViewById(R.id.search_img_delete2);
        mDelete3 = (ImageView) findViewById(R.id.search_img_delete3);
        mListView = (MaxListView) findViewById(R.id.search_listview);
    //获取历史数据
        if (sector == 0) {
            list_history = StringUtil.stringToList(LoginInfo.getStrList0(), "%");
        } else if (sector == 1) {
            list_history = StringUtil.stringToList(LoginInfo.getStrList1(), "%");
        } else if (sector == 12) {
            list_history = StringUtil.stringToList(LoginInfo.getStrList2(), "%");
        } else if (sector == 2) {
            list_history = StringUtil.stringToList(LoginInfo.getStrList3(), "%");
        } else if (sector == 3) {
            list_history = StringUtil.stringToList(LoginInfo.getStrList4(), "%");
        } else if (sector == 4) {
            list_history = StringUtil.stringToList(LoginInfo.getStrList5(), "%");
        } else if (sector == 5) {
            list_history = StringUtil.stringToList(LoginInfo.getStrList6(), "%");
        } else if (sector == 9) {
            list_history = StringUtil.stringToList(LoginInfo.getStrList7(), "%");
        } else if (sector == 8) {
            list_history = StringUtil.stringToList(LoginInfo.getStrList8(), "%");
        } else if (sector == 10) {
            list_history = StringUtil.stringToList(LoginInfo.getStrList9(), "%");
        }
        // Rows show the list newest first: with three entries row 1 shows index 2, row 2 shows
        // index 1 and row 3 shows index 0. A list longer than three falls to the last branch and
        // shows only indices 2, 1 and 0.
        if (list_history.size() == 0) {
            mLlHistory.setVisibility(View.GONE);
        } else if (list_history.size() == 1) {
            mLlHistory.setVisibility(View.VISIBLE);
            mLlHistory1.setVisibility(View.VISIBLE);
            mLlHistory2.setVisibility(View.GONE);
            mLlHistory3.setVisibility(View.GONE);
            mTvHistory1.setText(list_history.get(0));
        } else if (list_history.size() == 2) {
            mLlHistory.setVisibility(View.VISIBLE);
            mLlHistory1.setVisibility(View.VISIBLE);
            mLlHistory2.setVisibility(View.VISIBLE);
            mLlHistory3.setVisibility(View.GONE);
            mTvHistory1.setText(list_history.get(1));
            mTvHistory2.setText(list_history.get(0));
        } else {
            mLlHistory.setVisibility(View.VISIBLE);
            mLlHistory1.setVisibility(View.VISIBLE);
            mLlHistory2.setVisibility(View.VISIBLE);
            mLlHistory3.setVisibility(View.VISIBLE);
            mTvHistory1.setText(list_history.get(2));
            mTvHistory2.setText(list_history.get(1));
            mTvHistory3.setText(list_history.get(0));
        }

        // Position i indexes the hits of the one stored response, matching the order DataAdapter
        // renders them in.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the hit URL and title to the web view, or a fixed fallback title when the
                // hit has no title.
                if(!TextUtils.isEmpty(list.get(0).getHits().get(i).getSource().getTitle())){
                startActivity(new Intent(ColumnSearchActivity.this,WebViewActivity.class).putExtra("url",list.get(0).getHits().get(i).getSource().getUrl()).putExtra("title",list.get(0).getHits().get(i).getSource().getTitle()));
                }else{
                startActivity(new Intent(ColumnSearchActivity.this,WebViewActivity.class).putExtra("url",list.get(0).getHits().get(i).getSource().getUrl()).putExtra("title","详情"));
                }
            }
        });

        //输入框清空时重新显示搜索历史
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only acts when the box becomes empty, and then rebuilds the rows exactly as
                // initView does. Typing text does not hide the rows.
                if (TextUtils.isEmpty(mSearchEt.getText().toString())) {
                    if (list_history.size() == 0) {
                        mLlHistory.setVisibility(View.GONE);
                    } else if (list_history.size() == 1) {
                        mLlHistory.setVisibility(View.VISIBLE);
                        mLlHistory1.setVisibility(View.VISIBLE);
                        mLlHistory2.setVisibility(View.GONE);
                        mLlHistory3.setVisibility(View.GONE);
                        mTvHistory1.setText(list_history.get(0));
                    } else if (list_history.size() == 2) {
                        mLlHistory.setVisibility(View.VISIBLE);
                        mLlHistory1.setVisibility(View.VISIBLE);
                        mLlHistory2.setVisibility(View.VISIBLE);
                        mLlHistory3.setVisibility(View.GONE);
                        mTvHistory1.setText(list_history.get(1));
                        mTvHistory2.setText(list_history.get(0));
                    } else {
                        mLlHistory.setVisibility(View.VISIBLE);
                        mLlHistory1.setVisibility(View.VISIBLE);
                        mLlHistory2.setVisibility(View.VISIBLE);
                        mLlHistory3.setVisibility(View.VISIBLE);
                        mTvHistory1.setText(list_history.get(2));
                        mTvHistory2.setText(list_history.get(1));
                        mTvHistory3.setText(list_history.get(0));
                    }

                }
            }
        });

        //提交
        mSearchEt.setOnKeyListener(new View.OnKeyListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one Enter press trigger one search, not one on key
                // down and another on key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //执行事件代码
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden before the empty check, so it also closes when
                    // the query is blank.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                        ToastUtil.show("搜索不能为空");
                    } else {
                        //保存搜索历史
                        setSearchContent(mSearchEt.getText().toString().trim());
                        //跳转列表
                       startActivity(new Intent(ColumnSearchActivity.this,ColumnSearchDetailActivity.class).putExtra("sector", String.valueOf(sector)).putExtra("query", mSearchEt.getText().toString().trim()));
                    }
                }
                // Returning false leaves the key event unconsumed, so the edit text still gets its
                // default Enter handling.
                return false;
            }
        });
        mSenior.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mLlHistory1.setOnClickListener(this);
        mLlHistory2.setOnClickListener(this);
        mLlHistory3.setOnClickListener(this);
        mDelete1.setOnClickListener(this);
        mDelete2.setOnClickListener(this);
        mDelete3.setOnClickListener(this);

    }

    /**
     * Adds the query as the newest entry and persists it. Below three entries an empty string is
     * skipped. At exactly three, the new query is appended and index 0 is dropped, so [a,b,c] plus
     * d becomes [b,c,d]. At more than three, nothing is added, but the list is still saved.
     */
    private void setSearchContent(String s) {
        if (list_history.size() < 3) {
            if (!TextUtils.isEmpty(s)) {
                list_history.add(s);
            }
        } else if (list_history.size() == 3) {
            list_history.add(s);
            list_history.remove(0);
        }
        getSPU();
    }

    /**
     * Writes list_history under "strList" plus the slot number, using the same sector-to-slot
     * mapping as the loading chain in initView (for example sector 9 saves to slot 7). Unlisted
     * sectors are not saved.
     */
    private void getSPU() {
        switch (sector) {
            case 0:
                SPUtils.putString("strList" + 0, StringUtil.listToString(list_history, "%"));
                break;
            case 1:
                SPUtils.putString("strList" + 1, StringUtil.listToString(list_history, "%"));
                break;
            case 2:
                SPUtils.putString("strList" + 3, StringUtil.listToString(list_history, "%"));
                break;
            case 3:
                SPUtils.putString("strList" + 4, StringUtil.listToString(list_history, "%"));
                break;
            case 4:
                SPUtils.putString("strList" + 5, StringUtil.listToString(list_history, "%"));
                break;
            case 5:
                SPUtils.putString("strList" + 6, StringUtil.listToString(list_history, "%"));
                break;
            case 8:
                SPUtils.putString("strList" + 8, StringUtil.listToString(list_history, "%"));
                break;
            case 9:
                SPUtils.putString("strList" + 7, StringUtil.listToString(list_history, "%"));
                break;
            case 10:
                SPUtils.putString("strList" + 9, StringUtil.listToString(list_history, "%"));
                break;
            case 12:
                SPUtils.putString("strList" + 2, StringUtil.listToString(list_history, "%"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.search_tv_senior:
                // Advanced search needs a login token; without one the user is sent to the login
                // screen instead.
                if (!TextUtils.isEmpty(LoginInfo.getToken())) {
                    startActivity(new Intent(this, SeniorSearchActivity.class).putExtra("sector", String.valueOf(sector)));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.search_Ll_history1:
                // A history row searches again using its displayed text but does not call
                // setSearchContent, so the history order is unchanged.
                startActivity(new Intent(this, ColumnSearchDetailActivity.class).putExtra("sector", String.valueOf(sector)).putExtra("query", mTvHistory1.getText().toString().trim()));
                break;
            case R.id.search_Ll_history2:
                startActivity(new Intent(this, ColumnSearchDetailActivity.class).putExtra("sector", String.valueOf(sector)).putExtra("query", mTvHistory2.getText().toString().trim()));
                break;
            case R.id.search_Ll_history3:
                startActivity(new Intent(this, ColumnSearchDetailActivity.class).putExtra("sector", String.valueOf(sector)).putExtra("query", mTvHistory3.getText().toString().trim()));
                break;
            // Row 1 shows the newest entry, so this removes the last index and shifts the
            // remaining texts up. With [a,b,c], row 3 is hidden, row 1 becomes b, row 2 becomes a,
            // and c is removed.
            case R.id.search_img_delete1:
                if (list_history.size() == 1) {
                    mLlHistory.setVisibility(View.GONE);
                    list_history.remove(0);
                } else if (list_history.size() == 2) {
                    mLlHistory2.setVisibility(View.GONE);
                    mTvHistory1.setText(list_history.get(0));
                    list_history.remove(1);
                } else if (list_history.size() == 3) {
                    mLlHistory3.setVisibility(View.GONE);
                    mTvHistory1.setText(list_history.get(1));
                    mTvHistory2.setText(list_history.get(0));
                    list_history.remove(2);
                }
                // Persists after every delete so the stored slot matches what the rows show.
                getSPU();
                break;
            case R.id.search_img_delete2:
                // Row 2 shows the second-newest entry. With two entries that is index 0; with
                // three it is index 1, and row 2 then takes over index 0 from the hidden row 3.
                if (list_history.size() == 2) {
                    mLlHistory2.setVisibility(View.GONE);
                    list_history.remove(0);
                } else if (list_history.size() == 3) {
                    mLlHistory3.setVisibility(View.GONE);
                    mTvHistory2.setText(list_history.get(0));
                    list_history.remove(1);
                }
                getSPU();
                break;
            case R.id.search_img_delete3:
                // Row 3 is only visible with three or more entries and always shows index 0, the
                // oldest, so removing index 0 keeps the remaining rows correct.
                mLlHistory3.setVisibility(View.GONE);
                list_history.remove(0);
                getSPU();
                break;
            default:
                break;
        }
    }


    /**
     * The section argument is the value sent to the server; onCreate passes the parsed sector.
     */
    public void getData(int section) {
        list.clear();
        if(TextUtils.isEmpty(LoginInfo.getToken())){
            // Without a login, the token is DES-encoded from a string that joins the device's
            // ANDROID_ID with fixed fields, separated by semicolons.
            DesToken= DESUtils.encodedd("YOUR_KEY", ";"+ Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID)+";"+"2018-02-02;;");
        }else{
            DesToken=LoginInfo.getToken();
        }
        LatestRequest latestRequest = new LatestRequest();
        latestRequest.setToken(DesToken);
        latestRequest.setSector(section);
        // Device code 4 is sent as a fixed value with every request.
        latestRequest.setDevice(4);
        HttpClient.postString()
                .url("https://api.example/data/api/TestSearch/RetrieveLatestDocument")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(latestRequest))
                .build()
                .execute(new JsonCallback<SearchFilingResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("网络加载失败");
                    }
                    @Override
                    public void onResponse(SearchFilingResult response, int id) {
                        // Response codes 0 and 100 both count as success; any other code shows a
                        // server error toast and leaves the list empty.
                        if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                            // list was cleared when the request started, so this response becomes
                            // element 0, the only one the adapter and the click handler read.
                            list.add(response);

                            // A new adapter is created for each successful response rather than
                            // reusing an existing one.
                            DataAdapter dataAdapter = new DataAdapter(ColumnSearchActivity.this, list, R.layout.layout_listview_homepage);

                            mListView.setAdapter(dataAdapter);
                        } else {
                            ToastUtil.show("服务器开小差啦~");
                        }
                    }
                });
    }


    /**
     * Renders the hits of the single response held in list; one response produces up to ten rows.
     */
    class DataAdapter extends MyCommonAdapter<SearchFilingResult> {
        private Context context;
        /**
         * Refers to the same list object the activity passed in, so it shadows the outer field but
         * holds the same data.
         */
        private List<SearchFilingResult> list;

        public DataAdapter(Context context, List<SearchFilingResult> datas, int layoutId) {
            super(context, datas, layoutId);
            this.context = context;
            this.list = datas;
        }
        @Override
        public int getCount() {
            // Caps the rows at ten: 25 hits give 10 rows, and 7 hits give 7.
            return list.get(0).getHits().size()>10?10:list.get(0).getHits().size();
        }

        @Override
        public void setData(MyViewHolder holder, int position) {
            TextView t = (TextView) holder.getView(R.id.homepage_listview_no);
            // A hit with an empty publisher shows a fixed placeholder label.
            if(TextUtils.isEmpty(list.get(0).getHits().get(position).getSource().getPublisher())){
                t.setText("其他");
            }else{
                t.setText(list.get(0).getHits().get(position).getSource().getPublisher());
            }


            // Shows the first ten characters of the publish date, which requires that string to be
            // at least ten characters long.
            holder.setText(R.id.homepage_listview_time,list.get(0).getHits().get(position).getSource().getPublishDate().substring(0, 10));
            TextView tt = (TextView) holder.getView(R.id.homepage_listview_title);
            if(!TextUtils.isEmpty(list.get(0).getHits().get(position).getSource().getTitle())){
                tt.setText(list.get(0).getHits().get(position).getSource().getTitle());
            }else{
                // A hit with no title shows a fixed fallback label.
                tt.setText("转发");
            }
            // The summary line is the first fragment of the first highlighted content entry of the
            // hit.
            holder.setText(R.id.homepage_listview_name,list.get(0).getHits().get(position).getIOSHighlight().getContent().get(0).getFragments().get(0).getStr());
        }

    }
}
