/*
 * Lets the user run a text search within one numbered sector, received as a string extra, and
 * passes the trimmed query to SearchDetailActivity. Up to three recent queries per sector are
 * loaded from UserSession and shown newest first in three fixed slots. For sectors that have a
 * storage key, the history is written back through PreferenceUtil, joined with "%", after every
 * add or delete. For sectors other than 0, 8, 9, 10 and 12, each edit of the search box posts the
 * trimmed text to a hint service, and the reply fills a list that replaces the history panel. The
 * listeners set up in initViews share three things: the history list, the latest hint response and
 * a flag that keeps the text watcher from sending a request.
 */
package data.micro.com.microdata.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.bean.homepagebean.HintRequest;
import data.micro.com.microdata.bean.homepagebean.HintResult;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.util.EmojiInputFilter;
import data.micro.com.microdata.util.StringUtils;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.util.PreferenceUtil;
import data.micro.com.microdata.login.activity.LoginActivity;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout backLayout, historyLayout, historyItem1Layout, historyItem2Layout, historyItem3Layout;
    private EditText searchInput;
    private TextView seniorSearchView, historyText1, historyText2, historyText3;
    private ImageView deleteImage1, deleteImage2, deleteImage3;
    private ListView hintListView;
    /**
     * Sector number parsed from the intent, 0 until initViews runs; it picks the history storage
     * key in both initViews and persistHistory, and decides whether hints are fetched.
     */
    private int sector = 0;
    /**
     * After a reply is accepted this holds exactly one element. The same list object is handed to
     * SearchHintAdapter, so it is also the adapter's data.
     */
    private List<HintResult> hintResults = new ArrayList<>();
    /**
     * True only while the hint click handler sets the box text. afterTextChanged runs inside that
     * setText call, and the flag stops it from requesting hints for the hint just chosen.
     */
    private boolean settingHintText;
    /**
     * Recent queries with the oldest at index 0 and the newest at the end; addHistory keeps it at
     * three entries, and the slots show it in reverse order.
     */
    private List<String> historyList = new ArrayList<>();

    /**
     * The layout must be set before initViews, because every findViewById there looks up views in
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
    }

    /**
     * Binds the views, loads this sector's history and installs every listener; the history panel
     * starts visible and the hint list starts hidden.
     */
    private void initViews() {
        // Throws NumberFormatException if the extra is missing or is not an integer, so every
        // caller must pass the sector as a decimal string, e.g. "8".
        sector = Integer.parseInt(getIntent().getStringExtra("sector"));
        backLayout = (LinearLayout) findViewById(R.id.layout_back);
        searchInput = (EditText) findViewById(R.id.edit_search);
        new EmojiInputFilter(searchInput);
        seniorSearchView = (TextView) findViewById(R.id.layout_senior_search);
        historyLayout = (LinearLayout) findViewById(R.id.layout_history);
        historyItem1Layout = (LinearLayout) findViewById(R.id.layout_item1);
        historyItem2Layout = (LinearLayout) findViewById(R.id.layout_item2);
        historyItem3Layout = (LinearLayout) findViewById(R.id.layout_item3);
        historyText1 = (TextView) findViewById(R.id.text_item1);
        historyText2 = (TextView) findViewById(R.id.text_item2);
        historyText3 = (TextView) findViewById(R.id.text_item3);
        deleteImage1 = (ImageView) findViewById(R.id.image_delete1);
        deleteImage2 = (ImageView) findViewById(R.id.image_delete2);
        deleteImage3 = (ImageView) findViewById(R.id.image_delete3);
        hintListView = (ListView) findViewById(R.id.list_hint);
        historyLayout.setVisibility(View.VISIBLE);
        hintListView.setVisibility(View.GONE);
        seniorSearchView.setOnClickListener(this);

        // The getter chosen for a sector follows the same numbering as the key persistHistory
        // writes for it, e.g. sector 2 uses getStrList3 with "strList3" and sector 12 uses
        // getStrList2 with "strList2". Editing one switch without the other moves history between
        // sectors. Sectors not listed keep the empty list from the field initializer.
        switch (sector) {
            case 0:
                historyList = StringUtils.split(UserSession.getStrList0(), "%");
                break;
            case 1:
                historyList = StringUtils.split(UserSession.getStrList1(), "%");
                break;
            case 2:
                historyList = StringUtils.split(UserSession.getStrList3(), "%");
                break;
            case 3:
                historyList = StringUtils.split(UserSession.getStrList4(), "%");
                break;
            case 4:
                historyList = StringUtils.split(UserSession.getStrList5(), "%");
                break;
            case 5:
                historyList = StringUtils.split(UserSession.getStrList6(), "%");
                break;
            case 8:
                historyList = StringUtils.split(UserSession.getStrList8(), "%");
                break;
            case 9:
                historyList = StringUtils.split(UserSession.getStrList7(), "%");
                break;
            case 10:
                historyList = StringUtils.split(UserSession.getStrList9(), "%");
                break;
            case 12:
                historyList = StringUtils.split(UserSession.getStrList2(), "%");
                break;
            default:
                break;
        }


        // Slot 1 shows the newest entry, the last index. With two entries slot 1 gets index 1 and
        // slot 2 gets index 0; with three, slots 1 to 3 get indexes 2, 1, 0. The final branch also
        // covers lists longer than three and reads only indexes 0 to 2.
        if (historyList.size() == 0) {
            historyLayout.setVisibility(View.GONE);
        } else if (historyList.size() == 1) {
            historyLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(historyList.get(0))) {
                historyItem1Layout.setVisibility(View.VISIBLE);
            } else {
                historyItem1Layout.setVisibility(View.GONE);
            }
            historyItem2Layout.setVisibility(View.GONE);
            historyItem3Layout.setVisibility(View.GONE);
            historyText1.setText(historyList.get(0));
        } else if (historyList.size() == 2) {
            historyLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(historyList.get(0))) {
                historyItem1Layout.setVisibility(View.VISIBLE);
            } else {
                historyItem1Layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(historyList.get(1))) {
                historyItem2Layout.setVisibility(View.VISIBLE);
            } else {
                historyItem2Layout.setVisibility(View.GONE);
            }
            historyItem3Layout.setVisibility(View.GONE);
            historyText1.setText(historyList.get(1));
            historyText2.setText(historyList.get(0));
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(historyList.get(0))) {
                historyItem1Layout.setVisibility(View.VISIBLE);
            } else {
                historyItem1Layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(historyList.get(1))) {
                historyItem2Layout.setVisibility(View.VISIBLE);
            } else {
                historyItem2Layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(historyList.get(2))) {
                historyItem3Layout.setVisibility(View.VISIBLE);
            } else {
                historyItem3Layout.setVisibility(View.GONE);
            }
            historyText1.setText(historyList.get(2));
            historyText2.setText(historyList.get(1));
            historyText3.setText(historyList.get(0));
        }


        /**
         * 热词点击
         */
        hintListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only element 0 of hintResults is read, and position indexes its hint list,
                // matching the rows bound by SearchHintAdapter. The flag brackets setText so the
                // synchronous afterTextChanged call skips requestHints.
                settingHintText = true;
                SearchActivity.this.searchInput.setText(hintResults.get(0).getHints().get(position));
                settingHintText = false;
                // Puts the cursor after the inserted hint so further typing extends it.
                SearchActivity.this.searchInput.setSelection(searchInput.getText().length());
                //隐藏热词页面
                SearchActivity.this.hintListView.setVisibility(View.GONE);
            }
        });

        /**
         * 检索框输入监听
         */
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable edit) {

                // An empty box restores the history slots in the same newest-first order as
                // initViews, but without the emptiness checks done there.
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    if (historyList.size() == 0) {
                        historyLayout.setVisibility(View.GONE);
                    } else if (historyList.size() == 1) {
                        historyLayout.setVisibility(View.VISIBLE);
                        historyItem1Layout.setVisibility(View.VISIBLE);
                        historyItem2Layout.setVisibility(View.GONE);
                        historyItem3Layout.setVisibility(View.GONE);
                        historyText1.setText(historyList.get(0));
                    } else if (historyList.size() == 2) {
                        historyLayout.setVisibility(View.VISIBLE);
                        historyItem1Layout.setVisibility(View.VISIBLE);
                        historyItem2Layout.setVisibility(View.VISIBLE);
                        historyItem3Layout.setVisibility(View.GONE);
                        historyText1.setText(historyList.get(1));
                        historyText2.setText(historyList.get(0));
                    } else {
                        historyLayout.setVisibility(View.VISIBLE);
                        historyItem1Layout.setVisibility(View.VISIBLE);
                        historyItem2Layout.setVisibility(View.VISIBLE);
                        historyItem3Layout.setVisibility(View.VISIBLE);
                        historyText1.setText(historyList.get(2));
                        historyText2.setText(historyList.get(1));
                        historyText3.setText(historyList.get(0));
                    }
                }
                //这些板块不请求热词
                if (sector == 0 || sector == 8 ||
                        sector == 10 || sector == 12 ||
                        sector == 9) {
                    if (historyList.size() > 0) {
                        historyLayout.setVisibility(View.VISIBLE);
                        hintListView.setVisibility(View.GONE);
                    } else {
                        historyLayout.setVisibility(View.GONE);
                        hintListView.setVisibility(View.GONE);
                    }
                } else if (!settingHintText) {
                    //访问热词接口
                    requestHints(searchInput.getText().toString().trim());
                }
            }
        });

        /**
         * 检索框键盘回车事件监听
         */
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half, so one Enter press starts one search. It returns
                // false in every case, so the key event still reaches the EditText's default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                        ToastUtil.showToast("搜索不能为空");
                        return false;
                    } else {
                        // History stores the untrimmed text, while the detail screen receives the
                        // trimmed query.
                        addHistory(searchInput.getText().toString());
                        startActivity(new Intent(SearchActivity.this, SearchDetailActivity.class)
                                .putExtra("sector", String.valueOf(sector))
                                .putExtra("query", searchInput.getText().toString().trim()));
                    }
                }
                return false;
            }
        });

        backLayout.setOnClickListener(this);
        historyItem1Layout.setOnClickListener(this);
        historyItem2Layout.setOnClickListener(this);
        historyItem3Layout.setOnClickListener(this);

        deleteImage1.setOnClickListener(this);
        deleteImage2.setOnClickListener(this);
        deleteImage3.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // One listener serves the back button, the three history slots, their delete icons and
        // advanced search, dispatching on view id.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_item1:
                // Each slot launches with the trimmed text it currently shows, not with an entry
                // read from historyList.
                startActivity(new Intent(SearchActivity.this, SearchDetailActivity.class)
                        .putExtra("sector", String.valueOf(sector))
                        .putExtra("query", historyText1.getText().toString().trim()));
                break;
            case R.id.layout_item2:
                startActivity(new Intent(SearchActivity.this, SearchDetailActivity.class)
                        .putExtra("sector", String.valueOf(sector))
                        .putExtra("query", historyText2.getText().toString().trim()));
                break;
            case R.id.layout_item3:
                startActivity(new Intent(SearchActivity.this, SearchDetailActivity.class)
                        .putExtra("sector", String.valueOf(sector))
                        .putExtra("query", historyText3.getText().toString().trim()));
                break;
            // Slot 1 holds the newest entry, the last index, so that entry is removed and the rest
            // shift up one slot. With three entries, index 2 is dropped, slot 1 takes index 1,
            // slot 2 takes index 0 and slot 3 is hidden.
            case R.id.image_delete1:
                if (historyList.size() == 1) {
                    historyLayout.setVisibility(View.GONE);
                    historyList.remove(0);
                } else if (historyList.size() == 2) {
                    historyItem2Layout.setVisibility(View.GONE);
                    historyText1.setText(historyList.get(0));
                    historyList.remove(1);
                } else if (historyList.size() == 3) {
                    historyItem3Layout.setVisibility(View.GONE);
                    historyText1.setText(historyList.get(1));
                    historyText2.setText(historyList.get(0));
                    historyList.remove(2);
                }
                persistHistory();
                break;
            // Slot 2 holds index 0 when there are two entries and index 1 when there are three,
            // and that entry is removed. With three, slot 2 then takes index 0 and slot 3 is
            // hidden; slot 1's text is already correct in both cases.
            case R.id.image_delete2:
                if (historyList.size() == 2) {
                    historyItem2Layout.setVisibility(View.GONE);
                    historyList.remove(0);
                } else if (historyList.size() == 3) {
                    historyItem3Layout.setVisibility(View.GONE);
                    historyText2.setText(historyList.get(0));
                    historyList.remove(1);
                }
                persistHistory();
                break;
            // Slot 3 shows index 0, the oldest entry, so removing index 0 leaves the texts in
            // slots 1 and 2 correct.
            case R.id.image_delete3:
                historyItem3Layout.setVisibility(View.GONE);
                historyList.remove(0);
                persistHistory();
                break;
            case R.id.layout_senior_search:
                // An empty token sends the user to LoginActivity instead of advanced search;
                // sector 8 has its own advanced screen.
                if (!TextUtils.isEmpty(UserSession.getToken())) {
                    if (sector == 8) {
                        startActivity(new Intent(SearchActivity.this, SeniorSearchLawActivity.class)
                                .putExtra("sector", String.valueOf(sector)));
                    } else {
                        startActivity(new Intent(SearchActivity.this, SeniorSearchActivity.class)
                                .putExtra("sector", String.valueOf(sector)));
                    }
                } else {
                    startActivity(new Intent(SearchActivity.this, LoginActivity.class));
                }
                break;
        }
    }


    /**
     * 热词检索
     */
    private void requestHints(String input) {
        // Hides the history before the reply arrives; onResponse shows it again if no hints come
        // back.
        historyLayout.setVisibility(View.GONE);
        // Only element 0 of hintResults is ever read, by the click handler and by the adapter.
        // Clearing it when a response is accepted keeps index 0 for the latest response.
        HintRequest hintRequest = new HintRequest();
        hintRequest.setKeyword(input);
        hintRequest.setSector(sector);
        hintRequest.setIsMobile(false);
        RequestBuilder requestBuilder = HttpClient.post();
        requestBuilder.url("https://www.hintservice.example/data/api/Search/RetrieveHint");
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.setMediaType(MediaType.parse("application/json"));
        // The HintRequest is sent as a JSON body built by Gson.
        postRequestBuilder.content(new Gson().toJson(hintRequest));
        postRequestBuilder.build()
                .enqueue(new JsonCallback<HintResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                    }

                    @Override
                    public void onResponse(HintResult response, int id) {
                        // Replies can arrive out of order, so a reply whose keyword no longer
                        // equals the box's trimmed text is dropped, e.g. a reply for "ab" that
                        // arrives after the user has typed "abc".
                        if (!input.equals(searchInput.getText().toString().trim())) {
                            return;
                        }
                        // Only response codes 0 and 100 are accepted. Any other code shows a toast
                        // and leaves the earlier hints and adapter in place.
                        if(response.getResponseCode() == 0 || response.getResponseCode() == 100){
                            hintResults.clear();
                            hintResults.add(response);
                            if (hintResults.get(0).getHints().size() > 0) {
                                historyLayout.setVisibility(View.GONE);
                                hintListView.setVisibility(View.VISIBLE);
                            } else {
                                // With no hints, the history is shown in the same newest-first
                                // slot order as elsewhere, or the panel is hidden when there is no
                                // history.
                                if (historyList.size() > 0) {
                                    if (historyList.size() == 1) {
                                        historyLayout.setVisibility(View.VISIBLE);
                                        historyItem1Layout.setVisibility(View.VISIBLE);
                                        historyItem2Layout.setVisibility(View.GONE);
                                        historyItem3Layout.setVisibility(View.GONE);
                                        historyText1.setText(historyList.get(0));
                                    } else if (historyList.size() == 2) {
                                        historyLayout.setVisibility(View.VISIBLE);
                                        historyItem1Layout.setVisibility(View.VISIBLE);
                                        historyItem2Layout.setVisibility(View.VISIBLE);
                                        historyItem3Layout.setVisibility(View.GONE);
                                        historyText1.setText(historyList.get(1));
                                        historyText2.setText(historyList.get(0));
                                    } else {
                                        historyLayout.setVisibility(View.VISIBLE);
                                        historyItem1Layout.setVisibility(View.VISIBLE);
                                        historyItem2Layout.setVisibility(View.VISIBLE);
                                        historyItem3Layout.setVisibility(View.VISIBLE);
                                        historyText1.setText(historyList.get(2));
                                        historyText2.setText(historyList.get(1));
                                        historyText3.setText(historyList.get(0));
                                    }
                                } else {
                                    historyLayout.setVisibility(View.GONE);
                                }
                            }
                            // A new adapter is set for each accepted reply, so the list view is
                            // rebuilt from hintResults even though that list object is reused.
                            SearchHintAdapter searchHintAdapter = new SearchHintAdapter(SearchActivity.this, hintResults, R.layout.item_list_search_hint);
                            hintListView.setAdapter(searchHintAdapter);
                        } else {
                            ToastUtil.showToast("服务器开小差啦~");
                        }
                    }
                });
    }


    /**
     * 关键词历史
     */
    private void addHistory(String query) {
        // Appends the new query at the end, making it the newest; at three entries the oldest at
        // index 0 is dropped, e.g. [a, b, c] plus d gives [b, c, d]. A list longer than three can
        // only come from loaded data and is saved unchanged.
        if (historyList.size() == 0) {
            historyList.add(0, query);
        } else if (historyList.size() == 1) {
            historyList.add(1, query);
        } else if (historyList.size() == 2) {
            historyList.add(2, query);
        } else if (historyList.size() == 3) {
            historyList.add(query);
            historyList.remove(0);
        }
        persistHistory();
    }

    /**
     * 按板块保存关键词历史
     */
    private void persistHistory() {
        // Writes the list joined with "%" under the key paired with this sector in initViews, and
        // unlisted sectors save nothing. It is called after each add and delete, so the stored
        // history follows the slots at once.
        switch (sector) {
            case 0:
                PreferenceUtil.putString("strList0", StringUtils.join(historyList, "%"));
                break;
            case 1:
                PreferenceUtil.putString("strList1", StringUtils.join(historyList, "%"));
                break;
            case 2:
                PreferenceUtil.putString("strList3", StringUtils.join(historyList, "%"));
                break;
            case 3:
                PreferenceUtil.putString("strList4", StringUtils.join(historyList, "%"));
                break;
            case 4:
                PreferenceUtil.putString("strList5", StringUtils.join(historyList, "%"));
                break;
            case 5:
                PreferenceUtil.putString("strList6", StringUtils.join(historyList, "%"));
                break;
            case 8:
                PreferenceUtil.putString("strList8", StringUtils.join(historyList, "%"));
                break;
            case 9:
                PreferenceUtil.putString("strList7", StringUtils.join(historyList, "%"));
                break;
            case 10:
                PreferenceUtil.putString("strList9", StringUtils.join(historyList, "%"));
                break;
            case 12:
                PreferenceUtil.putString("strList2", StringUtils.join(historyList, "%"));
                break;
            default:
                break;
        }
    }

    /**
     * 热词适配器
     */
    class SearchHintAdapter extends BaseListAdapter<HintResult> {

        /**
         * The same list object as hintResults, so the clear and add in onResponse change what this
         * adapter reads.
         */
        private List<HintResult> hints;

        public SearchHintAdapter(Context context, List<HintResult> datas, int layoutId) {
            super(context, datas, layoutId);
            this.hints = datas;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            // Every row reads from element 0 only, and position selects the hint within it.
            holder.setText(R.id.text_name, hints.get(0).getHints().get(position));
        }

        @Override
        public int getCount() {
            // The row count is the hint count of element 0, or 0 when the list is empty or has no
            // hints, e.g. a reply with hints [x, y, z] gives three rows.
            return !(hints.size() == 0) && hints.get(0).getHints().size() > 0 ? hints.get(0).getHints().size() : 0;
        }
    }
}
