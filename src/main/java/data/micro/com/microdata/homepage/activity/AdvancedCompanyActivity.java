/*
 * Builds an advanced search form for one announcement sector, taken from the "sector" string
 * extra, and hands the filled-in fields to SearchResultActivity as Intent extras. initData reads
 * the sector, fills the sector and period option lists, binds views, and sets labels and
 * visibility per sector. It also attaches text watchers that post the typed text to hint
 * endpoints. loadStockHints and loadContentHints keep each response in a one-element list that
 * HintAdapter reads, and show the hints in popups below the fields. Choosing a sector from the
 * title dropdown either reopens this screen or opens another advanced search activity, and this
 * instance finishes. The two date views hold "yyyy/MM/dd" text, which the search check and the
 * date picker read at fixed character positions.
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
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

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
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.EmojiInputFilter;
import data.micro.com.microdata.util.StringUtils;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.search.SearchResultActivity;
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
 * 高级检索页面，按板块输入关键字、代码和时间区间进行检索
 */
public class AdvancedCompanyActivity extends BaseActivity {
    private TextView resetButton;
    private TextView titleUnfoldButton;
    private TextView contentUnfoldButton;
    private TextView titleKeywordLabel;
    private TextView contentKeywordLabel;

    //起始、终止日期文本框
    private TextView startDateView;
    private TextView endDateView;

    //公司代码输入框
    private LastInputEditText stockEdit;
    private EditText titleMustContainEdit;
    private EditText titleShouldContainEdit;
    private EditText titleMustntContainEdit;
    private EditText contentMustContainEdit;
    private EditText contentShouldContainEdit;
    private EditText contentMustntContainEdit;

    private TextView customButton;

    //当前时间（年、月、日）
    private String currentYear;
    private String currentMonth;
    private String currentDay;
    //当前板块
    private int sector;
    /**
     * Set only when search is tapped, from whichever rule box is checked: "0" for the first, "1"
     * for the second, "2" for the third. It is parsed to an int for the nearMode extra.
     */
    private String nearMode;
    /**
     * Sector codes in dropdown order. SectorAdapter turns each code into its name, and the
     * dropdown click reads the code at the tapped position, so one list serves both.
     */
    private List<String> sectorCodes = new ArrayList<>();

    private LinearLayout ruleAllLayout;
    private LinearLayout ruleSecondLayout;
    private LinearLayout ruleThirdLayout;
    private CheckBox ruleAllCheck;
    private CheckBox ruleSecondCheck;
    private CheckBox ruleThirdCheck;
    private TextView filingLabel;
    private TextView sameParaLabel;
    private TextView searchButton;
    private LinearLayout titleFilterLayout;
    private LinearLayout contentFilterLayout;
    private TextView sectorHintView;
    private TextView symbolLabel;
    private View divider;//分隔线
    private LinearLayout periodLayout;//固定区间的layout,根据板块类型决定是否显示
    //固定区间下拉框
    private BasePopup periodPopup;
    private ListView periodListView;
    /**
     * Labels for the fixed-period popup. Its click handler branches on position, so this order
     * must match those branches: 0 is the last week, 5 the last three years, 6 to 11 single years,
     * and 12 all time.
     */
    private List<String> periodOptions = new ArrayList<>();
    //下拉板块选择
    private BasePopup sectorPopup;
    //股票代码提示
    private BasePopup stockHintPopup;
    private BasePopup titleHintPopup;
    /**
     * Holds at most one HintResult: each response clears the list and adds itself, and HintAdapter
     * reads only element 0's hint list.
     */
    private List<HintResult> stockHints = new ArrayList<>();
    private List<HintResult> titleHints = new ArrayList<>();
    private String lastGroupName = "";//选择组合后赋值，用于判断代码框内容是否被修改
    /**
     * Text last written into the title must-contain field by a hint pick. While the field equals
     * it, the title watcher sends no new request.
     */
    private String lastTitleHint = "";
    /**
     * Trimmed stock hint last picked. While the code field's trimmed text equals it, the code
     * watcher sends no new request.
     */
    private String lastStockHint = "";
    /**
     * null until the group button is tapped. The group button, the code watcher and onPause
     * replace it with an empty GroupsBean rather than null, and onResume clears the code field
     * only while it is still null.
     */
    private AssetGroupListResult.GroupsBean selectedGroup;//选择组合对象

