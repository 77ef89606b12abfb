/*
 * Builds an advanced full-text search form for one sector, chosen by the "sector" extra, and
 * starts SearchResultActivity with everything the user entered. initData finds the views, shows or
 * hides parts of the form by sector code, and attaches text watchers. As the user types in the
 * stock field or the title "must" field, the watchers ask a hint service for suggestions and show
 * them in popups. initListeners and onClick handle proximity mode, date ranges, portfolio picking,
 * reset and search. The title drop-down switches sectors by finishing this screen and starting the
 * activity that serves the chosen code.
 */
package data.micro.com.microdata.homepage.activity;

import android.annotation.SuppressLint;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import okhttp3.Call;
import okhttp3.MediaType;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult;
import data.micro.com.microdata.bean.homepagebean.HintRequest;
import data.micro.com.microdata.bean.homepagebean.HintResult;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.EmojiInputFilter;
import data.micro.com.microdata.util.StringUtils;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.weight.LastInputEditText;
import data.micro.com.microdata.weight.popup.BasePopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * All views are found in initData, so every click handler and watcher below needs initData to have
 * run first. The stock field text, selectedGroup and selectedGroupName together track whether the
 * field shows a typed symbol or a portfolio picked in PortfolioManagementActivity.
 */
public class AdvancedSearchActivity extends BaseActivity {
    /**
     * Sector code parsed from the "sector" string extra. It picks labels, visible panels and the
     * sector sent with hint requests and the search, and the sector popup overwrites it before the
     * screen is restarted.
     */
    private int sector;
    /**
     * Holds at most the latest HintResult from the stock-field hint request; its getHints() list
     * supplies the popup rows.
     */
    private List<HintResult> titleHints = new ArrayList<>();
    private BasePopup titleHintPopup;
    private ListView titleHintList;
    /**
     * Same single-result role as titleHints, but for hints on the title "must" keyword field.
     */
    private List<HintResult> symbolHints = new ArrayList<>();
    private BasePopup symbolHintPopup;
    /**
     * Text last written into titleMustInput by a hint pick; the watcher compares against it so
     * that setText from a pick does not start another hint request.
     */
    private String selectedSymbolHint = "";
    /**
     * Trimmed hint last written into stockInput by a pick, compared by the stock watcher for the
     * same reason as selectedSymbolHint.
     */
    private String selectedStockHint = "";
    /**
     * Filter labels sent as "list_label"; an empty list counts as "no filter" in the check that
     * blocks a search made only of "must not" words.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> filters = new ArrayList<>();
    /**
     * Sector codes in the order they appear in the sector popup; a row index from the popup is
     * looked up here, so order and popup rows must match.
     */
    private List<String> sectorCodes = new ArrayList<>();
    private BasePopup sectorPopup;
    /**
     * "0", "1" or "2", taken from whichever proximity checkbox is checked, and parsed to an int
     * for the search intent.
     */
    private String nearMode;
    /**
     * Period labels for the custom date popup. The click handler maps each row index to a fixed
     * range, so reordering this list changes which range each label sets.
     */
    private List<String> periodOptions = new ArrayList<>();
    private BasePopup periodPopup;
    private ListView periodListView;
    /**
     * Flipped by each tap on its fold label; when a tap turns it true the title panel is hidden,
     * when it turns it false the panel is shown.
     */
    private boolean titleExpanded = true;
    private boolean contentExpanded = true;
    private TextView titleFoldLabel;
    private TextView contentFoldLabel;
    private TextView resetButton;
    private TextView searchButton;
    private EditText titleMustInput;
    private EditText titleShouldInput;
    private EditText titleMustNotInput;
    private EditText contentMustInput;
    private EditText contentShouldInput;
    private EditText contentMustNotInput;
    private LinearLayout nearModeLayout0;
    private LinearLayout nearModeLayout1;
    private LinearLayout nearModeLayout2;
    private CheckBox nearModeCheck0;
    private CheckBox nearModeCheck1;
    private CheckBox nearModeCheck2;
    private TextView filingLabel;
    private TextView sameParaLabel;
    private TextView startTimeView;
    private TextView endTimeView;
    /**
     * Display name of the picked portfolio with its prefix, equal to the stock field text right
     * after the pick; empty while no portfolio is picked.
     */
    private String selectedGroupName = "";
    private LastInputEditText stockInput;
    private TextView customDateButton;
    /**
     * Today's year, month and day as zero-padded strings cut from a "yyyy-MM-dd" format; they are
     * the default end date and the picker's upper bound.
     */
    private String todayYear;
    private String todayMonth;
    private String todayDay;
    /**
     * "1" when the date picker edits the start date, "2" for the end date; the picker's callback
     * reads this field to know which view to fill.
     */
    private String datePickTarget = "";
    private TextView sectorSwitchView;
    private TextView symbolLabel;
    private TextView titleKeywordLabel;
    private TextView contentKeywordLabel;
    private View divider;
    private LinearLayout filingPanel;
    private LinearLayout titlePanel;
    private LinearLayout contentPanel;
    /**
     * Portfolio returned from PortfolioManagementActivity and passed as "model". It is null until
     * first set, and an empty GroupsBean stands for "no portfolio" after the user starts picking
     * or edits the text away.
     */
    private AssetGroupListResult.GroupsBean selectedGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advanced_search;
    }

    /**
     * Views are found in initData instead, so nothing is done here.
     */
    @Override
    protected void initViews() {

    }

    /**
     * Reads the sector, fills the list data, finds every view, adapts the form to the sector and
     * attaches the hint watchers and the sector drop-down.
     */
    @Override
    protected void initData() {
        // The sector must arrive as a decimal string; a missing or non-numeric extra makes
        // parseInt throw NumberFormatException.
        sector = Integer.parseInt(getIntent().getStringExtra("sector"));

        // Eight codes; SectorAdapter maps each one to a row label.
        sectorCodes.add("1");
        sectorCodes.add("12");
        sectorCodes.add("2");
        sectorCodes.add("3");
        sectorCodes.add("4");
        sectorCodes.add("5");
        sectorCodes.add("9");
        sectorCodes.add("8");

        // Indexes 0-5 are relative periods ending today, 6-11 single calendar years and 12 the
        // full range.
        periodOptions.add("最近一周");
        periodOptions.add("最近一月");
        periodOptions.add("最近三月");
        periodOptions.add("最近六月");
        periodOptions.add("最近一年");
        periodOptions.add("最近三年");
        periodOptions.add("2018年");
        periodOptions.add("2017年");
        periodOptions.add("2016年");
        periodOptions.add("2015年");
        periodOptions.add("2014年");
        periodOptions.add("2013年");
        periodOptions.add("全部时间");

        resetButton = (TextView) findViewById(R.id.sayi_reset);

        // Characters 0-3, 5-6 and 8-9 of the formatted string are year, month and day, so the
        // substrings below need this pattern unchanged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date());
        todayYear = format.substring(0, 4);
        todayMonth = format.substring(5, 7);
        todayDay = format.substring(8, 10);

        titleKeywordLabel = (TextView) findViewById(R.id.sayi_title_keyword_label);
        contentKeywordLabel = (TextView) findViewById(R.id.sayi_content_keyword_label);

        titleMustInput = (EditText) findViewById(R.id.sayi_title_must_input);
        contentMustInput = (EditText) findViewById(R.id.sayi_content_must_input);
        titleShouldInput = (EditText) findViewById(R.id.sayi_title_should_input);
        contentShouldInput = (EditText) findViewById(R.id.sayi_content_should_input);
        titleMustNotInput = (EditText) findViewById(R.id.sayi_title_must_not_input);
        contentMustNotInput = (EditText) findViewById(R.id.sayi_content_must_not_input);
        // Each filter is built around its EditText and is not kept in a field.
        new EmojiInputFilter(titleMustInput);
        new EmojiInputFilter(contentMustInput);
        new EmojiInputFilter(titleShouldInput);
        new EmojiInputFilter(contentShouldInput);
        new EmojiInputFilter(titleMustNotInput);
        new EmojiInputFilter(contentMustNotInput);
        startTimeView = (TextView) findViewById(R.id.sayi_time_start);
        // Default search range runs from 2000/01/01 to today, the same range showDatePicker
        // allows.
        startTimeView.setText("2000/01/01");
        endTimeView = (TextView) findViewById(R.id.sayi_time_end);
        endTimeView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
        stockInput = (LastInputEditText) findViewById(R.id.sayi_stock_input);

        customDateButton = (TextView) findViewById(R.id.sayi_custom_date);
        sectorSwitchView = (TextView) findViewById(R.id.sayi_sector_switch_label);
        symbolLabel = (TextView) findViewById(R.id.sayi_symbol_label);
        titleFoldLabel = (TextView) findViewById(R.id.sayi_title_fold_label);
        contentFoldLabel = (TextView) findViewById(R.id.sayi_content_fold_label);

        divider = findViewById(R.id.sayi_divider);

        nearModeLayout0 = (LinearLayout) findViewById(R.id.sayi_labeltext03);
        nearModeLayout1 = (LinearLayout) findViewById(R.id.sayi_labeltext04);
        nearModeLayout2 = (LinearLayout) findViewById(R.id.sayi_labeltext05);
        nearModeCheck0 = (CheckBox) findViewById(R.id.sayi_checkbox3);
        nearModeCheck1 = (CheckBox) findViewById(R.id.sayi_checkbox4);
        nearModeCheck2 = (CheckBox) findViewById(R.id.sayi_checkbox5);

        filingLabel = (TextView) findViewById(R.id.sayi_text03);
        sameParaLabel = (TextView) findViewById(R.id.sayi_text04);
        TextView nearPrefixLabel = (TextView) findViewById(R.id.sayi_text05);

        filingPanel = (LinearLayout) findViewById(R.id.sayi_horizontal03);
        searchButton = (TextView) findViewById(R.id.sayi_search);
        titlePanel = (LinearLayout) findViewById(R.id.sayi_title_keyword_input_area);
        contentPanel = (LinearLayout) findViewById(R.id.sayi_content_keyword_input_area);

        // Sector 3 hides the third proximity option; sectors 4 and 5 hide it too and switch the
        // option labels to English.
        if (sector == 3) {
            nearModeLayout2.setVisibility(View.GONE);
        } else if (sector == 4 || sector == 5) {
            filingLabel.setText("Filing");
            sameParaLabel.setText(" Same Para");
            nearModeLayout2.setVisibility(View.GONE);
        }

        // Sector 12 hides the whole proximity panel and its divider.
        if (sector == 12) {
            filingPanel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // Sectors 4 and 5 get English hints and labels.
        if (sector == 4 || sector == 5) {
            setHintTexts();
        }

        // Only sectors 1 and 2 offer portfolio picking through the switch label.
        if (sector == 1 || sector == 2) {
            sectorSwitchView.setVisibility(View.VISIBLE);
        } else {
            sectorSwitchView.setVisibility(View.GONE);
        }

        // Each known code sets a title and the reset text; an unknown code leaves the title as set
        // elsewhere.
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

        // A down arrow marks the title as a drop-down; it is swapped for an up arrow while the
        // sector popup is showing.
        Drawable titleDrawable = getResources().getDrawable(R.mipmap.common_menu_angle_down);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, titleDrawable, null);

        // Stock hints are wired only when no portfolio is set yet and the sector is not 12, 10 or
        // 8.
        if (selectedGroup == null && sector != 12 && sector != 10 && sector != 8) {
            stockInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // When a portfolio name is set and the text no longer matches it, the
                    // portfolio is replaced by an empty bean and its name cleared, so an edited
                    // field stops searching the group. Otherwise a request is sent unless the text
                    // equals the last picked hint, which keeps a pick from fetching again.
                    if (!TextUtils.isEmpty(selectedGroupName) && !(selectedGroupName).equals(stockInput.getText().toString().trim())) {
                        selectedGroup = new AssetGroupListResult.GroupsBean();
                        selectedGroupName = "";
                    } else if (TextUtils.isEmpty(selectedStockHint) || !selectedStockHint.equals(stockInput.getText().toString().trim())) {
                        fetchTitleHints(stockInput.getText().toString().trim());
                    }
                }
            });
        }

        // Sectors 9 and 8 get no hints on the title "must" field.
        if (sector != 9 && sector != 8) {
            titleMustInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Text equal to the last picked hint is skipped; any other change, including
                    // clearing the field, sends a new request.
                    if (!TextUtils.isEmpty(selectedSymbolHint) && (selectedSymbolHint).equals(titleMustInput.getText().toString().trim())) {

                    } else {
                        fetchSymbolHints(titleMustInput.getText().toString().trim());
                    }
                }
            });
        }
        // Tapping the title opens a sector list under the header bar.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Popup height is a third of the display height, for example 640 px on a 1920 px
                // tall screen.
                int popupHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;

                // The content callback fills the list with SectorAdapter over sectorCodes and
                // handles a row tap.
                sectorPopup = new BasePopup(AdvancedSearchActivity.this, R.layout.item_banner_list, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, "1", titleView) {
                    @Override
                    public void onContentInflated(View contentView) {
                        ListView listView = (ListView) contentView.findViewById(R.id.item_banner_list);
                        listView.setAdapter(new SectorAdapter(AdvancedSearchActivity.this, sectorCodes, R.layout.item_date_list));

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Sector is set before branching so every branch passes the new
                                // code as a string, the form initData expects.
                                sector = Integer.parseInt(sectorCodes.get(i));
                                // Codes 8, 4/5 and 12/9 open their own search activities; codes 1,
                                // 2 and 3 restart this activity through findViews. Each path
                                // finishes this screen with no transition animation.
                                if (sectorCodes.get(i).equals("8")) {
                                    startActivity(new Intent(AdvancedSearchActivity.this, AdvancedLawActivity.class)
                                            .putExtra("sector", "" + sector));
                                    overridePendingTransition(0, 0);
                                    finish();
                                } else if (sectorCodes.get(i).equals("4") || sectorCodes.get(i).equals("5")) {
                                    startActivity(new Intent(AdvancedSearchActivity.this, AdvancedEngActivity.class)
                                            .putExtra("sector", "" + sector));
                                    overridePendingTransition(0, 0);
                                    finish();
                                } else if (sectorCodes.get(i).equals("12") || sectorCodes.get(i).equals("9")) {
                                    startActivity(new Intent(AdvancedSearchActivity.this, AdvancedCompanyActivity.class)
                                            .putExtra("sector", "" + sector));
                                    overridePendingTransition(0, 0);
                                    finish();
                                } else {
                                    findViews();
                                }
                                sectorPopup.dismiss();

                            }
                        });
                    }
                };
                // The arrow flips only if the popup actually reports it is showing after
                // showAsDropDown.
                sectorPopup.showAsDropDown(findViewById(R.id.headerContainer));
                if (sectorPopup.isShowing()) {
                    Drawable titleDrawable = getResources().getDrawable(R.mipmap.common_menu_angle_top);
                    titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, titleDrawable, null);
                }

            }
        });

    }

    /**
     * Clicks on the listed views go to onClick below; the two fold labels use their own listeners.
     */
    @Override
    protected void initListeners() {
        searchButton.setOnClickListener(this);
        nearModeLayout0.setOnClickListener(this);
        nearModeLayout1.setOnClickListener(this);
        nearModeLayout2.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        customDateButton.setOnClickListener(this);
        sectorSwitchView.setOnClickListener(this);

        // English sectors 4 and 5 use English fold texts; all others use Chinese ones, with the
        // same show/hide logic.
        titleFoldLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sector == 4 || sector == 5) {
                    // On a tap, a false flag becomes true and hides the panel; a true flag becomes
                    // false and shows it.
                    if (!titleExpanded) {
                        titleExpanded = true;
                        titleFoldLabel.setText("  Unfold");
                        titlePanel.setVisibility(View.GONE);
                    } else {
                        titleExpanded = false;
                        titleFoldLabel.setText("  Fold");
                        titlePanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!titleExpanded) {
                        titleExpanded = true;
                        titleFoldLabel.setText("  展开");
                        titlePanel.setVisibility(View.GONE);
                    } else {
                        titleExpanded = false;
                        titleFoldLabel.setText("  收起");
                        titlePanel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Same toggle as the title label, driven by contentExpanded and the content panel.
        contentFoldLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sector == 4 || sector == 5) {
                    if (!contentExpanded) {
                        contentExpanded = true;
                        contentFoldLabel.setText("  Unfold");
                        contentPanel.setVisibility(View.GONE);
                    } else {
                        contentExpanded = false;
                        contentFoldLabel.setText("  Fold");
                        contentPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!contentExpanded) {
                        contentExpanded = true;
                        contentFoldLabel.setText("  展开");
                        contentPanel.setVisibility(View.GONE);
                    } else {
                        contentExpanded = false;
                        contentFoldLabel.setText("  收起");
                        contentPanel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Only forwards to BaseActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Request 100 comes from the portfolio picker on the switch label; result 101 carries the
     * chosen group under "model".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            // data is read only on request 100 with result 101, so other results never touch
            // selectedGroup.
            selectedGroup = (AssetGroupListResult.GroupsBean) data.getSerializableExtra("model");
            // Name and field text are set to the same prefixed string so the stock watcher sees
            // them as equal and keeps the group.
            selectedGroupName = "组合：" + selectedGroup.getGroupName();
            stockInput.setText("组合：" + selectedGroup.getGroupName());
        }
    }

    /**
     * Restarts this activity with the current sector so initData rebuilds the form; finishing
     * first leaves only the new instance behind.
     */
    public void findViews() {
        finish();
        startActivity(new Intent(this, AdvancedSearchActivity.class)
                .putExtra("sector", "" + sector));
        overridePendingTransition(0, 0);
    }
    /**
     * The super call runs first, then the view id picks the action.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The three proximity checkboxes act as one radio group: each option checks its box
            // and clears the other two.
            case R.id.sayi_labeltext03:
                nearModeCheck0.setChecked(true);
                nearModeCheck1.setChecked(false);
                nearModeCheck2.setChecked(false);
                break;
            // A failed permission check leaves the current choice unchanged.
            case R.id.sayi_labeltext04:
                // Same paragraph / same sentence are for paying users, as on the search tab.
                if (!UserSession.INSTANCE.checkPaymentPermission()) break;
                nearModeCheck1.setChecked(true);
                nearModeCheck0.setChecked(false);
                nearModeCheck2.setChecked(false);
                break;
            case R.id.sayi_labeltext05:
                // Same paragraph / same sentence are for paying users, as on the search tab.
                if (!UserSession.INSTANCE.checkPaymentPermission()) break;
                nearModeCheck2.setChecked(true);
                nearModeCheck1.setChecked(false);
                nearModeCheck0.setChecked(false);
                break;
            // Opens the period list at the bottom of the screen.
            case R.id.sayi_custom_date:
                // Half the display height, for example 960 px on a 1920 px tall screen.
                int popupHeight1 = getWindowManager().getDefaultDisplay().getHeight() / 2;

                // The content callback fills the list from periodOptions with PeriodAdapter and
                // sets the range for a tapped row.
                periodPopup = new BasePopup(AdvancedSearchActivity.this, R.layout.item_banner_list, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight1) {
                    @Override
                    public void onContentInflated(View contentView) {
                        periodListView = (ListView) contentView.findViewById(R.id.item_banner_list);
                        PeriodAdapter periodAdapter = new PeriodAdapter(AdvancedSearchActivity.this, periodOptions, R.layout.item_banner_custom_list);
                        periodListView.setAdapter(periodAdapter);
                        periodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                Calendar calendar = Calendar.getInstance();

                                Date dNow = new Date();   //当前时间

                                calendar.setTime(dNow);//把当前时间赋给日历
                                // Indexes 0-5 move a calendar set to now backwards and keep today
                                // as the end; the start text keeps the zero-padded yyyy/MM/dd
                                // layout that the search check parses.
                                if (i == 0) {
                                    // Minus seven days crosses month and year ends through
                                    // Calendar, so a day 3 start lands in the previous month.
                                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                                    Date dBefore = calendar.getTime();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    startTimeView.setText(simpleDateFormat.format(dBefore).substring(0, 4) + "/" + simpleDateFormat.format(dBefore).substring(5, 7) + "/" + simpleDateFormat.format(dBefore).substring(8, 10));
                                    endTimeView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                } else if (i == 1) {
                                    // Calendar.add on MONTH clamps the day when the target month
                                    // is shorter, so day 31 moved back into a 30-day month becomes
                                    // day 30.
                                    calendar.add(Calendar.MONTH, -1);
                                    Date dBefore = calendar.getTime();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    startTimeView.setText(simpleDateFormat.format(dBefore).substring(0, 4) + "/" + simpleDateFormat.format(dBefore).substring(5, 7) + "/" + simpleDateFormat.format(dBefore).substring(8, 10));
                                    endTimeView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                } else if (i == 2) {
                                    calendar.add(Calendar.MONTH, -3);
                                    Date dBefore = calendar.getTime();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    startTimeView.setText(simpleDateFormat.format(dBefore).substring(0, 4) + "/" + simpleDateFormat.format(dBefore).substring(5, 7) + "/" + simpleDateFormat.format(dBefore).substring(8, 10));
                                    endTimeView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                } else if (i == 3) {
                                    calendar.add(Calendar.MONTH, -6);
                                    Date dBefore = calendar.getTime();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    startTimeView.setText(simpleDateFormat.format(dBefore).substring(0, 4) + "/" + simpleDateFormat.format(dBefore).substring(5, 7) + "/" + simpleDateFormat.format(dBefore).substring(8, 10));
                                    endTimeView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                } else if (i == 4) {
                                    // Year steps clamp the same way; day 29 of February moved back
                                    // one year becomes day 28.
                                    calendar.add(Calendar.YEAR, -1);
                                    Date dBefore = calendar.getTime();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    startTimeView.setText(simpleDateFormat.format(dBefore).substring(0, 4) + "/" + simpleDateFormat.format(dBefore).substring(5, 7) + "/" + simpleDateFormat.format(dBefore).substring(8, 10));
                                    endTimeView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                } else if (i == 5) {
                                    calendar.add(Calendar.YEAR, -3);
                                    Date dBefore = calendar.getTime();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    startTimeView.setText(simpleDateFormat.format(dBefore).substring(0, 4) + "/" + simpleDateFormat.format(dBefore).substring(5, 7) + "/" + simpleDateFormat.format(dBefore).substring(8, 10));
                                    endTimeView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                } else if (i == 6) {
                                    // Indexes 6-11 cover whole calendar years. Index 12 restores
                                    // the full range starting at 2000/01/01.
                                    startTimeView.setText("2018/01/01");
                                    endTimeView.setText("2018/12/31");
                                } else if (i == 7) {
                                    startTimeView.setText("2017/01/01");
                                    endTimeView.setText("2017/12/31");
                                } else if (i == 8) {
                                    startTimeView.setText("2016/01/01");
                                    endTimeView.setText("2016/12/31");
                                } else if (i == 9) {
                                    startTimeView.setText("2015/01/01");
                                    endTimeView.setText("2015/12/31");
                                } else if (i == 10) {
                                    startTimeView.setText("2014/01/01");
                                    endTimeView.setText("2014/12/31");
                                } else if (i == 11) {
                                    startTimeView.setText("2013/01/01");
                                    endTimeView.setText("2013/12/31");
                                } else if (i == 12) {
                                    startTimeView.setText("2000/01/01");
                                    endTimeView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                                }

                                // Dismissed after any row, including an index with no branch.
                                periodPopup.dismiss();
                            }
                        });
                    }
                };
                // Shown at the bottom with zero offsets, anchored on the custom-date button's
                // window.
                periodPopup.showAtLocation(customDateButton, Gravity.BOTTOM, 0, 0);
                break;
            // The target field is set before showDatePicker because the picker callback reads the
            // field, not the parameter.
            case R.id.sayi_time_start:
                datePickTarget = "1";
                showDatePicker(datePickTarget);
                break;

            case R.id.sayi_time_end:
                datePickTarget = "2";
                showDatePicker(datePickTarget);
                break;

            // A missing token sends the user to login and returns before any portfolio state
            // changes.
            case R.id.sayi_sector_switch_label:
                if (TextUtils.isEmpty(UserSession.getToken())) {
                    startActivity(new Intent(AdvancedSearchActivity.this, LoginActivity.class));
                    return;
                }
                // A non-null empty bean here keeps onResume from clearing the stock field when the
                // picker returns.
                selectedGroup = new AssetGroupListResult.GroupsBean();
                startActivityForResult(new Intent(AdvancedSearchActivity.this, PortfolioManagementActivity.class)
                        .putExtra("sector", "" + sector), 100);
                break;
            // Confirmation dialog before reset; it cannot be dismissed by tapping outside or back.
            case R.id.sayi_reset:
                AlertDialog.Builder dialog = new AlertDialog.Builder(AdvancedSearchActivity.this);
                dialog.setTitle("提示信息");
                dialog.setMessage("是否重置所有填写内容和筛选条件？");
                dialog.setCancelable(false);
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears all seven text fields, restores the default date range and the
                        // first proximity option. filters are left as they are, and clearing
                        // stockInput runs the stock watcher, which drops a picked portfolio if its
                        // name was set.
                        stockInput.setText("");
                        contentMustInput.setText("");
                        titleMustInput.setText("");
                        titleShouldInput.setText("");
                        contentShouldInput.setText("");
                        titleMustNotInput.setText("");
                        contentMustNotInput.setText("");
                        startTimeView.setText("2000/01/01");
                        endTimeView.setText(todayYear + "/" + todayMonth + "/" + todayDay);
                        nearModeCheck0.setChecked(true);
                        nearModeCheck1.setChecked(false);
                        nearModeCheck2.setChecked(false);

                    }
                });
                dialog.setNegativeButton("取消", null);
                dialog.create().show();
                break;
            // Checks run in order: keyword presence, then start date not after end date, then the
            // search starts.
            case R.id.sayi_search:
                // Only the first checked box counts; if none is checked nearMode keeps its
                // previous value.
                if (nearModeCheck0.isChecked()) {
                    nearMode = "0";
                } else if (nearModeCheck1.isChecked()) {
                    nearMode = "1";
                } else if (nearModeCheck2.isChecked()) {
                    nearMode = "2";
                }
                // 只填了“不含”关键字而没有其他条件时不允许搜索
                if (!(TextUtils.isEmpty(titleMustNotInput.getText().toString().trim())
                        && TextUtils.isEmpty(contentMustNotInput.getText().toString().trim()))
                        && (TextUtils.isEmpty(titleMustInput.getText().toString().trim())
                        && TextUtils.isEmpty(titleShouldInput.getText().toString().trim())
                        && TextUtils.isEmpty(contentMustInput.getText().toString().trim())
                        && TextUtils.isEmpty(contentShouldInput.getText().toString().trim())
                        && TextUtils.isEmpty(stockInput.getText().toString().trim())
                        && filters.size() == 0)) {
                    // Reached when at least one "must not" field has text but every other keyword
                    // field, the stock field and filters are empty.
                    ToastUtil.showToast("至少输入一个关键字（不包括不含）、公司名称或一个筛选条件");
                } else {
                    if ((TextUtils.isEmpty(titleMustNotInput.getText().toString().trim())
                            && TextUtils.isEmpty(contentMustNotInput.getText().toString().trim()))
                            && (TextUtils.isEmpty(titleMustInput.getText().toString().trim())
                            && TextUtils.isEmpty(titleShouldInput.getText().toString().trim())
                            && TextUtils.isEmpty(contentMustInput.getText().toString().trim())
                            && TextUtils.isEmpty(contentShouldInput.getText().toString().trim())
                            && TextUtils.isEmpty(stockInput.getText().toString().trim())
                            && filters.size() == 0)) {
                        ToastUtil.showToast("至少输入一个关键字（不包括不含）、公司名称或一个筛选条件");
                    } else {
                        // Dates are compared field by field from the text: years first, then
                        // months on equal years, then days on equal year and month. For 2018/05/10
                        // to 2018/05/03, years and months tie and 10 > 3, so the search is
                        // refused. The texts must keep the yyyy/MM/dd positions.
                        if (Integer.parseInt(startTimeView.getText().toString().substring(0, 4)) > Integer.parseInt(endTimeView.getText().toString().substring(0, 4))) {
                            ToastUtil.showToast("起始时间不能大于终止时间");
                        } else if (Integer.parseInt(startTimeView.getText().toString().substring(0, 4)) == Integer.parseInt(endTimeView.getText().toString().substring(0, 4))
                                && Integer.parseInt(startTimeView.getText().toString().substring(5, 7)) > Integer.parseInt(endTimeView.getText().toString().substring(5, 7))) {
                            ToastUtil.showToast("起始时间不能大于终止时间");
                        } else if (Integer.parseInt(startTimeView.getText().toString().substring(0, 4)) == Integer.parseInt(endTimeView.getText().toString().substring(0, 4))
                                && Integer.parseInt(startTimeView.getText().toString().substring(5, 7)) == Integer.parseInt(endTimeView.getText().toString().substring(5, 7))
                                && Integer.parseInt(startTimeView.getText().toString().substring(8, 10)) > Integer.parseInt(endTimeView.getText().toString().substring(8, 10))) {
                            ToastUtil.showToast("起始时间不能大于终止时间");
                        } else {
                            // Keyword texts go untrimmed under short keys, dates as display
                            // strings, the portfolio as "model", filters as "list_label", and the
                            // sector and proximity mode as ints.
                            startActivity(new Intent(this, SearchResultActivity.class)
                                    .putExtra("sector", sector)
                                    .putExtra("tm", titleMustInput.getText().toString())
                                    .putExtra("ts", titleShouldInput.getText().toString())
                                    .putExtra("tn", titleMustNotInput.getText().toString())
                                    .putExtra("cm", contentMustInput.getText().toString())
                                    .putExtra("cs", contentShouldInput.getText().toString())
                                    .putExtra("cn", contentMustNotInput.getText().toString())
                                    .putExtra("StartTime", startTimeView.getText().toString())
                                    .putExtra("EndTime", endTimeView.getText().toString())
                                    .putExtra("Stock", stockInput.getText().toString())
                                    .putExtra("model", selectedGroup)
                                    .putExtra("list_label", filters)
                                    .putExtra("nearMode", Integer.parseInt(nearMode))
                            );

                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaving the screen drops a portfolio that has codes and clears the stock text; onResume
     * relies on this to start with an empty field.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Only a group with at least one code is replaced; a null or empty group is kept as is.
        if (selectedGroup != null && selectedGroup.getCodes() != null && selectedGroup.getCodes().size() > 0) {
            selectedGroup = new AssetGroupListResult.GroupsBean();
        }
        // Clearing the text also runs the stock watcher, which resets selectedGroupName when it
        // was set.
        if (stockInput != null && !TextUtils.isEmpty(stockInput.getText().toString())) {
            stockInput.setText("");
        }
    }

    /**
     * A still-null selectedGroup means no portfolio flow is running, so the stock field is
     * emptied.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (selectedGroup == null && stockInput != null) stockInput.setText("");
    }

    /**
     * Shows each period label as one row; positions match periodOptions and the range mapping in
     * onClick.
     */
    class PeriodAdapter extends BaseListAdapter<String> {
        private List<String> items;

        public PeriodAdapter(Context context, List<String> models, int itemLayoutId) {
            super(context, models, itemLayoutId);
            this.items = models;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            holder.setText(R.id.item_banner_text_list, items.get(position));
        }
    }

    /**
     * Turns each sector code into its row label; the label is kept in sectorName between rows.
     */
    class SectorAdapter extends BaseListAdapter<String> {
        String sectorName;
        private List<String> items;

        public SectorAdapter(Context context, List<String> models, int itemLayoutId) {
            super(context, models, itemLayoutId);
            this.items = models;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            // Codes match sectorCodes; a code without a branch shows the label bound for the
            // previous row.
            if (items.get(position).equals("1")) {
                sectorName = "沪深公告";
            } else if (items.get(position).equals("12")) {
                sectorName = "沪深监管";
            } else if (items.get(position).equals("2")) {
                sectorName = "新三板";
            } else if (items.get(position).equals("3")) {
                sectorName = "港股中文";
            } else if (items.get(position).equals("4")) {
                sectorName = "港股英文";
            } else if (items.get(position).equals("5")) {
                sectorName = "美股";
            } else if (items.get(position).equals("9")) {
                sectorName = "债券公告";
            } else if (items.get(position).equals("8")) {
                sectorName = "政策法规";
            }
            holder.setText(R.id.item_date_list, sectorName);
        }
    }

    /**
     * Requests keyword hints for the title "must" field and shows them in a drop-down under that
     * field; a tap replaces the last word of the field with the picked hint.
     */
    private void fetchSymbolHints(final String keyword) {
        // Any open popup is closed and old hints cleared before the request, so stale rows are not
        // shown while waiting.
        if (symbolHintPopup != null && symbolHintPopup.isShowing()) {
            symbolHintPopup.dismiss();
        }
        // The list keeps at most one HintResult; the adapter reads rows from element 0.
        symbolHints.clear();
        HintRequest request = new HintRequest();
        request.setKeyword(keyword);
        request.setSector(sector);

        HttpClient.getInstance();
        // Posts the keyword and sector as JSON; JsonCallback with ResponseParser turns the reply
        // into a HintResult.
        HttpClient.newRequest().url("https://www.hint-service.example/data/api/Search/RetrieveKeywordHint").mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request)).build().enqueue(new JsonCallback<HintResult>(new ResponseParser()) {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
                if (symbolHintPopup != null && symbolHintPopup.isShowing()) {
                    symbolHintPopup.dismiss();
                }
            }

            @Override
            public void onResponse(HintResult response, int id) {
                // Response codes 100 and 0 count as success; any other code shows a server error
                // toast and keeps the current popup.
                if (response.getResponseCode() == 100 || response.getResponseCode() == 0) {
                    symbolHints.clear();
                    symbolHints.add(response);
                    // An empty hint list closes any open popup instead of opening an empty one.
                    if (symbolHints.get(0).getHints().size() > 0) {
                        if (symbolHintPopup != null && symbolHintPopup.isShowing()) {
                            symbolHintPopup.dismiss();
                        }
                        // The popup opens only if the input is still non-empty when the response
                        // arrives and the screen is not finishing, so a late reply to a cleared
                        // field or a left screen shows nothing.
                        if (!TextUtils.isEmpty(titleMustInput.getText()) && !isFinishing()) {
                            // Popup is 11/60 of the display height and 3/4 of its width, for
                            // example 352 by 810 px on a 1920 by 1080 screen.
                            int popupHeight = getWindowManager().getDefaultDisplay().getHeight() * 11 / 60;
                            int popupWidth = getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
                            // The content callback fills the list with HintAdapter over
                            // symbolHints and handles a pick.
                            symbolHintPopup = new BasePopup(AdvancedSearchActivity.this, R.layout.item_banner_list, popupWidth, popupHeight, "") {
                                @Override
                                public void onContentInflated(View contentView) {
                                    ListView listView = (ListView) contentView.findViewById(R.id.item_banner_list);
                                    listView.setAdapter(new HintAdapter(AdvancedSearchActivity.this, symbolHints, R.layout.item_base));
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            List<String> list = new ArrayList<>();
                                            String currentText = titleMustInput.getText().toString().trim();
                                            // 多个关键字时只替换最后一个
                                            if ((currentText).contains(" ")) {
                                                // Only the last space-separated word is replaced.
                                                // Typing "foo ba" and picking "bar" yields "foo
                                                // bar". The current input text is trimmed above.
                                                list = StringUtils.split(currentText, " ");
                                                list.remove(list.size() - 1);
                                                list.add(symbolHints.get(0).getHints().get(i));
                                                selectedSymbolHint = StringUtils.join(list, " ");
                                                titleMustInput.setText(selectedSymbolHint);
                                            } else {
                                                // With a single word the whole field becomes the
                                                // hint. selectedSymbolHint is set before setText so
                                                // the watcher sees equal text and sends no request.
                                                selectedSymbolHint = symbolHints.get(0).getHints().get(i);
                                                titleMustInput.setText(symbolHints.get(0).getHints().get(i));
                                            }

                                            // Moves the cursor to the end of the new text.
                                            titleMustInput.setSelection(titleMustInput.getText().length());
                                            symbolHintPopup.dismiss();
                                        }
                                    });
                                }
                            };

                            // Anchored under the layout that holds the title "must" field.
                            symbolHintPopup.showAsDropDown(findViewById(R.id.sayi_title_must_keyword_layout));
                        }

                    } else {
                        if (symbolHintPopup != null && symbolHintPopup.isShowing()) {
                            symbolHintPopup.dismiss();
                        }
                    }
                } else {
                    ToastUtil.showToast("服务器开小差啦~");
                }
            }
        });
    }

    /**
     * Requests hints for the stock field and shows them in a popup placed just above the field; a
     * tap replaces the whole field with the hint.
     */
    private void fetchTitleHints(final String keyword) {
        if (titleHintPopup != null && titleHintPopup.isShowing()) {
            titleHintPopup.dismiss();
        }
        titleHints.clear();
        HintRequest request = new HintRequest();
        request.setKeyword(keyword);
        request.setSector(sector);
        // Besides keyword and sector this request sends isMobile as false.
        request.setIsMobile(false);

        HttpClient.getInstance();
        HttpClient.newRequest().url("https://www.hint-service.example/data/api/Search/RetrieveHint").mediaType(MediaType.parse("application/json")).content(new Gson().toJson(request)).build().enqueue(new JsonCallback<HintResult>(new ResponseParser()) {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
                if (titleHintPopup != null && titleHintPopup.isShowing()) {
                    titleHintPopup.dismiss();
                }
            }

            @Override
            public void onResponse(HintResult response, int id) {
                // Same success codes as fetchSymbolHints; other codes show a server error toast.
                if (response.getResponseCode() == 100 || response.getResponseCode() == 0) {
                    titleHints.clear();
                    titleHints.add(response);
                    if (titleHints.get(0).getHints().size() > 0) {
                        if (titleHintPopup != null && titleHintPopup.isShowing()) {
                            titleHintPopup.dismiss();
                        }
                        // Opens only if the stock field still has text and the screen is not
                        // finishing when the reply arrives.
                        if (!TextUtils.isEmpty(stockInput.getText()) && !isFinishing()) {
                            // A third of the display height and 9/16 of its width, for example 640
                            // by 607 px on a 1920 by 1080 screen.
                            int popupHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
                            int popupWidth = getWindowManager().getDefaultDisplay().getWidth() * 9 / 16;
                            titleHintPopup = new BasePopup(AdvancedSearchActivity.this, R.layout.item_banner_list, popupWidth, popupHeight, "") {
                                @Override
                                public void onContentInflated(View contentView) {
                                    titleHintList = (ListView) contentView.findViewById(R.id.item_banner_list);
                                    HintAdapter hintAdapter = new HintAdapter(AdvancedSearchActivity.this, titleHints, R.layout.item_base);
                                    titleHintList.setAdapter(hintAdapter);
                                    titleHintList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            // The trimmed hint is stored before setText so the
                                            // stock watcher finds equal text and does not fetch
                                            // again.
                                            selectedStockHint = titleHints.get(0).getHints().get(i).trim();
                                            stockInput.setText(titleHints.get(0).getHints().get(i));
                                            stockInput.setSelection(stockInput.getText().length());
                                            titleHintPopup.dismiss();
                                        }
                                    });
                                }
                            };

                            // location receives the on-screen x and y of the stock field's
                            // top-left corner.
                            int[] location = new int[2];
                            // Uses titleHintList as set by the popup's content callback, and
                            // measures every hint row.
                            int titleFullHeight = measureListHeight(titleHintList);
                            stockInput.getLocationOnScreen(location); //获取stockInput相对屏幕位置
                            //展现hintpopup
                            if (titleHintPopup != null && !titleHintPopup.isShowing()) {
                                int finalY;
                                // Under five hints the popup's bottom edge is placed at the field
                                // top using the measured rows; with five or more its full height
                                // is used. For a field top at y 1200 and three rows of 100 px,
                                // finalY is 900.
                                if (titleHints.get(0).getHints().size() < 5) {
                                    finalY = location[1] - titleFullHeight;
                                } else {
                                    finalY = location[1] - titleHintPopup.getHeight();
                                }
                                // NO_GRAVITY makes x and y absolute screen coordinates.
                                titleHintPopup.showAtLocation(stockInput, Gravity.NO_GRAVITY, location[0], finalY);
                            }
                        }

                    } else {
                        if (titleHintPopup != null && titleHintPopup.isShowing()) {
                            titleHintPopup.dismiss();
                        }
                    }
                } else {
                    ToastUtil.showToast("服务器开小差啦~");
                }
            }
        });
    }

    /**
     * Adapts the single HintResult in items to one row per hint string in its getHints() list.
     */
    public class HintAdapter extends BaseListAdapter<HintResult> {

        private List<HintResult> items;

        public HintAdapter(Context context, List<HintResult> models, int itemLayoutId) {
            super(context, models, itemLayoutId);
            this.items = models;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {

            // A hint that starts with "[" and ends with "]" shows without them, so "[abc]"
            // displays as "abc"; the hint string used on a pick keeps them.
            TextView textView = (TextView) holder.findView(R.id.item_title);
            // 形如 [xxx] 的提示去掉两端的方括号显示
            if (items.get(0).getHints().get(position).substring(0, 1).equals("[") &&
                    items.get(0).getHints().get(position).substring(items.get(0).getHints().get(position).length() - 1, items.get(0).getHints().get(position).length()).equals("]")) {
                textView.setText(items.get(0).getHints().get(position).substring(1, items.get(0).getHints().get(position).length() - 1));

            } else {
                textView.setText(items.get(0).getHints().get(position));
            }

        }

        @Override
        public int getCount() {
            // The row count is the hint count of element 0, or 0 when the list is empty or has no
            // hints.
            return items.size() != 0 && items.get(0).getHints().size() > 0 ? items.get(0).getHints().size() : 0;
        }
    }

    /**
     * Adds the measured height of every adapter row; returns 0 when the list has no adapter.
     */
    @SuppressLint("NewApi")
    public int measureListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        // Each row is built fresh with no recycled view and measured on its own.
        for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
            View listViewItem = listAdapter.getView(index, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
            // without a width limit.
            listViewItem.measure(0, 0);
            totalHeight += listViewItem.getMeasuredHeight();
        }
        return totalHeight;
    }

    /**
     * Opens a wheel date picker limited to 2000/01/01 through today, preselected from the start or
     * end text, and writes the picked date back as year/month/day.
     */
    public void showDatePicker(String datePickTarget) {
        final DatePicker dialog = new DatePicker(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setUseWeight(true);
        dialog.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        // 可选日期范围为 2000/01/01 至今天
        dialog.setRangeEnd(Integer.parseInt(todayYear), Integer.parseInt(todayMonth), Integer.parseInt(todayDay));
        // Lower bound matches the default start date used by initData and reset.
        dialog.setRangeStart(2000, 1, 1);
        // 默认选中当前的起始或终止日期
        if (datePickTarget.equals("1")) {
            // "1" preselects from the start text; any other value uses the end text. Both need the
            // yyyy/MM/dd positions.
            dialog.setSelectedItem(Integer.parseInt(startTimeView.getText().toString().substring(0, 4)),
                    Integer.parseInt(startTimeView.getText().toString().substring(5, 7)),
                    Integer.parseInt(startTimeView.getText().toString().substring(8, 10)));
        } else {
            dialog.setSelectedItem(Integer.parseInt(endTimeView.getText().toString().substring(0, 4)),
                    Integer.parseInt(endTimeView.getText().toString().substring(5, 7)),
                    Integer.parseInt(endTimeView.getText().toString().substring(8, 10)));
        }

        // Turning one wheel keeps the other wheels' positions.
        dialog.setResetWhileWheel(false);
        dialog.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Uses whatever strings the picker hands back, joined with "/". The field
                // datePickTarget, set by the caller, picks the target view.
                String dateTime = year + "/" + month + "/" + day;
                if ("1".equals(AdvancedSearchActivity.this.datePickTarget)) {
                    startTimeView.setText(dateTime);
                } else if ("2".equals(AdvancedSearchActivity.this.datePickTarget)) {
                    endTimeView.setText(dateTime);
                }
            }
        });
        // 滚动时在标题上显示当前选中的日期
        dialog.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel listener rebuilds the title from the wheeled value and the other two
                // current selections.
                dialog.setTitleText(year + "-" + dialog.getSelectedMonth() + "-" + dialog.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                dialog.setTitleText(dialog.getSelectedYear() + "-" + month + "-" + dialog.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                dialog.setTitleText(dialog.getSelectedYear() + "-" + dialog.getSelectedMonth() + "-" + day);
            }
        });
        dialog.show();
    }

    /**
     * Switches hints and labels to English for sectors 4 and 5; the fold texts start as "Unfold"
     * there.
     */
    private void setHintTexts() {
        stockInput.setHint("symbol...");
        contentShouldInput.setHint("Should Contain...");
        titleMustInput.setHint("Must Contain...");
        titleShouldInput.setHint("Should Contain...");
        titleMustNotInput.setHint("Mustn't Contain...");
        contentMustInput.setHint("Must Contain...");
        contentMustNotInput.setHint("Mustn't Contain...");

        symbolLabel.setText("Symbol");
        customDateButton.setText("Custom  ");
        searchButton.setText("Search");
        titleKeywordLabel.setText("Title Keyword");
        contentKeywordLabel.setText("Content Keyword");
        titleFoldLabel.setText("  Unfold");
        contentFoldLabel.setText("  Unfold");
    }
}
