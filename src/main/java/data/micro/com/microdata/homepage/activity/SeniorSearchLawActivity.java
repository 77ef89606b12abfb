/*
 * An Android screen that collects an advanced search over one sector and hands it to
 * SearchDetailActivity. On every resume it clears chosen filters and POSTs a request to a
 * sector-specific path, and the returned aggregations fill a drawer list. Each drawer row expands
 * into checkable items whose check state lives on the item beans. Confirming the drawer turns
 * those beans into selectedFilters through FilterMapper. Searching checks for at least one input
 * and for start not after end, comparing "yyyy/MM/dd" text slices, then starts the detail screen
 * with every value as an extra.
 */
package data.micro.com.microdata.homepage.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.Constants;
import data.micro.com.microdata.util.EmojiInputFilter;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.FilterMapper;
import data.micro.com.microdata.weight.LoadingDialog;
import data.micro.com.microdata.weight.MaxListView;
import data.micro.com.microdata.weight.popup.BasePopup;

import okhttp3.Call;
import okhttp3.MediaType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高级搜索法规法律页面
 */
public class SeniorSearchLawActivity extends AppCompatActivity implements View.OnClickListener {
//抽屉
    private DrawerLayout drawerLayout = null;
    /**
     * The drawer panel that openDrawer and closeDrawer target; initViews sets its width to four
     * fifths of the screen.
     */
    private RelativeLayout drawerContent = null;
    //返回按钮
    private LinearLayout backLayout;
    //抽屉按钮
    private ImageView menuIcon;
    //重置填写内容按钮
    private TextView resetDialogView;
    //搜索
    private TextView searchButton;
    //重置按钮
    private TextView resetButton;
    //确认按钮
    private TextView confirmFilterButton;
    //选项合集
    private ArrayList<SearchMainFilingResult.AggregationsBean> aggregations = new ArrayList<>();
    //筛选合集
    private ListView resultList;
    //聚合标签
    private Map<String, String> fieldLabels = new HashMap<>();
    /**
     * Which date field the picker writes to: "1" for the start view and "2" for the end view.
     * onClick sets it before calling showDatePicker.
     */
    private String dateMode = "";
    //开始日期
    private TextView startDateView;
    //结束日期
    private TextView endDateView;
    //日期条件
    private TextView dateRangeView;
    /**
     * Today's year, month and day as zero-padded strings, taken once in initViews from a
     * "yyyy-MM-dd" format. They serve as the default end date and the picker's upper limit.
     */
    private String currentYear;
    private String currentMonth;
    private String currentDay;
    //下拉列表
    private AggregationAdapter aggregationAdapter;
    //筛选列表
    private ItemAdapter itemAdapter;
    /**
     * The current loading dialog, kept in a field so the network callbacks and the next load can
     * dismiss it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Set only when search is pressed: "0" if the valid box is checked, "1" if the invalid box is
     * checked. It is passed on as the "nearMode" extra.
     */
    private String nearMode;
    /**
     * Tappable rows around the two check boxes. onClick makes them act as a pair where exactly one
     * is checked.
     */
    private LinearLayout validLayout;
    private LinearLayout invalidLayout;

    private CheckBox validCheck;
    private CheckBox invalidCheck;

    /**
     * Free-text inputs. Their trimmed text decides whether a search may run and is sent as extras
     * "tm", "cm", "Definition", "Institution" and "DocNo".
     */
    private EditText nameEdit;
    private EditText contentEdit;
    private EditText definitionEdit;
    private EditText institutionEdit;
    private EditText docNoEdit;
    //日期选择器
    private BasePopup dateRangeDialog;
    /**
     * Labels for the preset date popup. The list index is the position the popup's click handler
     * switches on, so order matters.
     */
    private List<String> dateOptions = new ArrayList<>();
    private ListView dateOptionList;
    /**
     * Endpoint path chosen from sector in loadSearchResults and appended to the base address.
     */
    private String apiPath;

    /**
     * Filters sent with a search. Only the drawer confirm fills it, and the drawer reset and
     * onResume empty it.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> selectedFilters = new ArrayList<>();
    /**
     * Parsed in onCreate from the "sector" string extra. It picks the endpoint, the aggregation
     * labels and how item values are shown.
     */
    private int sector;