    //标题和内容筛选项展开状态，默认收起，TRUE:收起，FALSE：展开
    private boolean titleExpanded = true;
    private boolean contentExpanded = true;
    //标记本次点击日历按钮的文本框是哪个
    //1:起始日期文本框  2：终止日期文本框
    private String dateTarget = "";
    /**
     * Counts as input in both empty-search checks whenever it is non-empty, and is passed to the
     * results screen as the list_label extra.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> filters = new ArrayList<>();


    /**
     * 获取选择的组合name，id，codes
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started by the group button (request code 100) that comes back with
        // result code 101 carries a group, read from the "model" extra.
        if (requestCode == 100 && resultCode == 101) {
            selectedGroup = (AssetGroupListResult.GroupsBean) data.getSerializableExtra("model");
            // lastGroupName is set before the field so that the code watcher, fired by setText,
            // finds the text equal to it and keeps the group it just received.
            lastGroupName = "组合：" + selectedGroup.getGroupName();
            stockEdit.setText("组合：" + selectedGroup.getGroupName());
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The three rule rows act as one radio group: each branch checks its own box and
            // unchecks the other two.
            case R.id.rule_all_layout:
                //选中第一项规则
                ruleAllCheck.setChecked(true);
                ruleSecondCheck.setChecked(false);
                ruleThirdCheck.setChecked(false);
                break;
            case R.id.rule_second_layout:
                //选中第二项规则
                // Same paragraph / same sentence are for paying users, as on the search tab.
                if (!UserSession.INSTANCE.checkPaymentPermission()) break;
                // Reached only when the payment check passes; otherwise the break above leaves the
                // previous rule checked.
                ruleSecondCheck.setChecked(true);
                ruleAllCheck.setChecked(false);
                ruleThirdCheck.setChecked(false);
                break;
            case R.id.rule_third_layout:
                //选中第三项规则
                // Same paragraph / same sentence are for paying users, as on the search tab.
                if (!UserSession.INSTANCE.checkPaymentPermission()) break;
                ruleThirdCheck.setChecked(true);
                ruleSecondCheck.setChecked(false);
                ruleAllCheck.setChecked(false);
                break;
            // Search runs in three steps: map the checked rule to nearMode, reject empty input,
            // then reject a start date later than the end date.
            case R.id.btn_search:
                if (ruleAllCheck.isChecked()) {
                    nearMode = "0";
                } else if (ruleSecondCheck.isChecked()) {
                    nearMode = "1";
                } else if (ruleThirdCheck.isChecked()) {
                    nearMode = "2";
                }
                // First rejection: a mustn't-contain field has text, but every positive keyword
                // field, the code field and filters are empty, so the query would contain only
                // exclusions.
                if ((!TextUtils.isEmpty(titleMustntContainEdit.getText().toString().trim()) || !TextUtils.isEmpty(contentMustntContainEdit.getText().toString().trim()))
                        && TextUtils.isEmpty(titleMustContainEdit.getText().toString().trim()) && TextUtils.isEmpty(titleShouldContainEdit.getText().toString().trim())
                        && TextUtils.isEmpty(contentMustContainEdit.getText().toString().trim()) && TextUtils.isEmpty(contentShouldContainEdit.getText().toString().trim())
                        && TextUtils.isEmpty(stockEdit.getText().toString().trim()) && filters.size() == 0) {
                    ToastUtil.showToast("至少输入一个关键字（不包括不含）、公司名称或一个筛选条件");
                } else if (TextUtils.isEmpty(titleMustntContainEdit.getText().toString().trim()) && TextUtils.isEmpty(contentMustntContainEdit.getText().toString().trim())
                        && TextUtils.isEmpty(titleMustContainEdit.getText().toString().trim()) && TextUtils.isEmpty(titleShouldContainEdit.getText().toString().trim())
                        && TextUtils.isEmpty(contentMustContainEdit.getText().toString().trim()) && TextUtils.isEmpty(contentShouldContainEdit.getText().toString().trim())
                        && TextUtils.isEmpty(stockEdit.getText().toString().trim()) && filters.size() == 0) {
                    // Second rejection: every field, both mustn't-contain fields included, is
                    // empty and filters is empty. It shows the same message as the exclusions-only
                    // case.
                    ToastUtil.showToast("至少输入一个关键字（不包括不含）、公司名称或一个筛选条件");
                } else if (Integer.parseInt(startDateView.getText().toString().substring(0, 4)) > Integer.parseInt(endDateView.getText().toString().substring(0, 4))) {
                    //高级检索限制条件，起始时间不能晚于终止时间
                    ToastUtil.showToast("起始时间不能大于终止时间");
                } else if (Integer.parseInt(startDateView.getText().toString().substring(0, 4)) == Integer.parseInt(endDateView.getText().toString().substring(0, 4))
                        && Integer.parseInt(startDateView.getText().toString().substring(5, 7)) > Integer.parseInt(endDateView.getText().toString().substring(5, 7))) {
                    // Same year, later start month: for 2020/05/01 to 2020/03/31, substring(5, 7)
                    // gives 05 > 03. The branch above already rejected a later start year using
                    // substring(0, 4).
                    ToastUtil.showToast("起始时间不能大于终止时间");
                } else if (Integer.parseInt(startDateView.getText().toString().substring(0, 4)) == Integer.parseInt(endDateView.getText().toString().substring(0, 4))
                        && Integer.parseInt(startDateView.getText().toString().substring(5, 7)) == Integer.parseInt(endDateView.getText().toString().substring(5, 7))
                        && Integer.parseInt(startDateView.getText().toString().substring(8, 10)) > Integer.parseInt(endDateView.getText().toString().substring(8, 10))) {
                    // Same year and month, later start day: for 2020/03/15 to 2020/03/10,
                    // substring(8, 10) gives 15 > 10. Equal dates pass and the search opens.
                    ToastUtil.showToast("起始时间不能大于终止时间");
                } else {
                    //进入高级检索搜索详情页
                    startActivity(new Intent(AdvancedCompanyActivity.this, SearchResultActivity.class).putExtra("sector", sector)
                            .putExtra("tm", titleMustContainEdit.getText().toString())
                            .putExtra("ts", titleShouldContainEdit.getText().toString())
                            .putExtra("tn", titleMustntContainEdit.getText().toString())
                            .putExtra("cm", contentMustContainEdit.getText().toString())
                            .putExtra("cs", contentShouldContainEdit.getText().toString())
                            .putExtra("cn", contentMustntContainEdit.getText().toString())
                            .putExtra("StartTime", startDateView.getText().toString())
                            .putExtra("EndTime", endDateView.getText().toString())
                            .putExtra("Stock", stockEdit.getText().toString())
                            .putExtra("model", selectedGroup)
                            .putExtra("list_label", filters)
                            .putExtra("nearMode", Integer.parseInt(nearMode)));
                }
                break;
            case R.id.start_date_view:
                //开始时间
                dateTarget = "1";
                // dateTarget is set before the picker opens because the pick listener reads this
                // field, not the argument, to choose which view to update. The argument only sets
                // the wheel's starting date.
                showDatePicker(dateTarget);
                break;
            case R.id.end_date_view:
                //结束时间
                dateTarget = "2";//标记本次点击日历按钮的文本框是哪个
                showDatePicker(dateTarget);
                break;
            case R.id.reset_button:
                //1.弹出确认对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(AdvancedCompanyActivity.this);
                builder.setTitle("提示信息");
                builder.setMessage("是否重置所有填写内容和筛选条件？");
                // Back presses and outside taps cannot dismiss the dialog, so the user must tap
                // one of the two buttons.
                builder.setCancelable(false);
                // On confirm, clearing stockEdit also fires its watcher if one was added. Because
                // "" no longer equals lastGroupName, that watcher drops any chosen group.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //2.重置内容和筛选条件
                        stockEdit.setText("");
                        contentMustContainEdit.setText("");
                        titleMustContainEdit.setText("");

                        titleShouldContainEdit.setText("");
                        contentShouldContainEdit.setText("");
                        titleMustntContainEdit.setText("");
                        contentMustntContainEdit.setText("");

                        // Restores the initial range: 2000/01/01 to the date captured when
                        // initData ran, not the date at the moment of the reset.
                        startDateView.setText("2000/01/01");
                        endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                        // The rule choice goes back to the first, unrestricted option, as in the
                        // layout's initial state.
                        ruleAllCheck.setChecked(true);
                        ruleSecondCheck.setChecked(false);
                        ruleThirdCheck.setChecked(false);
                    }
                });
                // A null listener just closes the dialog and changes nothing.
                builder.setNegativeButton("取消", null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.layout_custom:
                //固定区间下拉框
                Display display2 = getWindowManager().getDefaultDisplay();
                // Each tap builds a new popup, half the display height, with a fresh adapter over
                // periodOptions.
                int height2 = display2.getHeight() / 2;
                periodPopup = new BasePopup(this, R.layout.activity_chubandata_list1, ViewGroup.LayoutParams.MATCH_PARENT, height2) {
                    @Override
                    public void onContentInflated(View selfView) {
                        periodListView = (ListView) selfView.findViewById(R.id.listView);
                        PeriodOptionAdapter adapter = new PeriodOptionAdapter(AdvancedCompanyActivity.this, periodOptions, R.layout.dialog_chubandata_item);
                        periodListView.setAdapter(adapter);
                        //本地数据，无需考虑网络问题
                        periodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Relative options subtract from today with Calendar, format the
                                // result as yyyy-MM-dd and rebuild it as yyyy/MM/dd by substring.
                                // The end date is the one captured in initData.
                                Calendar c2 = Calendar.getInstance();
                                c2.setTime(new Date());
                                if (position == 0) {//最近一周
                                    c2.add(Calendar.DATE, -7);
                                    Date d2 = c2.getTime();
                                    String weekStart = new SimpleDateFormat("yyyy-MM-dd").format(d2);
                                    startDateView.setText(weekStart.substring(0, 4) + "/" + weekStart.substring(5, 7) + "/" + weekStart.substring(8, 10));
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 1) {//最近一个月
                                    // Calendar.add clamps the day when the target month is
                                    // shorter: 2021-03-31 minus one month becomes 2021-02-28.
                                    c2.add(Calendar.MONTH, -1);
                                    Date d2 = c2.getTime();
                                    String monthStart = new SimpleDateFormat("yyyy-MM-dd").format(d2);
                                    startDateView.setText(monthStart.substring(0, 4) + "/" + monthStart.substring(5, 7) + "/" + monthStart.substring(8, 10));
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 2) {//最近三个月
                                    c2.add(Calendar.MONTH, -3);
                                    Date d2 = c2.getTime();
                                    String threeMonthStart = new SimpleDateFormat("yyyy-MM-dd").format(d2);
                                    startDateView.setText(threeMonthStart.substring(0, 4) + "/" + threeMonthStart.substring(5, 7) + "/" + threeMonthStart.substring(8, 10));
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 3) {//最近六个月
                                    c2.add(Calendar.MONTH, -6);
                                    Date d2 = c2.getTime();
                                    String sixMonthStart = new SimpleDateFormat("yyyy-MM-dd").format(d2);
                                    startDateView.setText(sixMonthStart.substring(0, 4) + "/" + sixMonthStart.substring(5, 7) + "/" + sixMonthStart.substring(8, 10));
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 4) {//最近一年
                                    c2.add(Calendar.YEAR, -1);
                                    Date d2 = c2.getTime();
                                    String yearStart = new SimpleDateFormat("yyyy-MM-dd").format(d2);
                                    startDateView.setText(yearStart.substring(0, 4) + "/" + yearStart.substring(5, 7) + "/" + yearStart.substring(8, 10));
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 5) {//最近三年
                                    c2.add(Calendar.YEAR, -3);
                                    Date d2 = c2.getTime();
                                    String threeYearStart = new SimpleDateFormat("yyyy-MM-dd").format(d2);
                                    startDateView.setText(threeYearStart.substring(0, 4) + "/" + threeYearStart.substring(5, 7) + "/" + threeYearStart.substring(8, 10));
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 6) {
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
                                    // All time uses the same range as the initial values and the
                                    // reset.
                                    startDateView.setText("2000/01/01");
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                }
                                // Every tap, whichever position it hits, closes the popup after
                                // the dates are written.
                                periodPopup.dismiss();
                            }
                        });
                    }
                };

                // Placed at the bottom of the window that contains customButton.
                periodPopup.showAtLocation(customButton, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_login:
                //未登录先跳转登录页，否则进入组合管理选择组合
                if (TextUtils.isEmpty(UserSession.getToken())) {
                    // Without a token the user goes to login, and no group flow starts.
                    startActivity(new Intent(AdvancedCompanyActivity.this, LoginActivity.class));
                } else {
                    // An empty GroupsBean replaces null before the picker opens, so onResume no
                    // longer clears the code field when the user comes back.
                    selectedGroup = new AssetGroupListResult.GroupsBean();
                    //进入组合管理
                    startActivityForResult(new Intent(AdvancedCompanyActivity.this, PortfolioManagementActivity.class).putExtra("sector", "" + sector), 100);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //每次暂停页面时都会重置
        if (selectedGroup != null) {
            // Only a group that carries at least one code is replaced with an empty GroupsBean; a
            // group with null or empty codes is kept.
            if (selectedGroup.getCodes() != null && selectedGroup.getCodes().size() > 0) {
                //进入搜索页面，清空选择的组合
                selectedGroup = new AssetGroupListResult.GroupsBean();
            }
        }
        // Any text in the code field is cleared on every pause, including when the group picker
        // opens. Android delivers onActivityResult after this pause and before onResume, so a
        // group picked there still lands in the field.
        if (stockEdit != null) {
            if (!TextUtils.isEmpty(stockEdit.getText().toString())) {
                //退出页面，清空公司代码
                stockEdit.setText("");
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the field only while no group flow has started, because every later path leaves a
        // non-null GroupsBean.
        if (selectedGroup == null) {
            if (stockEdit != null) {
                stockEdit.setText("");
            }
        }
    }

    /**
     * 港股英文和美股的提示文字改变
     */
    private void applyHintTexts() {
        // Called from initData only for sectors 4 and 5. It overwrites the placeholders and labels
        // with English text.
        stockEdit.setHint("symbol...");
        titleShouldContainEdit.setHint("Should Contain...");
        titleMustContainEdit.setHint("Must Contain...");
        titleMustntContainEdit.setHint("Mustn't Contain...");
        contentShouldContainEdit.setHint("Should Contain...");
        contentMustContainEdit.setHint("Must Contain...");
        contentMustntContainEdit.setHint("Mustn't Contain...");

        symbolLabel.setText("Symbol");
        customButton.setText("Custom  ");
        searchButton.setText("Search");
        titleKeywordLabel.setText("Title Keyword");
        contentKeywordLabel.setText("Content Keyword");
        // The fold listeners in initListeners write the same "  Unfold" and "  Fold" strings for
        // these sectors.
        titleUnfoldButton.setText("  Unfold");
        contentUnfoldButton.setText("  Unfold");
    }


