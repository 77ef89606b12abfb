/*
 * Runs an advanced filing search form for one market sector, taking the sector code as a string
 * extra and shaping the title, visible rows, labels and language from it, with codes 4 and 5
 * getting English text. initData finds the views and installs the text watchers, and initListeners
 * then wires the clicks to onClick, which tells views apart by id. As the user types, two watchers
 * post JSON hint requests and show the answers in popups: one under the title must-contain box and
 * one under the stock box. The title dropdown switches sector by relaunching this screen or a
 * sibling search screen. The search button checks the form and passes every field to
 * SearchResultActivity, together with any portfolio returned from PortfolioManagementActivity.
 */
package data.micro.com.microdata.homepage.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult;
import data.micro.com.microdata.bean.homepagebean.HintRequest;
import data.micro.com.microdata.bean.homepagebean.HintResult;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.EmojiInputFilter;
import data.micro.com.microdata.util.StringUtils;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.LastInputEditText;
import data.micro.com.microdata.weight.popup.BasePopup;

import okhttp3.Call;
import okhttp3.MediaType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Foreign Language Advanced Search - English
 */

public class AdvancedEngActivity extends BaseActivity {
    /**
     * Sector code parsed in initData. It picks the labels, hidden rows and title, goes into every
     * hint request and into the search extras, and is overwritten when the user chooses another
     * entry from the title dropdown.
     */
    private int sector;
    private EditText titleMustContain;
    private EditText titleShouldContain;
    private EditText titleMustNotContain;
    private EditText contentMustContain;
    private EditText contentShouldContain;
    private EditText contentMustNotContain;
    private LinearLayout nearModeRow0;
    private LinearLayout nearModeRow1;
    private LinearLayout nearModeRow2;
    /**
     * The three near-mode boxes act as one choice group. Each row click checks its own box and
     * unchecks the other two, and the search reads the first checked box as the near mode.
     */
    private CheckBox nearModeCheck0;
    private CheckBox nearModeCheck1;
    private CheckBox nearModeCheck2;
    private TextView labelLeft;
    private TextView labelRight;
    private TextView startDateView;
    private TextView endDateView;
    private LastInputEditText stockInput;
    private TextView customFilterButton;
    private TextView portfolioButton;
    private View dividerView;
    private LinearLayout companyRow;
    /**
     * Besides the search and reset buttons, these include the keyword section labels and the fold
     * toggles that setEnglishHints and the toggle listeners relabel for the English sectors.
     */
    private TextView codeLabel, searchButton, titleKeywordLabel, contentKeywordLabel, titleUnfoldToggle, contentUnfoldToggle, resetButton;
    private LinearLayout titleFilterPanel, contentFilterPanel;
    private BasePopup sectorPopup;
    /**
     * Zero-padded year, month and day of today, cut from a yyyy-MM-dd string in initData. They
     * build the default end date, the reset value and the picker's upper bound.
     */
    private String todayYear, todayMonth, todayDay;
    /**
     * Set only when Search is pressed, to "0", "1" or "2" from the first checked near-mode box,
     * then parsed to an int for the result screen.
     */
    private String nearMode;
    /**
     * Portfolio chosen in PortfolioManagementActivity. It stays null until the portfolio button or
     * a returned result sets it. It is replaced by an empty bean when the user edits the portfolio
     * label, when the portfolio button is pressed, and on pause if it holds codes.
     */
    private AssetGroupListResult.GroupsBean portfolioGroup;
    /**
     * "1" while the start date is being picked and "2" for the end date. The picker callback reads
     * this field rather than the argument passed to showDatePicker, so onClick sets it before each
     * call.
     */
    private String dateTarget = "";
    private BasePopup dateRangePopup, keywordPopup, codeHintPopup;
    private ListView popupList;
    /**
     * Both flags start true. A true flag means the next toggle click shows the panel and labels it
     * Fold. A false flag means the next click hides the panel and labels it Unfold.
     */
    private boolean titleExpanded = true, contentExpanded = true;
    private List<String> dateRangeOptions = new ArrayList<>();
    /**
     * Each hint list holds at most one HintResult, the latest successful response. The popups,
     * their click handlers and HintAdapter all read the hint strings through index 0.
     */
    private List<HintResult> keywordHints = new ArrayList<>();
    private List<HintResult> codeHints = new ArrayList<>();
    /**
     * Text that the app itself put into a field: the portfolio label, the chosen title hint and
     * the chosen stock hint. The watchers compare it with the trimmed field text, so these
     * programmatic edits do not start a fresh lookup.
     */
    private String selectedGroupText = "", selectedCode = "", selectedStock = "";
    /**
     * Sent as the list_label extra. Any entry in it counts as a search criterion in the
     * validation.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> filterList = new ArrayList<>();
    /**
     * Sector codes in dropdown order. SectorAdapter turns each code into a display name, and the
     * dropdown click parses the chosen entry back into sector.
     */
    private List<String> sectorCodeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_advanced_search;
    }

    @Override
    protected void initViews(){
    }

    /**
     * Each registered view is routed to onClick, which switches on the view id. These fields are
     * only assigned in initData, so this wiring works only once that method has run.
     */
    @Override
    protected void initListeners(){
        searchButton.setOnClickListener(this);
        nearModeRow0.setOnClickListener(this);
        nearModeRow1.setOnClickListener(this);
        nearModeRow2.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        customFilterButton.setOnClickListener(this);
        portfolioButton.setOnClickListener(this);
        // Both toggles follow one pattern: English labels for sectors 4 and 5, Chinese otherwise,
        // and each click flips the flag and the panel visibility together. Trace from the initial
        // true flag: the first click shows titleFilterPanel, labels it Fold and sets the flag
        // false, and the second click hides it again.
        titleUnfoldToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sector == 4 || sector == 5) { //Foreign Stock
                    if(!titleExpanded){
                        titleExpanded = true;
                        titleUnfoldToggle.setText("  Unfold");
                        titleFilterPanel.setVisibility(View.GONE);
                    }else{
                        titleExpanded = false;
                        titleUnfoldToggle.setText("  Fold");
                        titleFilterPanel.setVisibility(View.VISIBLE);
                    }
                }else {
                    if(!titleExpanded){
                        titleExpanded = true;
                        titleUnfoldToggle.setText("  展开");
                        titleFilterPanel.setVisibility(View.GONE);
                    }else{
                        titleExpanded = false;
                        titleUnfoldToggle.setText("  收起");
                        titleFilterPanel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Same flip as the title toggle, but driven by contentExpanded and contentFilterPanel, so
        // the two panels open and close independently of each other.
        contentUnfoldToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sector == 4 || sector == 5) { //Foreign Stock
                    if(!contentExpanded){
                        contentExpanded = true;
                        contentUnfoldToggle.setText("  Unfold");
                        contentFilterPanel.setVisibility(View.GONE);
                    }else{
                        contentExpanded = false;
                        contentUnfoldToggle.setText("  Fold");
                        contentFilterPanel.setVisibility(View.VISIBLE);
                    }
                }else {
                    if(!contentExpanded){
                        contentExpanded = true;
                        contentUnfoldToggle.setText("  展开");
                        contentFilterPanel.setVisibility(View.GONE);
                    }else{
                        contentExpanded = false;
                        contentUnfoldToggle.setText("  收起");
                        contentFilterPanel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initData(){
        // The extra must be a decimal string. For this reason the dropdown and findViews put the
        // sector into the intent as a string, while the result screen receives it as an int.
        sector = Integer.parseInt(getIntent().getStringExtra("sector"));
        // Codes listed here in the order the dropdown shows them. Code 10 is tested further down
        // but is never offered in this list.
        sectorCodeList.add("1");
        sectorCodeList.add("12");
        sectorCodeList.add("2");
        sectorCodeList.add("3");
        sectorCodeList.add("4");
        sectorCodeList.add("5");
        sectorCodeList.add("9");
        sectorCodeList.add("8");
        // Thirteen labels for the custom range popup: last week, month, three months, six months,
        // year and three years, then six single years, then all time. Their positions 0 to 12 are
        // exactly the positions the range click handler switches on.
        dateRangeOptions.add("最近一周");
        dateRangeOptions.add("最近一月");
        dateRangeOptions.add("最近三月");
        dateRangeOptions.add("最近六月");
        dateRangeOptions.add("最近一年");
        dateRangeOptions.add("最近三年");
        dateRangeOptions.add("2018年");
        dateRangeOptions.add("2017年");
        dateRangeOptions.add("2016年");
        dateRangeOptions.add("2015年");
        dateRangeOptions.add("2014年");
        dateRangeOptions.add("2013年");
        dateRangeOptions.add("全部时间");
        resetButton = findViewById(R.id.header_operation);
        // The yyyy-MM-dd pattern fixes the offsets: characters 0 to 3 hold the year, 5 to 6 the
        // month and 8 to 9 the day, all zero-padded, which the substrings below rely on.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormat.format(new Date());
        todayYear = today.substring(0,4);
        todayMonth = today.substring(5,7);
        todayDay = today.substring(8,10);
        
        titleKeywordLabel = findViewById(R.id.advanced_eng_title_keyword);
        contentKeywordLabel = findViewById(R.id.advanced_eng_content_keyword);

        titleMustContain = findViewById(R.id.advanced_eng_title_mustContain);//标题包含
        contentMustContain = findViewById(R.id.advanced_eng_content_mustContain);//内容包含
        titleShouldContain = findViewById(R.id.advanced_eng_title_shouldContain);//标题应含
        contentShouldContain = findViewById(R.id.advanced_eng_content_shouldContain);//内容应含
        titleMustNotContain = findViewById(R.id.advanced_eng_title_MustNotContain);//标题不含
        contentMustNotContain = findViewById(R.id.advanced_eng_content_MustNotContain);//内容不含

        // A filter object is built for each of the six keyword fields and none of them is kept in
        // a field.
        new EmojiInputFilter(titleMustContain);
        new EmojiInputFilter(contentMustContain);
        new EmojiInputFilter(titleShouldContain);
        new EmojiInputFilter(contentShouldContain);
        new EmojiInputFilter(titleMustNotContain);
        new EmojiInputFilter(contentMustNotContain);

        startDateView = (TextView) findViewById(R.id.advanced_startTime);
        // The start date defaults to the same fixed lower bound the picker uses as its range
        // start, and the end date defaults to today. Both use the yyyy/MM/dd form that the search
        // check and the picker parse by character position.
        startDateView.setText("2000/01/01");
        endDateView = (TextView) findViewById(R.id.advanced_endTime);
        endDateView.setText(todayYear+"/"+todayMonth+"/"+todayDay);
        stockInput = (LastInputEditText) findViewById(R.id.advanced_input_stock);
        customFilterButton = findViewById(R.id.advanced_custom_filter);
        portfolioButton = findViewById(R.id.advanced_lib_management);
        codeLabel = findViewById(R.id.advanced_code_name);
        titleUnfoldToggle = findViewById(R.id.advanced_eng_title_unfold);
        contentUnfoldToggle = findViewById(R.id.advanced_eng_content_unfold);

        dividerView = findViewById(R.id.view3);
        //near mode logic
        nearModeRow0 = findViewById(R.id.linear_nearMode0);
        nearModeRow1 = findViewById(R.id.linear_nearMode1);
        nearModeRow2 = findViewById(R.id.linear_nearMode2);
        nearModeCheck0 = (CheckBox) findViewById(R.id.check_nearMode0);
        nearModeCheck1 = (CheckBox) findViewById(R.id.check_nearMode1);
        nearModeCheck2 = (CheckBox) findViewById(R.id.check_nearMode2);
        labelLeft = (TextView) findViewById(R.id.text_nearMode0_left);
        labelRight = (TextView) findViewById(R.id.text_nearMode0_right);
        TextView unnecessaryLabel2 = (TextView) findViewById(R.id.text_nearMode2_left);
        companyRow = findViewById(R.id.advanced_company_liner);

        searchButton = findViewById(R.id.advanced_search_jianse);

        titleFilterPanel = findViewById(R.id.advanced_eng_title_panel);
        contentFilterPanel = findViewById(R.id.advanced_content_outsid_linear);

        // Sector 3 keeps only the first two near-mode rows. Sectors 4 and 5 also drop the third
        // row and relabel the first row's texts in English.
        if (sector == 3){
            nearModeRow2.setVisibility(View.GONE);
        }else if (sector == 4 || sector ==5){
            labelLeft.setText("Filing");
            labelRight.setText(" Same Para");
            nearModeRow2.setVisibility(View.GONE);
        }

        // Sector 12 hides the company row and the divider above it, so no stock or code can be
        // entered there.
        if (sector == 12) {
            companyRow.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        // English hints are applied after all views are found, because setEnglishHints touches
        // most of them.
        if(sector == 4 ||sector == 5){
            setEnglishHints();
        }

        // The portfolio button is shown only for sectors 1 and 2, and hidden for every other code.
        if (sector ==1 || sector == 2) {
            portfolioButton.setVisibility(View.VISIBLE);
        }else{
            portfolioButton.setVisibility(View.GONE);
        }

        // Each offered sector gets its own toolbar title. Only 4 and 5 get an English reset label.
        // Code 10 has no branch and keeps whatever title the layout gives.
        if (sector == 1) {
            setTitleAndSubtitle("沪深公告 ", "重置");
        } else if (sector == 12) {
            setTitleAndSubtitle("沪深监管 ", "重置");
        } else if (sector == 2) {
            setTitleAndSubtitle("新三板 ", "重置");
        } else if (sector == 3) {
            setTitleAndSubtitle("港股中文 ", "重置");
        } else if (sector == 4) {
            setTitleAndSubtitle("港股英文 ", "Reset");
        } else if (sector == 5) {
            setTitleAndSubtitle("美股 ", "Reset");
        } else if (sector == 9) {
            setTitleAndSubtitle("债券公告 ", "重置");
        } else if (sector == 8) {
            setTitleAndSubtitle("政策法规 ", "重置");
        }

        // The down arrow marks the title as a dropdown. The title click handler swaps in an up
        // arrow while the sector popup is showing.
        Drawable leftDraw = getResources().getDrawable(R.drawable.double_arrow_down_blue);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null,null,leftDraw,null);

        // The stock watcher is installed only for sectors other than 12, 10 and 8. portfolioGroup
        // is never assigned earlier in initData, so that part of the test holds on every first
        // creation.
        if (portfolioGroup == null && sector != 12 && sector !=10 && sector!= 8) {
            stockInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // editing a selected portfolio name drops the portfolio, otherwise fetch hints
                    // unless the text is the hint just chosen
                    if(!TextUtils.isEmpty(selectedGroupText) && !selectedGroupText.equals(stockInput.getText().toString().trim())) {
                        // Trace: after a portfolio returns, the field holds its label and
                        // selectedGroupText matches it. Typing one more character breaks the
                        // match, so the portfolio becomes an empty bean and the label memory is
                        // cleared. From the next edit on, the field goes back to hint lookups.
                        portfolioGroup = new AssetGroupListResult.GroupsBean();
                        selectedGroupText = "";
                    }else if(TextUtils.isEmpty(selectedStock) || !selectedStock.equals(stockInput.getText().toString().trim())){
                        loadKeywordHints(stockInput.getText().toString().trim());
                    }
                }
            });
        }


        // Title hint lookups are attached for every sector except 9 and 8.
        if (sector != 9 && sector != 8) {
            titleMustContain.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The lookup is skipped only while the text equals the hint just inserted.
                    // Without this check, the setText in the hint click handler would fire a new
                    // request and reopen the popup.
                    if(TextUtils.isEmpty(selectedCode) || !selectedCode.equals(titleMustContain.getText().toString().trim())) {
                        loadCodeHints(titleMustContain.getText().toString().trim());// hints
                    }
                }
            });
        }

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sector dropdown is as wide as the screen and a third of the display height,
                // and is shown under the toolbar title row.
                int popupHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
                sectorPopup = new BasePopup(AdvancedEngActivity.this, R.layout.sensitivity_dialog, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, "1", titleView) {
                    @Override
                    public void onContentInflated(View contentView) {
                        ListView listView = (ListView) contentView.findViewById(R.id.listView);
                        listView.setAdapter(new SectorAdapter(AdvancedEngActivity.this, sectorCodeList, R.layout.list_item_sector_code));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // sector is updated before branching, so each relaunch carries the
                                // newly chosen code as a string extra. 8 opens the law search, 4
                                // and 5 restart this screen through findViews, 12 and 9 open the
                                // company search, and 1, 2 and 3 open the general search, all
                                // without a transition animation.
                                sector = Integer.parseInt(sectorCodeList.get(position));
                                if(sectorCodeList.get(position).equals("8")){
                                    startActivity(new Intent(AdvancedEngActivity.this,AdvancedLawActivity.class).putExtra("sector",""+ sector));
                                    overridePendingTransition(0,0);
                                    finish();
                                }else if(sectorCodeList.get(position).equals("4") || sectorCodeList.get(position).equals("5")){
                                    findViews();
                                }else if(sectorCodeList.get(position).equals("12") || sectorCodeList.get(position).equals("9")){
                                    startActivity(new Intent(AdvancedEngActivity.this,AdvancedCompanyActivity.class).putExtra("sector",""+ sector));
                                    overridePendingTransition(0,0);
                                    finish();
                                }else{
                                    startActivity(new Intent(AdvancedEngActivity.this,AdvancedSearchActivity.class).putExtra("sector",""+ sector));
                                    overridePendingTransition(0,0);
                                    finish();
                                }
                                // Every branch has already started the next screen and finished
                                // this one by the time the popup is dismissed.
                                sectorPopup.dismiss();
                            }
                        });
                    }
                };
                sectorPopup.showAsDropDown(findViewById(R.id.toolBar_title_linear));
                // The up arrow is set only when the popup actually reports itself as showing after
                // showAsDropDown.
                if (sectorPopup.isShowing()) {
                    Drawable leftDraw = getResources().getDrawable(R.drawable.double_arrow_up_blue);
                    titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDraw, null);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops a portfolio that holds codes and empties the stock field. That
        // setText runs the stock watcher, so a remembered portfolio label is cleared as well, or
        // an empty-keyword hint request is sent.
        if(portfolioGroup!=null){
            if(portfolioGroup.getCodes()!=null && portfolioGroup.getCodes().size()>0){
                portfolioGroup = new AssetGroupListResult.GroupsBean();
            }
        }
        if (stockInput!=null){
            if(!TextUtils.isEmpty(stockInput.getText().toString())){
                stockInput.setText("");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume when returning, so a freshly picked portfolio
        // keeps its label. Without any portfolio bean, including on first display, the stock field
        // is emptied.
        if (portfolioGroup == null) {
            if (stockInput != null) {
                stockInput.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The reset dialog can only be closed with its buttons. Confirming empties the stock
            // field and all six keyword fields, restores the default date span and selects near
            // mode 0. Cancelling changes nothing.
            case R.id.header_operation:
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(AdvancedEngActivity.this);
                normalDialog.setTitle("提示信息");
                normalDialog.setMessage("是否重置所有填写内容和筛选条件？");
                normalDialog.setCancelable(false);
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //重置全部填写内容
                                stockInput.setText("");//股票列表
                                contentMustContain.setText("");//内容包含
                                titleMustContain.setText("");//标题包含
                                titleShouldContain.setText("");//标题应含
                                contentShouldContain.setText("");//内容应含
                                titleMustNotContain.setText("");//标题不含
                                contentMustNotContain.setText("");//内容不含
                                startDateView.setText("2000/01/01");
                                endDateView.setText(todayYear +"/"+todayMonth+"/"+todayDay);
                                nearModeCheck0.setChecked(true);
                                nearModeCheck1.setChecked(false);
                                nearModeCheck2.setChecked(false);
                            }
                        });
                normalDialog.setNegativeButton("取消", null);
                // 显示
                normalDialog.create().show();

                break;
            // Row 0 needs no permission. It checks its own box and clears the other two.
            case R.id.linear_nearMode0:
                nearModeCheck0.setChecked(true);
                nearModeCheck1.setChecked(false);
                nearModeCheck2.setChecked(false);
                break;
            case R.id.linear_nearMode1:
                // Same paragraph / same sentence are for paying users, as on the search tab.
                if (!UserSession.INSTANCE.checkPaymentPermission()) break;
                // Reached only with payment permission. Without it, the break leaves the previous
                // choice checked.
                nearModeCheck1.setChecked(true);
                nearModeCheck0.setChecked(false);
                nearModeCheck2.setChecked(false);
                break;
            case R.id.linear_nearMode2:
                // Same paragraph / same sentence are for paying users, as on the search tab.
                if (!UserSession.INSTANCE.checkPaymentPermission()) break;
                nearModeCheck2.setChecked(true);
                nearModeCheck1.setChecked(false);
                nearModeCheck0.setChecked(false);
                break;
            case R.id.advanced_search_jianse: //Start Search
                // The first checked box wins, tested in the order 0, 1, 2.
                if (nearModeCheck0.isChecked()) {
                    nearMode = "0";
                } else if (nearModeCheck1.isChecked()) {
                    nearMode = "1";
                } else if (nearModeCheck2.isChecked()) {
                    nearMode = "2";
                }
                // The outer test passes when neither must-not field has text, or when any positive
                // criterion is present: a must or should field, the stock field, or a filter. The
                // inner test then rejects a fully empty form. So a form holding only a must-not
                // term fails the outer test, a blank form fails the inner one, and both get the
                // same prompt.
                if ((TextUtils.isEmpty(titleMustNotContain.getText().toString().trim()) &&// 标题/内容不含
                                TextUtils.isEmpty(contentMustNotContain.getText().toString().trim()))
                        || !TextUtils.isEmpty(titleMustContain.getText().toString().trim())// 标题包含
                        || !TextUtils.isEmpty(titleShouldContain.getText().toString().trim())// 标题应含
                        || !TextUtils.isEmpty(contentMustContain.getText().toString().trim())// 内容包含
                        || !TextUtils.isEmpty(contentShouldContain.getText().toString().trim())// 内容应含
                        || !TextUtils.isEmpty(stockInput.getText().toString().trim())// 公司名称
                        || filterList.size() != 0) {// 筛选条件
                    if (TextUtils.isEmpty(titleMustNotContain.getText().toString().trim()) &&// 标题/内容不含
                            TextUtils.isEmpty(contentMustNotContain.getText().toString().trim()) &&
                            TextUtils.isEmpty(titleMustContain.getText().toString().trim())// 标题包含
                            && TextUtils.isEmpty(titleShouldContain.getText().toString().trim())// 标题应含
                            && TextUtils.isEmpty(contentMustContain.getText().toString().trim())// 内容包含
                            && TextUtils.isEmpty(contentShouldContain.getText().toString().trim())// 内容应含
                            && TextUtils.isEmpty(stockInput.getText().toString().trim())// 公司名称
                            && filterList.size() == 0) {// 筛选条件
                        ToastUtil.showToast("至少输入一个关键字（不包括不含）、公司名称或一个筛选条件");
                    } else if (Integer.parseInt(startDateView.getText().toString().substring(0, 4)) > Integer.parseInt(endDateView.getText().toString().substring(0, 4))) {
                        ToastUtil.showToast("起始时间不能大于终止时间");
                    } else if (Integer.parseInt(startDateView.getText().toString().substring(0, 4)) == Integer.parseInt(endDateView.getText().toString().substring(0, 4)) && (Integer.parseInt(startDateView.getText().toString().substring(5, 7)) > Integer.parseInt(endDateView.getText().toString().substring(5, 7)))) {
                        ToastUtil.showToast("起始时间不能大于终止时间");
                    } else if (Integer.parseInt(startDateView.getText().toString().substring(0, 4)) == Integer.parseInt(endDateView.getText().toString().substring(0, 4)) && (Integer.parseInt(startDateView.getText().toString().substring(5, 7))) == (Integer.parseInt(endDateView.getText().toString().substring(5, 7)))) {
                        // With equal year and month, the day decides. A start day after the end
                        // day is rejected, and otherwise the search starts with the same extras as
                        // the final branch.
                        if (Integer.parseInt(startDateView.getText().toString().substring(8, 10)) > Integer.parseInt(endDateView.getText().toString().substring(8, 10))) {
                            ToastUtil.showToast("起始时间不能大于终止时间");
                        } else {
                            // sector and nearMode travel as ints here, unlike the string sector
                            // extra the sibling screens read. The keyword and date texts are sent
                            // untrimmed, and model is null when the portfolio flow was never
                            // entered.
                            startActivity(new Intent(AdvancedEngActivity.this, SearchResultActivity.class).putExtra("sector", sector)
                                    .putExtra("tm", "" + titleMustContain.getText().toString())//标题包含
                                    .putExtra("ts", "" + titleShouldContain.getText().toString())//标题应含
                                    .putExtra("tn", "" + titleMustNotContain.getText().toString())//标题不含
                                    .putExtra("cm", "" + contentMustContain.getText().toString())//内容包含
                                    .putExtra("cs", "" + contentShouldContain.getText().toString())//内容应含
                                    .putExtra("cn", "" + contentMustNotContain.getText().toString())//内容不含
                                    .putExtra("StartTime", "" + startDateView.getText().toString())
                                    .putExtra("EndTime", "" + endDateView.getText().toString())
                                    .putExtra("Stock", "" + stockInput.getText().toString())
                                    .putExtra("model", portfolioGroup)
                                    .putExtra("list_label", filterList)
                                    .putExtra("nearMode", Integer.parseInt(nearMode)));
                        }
                    } else {
                        // Reached when the start year is before the end year, or the years match
                        // and the start month is earlier.
                        startActivity(new Intent(AdvancedEngActivity.this, SearchResultActivity.class).putExtra("sector", sector)
                                .putExtra("tm", "" + titleMustContain.getText().toString())//标题包含
                                .putExtra("ts", "" + titleShouldContain.getText().toString())//标题应含
                                .putExtra("tn", "" + titleMustNotContain.getText().toString())//标题不含
                                .putExtra("cm", "" + contentMustContain.getText().toString())//内容包含
                                .putExtra("cs", "" + contentShouldContain.getText().toString())//内容应含
                                .putExtra("cn", "" + contentMustNotContain.getText().toString())//内容不含
                                .putExtra("StartTime", "" + startDateView.getText().toString())
                                .putExtra("EndTime", "" + endDateView.getText().toString())
                                .putExtra("Stock", "" + stockInput.getText().toString())
                                .putExtra("model", portfolioGroup)
                                .putExtra("list_label", filterList)
                                .putExtra("nearMode", Integer.parseInt(nearMode)));
                    }
                } else {
                    ToastUtil.showToast("至少输入一个关键字（不包括不含）、公司名称或一个筛选条件");

                }
                break;
            case R.id.advanced_lib_management://Portfolio
                // An empty session token sends the user to the login screen, and the portfolio
                // screen is not started.
                if(TextUtils.isEmpty(UserSession.getToken())){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // The empty bean marks the portfolio flow as entered, so onResume leaves the stock
                // field alone on return. Request code 100 is matched in onActivityResult.
                portfolioGroup = new AssetGroupListResult.GroupsBean();
                startActivityForResult(new Intent(AdvancedEngActivity.this,PortfolioManagementActivity.class).putExtra("sector",""+ sector),100);
                break;
            case R.id.advanced_startTime:
                // The target is stored in the field as well, because the picker callback reads the
                // field, not the argument.
                dateTarget = "1";
                showDatePicker(dateTarget);
                break;
            case R.id.advanced_endTime:
                dateTarget = "2";
                showDatePicker(dateTarget);
                break;
            case R.id.advanced_custom_filter:
                // The range popup spans the screen width, takes half the display height and sits
                // at the bottom of the window.
                int popupHeight = getWindowManager().getDefaultDisplay().getHeight() / 2;
                dateRangePopup = new BasePopup(AdvancedEngActivity.this, R.layout.sensitivity_dialog, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight) {
                    @Override
                    public void onContentInflated(View contentView) {
                        popupList = (ListView) contentView.findViewById(R.id.listView);
                        DateRangeAdapter dateAdapter = new DateRangeAdapter(AdvancedEngActivity.this, dateRangeOptions, R.layout.sensitivity_dialog_item);
                        popupList.setAdapter(dateAdapter);
                        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Relative options subtract from now with Calendar arithmetic and
                                // set the end to today. Calendar clamps the day, so going back one
                                // month from a 31st lands on the last day of a shorter month. The
                                // result is reformatted to yyyy/MM/dd by position.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date());
                                if (position == 0) {
                                    calendar.add(Calendar.DATE, -7);
                                    Date d = calendar.getTime();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateView.setText(sdf.format(d).substring(0, 4) + "/" + sdf.format(d).substring(5, 7) + "/" + sdf.format(d).substring(8, 10));
                                    endDateView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                } else if (position == 1) {
                                    calendar.add(Calendar.MONTH, -1);
                                    Date d = calendar.getTime();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateView.setText(sdf.format(d).substring(0, 4) + "/" + sdf.format(d).substring(5, 7) + "/" + sdf.format(d).substring(8, 10));
                                    endDateView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                } else if (position == 2) {
                                    calendar.add(Calendar.MONTH, -3);
                                    Date d = calendar.getTime();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateView.setText(sdf.format(d).substring(0, 4) + "/" + sdf.format(d).substring(5, 7) + "/" + sdf.format(d).substring(8, 10));
                                    endDateView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                }  else if (position == 3) {
                                    calendar.add(Calendar.MONTH, -6);
                                    Date d = calendar.getTime();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateView.setText(sdf.format(d).substring(0, 4) + "/" + sdf.format(d).substring(5, 7) + "/" + sdf.format(d).substring(8, 10));
                                    endDateView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                } else if (position == 4) {
                                    calendar.add(Calendar.YEAR, -1);
                                    Date d = calendar.getTime();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateView.setText(sdf.format(d).substring(0, 4) + "/" + sdf.format(d).substring(5, 7) + "/" + sdf.format(d).substring(8, 10));
                                    endDateView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                }  else if (position == 5) {
                                    calendar.add(Calendar.YEAR, -3);
                                    Date d = calendar.getTime();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateView.setText(sdf.format(d).substring(0, 4) + "/" + sdf.format(d).substring(5, 7) + "/" + sdf.format(d).substring(8, 10));
                                    endDateView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                } else if (position == 6) {
                                    // Positions 6 to 11 each cover one whole calendar year.
                                    startDateView.setText("2018/01/01");
                                    endDateView.setText("2018/12/31");
                                } else if (position == 7) {
                                    startDateView.setText("2017/01/01");
                                    endDateView.setText("2017/12/31");
                                } else if (position == 8) {
                                    startDateView.setText("2016/01/01");
                                    endDateView.setText("2016/12/31");
                                } else if (position == 9) {
                                    startDateView.setText("2015/01/01");
                                    endDateView.setText("2015/12/31");
                                } else if (position == 10) {
                                    startDateView.setText("2014/01/01");
                                    endDateView.setText("2014/12/31");
                                } else if (position == 11) {
                                    startDateView.setText("2013/01/01");
                                    endDateView.setText("2013/12/31");
                                } else if (position == 12) {
                                    // Position 12 restores the same default span used at start-up
                                    // and by the reset dialog.
                                    startDateView.setText("2000/01/01");
                                    endDateView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                }
                                // The popup closes after any choice, and the two date fields then
                                // hold the new range, which the search validation reads.
                                dateRangePopup.dismiss();
                            }
                        });
                    }

                };
                dateRangePopup.showAtLocation(customFilterButton, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100: {
                // Only result code 101 carries a portfolio. Any other result leaves portfolioGroup
                // as the empty bean set before the launch.
                if (resultCode == 101) {
                    portfolioGroup = (AssetGroupListResult.GroupsBean) data.getSerializableExtra("model");
                    // selectedGroupText is set before setText, so the stock watcher that runs
                    // during setText sees the match and keeps the portfolio. Unless the label
                    // equals selectedStock, a hint request for the label text is still sent.
                    selectedGroupText = "组合：" + portfolioGroup.getGroupName();
                    stockInput.setText("组合：" + portfolioGroup.getGroupName());
                }
            }
        }
    }

    /**
     * Gives each code in sectorCodeList its Chinese market name for the title dropdown. The name
     * field is reassigned on every bind.
     */
    class SectorAdapter extends BaseListAdapter<String> {
        private List<String> sectorCodes;
        String sectorName;

        public SectorAdapter(Context context, List<String> sectorCodeList, int layoutResId) {
            super(context, sectorCodeList, layoutResId);
            this.sectorCodes = sectorCodeList;
        }

        @Override
        public void bindView(ViewHolder viewHolder, int position) {
            // Codes 1, 12, 2, 3, 4, 5, 9 and 8 each map to the same name used for that sector's
            // toolbar title in initData.
            if (sectorCodes.get(position).equals("1")) {
                sectorName = "沪深公告";
            } else if (sectorCodes.get(position).equals("12")) {
                sectorName = "沪深监管";
            } else if (sectorCodes.get(position).equals("2")) {
                sectorName = "新三板";
            } else if (sectorCodes.get(position).equals("3")) {
                sectorName = "港股中文";
            } else if (sectorCodes.get(position).equals("4")) {
                sectorName = "港股英文";
            } else if (sectorCodes.get(position).equals("5")) {
                sectorName = "美股";
            } else if (sectorCodes.get(position).equals("9")) {
                sectorName = "债券公告";
            } else if (sectorCodes.get(position).equals("8")) {
                sectorName = "政策法规";
            }

            viewHolder.setText(R.id.sector_file, sectorName);
        }
    }

    /**
     * Shows each preset range label unchanged. The positions line up with the range click
     * handler's switch.
     */
    class DateRangeAdapter extends BaseListAdapter<String> {

        private List<String> dateRanges;

        public DateRangeAdapter(Context context, List<String> datelist, int layoutResId) {
            super(context, datelist, layoutResId);
            this.dateRanges = datelist;
        }

        @Override
        public void bindView(ViewHolder viewHolder, int position) {
            viewHolder.setText(R.id.file_Time, dateRanges.get(position));
        }
    }

    /**
     * Fed by the title must-contain watcher with the trimmed text. It closes any open popup and
     * empties the list before sending, so no stale hints are shown while the request is pending.
     * The request is a JSON POST of keyword and sector to the keyword-hint endpoint, and the cast
     * assumes createRequest returns a POST builder.
     */
    private void loadCodeHints(final String code) {
        if (codeHintPopup != null && codeHintPopup.isShowing()) {
            codeHintPopup.dismiss();
        }
        codeHints.clear();
        HintRequest request = new HintRequest();
        request.setKeyword(code);
        request.setSector(sector);
        HttpClient.getInstance();
        RequestBuilder requestBuilder = HttpClient.createRequest();
        requestBuilder.url("https://www.search-api.example/data/api/Search/RetrieveKeywordHint");
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.mediaType(MediaType.parse("application/json"));
        postRequestBuilder.content(new Gson().toJson(request));
        postRequestBuilder.build()
                .enqueue(new JsonCallback<HintResult>(new ResponseParser()) {
                    @Override
                    public void onSuccess(HintResult result, int id) {
                        // Response codes 100 and 0 count as success. Any other code shows a
                        // server-busy toast and leaves the hint popup closed.
                        if(result.getResponseCode()==100 || result.getResponseCode()==0) {
                            codeHints.clear();
                            codeHints.add(result);
                            // With an empty hint list, any leftover popup is closed instead of
                            // opening a new one.
                            if (codeHints.get(0).getHints().size() > 0) {
                                if (codeHintPopup != null && codeHintPopup.isShowing()) {
                                    codeHintPopup.dismiss();
                                }
                                // A popup opens only if the field still has text when the response
                                // arrives and the screen is not finishing, so a field cleared in the
                                // meantime shows no hints. The popup is 11/60 of the display height
                                // and 3/4 of its width.
                                if (!TextUtils.isEmpty(titleMustContain.getText()) && !isFinishing()) {
                                    // The extra text check drops a response that arrives after the
                                    // field was cleared, or after the screen began finishing,
                                    // which would otherwise show a popup on a dead window.
                                    int popupHeight = getWindowManager().getDefaultDisplay().getHeight() * 11 / 60;
                                    int popupWidth = getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
                                    codeHintPopup = new BasePopup(AdvancedEngActivity.this, R.layout.sensitivity_dialog, popupWidth, popupHeight, "") {
                                        @Override
                                        public void onContentInflated(View contentView) {
                                            ListView listView = (ListView) contentView.findViewById(R.id.listView);
                                            listView.setAdapter(new HintAdapter(AdvancedEngActivity.this, codeHints, R.layout.layout_dialog));
                                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    List<String> resultList = new ArrayList<>();
                                                    // replace only the last space-separated word with the chosen hint
                                                    String currentText = titleMustContain.getText().toString().trim();
                                                    if(currentText.contains(" ")){
                                                        resultList = StringUtils.split(currentText," ");
                                                        resultList.remove(resultList.size() - 1);
                                                        // Example: with "net prof" in the field and "profit"
                                                        // chosen, the word list becomes net and profit, and
                                                        // the field reads "net profit". selectedCode takes
                                                        // the joined text, so the watcher fired by setText
                                                        // skips a new lookup.
                                                        resultList.add(codeHints.get(0).getHints().get(position));
                                                        selectedCode = StringUtils.join(resultList," ");
                                                        titleMustContain.setText(selectedCode);
                                                    }else{
                                                        selectedCode = codeHints.get(0).getHints().get(position);
                                                        titleMustContain.setText(codeHints.get(0).getHints().get(position));
                                                    }
                                                    // The cursor is moved to the end so further typing
                                                    // appends after the inserted hint.
                                                    titleMustContain.setSelection(titleMustContain.getText().length());
                                                    codeHintPopup.dismiss();
                                                }
                                            });
                                        }
                                    };
                                    codeHintPopup.showAsDropDown(findViewById(R.id.title_panel_linear));
                                }
                            } else {
                                if (codeHintPopup != null && codeHintPopup.isShowing()) {
                                    codeHintPopup.dismiss();
                                }
                            }

                        }else {
                            ToastUtil.showToast("服务器开小差啦~");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                        if (codeHintPopup != null && codeHintPopup.isShowing()) {
                            codeHintPopup.dismiss();
                        }
                    }

                });
    }

    /**
     * Same flow as loadCodeHints, but fed by the stock field watcher. It posts keyword, sector and
     * an isMobile flag set to false to a different hint endpoint, and fills keywordHints.
     */
    private void loadKeywordHints(final String keyword) {
        if (keywordPopup != null && keywordPopup.isShowing()) {
            keywordPopup.dismiss();
        }
        keywordHints.clear();
        HintRequest request = new HintRequest();
        request.setKeyword(keyword);
        request.setSector(sector);
        request.setIsMobile(false);
        HttpClient.getInstance();
        RequestBuilder requestBuilder = HttpClient.createRequest();
        requestBuilder.url("https://www.search-api.example/data/api/Search/RetrieveHint");
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.mediaType(MediaType.parse("application/json"));
        postRequestBuilder.content(new Gson().toJson(request));
        postRequestBuilder.build()
                .enqueue(new JsonCallback<HintResult>(new ResponseParser()) {
                    @Override
                    public void onSuccess(HintResult result, int id) {
                        if(result.getResponseCode()==100 || result.getResponseCode()==0) {
                            keywordHints.clear();
                            keywordHints.add(result);
                            if (keywordHints.get(0).getHints().size() > 0) {
                                if (keywordPopup != null && keywordPopup.isShowing()) {
                                    keywordPopup.dismiss();
                                }
                                // The popup opens only while the stock field still has text and
                                // the screen is not finishing, so a field emptied by onPause or by
                                // reset never gets one.
                                if (!TextUtils.isEmpty(stockInput.getText()) && !isFinishing()) {
                                    // The stock popup takes a third of the display height and nine
                                    // sixteenths of its width, anchored under the stock field.
                                    int popupHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
                                    int popupWidth = getWindowManager().getDefaultDisplay().getWidth() * 9 / 16;
                                    keywordPopup = new BasePopup(AdvancedEngActivity.this, R.layout.sensitivity_dialog, popupWidth, popupHeight, "") {
                                        @Override
                                        public void onContentInflated(View contentView) {
                                            ListView listView = (ListView) contentView.findViewById(R.id.listView);
                                            listView.setAdapter(new HintAdapter(AdvancedEngActivity.this, keywordHints, R.layout.layout_dialog));
                                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // selectedStock is stored trimmed because the
                                                    // watcher compares it with the trimmed field text.
                                                    // This makes the setText below a no-op for lookups.
                                                    selectedStock = keywordHints.get(0).getHints().get(position).trim();
                                                    stockInput.setText(keywordHints.get(0).getHints().get(position));
                                                    stockInput.setSelection(stockInput.getText().length());
                                                    keywordPopup.dismiss();
                                                }
                                            });
                                        }
                                    };
                                    keywordPopup.showAsDropDown(stockInput);
                                }
                            } else {
                                if (keywordPopup != null && keywordPopup.isShowing()) {
                                    keywordPopup.dismiss();
                                }
                            }
                        }else {
                            ToastUtil.showToast("服务器开小差啦~");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                        if (keywordPopup != null && keywordPopup.isShowing()) {
                            keywordPopup.dismiss();
                        }
                    }

                });
    }

    /**
     * Opens a year-month-day wheel bounded from the fixed start year up to today, preselected from
     * the field being edited. The picked values are written back in yyyy/MM/dd form, which the
     * search validation parses by position.
     */
    public void showDatePicker(String datePickTarget) {
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        picker.setRangeEnd(Integer.parseInt(todayYear), Integer.parseInt(todayMonth), Integer.parseInt(todayDay));
        picker.setRangeStart(2000, 1, 1);

        if (datePickTarget.equals("1")) {
            // The preselection parses the field by position, so the field must keep the
            // 10-character yyyy/MM/dd form that every writer in this class uses.
            picker.setSelectedItem(Integer.parseInt(startDateView.getText().toString().substring(0, 4)), Integer.parseInt(startDateView.getText().toString().substring(5, 7)), Integer.parseInt(startDateView.getText().toString().substring(8, 10)));
        } else {
            picker.setSelectedItem(Integer.parseInt(endDateView.getText().toString().substring(0, 4)), Integer.parseInt(endDateView.getText().toString().substring(5, 7)), Integer.parseInt(endDateView.getText().toString().substring(8, 10)));
        }

        // The wheels are created so that scrolling one wheel does not reset the others.
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The target comes from the dateTarget field that onClick set before opening the
                // picker, not from the method argument.
                if ("1".equals(dateTarget)) {
                    startDateView.setText(year + "/" + month + "/" + day);
                } else if ("2".equals(dateTarget)) {
                    endDateView.setText(year + "/" + month + "/" + day);
                }
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel listener rebuilds the title from the wheel that moved plus the
                // picker's current selection for the other two, so the title follows the wheels
                // while scrolling.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Restarts this screen for the newly chosen sector. The sector is passed as a string extra, so
     * initData rebuilds labels, hidden rows and the title from scratch.
     */
    public void findViews() {
        finish();
        startActivity(new Intent(AdvancedEngActivity.this, AdvancedEngActivity.class).putExtra("sector", "" + sector));
        overridePendingTransition(0, 0);
    }

    /**
     * Only called for sectors 4 and 5: 4 labels the stock field as a code and any other value as a
     * symbol. The keyword hints and button texts are then switched to English, and both toggles
     * start as Unfold.
     */
    private void setEnglishHints(){
        if (sector == 4) {
            codeLabel.setText("Code");
            stockInput.setHint("code...");
        } else {
            codeLabel.setText("Symbol");
            stockInput.setHint("symbol...");
        }

        titleShouldContain.setHint("Should Contain...");//标题应含
        titleMustContain.setHint("Must Contain...");//标题包含
        titleMustNotContain.setHint("Mustn't Contain...");//标题不含
        contentShouldContain.setHint("Should Contain...");//内容应含
        contentMustContain.setHint("Must Contain...");//内容包含
        contentMustNotContain.setHint("Mustn't Contain...");//内容不含
        customFilterButton.setText("Custom  ");
        searchButton.setText("Search");
        titleKeywordLabel.setText("Title Keyword");
        contentKeywordLabel.setText("Content Keyword");
        titleUnfoldToggle.setText("  Unfold");
        contentUnfoldToggle.setText("  Unfold");
    }

    /**
     * Lists the hint strings of the single HintResult held at index 0 of the given list. The count
     * falls back to zero when the list is empty or holds no hints.
     */
    class HintAdapter extends BaseListAdapter<HintResult> {
        private Context context5;
        private List<HintResult> hints;

        public HintAdapter(Context context, List<HintResult> hintsList, int layoutResId) {
            super(context, hintsList, layoutResId);
            this.context5 = context;
            this.hints = hintsList;
        }

        @Override
        public void bindView(ViewHolder viewHolder, int position) {
            TextView textView = (TextView) viewHolder.findView(R.id.textView);
            textView.setBackgroundColor(context5.getResources().getColor(R.color.white));
            // hints wrapped in square brackets are shown without them
            if (hints.get(0).getHints().get(position).substring(0, 1).equals("[") && hints.get(0).getHints().get(position).substring(hints.get(0).getHints().get(position).length() - 1, hints.get(0).getHints().get(position).length()).equals("]")) {
                textView.setText(hints.get(0).getHints().get(position).substring(1, hints.get(0).getHints().get(position).length() - 1));
            } else {
                textView.setText(hints.get(0).getHints().get(position));
            }
        }

        @Override
        public int getCount() {
            // Returning zero for an empty list keeps bindView from reading index 0 of a list with
            // nothing in it.
            if (hints.size() != 0 && hints.get(0).getHints().size() > 0) {
                return hints.get(0).getHints().size();
            } else {
                return 0;
            }
        }
    }
}