    /**
     * One click handler for every view registered in initViews. It branches on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_senior_search_menu:
                drawerLayout.openDrawer(drawerContent); // 展开抽屉
                break;
            case R.id.tv_search_detail_reset:
                // A confirmation dialog that cannot be cancelled by tapping outside. Only the
                // positive button resets the form, and the negative button just closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示信息");
                builder.setMessage("是否重置所有填写内容和筛选条件？");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        contentEdit.setText("");
                        nameEdit.setText("");
                        definitionEdit.setText("");
                        docNoEdit.setText("");
                        institutionEdit.setText("");
                        // Restores the same default range initViews sets: the fixed start date
                        // through the day captured at creation.
                        startDateView.setText("1949/01/01");
                        endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                        validCheck.setChecked(true);
                        invalidCheck.setChecked(false);
                        // The drawer's own reset clears the chosen filters and their checks.
                        resetButton.performClick();
                    }
                });
                builder.setNegativeButton("取消", null);
                AlertDialog dialog = builder.create();
                dialog.show();
                break;

            // Checking one box unchecks the other, so a search always sees exactly one of the two
            // set after either row is tapped.
            case R.id.ll_search_detail_valid:
                validCheck.setChecked(true);
                invalidCheck.setChecked(false);
                break;
            case R.id.ll_search_detail_invalid:
                invalidCheck.setChecked(true);
                validCheck.setChecked(false);
                break;
            case R.id.ll_search_detail_back:
                finish();
                break;
            case R.id.tv_search_detail:
                // nearMode is derived here, just before the checks below, and not when the boxes
                // change.
                if (validCheck.isChecked()) {
                    nearMode = "0";
                } else if (invalidCheck.isChecked()) {
                    nearMode = "1";
                }
                // A search needs at least one non-blank text field or at least one confirmed
                // filter. Dates alone do not count, and unconfirmed drawer checks do not count
                // either.
                if (TextUtils.isEmpty(institutionEdit.getText().toString().trim()) && TextUtils.isEmpty(contentEdit.getText().toString().trim()) && TextUtils.isEmpty(nameEdit.getText().toString().trim())
                        && TextUtils.isEmpty(docNoEdit.getText().toString().trim()) && TextUtils.isEmpty(definitionEdit.getText().toString().trim())
                        && selectedFilters.size() == 0) {
                    ToastUtil.showToast("至少输入一个关键字（不包括不含）、公司名称或一个筛选条件");
                } else if (Integer.parseInt(startDateView.getText().toString().substring(0, 4)) > Integer.parseInt(endDateView.getText().toString().substring(0, 4))) {
                    ToastUtil.showToast("起始时间不能大于终止时间");
                } else if (Integer.parseInt(startDateView.getText().toString().substring(0, 4)) == Integer.parseInt(endDateView.getText().toString().substring(0, 4))
                        && Integer.parseInt(startDateView.getText().toString().substring(5, 7)) > Integer.parseInt(endDateView.getText().toString().substring(5, 7))) {
                    ToastUtil.showToast("起始时间不能大于终止时间");
                } else if (Integer.parseInt(startDateView.getText().toString().substring(0, 4)) == Integer.parseInt(endDateView.getText().toString().substring(0, 4))
                        && Integer.parseInt(startDateView.getText().toString().substring(5, 7)) == Integer.parseInt(endDateView.getText().toString().substring(5, 7))
                        && Integer.parseInt(startDateView.getText().toString().substring(8, 10)) > Integer.parseInt(endDateView.getText().toString().substring(8, 10))) {
                    ToastUtil.showToast("起始时间不能大于终止时间");
                } else {
                    // sector goes back out as a string. The two lists are put as Serializable
                    // extras, so their element beans must be serializable for the intent to be
                    // delivered.
                    this.startActivity(new Intent(this, SearchDetailActivity.class).putExtra("sector", sector + "")

                            .putExtra( "StartTime",startDateView.getText().toString())
                            .putExtra("EndTime",endDateView.getText().toString())
                            .putExtra( "tm",nameEdit.getText().toString().trim())
                            .putExtra( "cm",contentEdit.getText().toString().trim())
                            .putExtra("Definition",definitionEdit.getText().toString().trim())
                            .putExtra("Institution",institutionEdit.getText().toString().trim())
                            .putExtra("DocNo",docNoEdit.getText().toString().trim())
                            .putExtra("list_label",selectedFilters)
                            .putExtra("list_all",aggregations)
                            .putExtra("nearMode",nearMode)
                    );

                }
                break;
            //重置
            case R.id.tv_search_detail_filter_reset:
                //清空已经选择的筛选
                if (selectedFilters != null) {
                    selectedFilters.clear();
                }
                //遍历所有选项
                for (int i = 0; i < aggregations.size(); i++) {
                    for (int j = 0; j < aggregations.get(i).getItems().size(); j++) {
                        if (aggregations.get(i).getItems().get(j).isIscheck()) {
                            aggregations.get(i).getItems().get(j).setIscheck(false);
                        }
                    }
                }
                aggregationAdapter = new AggregationAdapter(this, aggregations, R.layout.list_result_aggregation);
                resultList.setAdapter(aggregationAdapter);
                break;
            //确定筛选结果
            case R.id.tv_search_detail_filter_confirm:
                //如果有选项就把它添加到筛选列表里面
                selectedFilters.clear();
                selectedFilters.addAll(FilterMapper.buildFilters(sector, aggregations));
                drawerLayout.closeDrawer(drawerContent); // 关闭抽屉
                break;

            //选择日期范围
            case R.id.date_range:
                // The preset popup fills the full width and half the screen height.
                int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
                // A new popup is built on each tap. Its list and click handler are wired when the
                // layout is inflated.
                dateRangeDialog = new BasePopup(this, R.layout.window_tip_choose_date, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2) {
                    @Override
                    public void onContentInflated(View contentView) {

                        dateOptionList = contentView.findViewById(R.id.lv_date_option);
                        DateOptionAdapter dateOptionAdapter = new DateOptionAdapter(SeniorSearchLawActivity.this, dateOptions, R.layout.list_date_options);
                        dateOptionList.setAdapter(dateOptionAdapter);
                        dateOptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Presets 0 to 5 subtract from the present moment. Calendar.add on
                                // MONTH or YEAR clamps the day, so a day 31 minus one month lands
                                // on the last day of a shorter month.
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(new Date());
                                // Positions follow the order of dateOptions filled in onCreate, so
                                // both lists must change together. Positions 0 to 5 count back
                                // from now. Positions 6 to 11 are whole calendar years, and 12 is
                                // all time from 1949/01/01.
                                if (position == 0) {
                                    cal.add(Calendar.DATE, -7);
                                    Date d = cal.getTime();
                                    // The date is formatted as "yyyy-MM-dd" and then re-sliced
                                    // into "yyyy/MM/dd", the layout the search check and the
                                    // picker parse.
                                    SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateView.setText(sp.format(d).substring(0, 4) + "/" + sp.format(d).substring(5, 7) + "/" + sp.format(d).substring(8, 10));
                                    // The end is the day captured in initViews, not a fresh
                                    // reading of the clock.
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 1) {
                                    cal.add(Calendar.MONTH, -1);
                                    Date d = cal.getTime();
                                    SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateView.setText(sp.format(d).substring(0, 4) + "/" + sp.format(d).substring(5, 7) + "/" + sp.format(d).substring(8, 10));
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 2) {
                                    cal.add(Calendar.MONTH, -3);
                                    Date d = cal.getTime();
                                    SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateView.setText(sp.format(d).substring(0, 4) + "/" + sp.format(d).substring(5, 7) + "/" + sp.format(d).substring(8, 10));
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 3) {
                                    cal.add(Calendar.MONTH, -6);
                                    Date d = cal.getTime();
                                    SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateView.setText(sp.format(d).substring(0, 4) + "/" + sp.format(d).substring(5, 7) + "/" + sp.format(d).substring(8, 10));
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 4) {
                                    cal.add(Calendar.YEAR, -1);
                                    Date d = cal.getTime();
                                    SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateView.setText(sp.format(d).substring(0, 4) + "/" + sp.format(d).substring(5, 7) + "/" + sp.format(d).substring(8, 10));
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 5) {
                                    cal.add(Calendar.YEAR, -3);
                                    Date d = cal.getTime();
                                    SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateView.setText(sp.format(d).substring(0, 4) + "/" + sp.format(d).substring(5, 7) + "/" + sp.format(d).substring(8, 10));
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 6) {
                                    // Positions 6 to 11 set fixed first-to-last-day ranges
                                    // matching the year labels in dateOptions.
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
                                    // Same range as the form's defaults.
                                    startDateView.setText("1949/01/01");
                                    endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                }
                                // Any choice closes the popup. A position outside 0–12 changes
                                // neither date.
                                dateRangeDialog.dismiss();
                            }
                        });
                    }
                };
                // Shown at the bottom of the window the anchor view belongs to.
                dateRangeDialog.showAtLocation(dateRangeView, Gravity.BOTTOM, 0, 0);
                break;
            //起始时间
            case R.id.tv_startTime:
                // The field must be set before the picker opens, because the pick callback reads
                // the field and not the argument.
                dateMode = "1";
                showDatePicker(dateMode);

                break;
            //结束时间
            case R.id.tv_endTime:
                dateMode = "2";
                showDatePicker(dateMode);
                break;
            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // sector must arrive as a numeric string extra: Integer.parseInt throws on null or
        // non-numeric text before any view is set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senior_search_law);
        sector = Integer.parseInt(getIntent().getStringExtra("sector"));
        // The views must exist before anything below or in onResume touches them. dateOptions is
        // read only later, when the preset popup is built.
        initViews();
        dateOptions.add("最近一周");
        dateOptions.add("最近一月");
        dateOptions.add("最近三月");
        dateOptions.add("最近六月");
        dateOptions.add("最近一年");
        dateOptions.add("最近三年");
        dateOptions.add("2018年");
        dateOptions.add("2017年");
        dateOptions.add("2016年");
        dateOptions.add("2015年");
        dateOptions.add("2014年");
        dateOptions.add("2013年");
        dateOptions.add("全部时间");
        // Maps an aggregation's aggKey to its drawer heading. AggregationAdapter uses it for every
        // sector except 5. Two keys share one label.
        fieldLabels.put("market", "市场类型");
        fieldLabels.put("province", "地域分布");
        fieldLabels.put("company", "匹配公司");
        fieldLabels.put("notice", "公告类型");
        fieldLabels.put("parentIndustry", "行业统计");
        fieldLabels.put("bondType", "债券品种");
        fieldLabels.put("bond", "债券名称");
        fieldLabels.put("issuer", "发行人");
        fieldLabels.put("lawType", "法规类型");
        fieldLabels.put("institution", "发布机构");
        fieldLabels.put("region", "地域分布");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground drops confirmed filters and reloads aggregations, so
        // drawer choices do not survive a trip to the detail screen. Typed text and dates do
        // survive.
        if (selectedFilters != null) {
            selectedFilters.clear();
        }
        loadSearchResults();
    }

    //初始化界面
    private void initViews() {
        // The valid and invalid rows get this activity as their listener. Their check boxes are
        // only ever changed from code here.
        validLayout = (LinearLayout) findViewById(R.id.ll_search_detail_valid);
        invalidLayout = (LinearLayout) findViewById(R.id.ll_search_detail_invalid);
        validCheck = (CheckBox) findViewById(R.id.cb_search_valid);
        invalidCheck = (CheckBox) findViewById(R.id.cb_search_invalid);

        validLayout.setOnClickListener(this);
        invalidLayout.setOnClickListener(this);

        // Today is captured once. A screen left open past midnight keeps the earlier day as
        // default end and picker limit.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        currentYear = today.substring(0, 4);
        currentMonth = today.substring(5, 7);
        currentDay = today.substring(8, 10);

        nameEdit = (EditText) findViewById(R.id.et_text_label);
        contentEdit = (EditText) findViewById(R.id.et_keyword);
        definitionEdit = (EditText) findViewById(R.id.et_keyword_not);
        institutionEdit = (EditText) findViewById(R.id.et_company_label);
        docNoEdit = (EditText) findViewById(R.id.et_keyword_docno);

        // Each filter is constructed only for its effect on the given field; the instances are not
        // kept.
        new EmojiInputFilter(nameEdit);
        new EmojiInputFilter(contentEdit);
        new EmojiInputFilter(definitionEdit);
        new EmojiInputFilter(institutionEdit);
        new EmojiInputFilter(docNoEdit);

        drawerLayout = findViewById(R.id.rl_senior_search);
        drawerContent = findViewById(R.id.senior_search_drawer); //抽屉内容
        // Width is derived from the display: for example a 1080-pixel screen gives 1080 * 4 / 5 =
        // 864 pixels.
        ViewGroup.LayoutParams layoutParams = drawerContent.getLayoutParams();
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = displayWidth * 4 / 5; //抽屉宽度设置为屏幕宽度的4/5
        drawerContent.setLayoutParams(layoutParams);


        backLayout=findViewById(R.id.ll_search_detail_back);
        menuIcon = (ImageView) findViewById(R.id.iv_senior_search_menu);
        resetDialogView = (TextView) findViewById(R.id.tv_search_detail_reset);
        searchButton = (TextView) findViewById(R.id.tv_search_detail);
        resultList = (ListView) findViewById(R.id.lv_senior_search_result);
        resetButton = (TextView) findViewById(R.id.tv_search_detail_filter_reset);
        confirmFilterButton = (TextView) findViewById(R.id.tv_search_detail_filter_confirm);
        startDateView = (TextView) findViewById(R.id.tv_startTime);
        // Default range runs from the fixed earliest date to today, the same bounds the picker
        // allows.
        startDateView.setText("1949/01/01");
        endDateView = (TextView) findViewById(R.id.tv_endTime);
        endDateView.setText(currentYear + "/" + currentMonth + "/" + currentDay);
        dateRangeView = (TextView) findViewById(R.id.date_range);


        // Every clickable control routes to onClick, which tells them apart by id.
        resetDialogView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmFilterButton.setOnClickListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        dateRangeView.setOnClickListener(this);

    }


    //加载网络数据
    public void loadSearchResults() {
        aggregations.clear();
        if (aggregationAdapter != null) {
            aggregationAdapter.notifyDataSetChanged();
        }
        // A dialog still showing from an earlier load is closed before a new one replaces the
        // reference, so no dialog is left without a way to dismiss it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialog.createLoading(SeniorSearchLawActivity.this, "加载中", false, null);
        // The request body always carries search type 2, the session token, the non-simple query
        // flag and sector as text.
        SearchMainFilingRequest requestEntity = new SearchMainFilingRequest();
        requestEntity.setSearchType(2);
        requestEntity.setToken(UserSession.getToken());
        requestEntity.setIsSimpleQuery("false");
        requestEntity.setSector(sector + "");

        // Only the listed sector values set a path. Any other value leaves apiPath as it was.
        if (sector == 1) {
            apiPath = "/api/TestSearch/SearchMainFiling";
        } else if (sector == 12) {
            apiPath = "/api/TestSearch/SearchMainRegulation";
        } else if (sector == 2) {
            apiPath = "/api/TestSearch/SearchOtcFiling";
        } else if (sector == 3) {
            apiPath = "/api/TestSearch/SearchHkChsFiling";
        } else if (sector == 4) {
            apiPath = "/api/TestSearch/SearchHkEngFiling";
        } else if (sector == 5) {
            apiPath = "/api/TestSearch/SearchUsFiling";
        } else if (sector == 9) {
            apiPath = "/api/TestSearch/SearchDomesticBondFiling";
        } else if (sector == 8) {
            apiPath = "/api/TestSearch/SearchLawDocument";
        } else if (sector == 10) {
            apiPath = "/api/TestSearch/SearchColumnArticle";
        }

        // HttpClient.post() returns a RequestBuilder that is cast to PostRequestBuilder to set the
        // JSON media type and the Gson-serialized body.
        RequestBuilder requestBuilder = HttpClient.post();
        requestBuilder.url("https://api.example/app" + apiPath);
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) requestBuilder;
        postRequestBuilder.mediaType(MediaType.parse("application/json"));
        postRequestBuilder.body(new Gson().toJson(requestEntity));
        postRequestBuilder.build()
                .enqueue(new JsonCallback<SearchMainFilingResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");

                        if (loadingDialog != null && loadingDialog.isShowing()) {

                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(SearchMainFilingResult response, int id) {

                        if (loadingDialog != null && loadingDialog.isShowing()) {

                            loadingDialog.dismiss();
                        }


                        // Response codes 0 and 100 are both treated as success. Any other code
                        // shows a toast and leaves the drawer empty.
                        if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {


                            // Appends to the list emptied at the start of this load, then installs
                            // a new adapter. Every row is bound from scratch using the stretch
                            // flags the server beans carry.
                            aggregations.addAll(response.getAggregations());

                            aggregationAdapter = new AggregationAdapter(SeniorSearchLawActivity.this, aggregations, R.layout.list_result_aggregation);
                            resultList.setAdapter(aggregationAdapter);


                        } else {

                            ToastUtil.showToast("服务器开小差啦~");
                        }
                    }


                })
        ;
    }


    /**
     * Drawer rows, one per aggregation. The list it holds is the activity's aggregations object,
     * so in-place changes show after notifyDataSetChanged.
     */
    class AggregationAdapter extends BaseListAdapter<SearchMainFilingResult.AggregationsBean> {
        private List<SearchMainFilingResult.AggregationsBean> aggregationList;
        private Context con;