    @Override
    protected void initData() {
        // The sector extra must be a numeric string; a missing or non-numeric value makes parseInt
        // throw here, before any view is bound.
        sector = Integer.parseInt(getIntent().getStringExtra("sector"));
        // Sector codes in the order the title dropdown lists them; SectorAdapter holds their
        // names.
        sectorCodes.add("1");
        sectorCodes.add("12");
        sectorCodes.add("2");
        sectorCodes.add("3");
        sectorCodes.add("4");
        sectorCodes.add("5");
        sectorCodes.add("9");
        sectorCodes.add("8");
        // Period labels in the order the period popup's click handler expects.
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


        resetButton = (TextView) findViewById(R.id.reset_button);
        // Today's date is read once and split into zero-padded year, month and day strings. The
        // reset, the relative periods and the picker's upper bound all reuse these strings.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = dateFormat.format(new Date());
        currentYear = time.substring(0, 4);
        currentMonth = time.substring(5, 7);
        currentDay = time.substring(8, 10);
        titleKeywordLabel = (TextView) findViewById(R.id.tv_title_rule);
        contentKeywordLabel = (TextView) findViewById(R.id.tv_content_rule);
        titleMustContainEdit = (EditText) findViewById(R.id.title_must_contain_edit);
        contentMustContainEdit = (EditText) findViewById(R.id.content_must_contain_edit);
        titleShouldContainEdit = (EditText) findViewById(R.id.title_should_contain_edit);
        contentShouldContainEdit = (EditText) findViewById(R.id.content_should_contain_edit);
        titleMustntContainEdit = (EditText) findViewById(R.id.title_mustnt_contain_edit);
        contentMustntContainEdit = (EditText) findViewById(R.id.content_mustnt_contain_edit);

        // Each EmojiInputFilter is built for the field passed in; the instances are not kept in
        // any field of this class.
        new EmojiInputFilter(titleMustContainEdit);
        new EmojiInputFilter(contentMustContainEdit);
        new EmojiInputFilter(titleShouldContainEdit);
        new EmojiInputFilter(contentShouldContainEdit);
        new EmojiInputFilter(titleMustntContainEdit);
        new EmojiInputFilter(contentMustntContainEdit);

        startDateView = (TextView) findViewById(R.id.start_date_view);
        // Both date texts must stay in zero-padded yyyy/MM/dd form, because the search check and
        // showDatePicker read them with substring(0, 4), (5, 7) and (8, 10).
        startDateView.setText("2000/01/01");
        endDateView = (TextView) findViewById(R.id.end_date_view);
        endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);

        stockEdit = (LastInputEditText) findViewById(R.id.stock_edit);
        customButton = (TextView) findViewById(R.id.layout_custom);
        // The view with id btn_login is the group-selection entry; onClick's btn_login case
        // handles its taps.
        sectorHintView = (TextView) findViewById(R.id.btn_login);
        symbolLabel = (TextView) findViewById(R.id.tv_symbol);
        titleUnfoldButton = (TextView) findViewById(R.id.tv_title_unfold);
        contentUnfoldButton = (TextView) findViewById(R.id.tv_content_unfold);
        divider = findViewById(R.id.divider);

        ruleAllLayout = (LinearLayout) findViewById(R.id.rule_all_layout);
        ruleSecondLayout = (LinearLayout) findViewById(R.id.rule_second_layout);
        ruleThirdLayout = (LinearLayout) findViewById(R.id.rule_third_layout);
        ruleAllCheck = (CheckBox) findViewById(R.id.check_rule_all);
        ruleSecondCheck = (CheckBox) findViewById(R.id.check_rule_second);
        ruleThirdCheck = (CheckBox) findViewById(R.id.check_rule_third);
        filingLabel = (TextView) findViewById(R.id.tv_filing);
        sameParaLabel = (TextView) findViewById(R.id.tv_sampara);
        TextView containLabel = (TextView) findViewById(R.id.tv_contain);