        public AggregationAdapter(Context context, List<SearchMainFilingResult.AggregationsBean> list, int
                layoutId) {
            super(context, list, layoutId);
            this.con = context;
            this.aggregationList = list;
        }

        @Override
        public int getCount() {
            // Counts the held list directly, so clearing aggregations and notifying empties the
            // drawer.
            return aggregationList.size();
        }

        @Override
        public void bindView(ViewHolder holder, final int position) {

            TextView filterLabel = holder.getTextView(R.id.tv_filter_label);
            // For these sectors the heading is looked up in fieldLabels by exact aggKey. For
            // example "lawType" maps to its label, and an unknown key leaves the text untouched.
            if (sector == 1 || sector == 2 || sector == 3 || sector == 4 || sector == 12 || sector == 9 || sector == 8 || sector == 10) {
                for (String key : fieldLabels.keySet()) {
                    if (aggregationList.get(position).getAggKey().equals(key)) {
                        filterLabel.setText(fieldLabels.get(key));
                    }
                }

            } else if (sector == 5) {
                if (aggregationList.get(position).getAggKey().equals("company")) {
                    filterLabel.setText("Company");
                } else if (aggregationList.get(position).getAggKey().equals("notice")) {
                    filterLabel.setText("Filing Types");
                } else if (aggregationList.get(position).getAggKey().equals("secIndustry")) {
                    filterLabel.setText("Industry");
                }
            }

            final ImageView aggregationTip = (ImageView) holder.findView(R.id.iv_aggregationTip);

            final MaxListView resultItemList = (MaxListView) holder.findView(R.id.lv_filter_item);
            LinearLayout filterLabelLayout = (LinearLayout) holder.findView(R.id.ll_filter_label);
            // Applies the bean's current flag before the click handler is attached, so the first
            // draw matches stored state.
            showStretch(position, resultItemList, aggregationTip);
            filterLabelLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // isStretch is stored on the bean and records whether the item list is open.
                    aggregationList.get(position).setStretch(!aggregationList.get(position).isStretch());
                    showStretch(position, resultItemList, aggregationTip);
                }
            });


        }

        /**
         * Opens or closes a row's item list as its stretch flag says. A fresh ItemAdapter is built
         * on every expand, and itemAdapter refers to the most recently opened one.
         */
        private void showStretch(int position, MaxListView resultItemList, ImageView aggregationTip) {
            if (aggregationList.get(position).isStretch()) {
                resultItemList.setVisibility(View.VISIBLE);
                aggregationTip.setImageDrawable(con.getResources().getDrawable(R.mipmap.up_arrow_blue_icon));
                itemAdapter = new ItemAdapter(SeniorSearchLawActivity.this, aggregationList.get(position).getItems(), R.layout.list_result_items, position);
                resultItemList.setAdapter(itemAdapter);
            } else {
                resultItemList.setVisibility(View.GONE);
                aggregationTip.setImageDrawable(con.getResources().getDrawable(R.mipmap.bottom_arrow_blue_icon));
            }
        }


    }

    /**
     * Checkable values of one aggregation. itemType is the aggregation's row index, so which
     * mapping applies depends on the order the server returns the aggregations.
     */
    class ItemAdapter extends BaseListAdapter<SearchMainFilingResult.AggregationsBean.ItemsBean> {
        private List<SearchMainFilingResult.AggregationsBean.ItemsBean> listItem;
        //所属聚合在列表中的位置
        private int itemType;

        public ItemAdapter(Context context, List<SearchMainFilingResult.AggregationsBean.ItemsBean> list, int layoutId, int itemType) {
            super(context, list, layoutId);
            this.listItem = list;
            this.itemType = itemType;
        }

        @Override
        public void bindView(ViewHolder holder, final int position) {

            TextView textView = holder.getTextView(R.id.tv_item_detail);
            final ImageView label = (ImageView) holder.findView(R.id.iv_item_checkedTip);

            LinearLayout itemRoot = (LinearLayout) holder.findView(R.id.ll_item_root);


            // Many branches read N as a 1-based index into a Constants array. For example N "1"
            // shows element 0. N must parse as an integer within the array's range.
            if (sector == 1 || sector == 2 || sector == 9) {
                if (itemType == 0) {
                    if (sector == 1) {
                        textView.setText(Constants.mainFilingNames[Integer.parseInt(listItem.get(position).getN()) - 1]);

                    } else if (sector == 2) {
                        textView.setText(Constants.otcFilingNames[Integer.parseInt(listItem.get(position).getN()) - 1]);
                    } else if (sector == 9) {
                        textView.setText(Constants.domesticBondNames[Integer.parseInt(listItem.get(position).getN()) - 1]);
                    }
                }
                else if (itemType == 1) {
                    if (sector == 1 || sector == 2) {
                        textView.setText(Constants.mainFilingCategories[Integer.parseInt(listItem.get(position).getN()) - 1]);

                    } else if (sector == 9) {
                        textView.setText((listItem.get(position).getN()));
                    }
                }
                else if (itemType == 2) {

                    textView.setText(listItem.get(position).getN());
                }
                else if (itemType == 3) {
                    if (sector == 1 || sector == 2) {
                        textView.setText(Constants.mainFilingSubTypes[Integer.parseInt(listItem.get(position).getN()) - 1]);

                    } else if (sector == 9) {
                        textView.setText((listItem.get(position).getN()));
                    }
                }
                else if (itemType == 4) {
                    if (sector == 1) {

                        // Values above the array length are shown as the fixed catch-all label
                        // instead of being indexed.
                        if (Integer.parseInt(listItem.get(position).getN()) > Constants.filingCategories.length) {
                            textView.setText("其他");
                        } else {
                            textView.setText(Constants.filingCategories[Integer.parseInt(listItem.get(position).getN()) - 1]);
                        }
                    } else if (sector == 2) {

                        if (Integer.parseInt(listItem.get(position).getN()) > Constants.otcCategories.length) {
                            textView.setText("其他");
                        } else {
                            textView.setText(Constants.otcCategories[Integer.parseInt(listItem.get(position).getN()) - 1]);
                        }
                    } else if (sector == 9) {
                        textView.setText((listItem.get(position).getN()));
                    }

                }

            } else if (sector == 12) {
                if (itemType == 0) {
                    textView.setText((listItem.get(position).getN()));
                } else if (itemType == 1) {
                    // For sector 12's second aggregation only the codes "40" and "30" get labels.
                    // Any other code leaves the text as it was.
                    if (listItem.get(position).getN().equals("40")) {
                        textView.setText("监管文件");
                    } else if (listItem.get(position).getN().equals("30")) {
                        textView.setText("预披露");
                    }
                }
            } else if (sector == 3 || sector == 4) {
                if (itemType == 0) {
                    if (sector == 3) {
                        textView.setText(Constants.hkChsNames[Integer.parseInt(listItem.get(position).getN()) - 1]);

                    } else if (sector == 4) {
                        textView.setText(Constants.hkEngNames[Integer.parseInt(listItem.get(position).getN()) - 1]);
                    }
                }
                else if (itemType == 1) {

                    textView.setText((listItem.get(position).getN()));
                }
                else if (itemType == 2) {
                    if (sector == 3) {
                        textView.setText(Constants.hkChsSubTypes[Integer.parseInt(listItem.get(position).getN()) - 1]);

                    } else if (sector == 4) {
                        textView.setText(Constants.hkEngSubTypes[Integer.parseInt(listItem.get(position).getN()) - 1]);
                    }
                }
                else if (itemType == 3) {
                    if (sector == 3) {

                        // The value 99 gets a fixed label before any array lookup. Other values
                        // index the categories array from 1.
                        textView.setText(Integer.parseInt(listItem.get(position).getN()) == 99 ? "申請版本" : Constants.hkChsCategories[Integer.parseInt(listItem.get(position).getN()) - 1]);
                    } else {

                        textView.setText(Integer.parseInt(listItem.get(position).getN()) == 99 ? "Application Proof" : Constants.hkEngCategories[Integer.parseInt(listItem.get(position).getN()) - 1]);
                    }

                }
            } else if ((sector == 5) || (sector == 10)) {
                // Sectors 5 and 10 show N as is, whatever the row.
                textView.setText((listItem.get(position).getN()));

            } else if (sector == 8) {
                if (itemType == 0) {

                    textView.setText(Constants.lawCategories[Integer.parseInt(listItem.get(position).getN()) - 1]);
                } else if (itemType == 1) {
                    textView.setText(listItem.get(position).getN());
                } else if (itemType == 2) {
                    textView.setText(Constants.lawTypes[Integer.parseInt(listItem.get(position).getN()) - 1]);
                }
            }


            // The check mark is drawn from the bean and not from view state, so it survives
            // scrolling and re-expanding the row.
            if (listItem.get(position).isIscheck()) {
                label.setVisibility(View.VISIBLE);

            } else {
                label.setVisibility(View.GONE);
            }
            itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the flag on this item's bean. The drawer reset clears these flags,
                    // and FilterMapper reads them on confirm.
                    if (listItem.get(position).isIscheck()) {
                        listItem.get(position).setIscheck(false);
                        label.setVisibility(View.GONE);

                    } else {
                        listItem.get(position).setIscheck(true);
                        label.setVisibility(View.VISIBLE);

                    }


                    // Rebinds the list after the mark is set directly, keeping every row
                    // consistent with its bean.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Shows each preset label as plain text. Clicks are handled by the popup in onClick.
     */
    class DateOptionAdapter extends BaseListAdapter<String> {
        private List<String> date;

        public DateOptionAdapter(Context context, List<String> list, int layoutId) {
            super(context, list, layoutId);
            this.date = list;
        }

        @Override
        public void bindView(ViewHolder holder, final int position) {
            holder.setText(R.id.tv_date_option, date.get(position));
        }
    }

    /**
     * Opens a wheel date picker limited to the fixed earliest date through the day captured in
     * initViews. It preselects the date parsed from the target view's "yyyy/MM/dd" text at slices
     * 0–4, 5–7 and 8–10.
     */
    public void showDatePicker(final String dateMode) {
        final DatePicker dialog = new DatePicker(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setUseWeight(true);
        dialog.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        dialog.setRangeEnd(Integer.parseInt(currentYear), Integer.parseInt(currentMonth), Integer.parseInt(currentDay));
        dialog.setRangeStart(1949, 1, 1);
        if (dateMode.equals("1")) {
            dialog.setSelectedItem(Integer.parseInt(startDateView.getText().toString().substring(0, 4)), Integer.parseInt(startDateView.getText().toString().substring(5, 7)), Integer.parseInt(startDateView.getText().toString().substring(8, 10)));
        } else {
            dialog.setSelectedItem(Integer.parseInt(endDateView.getText().toString().substring(0, 4)), Integer.parseInt(endDateView.getText().toString().substring(5, 7)), Integer.parseInt(endDateView.getText().toString().substring(8, 10)));

        }

        dialog.setResetWhileWheel(false);

        dialog.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {

                // The target is read from the activity field, which onClick set to the same value
                // it passed in.
                if ("1".equals(SeniorSearchLawActivity.this.dateMode)) {
                    startDateView.setText(year + "/" + month + "/" + day);
                } else if ("2".equals(SeniorSearchLawActivity.this.dateMode)) {
                    endDateView.setText(year + "/" + month + "/" + day);
                }

            }
        });
        // While wheels turn, the title shows the moved wheel's new value joined with the other two
        // wheels' current selections.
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
}