        searchButton = (TextView) findViewById(R.id.btn_search);
        titleFilterLayout = (LinearLayout) findViewById(R.id.title_filter_layout);
        contentFilterLayout = (LinearLayout) findViewById(R.id.content_filter_layout);

        periodLayout = (LinearLayout) findViewById(R.id.ll_fixview);//固定区间layout
        // Sector 3 hides the third rule row; sectors 4 and 5 hide it too and switch its labels to
        // English.
        if (sector == 3) {
            //港股中文无筛选选项
            ruleThirdLayout.setVisibility(View.GONE);
        } else if (sector == 4 || sector == 5) {
            //港股英文或美股无筛选中包含
            filingLabel.setText("Filing");
            sameParaLabel.setText(" Same Para");
            ruleThirdLayout.setVisibility(View.GONE);
        }
        // Sector 12 hides the fixed-period row and its divider, so only the two date fields remain
        // for setting a range.
        if (sector == 12) {
            //沪深监管固定区间不显示
            periodLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (sector == 4 || sector == 5) {
            //港股英文、美股词汇标签提示汉英混杂
            applyHintTexts();
        }

        //只有沪深公告、新三板显示选择组合文本框
        if (sector == 1 || sector == 2) {
            // Shown for sectors 1 and 2 only, so the group flow can be reached only on those
            // sectors.
            sectorHintView.setVisibility(View.VISIBLE);
        } else {
            sectorHintView.setVisibility(View.GONE);
        }

        // Sectors 4 and 5 get "Reset" as the subtitle, matching the English labels from
        // applyHintTexts; the other sectors get the Chinese reset label.
        if (sector == 1) {
            //沪深公告
            setTitleAndSubtitle("沪深公告 ", "重置");
        } else if (sector == 12) {
            //沪深监管
            setTitleAndSubtitle("沪深监管 ", "重置");
        } else if (sector == 2) {
            //新三板
            setTitleAndSubtitle("新三板 ", "重置");
        } else if (sector == 3) {
            //港股中文
            setTitleAndSubtitle("港股中文 ", "重置");
        } else if (sector == 4) {
            //港股英文
            setTitleAndSubtitle("港股英文 ", "Reset");
        } else if (sector == 5) {
            //美股
            setTitleAndSubtitle("美股 ", "Reset");
        } else if (sector == 9) {
            //债券公告
            setTitleAndSubtitle("债券公告 ", "重置");
        } else if (sector == 8) {
            //政策法规
            setTitleAndSubtitle("政策法规 ", "重置");
        }
        // The down arrow marks the title as a dropdown; the sector popup handler swaps in the up
        // arrow once the popup is showing.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_frame_down);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        //代码输入框联想 start
        if (selectedGroup == null) {
            // Code hints are wired only while selectedGroup is null, which is the case on first
            // setup, and never for sectors 12, 10 or 8.
            if (!(sector == 12 || sector == 10 || sector == 8)) {
                stockEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Once the field text differs from the stored "组合：" label, the chosen
                        // group is dropped and the label reset. That edit itself sends no hint
                        // request.
                        if (!TextUtils.isEmpty(lastGroupName) && !lastGroupName.equals(stockEdit.getText().toString().trim())) {
                            //选择组合后，文本框内容与上次选择不同，清空上次选择的组合
                            selectedGroup = new AssetGroupListResult.GroupsBean();
                            lastGroupName = "";
                        } else if (TextUtils.isEmpty(lastStockHint) || !lastStockHint.equals(stockEdit.getText().toString().trim())) {
                            // Skipped while the text equals the hint just picked, since that
                            // pick's setText fires this watcher too. Any other edit, clearing
                            // included, posts a request, and the response handler shows nothing
                            // for an empty field.
                            loadStockHints(stockEdit.getText().toString().trim());
                        }
                    }
                });
            }
        }
        //代码输入框联想 end
        if (!(sector == 9 || sector == 8)) {
            //增加标题联想词
            titleMustContainEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same rule as the code field: no request while the field equals
                    // lastTitleHint, and a request on every other edit.
                    if (!TextUtils.isEmpty(lastTitleHint)) {
                        if (!lastTitleHint.equals(titleMustContainEdit.getText().toString().trim())) {
                            //文本框内容与上次选择的联想词不同，重新联想
                            loadContentHints(titleMustContainEdit.getText().toString().trim());
                        }
                    } else {
                        loadContentHints(titleMustContainEdit.getText().toString().trim());
                    }
                }
            });
        }
        // The title acts as the sector switcher.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择板块下拉框
                Display display1 = getWindowManager().getDefaultDisplay();
                // The dropdown is a third of the display height and opens below the layout_title
                // view.
                int height1 = display1.getHeight() / 3;
                sectorPopup = new BasePopup(AdvancedCompanyActivity.this, R.layout.activity_chubandata_list1, ViewGroup.LayoutParams.MATCH_PARENT, height1, "1", titleView) {
                    @Override
                    public void onContentInflated(View selfView) {
                        ListView listView = (ListView) selfView.findViewById(R.id.listView);
                        listView.setAdapter(new SectorAdapter(AdvancedCompanyActivity.this, sectorCodes, R.layout.dialog_sector_item));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // sector is updated before the branches so that each new Intent
                                // carries the picked code.
                                sector = Integer.parseInt(sectorCodes.get(position));
                                // Codes 8, 4 and 5 open dedicated screens; 12 and 9 reopen this
                                // screen; 1, 2 and 3 go through findViews. Every path finishes
                                // this instance.
                                if (sectorCodes.get(position).equals("8")) {
                                    //政策法规
                                    startActivity(new Intent(AdvancedCompanyActivity.this, AdvancedLawActivity.class).putExtra("sector", "" + sector));
                                    // Passing 0 for both transitions turns off the switch
                                    // animation.
                                    overridePendingTransition(0, 0);
                                    finish();
                                } else if (sectorCodes.get(position).equals("4") || sectorCodes.get(position).equals("5")) {
                                    startActivity(new Intent(AdvancedCompanyActivity.this, AdvancedEngActivity.class).putExtra("sector", "" + sector));
                                    overridePendingTransition(0, 0);
                                    finish();
                                } else if (sectorCodes.get(position).equals("12") || sectorCodes.get(position).equals("9")) {
                                    // This screen finishes, then a new instance starts with the
                                    // new sector, so initData runs again with fresh state.
                                    finish();
                                    //沪深监管、债券公告重新打开本页面
                                    startActivity(new Intent(AdvancedCompanyActivity.this, AdvancedCompanyActivity.class).putExtra("sector", "" + sector));
                                    overridePendingTransition(0, 0);
                                } else {
                                    findViews();
                                }
                                // Dismissed after the activity switch, whichever path ran.
                                sectorPopup.dismiss();
                            }
                        });
                    }
                };
                //显示控件为垂直向下弹出
                sectorPopup.showAsDropDown(findViewById(R.id.layout_title));
                // The up arrow is set only if the popup is actually showing after showAsDropDown.
                if (sectorPopup.isShowing()) {
                    Drawable drawable1 = getResources().getDrawable(R.drawable.icon_frame_up);
                    titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                }
            }
        });

    }

    @Override
    protected void initListeners() {
        // Most taps go to onClick, which dispatches by view id; the two fold toggles get their own
        // listeners below.
        searchButton.setOnClickListener(this);
        ruleAllLayout.setOnClickListener(this);
        ruleSecondLayout.setOnClickListener(this);
        ruleThirdLayout.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        customButton.setOnClickListener(this);
        sectorHintView.setOnClickListener(this);
        // titleExpanded true means collapsed: a tap on a collapsed section shows titleFilterLayout
        // and writes Fold or 收起, and the next tap hides it again. Sectors 4 and 5 use English
        // labels, the others Chinese.
        titleUnfoldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sector == 4 || sector == 5) {
                    //港股英文、美股展开收起使用Fold和Unfold
                    if (!titleExpanded) {
                        //展开变收起
                        titleExpanded = true;
                        titleUnfoldButton.setText("  Unfold");
                        titleFilterLayout.setVisibility(View.GONE);
                    } else {
                        //收起变展开
                        titleExpanded = false;
                        titleUnfoldButton.setText("  Fold");
                        titleFilterLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    //其余板块展开收起
                    if (!titleExpanded) {
                        //展开变收起
                        titleExpanded = true;
                        titleUnfoldButton.setText("  展开");
                        titleFilterLayout.setVisibility(View.GONE);
                    } else {
                        //收起变展开
                        titleExpanded = false;
                        titleUnfoldButton.setText("  收起");
                        titleFilterLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Same toggle as the title section, driven by contentExpanded and contentFilterLayout.
        contentUnfoldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sector == 4 || sector == 5) {
                    //港股英文、美股展开收起使用Fold和Unfold
                    if (!contentExpanded) {
                        //展开变收起
                        contentExpanded = true;
                        contentUnfoldButton.setText("  Unfold");
                        contentFilterLayout.setVisibility(View.GONE);
                    } else {
                        //收起变展开
                        contentExpanded = false;
                        contentUnfoldButton.setText("  Fold");
                        contentFilterLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    //其余板块展开收起
                    if (!contentExpanded) {
                        //展开变收起
                        contentExpanded = true;
                        contentUnfoldButton.setText("  展开");
                        contentFilterLayout.setVisibility(View.GONE);
                    } else {
                        //收起变展开
                        contentExpanded = false;
                        contentUnfoldButton.setText("  收起");
                        contentFilterLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Binds no views: it opens AdvancedSearchActivity for the current sector without animation and
     * finishes this one. The sector dropdown calls it for codes 1, 2 and 3.
     */
    public void findViews() {
        //根据板块，返回不同页面
        startActivity(new Intent(this, AdvancedSearchActivity.class).putExtra("sector", "" + sector));
        overridePendingTransition(0, 0);
        finish();
    }

    private void loadContentHints(final String keyword) {
        // Any open popup is closed and the list emptied before the request goes out, so no stale
        // hints show while it is in flight.
        if (this.titleHintPopup != null && titleHintPopup.isShowing()) {
            //数据加载前先消除掉popup，清空原来的数据
            this.titleHintPopup.dismiss();
        }
        titleHints.clear();
        // The keyword and the current sector go into a HintRequest, which is posted as a
        // Gson-serialized JSON body.
        HintRequest hintRequest = new HintRequest();
        hintRequest.setKeyword(keyword);
        hintRequest.setSector(sector);
        HttpClient.getInstance();
        RequestBuilder requestBuilder = HttpClient.postString();
        requestBuilder.url("https://www.marketsearch.example/data/api/Search/RetrieveKeywordHint");
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(hintRequest));
        postBuilder.build().execute(new JsonCallback<HintResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
                if (titleHintPopup != null && titleHintPopup.isShowing()) {
                    titleHintPopup.dismiss();
                }
            }

            @Override
            public void onResponse(HintResult response, int id) {
                // Response codes 100 and 0 both count as success. Any other code only shows a
                // toast, and the list stays empty because it was cleared before the request.
                if (response.getResponseCode() == 100 || response.getResponseCode() == 0) {
                    // Several quick edits can each have a request in flight; each response
                    // replaces the list, so the one that arrives last is the one shown.
                    titleHints.clear();
                    titleHints.add(response);
                    if (titleHints.get(0).getHints().size() > 0) {
                        if (titleHintPopup != null && titleHintPopup.isShowing()) {
                            //数据加载前先消除掉popup，清空原来的数据
                            titleHintPopup.dismiss();
                        }
                        // The popup is built only if the field still has text when the response
                        // arrives and the screen is not finishing, so a reply for a field that has
                        // since been cleared, or for a screen the user has left, shows nothing.
                        if (!TextUtils.isEmpty(titleMustContainEdit.getText()) && !isFinishing()) {
                            Display display3 = getWindowManager().getDefaultDisplay();
                            // The popup is 11/60 of the display height by 3/4 of its width; on a
                            // 1920x1080 portrait screen that is 352 by 810 px.
                            int height3 = (display3.getHeight() * 11) / 60;
                            int width3 = (display3.getWidth() * 3) / 4;
                            titleHintPopup = new BasePopup(AdvancedCompanyActivity.this, R.layout.activity_chubandata_list1, width3, height3, "") {
                                @Override
                                public void onContentInflated(View selfView) {
                                    ListView listView = (ListView) selfView.findViewById(R.id.listView);
                                    listView.setAdapter(new HintAdapter(AdvancedCompanyActivity.this, titleHints, R.layout.dialog_soft_item));
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                            // A pick replaces only the last space-separated word:
                                            // "a b c" with hint "x" becomes "a b x". Text without
                                            // a space is replaced whole.
                                            List<String> lastList = new ArrayList<>();
                                            String currentText = titleMustContainEdit.getText().toString().trim();
                                            if (currentText.contains(" ")) {
                                                //用联想词替换最后一个词，保留前面的词
                                                lastList = StringUtils.split(currentText, " ");
                                                lastList.remove(lastList.size() - 1);
                                                lastList.add(titleHints.get(0).getHints().get(position));
                                                // lastTitleHint is set before setText so the watcher
                                                // fired by setText sees equal text and sends no new
                                                // request.
                                                lastTitleHint = StringUtils.join(lastList, " ");

                                                titleMustContainEdit.setText(lastTitleHint);
                                            } else {
                                                lastTitleHint = titleHints.get(0).getHints().get(position);
                                                titleMustContainEdit.setText(titleHints.get(0).getHints().get(position));
                                            }
                                            //设置当前光标，默认在文本框最后
                                            titleMustContainEdit.setSelection(titleMustContainEdit.getText().length());
                                            // Closes only this popup; the next edit that differs
                                            // from lastTitleHint builds a new one.
                                            titleHintPopup.dismiss();
                                        }
                                    });
                                }
                            };
                            // Opens below the rl_rule view rather than below the field itself.
                            titleHintPopup.showAsDropDown(findViewById(R.id.rl_rule));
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

    private void loadStockHints(final String keyword) {
        if (this.stockHintPopup != null && stockHintPopup.isShowing()) {
            //数据加载前先消除掉popup，清空原来的数据
            this.stockHintPopup.dismiss();
        }
        stockHints.clear();
        HintRequest hintRequest = new HintRequest();
        hintRequest.setKeyword(keyword);
        hintRequest.setSector(sector);
        // Unlike the title hint request, this one sets isMobile to false explicitly.
        hintRequest.setIsMobile(false);
        HttpClient.getInstance();
        RequestBuilder requestBuilder = HttpClient.postString();
        // Uses a separate hint endpoint from the title request; the body is built the same way.
        requestBuilder.url("https://www.marketsearch.example/data/api/Search/RetrieveHint");
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(hintRequest));
        postBuilder.build().execute(new JsonCallback<HintResult>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络加载失败");
                if (stockHintPopup != null && stockHintPopup.isShowing()) {
                    stockHintPopup.dismiss();
                }
            }

            @Override
            public void onResponse(HintResult response, int id) {
                // Handled like title hints: codes 100 and 0 count as success, and any other code
                // only shows a toast.
                if (response.getResponseCode() == 100 || response.getResponseCode() == 0) {
                    stockHints.clear();
                    stockHints.add(response);
                    if (stockHints.get(0).getHints().size() > 0) {
                        //有数据需要显示
                        if (stockHintPopup != null && stockHintPopup.isShowing()) {
                            //数据加载前先消除掉popup，清空原来的数据
                            stockHintPopup.dismiss();
                        }

                        if (!TextUtils.isEmpty(stockEdit.getText()) && !isFinishing()) {
                            //文本框中有输入文字再进行联想
                            Display display1 = getWindowManager().getDefaultDisplay();
                            // The popup is a third of the display height by 9/16 of its width; on
                            // a 1920x1080 portrait screen that is 640 by 607 px, after integer
                            // division.
                            int height1 = display1.getHeight() / 3;
                            int width1 = (display1.getWidth() * 9) / 16;
                            stockHintPopup = new BasePopup(AdvancedCompanyActivity.this, R.layout.activity_chubandata_list1, width1, height1, "") {
                                @Override
                                public void onContentInflated(View selfView) {
                                    ListView listView = (ListView) selfView.findViewById(R.id.listView);
                                    listView.setAdapter(new HintAdapter(AdvancedCompanyActivity.this, stockHints, R.layout.dialog_soft_item));
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // lastStockHint is set before setText so the code
                                            // field's watcher skips a request for the picked text.
                                            lastStockHint = stockHints.get(0).getHints().get(position).trim();
                                            // The raw hint, untrimmed, goes into the field; the
                                            // watcher compares trimmed text, so it still matches
                                            // lastStockHint.
                                            stockEdit.setText(stockHints.get(0).getHints().get(position));
                                            //设置当前光标，默认在文本框最后
                                            stockEdit.setSelection(stockEdit.getText().length());
                                            stockHintPopup.dismiss();
                                        }
                                    });
                                }
                            };

                            // Anchored directly below the code field.
                            stockHintPopup.showAsDropDown(stockEdit);
                        }
                    } else {
                        if (stockHintPopup != null && stockHintPopup.isShowing()) {
                            stockHintPopup.dismiss();
                        }
                    }
                } else {
                    ToastUtil.showToast("服务器开小差啦~");
                }
            }
        });
    }

    public void showDatePicker(String time) {
        // A time of "1" makes the wheel start at the start field's date, and any other value
        // starts it at the end field's date.
        final DatePicker dialog = new DatePicker(this);
        // A tap outside the picker closes it without writing a date.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setUseWeight(true);
        // 设置选择器左右间距
        dialog.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        //当前时间
        dialog.setRangeEnd(Integer.parseInt(currentYear), Integer.parseInt(currentMonth), Integer.parseInt(currentDay));
        //设置最小时间
        dialog.setRangeStart(2000, 1, 1);
        // 设置默认选中的日期
        if (time.equals("1")) {
            //开始日期
            dialog.setSelectedItem(Integer.parseInt(startDateView.getText().toString().substring(0, 4)), Integer.parseInt(startDateView.getText().toString().substring(5, 7)), Integer.parseInt(startDateView.getText().toString().substring(8, 10)));
        } else {
            //结束日期
            dialog.setSelectedItem(Integer.parseInt(endDateView.getText().toString().substring(0, 4)), Integer.parseInt(endDateView.getText().toString().substring(5, 7)), Integer.parseInt(endDateView.getText().toString().substring(8, 10)));
        }
        dialog.setResetWhileWheel(false);
        // The picked parts are joined as year/month/day. The search check later reads them at
        // fixed positions, so the month and day must come back two digits wide.
        dialog.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if ("1".equals(dateTarget)) {
                    //开始日期
                    startDateView.setText(year + "/" + month + "/" + day);
                } else if ("2".equals(dateTarget)) {
                    //结束日期
                    endDateView.setText(year + "/" + month + "/" + day);
                }
            }
        });
        // While the wheels turn, the title shows the new value of the wheel that moved and the
        // current values of the other two, joined with "-".
        dialog.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advanced_company;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Each row shows the name for its sector code, taken from the same list the dropdown click
     * reads.
     */
    class SectorAdapter extends BaseListAdapter<String> {
        private List<String> sectorCodes;
        String sectorName;

        public SectorAdapter(Context mContext, List<String> dataSource, int resourceId) {
            super(mContext, dataSource, resourceId);
            this.sectorCodes = dataSource;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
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
                //政策法规
                sectorName = "政策法规";
            }
            holder.setText(R.id.tv_title, sectorName);
        }
    }

    /**
     * Shows the hint strings of the HintResult at index 0, one row per hint, not one row per
     * HintResult.
     */
    class HintAdapter extends BaseListAdapter<HintResult> {
        private List<HintResult> hintResults;
        private Context context4;

        public HintAdapter(Context c, List<HintResult> t, int resourceId) {
            super(c, t, resourceId);
            this.context4 = c;
            this.hintResults = t;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            TextView textView = (TextView) holder.findView(R.id.dialog_soft_name);
            // Every row gets the fillet_bg colour as its background.
            textView.setBackgroundColor(context4.getResources().getColor(R.color.fillet_bg));
            //联想词被[]包裹时去掉首尾括号
            if (hintResults.get(0).getHints().get(position).substring(0, 1).equals("[") && hintResults.get(0).getHints().get(position).substring(hintResults.get(0).getHints().get(position).length() - 1, hintResults.get(0).getHints().get(position).length()).equals("]")) {
                textView.setText(hintResults.get(0).getHints().get(position).substring(1, hintResults.get(0).getHints().get(position).length() - 1));
            } else {
                textView.setText(hintResults.get(0).getHints().get(position));
            }
        }

        @Override
        public int getCount() {
            // The row count is element 0's hint count, or 0 when the list is empty, so an empty or
            // cleared list draws no rows.
            return hintResults.size() == 0 ? 0 : hintResults.get(0).getHints().size() > 0 ? hintResults.get(0).getHints().size() : 0;
        }

    }

    /**
     * One text row per period label, in the order the period popup's click handler branches on.
     */
    class PeriodOptionAdapter extends BaseListAdapter<String> {
        private List<String> options;

        public PeriodOptionAdapter(Context mContext, List<String> dataSource, int resourceId) {
            super(mContext, dataSource, resourceId);
            this.options = dataSource;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            holder.setText(R.id.dialog_chubandata_name, options.get(position));
        }
    }
}
