/*
 * Shows an advanced search form for the policy-and-regulation sector and sends its values to
 * SearchResultActivity. initData finds the views, fills the sector and preset-period lists, and
 * stores today's date as zero-padded strings. Those strings are the default end date, the reset
 * value and the date picker's upper bound. Dates live only as "yyyy/MM/dd" text in startTime and
 * endTime and are re-parsed by fixed character offsets wherever they are read. The buttonIndex
 * field tells the date picker's callback which of the two fields to write. Choosing another sector
 * code in the drop-down opens the matching advanced-search activity and finishes this one.
 */
package data.micro.com.microdata.homepage.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResult;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.util.EmojiInputFilter;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.popup.BasePopup;
import com.wheel.picker.view.DatePickerDialog;
import com.wheel.picker.util.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 高级搜索-政策法规
 */
public class AdvancedLawActivity extends BaseActivity {
    /**
     * Sent unchanged to the results screen under the "list_all" extra.
     */
    private ArrayList<SearchMainFilingResult.AggregationsBean> listAll = new ArrayList<SearchMainFilingResult.AggregationsBean>();
    /**
     * "1" targets startTime and "2" targets endTime. onClick sets it before showDatePicker runs,
     * and the pick listener reads it to choose which field gets the picked date.
     */
    private String buttonIndex = "";//点击的时间选择按钮索引

    /**
     * startTime and endTime must always hold "yyyy/MM/dd" text, because confirm and showDatePicker
     * read characters 0-4, 5-7 and 8-10 as year, month and day.
     */
    private TextView exitButton,  //重置
            confirmButton,  //确认
            startTime,  //起始时间
            endTime,  //终止时间
            allTime;  //全部时间

    /**
     * Created anew on every tap of allTime, so the row listener below always belongs to the popup
     * being shown.
     */
    private BasePopup popupWindow;  //选择时间段下拉框
    private ListView mListView;

    private EditText tm,            //标题
            cm,                 //内容
            definition,         //广义搜索
            institution,        //发布机构
            dn;                 //发文字号

    /**
     * Filled once in initData, e.g. "yyyy-MM-dd" gives the year from characters 0-3, the month
     * from 5-6 and the day from 8-9, all zero-padded.
     */
    private String currentYear, currentMonth, currentDay;
    /**
     * Order matters: the row listener picks each preset range by its position (0 to 12), not by
     * its text.
     */
    private List<String> dataList= new ArrayList<>();                                //时间段下拉框数据

    /**
     * Sent as "list_label". The confirm check treats an empty list as "no filter chosen".
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> listLabel = new ArrayList<SearchMainFilingRequest.FiltersBean>();          //标签

    /**
     * The two rows act as one radio group: tapping either row checks its own box and clears the
     * other.
     */
    private LinearLayout dupont;
    private LinearLayout dupont_rect; // 精确点击按钮
    private CheckBox cb_dupont;
    private CheckBox cb_dupont_rect; // 精确点击图标

    /**
     * Set only in the confirm branch from the checkbox state, then parsed to an int for the
     * "nearMode" extra.
     */
    private String nearMode; // nearMode= "0" 模糊
    // nearMode= "1" 精确

    private BasePopup popupWindow_sectors;
    /**
     * Shows a down arrow until the sector popup opens, then an up arrow.
     */
    private TextView selectedSector;
    /**
     * Sector codes in display order. SectorLabelAdapter turns each code into its label, and the
     * row listener routes by code.
     */
    private List<String> dataList_sector = new ArrayList<>();
    /**
     * Starts from the "sector" intent extra and is overwritten when a row is picked, so every
     * forwarded intent carries the chosen code.
     */
    private int sector;  //标记传入的值

    /**
     * Empty. All view lookup happens in initData instead.
     */
    @Override
    protected void initViews() {

    }

    /**
     * Builds the whole initial state. initListeners dereferences the views found here, so this
     * must have run first.
     */
    @Override
    protected void initData() {

        setTitleAndSubtitle("政策法规 ", "重置");
        // The intent must carry "sector" as a decimal string; Integer.parseInt throws
        // NumberFormatException when it is missing or not numeric.
        sector = Integer.parseInt(getIntent().getStringExtra("sector"));

        selectedSector= (TextView) findViewById(R.id.sector_selected);// 初始化板块选择菜单
        Drawable rightDrawable_sector = getResources().getDrawable(R.drawable.arrow_sanjiao_bottom);
        selectedSector.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable_sector, null);

        // Eight codes, in the order they appear in the popup. Code "8" is this screen.
        dataList_sector.add("1");
        dataList_sector.add("12");
        dataList_sector.add("2");
        dataList_sector.add("3");
        dataList_sector.add("4");
        dataList_sector.add("5");
        dataList_sector.add("9");
        dataList_sector.add("8");

        // Thirteen entries. Positions 0-5 are relative to now, 6-11 are fixed calendar years, and
        // 12 is the full default range.
        dataList.add("最近一周");
        dataList.add("最近一月");
        dataList.add("最近三月");
        dataList.add("最近六月");
        dataList.add("最近一年");
        dataList.add("最近三年");
        dataList.add("2018年");
        dataList.add("2017年");
        dataList.add("2016年");
        dataList.add("2015年");
        dataList.add("2014年");
        dataList.add("2013年");
        dataList.add("全部时间");

        dupont = (LinearLayout) findViewById(R.id.ll_dupont);
        dupont_rect = (LinearLayout) findViewById(R.id.ll_dupont_rect);
        cb_dupont = (CheckBox) findViewById(R.id.cb_dupont);
        cb_dupont_rect = (CheckBox) findViewById(R.id.cb_dupont_rect);
        // The whole rows take the clicks, not the checkboxes, and onClick keeps exactly one of the
        // two boxes checked.
        dupont.setOnClickListener(this);
        dupont_rect.setOnClickListener(this);

        // 获取当前时间的年
        Date date = new Date();
        // All three substrings come from the same Date object, so year, month and day are
        // consistent with each other.
        SimpleDateFormat simpleDateFormat_Time = new SimpleDateFormat("yyyy-MM-dd");
        currentYear = simpleDateFormat_Time.format(date).substring(0, 4);
        currentMonth = simpleDateFormat_Time.format(date).substring(5, 7);
        currentDay = simpleDateFormat_Time.format(date).substring(8, 10);

        tm = (EditText) findViewById(R.id.edt_tm);
        cm = (EditText) findViewById(R.id.edt_cm);
        definition = (EditText) findViewById(R.id.edt_definition);
        dn = (EditText) findViewById(R.id.edt_dn);
        institution = (EditText) findViewById(R.id.edt_institution);

        new EmojiInputFilter(tm);
        new EmojiInputFilter(cm);
        new EmojiInputFilter(definition);
        new EmojiInputFilter(institution);
        new EmojiInputFilter(dn);


        exitButton = (TextView) findViewById(R.id.exit);      //重置
        confirmButton = (TextView) findViewById(R.id.confirm);  //确认

        startTime = (TextView) findViewById(R.id.startTime);
        // 1949/01/01 is also the picker's lower bound and the value restored by reset and by the
        // "全部时间" preset.
        startTime.setText("1949/01/01");
        endTime = (TextView) findViewById(R.id.endTime);
        // End defaults to the day the screen was opened.
        endTime.setText(currentYear + "/" + currentMonth + "/" + currentDay);
        allTime = (TextView) findViewById(R.id.selectedTime);


        selectedSector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A third of the screen height, for the sector list.
                int contentHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;

                popupWindow_sectors = new BasePopup(AdvancedLawActivity.this, R.layout.layout_selected_popup_window, ViewGroup.LayoutParams.MATCH_PARENT, contentHeight, "1", selectedSector) {

                    @Override
                    public void onContentInflated(View contentView) {

                        ListView mListView = (ListView) contentView.findViewById(R.id.selected_listview);
                        mListView.setAdapter(new SectorLabelAdapter(AdvancedLawActivity.this, dataList_sector, R.layout.selected_item_sectors));
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The code is stored before branching so each target intent and
                                // findViews forward the newly picked sector.
                                sector = Integer.valueOf(dataList_sector.get(position));

                                // Routing by code: "8" reopens this screen; "4" and "5" go to
                                // AdvancedEngActivity; "12" and "9" go to AdvancedCompanyActivity;
                                // "1", "2" and "3" go to AdvancedSearchActivity.
                                // overridePendingTransition(0, 0) removes the animation, so the
                                // swap looks like an in-place change, and finish() keeps the old
                                // form off the back stack.
                                if (dataList_sector.get(position).equals("8")) {

                                    findViews();
                                } else if (dataList_sector.get((int) position).equals("4") || dataList_sector.get((int) position).equals("5")) {
                                    startActivity(new Intent(AdvancedLawActivity.this, AdvancedEngActivity.class).putExtra("sector", sector + ""));
                                    overridePendingTransition(0, 0);
                                    finish();
                                } else if (dataList_sector.get((int) position).equals("12") || dataList_sector.get((int) position).equals("9")) {
                                    startActivity(new Intent(AdvancedLawActivity.this, AdvancedCompanyActivity.class).putExtra("sector", sector + ""));
                                    overridePendingTransition(0, 0);
                                    finish();
                                } else {
                                    startActivity(new Intent(AdvancedLawActivity.this, AdvancedSearchActivity.class).putExtra("sector", sector + ""));
                                    overridePendingTransition(0, 0);
                                    finish();
                                }

                                // Closed after every pick, whichever branch ran.
                                popupWindow_sectors.dismiss();
                            }
                        });
                    }
                };
                // Anchored below the sector row. The arrow flips to the up version only if the
                // popup actually showed.
                popupWindow_sectors.showAsDropDown(findViewById(R.id.ll_sector));
                if (popupWindow_sectors.isShowing()) {
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.arrow_sanjiao_top);
                    selectedSector.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                }
            }
        });




    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view id looked up in initData.
        return R.layout.activity_advanced_law;
    }

    @Override
    protected void initListeners() {
        exitButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        allTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 重置
            case R.id.exit:

                //初始化界面
                AlertDialog.Builder dialog_clear = new AlertDialog.Builder(this);
                dialog_clear.setTitle("提示信息");
                dialog_clear.setMessage("是否重置所有填写内容和筛选条件？");
                dialog_clear.setCancelable(false);
                dialog_clear.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cm.setText("");
                        tm.setText("");
                        definition.setText("");
                        institution.setText("");
                        dn.setText("");
                        startTime.setText("1949/01/01");
                        endTime.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                        cb_dupont.setChecked(true);
                        cb_dupont_rect.setChecked(false);

                    }
                });
                dialog_clear.setNegativeButton("取消", null);
                dialog_clear.create().show();
                break;


            // 确认、填充数据
            case R.id.confirm:
                // The fuzzy box wins if both are checked. The row handlers below keep exactly one
                // checked.
                if (cb_dupont.isChecked()) {
                    nearMode = "0";
                } else if (cb_dupont_rect.isChecked()) {
                    nearMode = "1";
                }

                // Trimmed text is tested, so fields holding only spaces count as empty. The search
                // needs at least one non-empty field or one label.
                if (TextUtils.isEmpty(dn.getText().toString().trim()) && TextUtils.isEmpty(cm.getText().toString().trim()) && TextUtils.isEmpty(tm.getText().toString().trim())
                        && TextUtils.isEmpty(institution.getText().toString().trim()) && TextUtils.isEmpty(definition.getText().toString().trim()) && listLabel.size() == 0) {

                    ToastUtil.showToast("至少输入一个关键字（不包括不含）、公司名称或一个筛选条件");
                    return;
                }

                // Compares year, then month, then day as integers. Example: start 2016/12/31 and
                // end 2016/01/01 have equal years, then month 12 > 1, so the second toast shows
                // and nothing is launched. Equal dates pass.
                if (Integer.parseInt(startTime.getText().toString().substring(0,4)) > Integer.parseInt(endTime.getText().toString().substring(0,4))) {
                    ToastUtil.showToast("起始时间不能大于终止时间");
                } else if (Integer.parseInt(startTime.getText().toString().substring(0,4)) == Integer.parseInt(endTime.getText().toString().substring(0,4)) &&
                        Integer.parseInt(startTime.getText().toString().substring(5,7)) > Integer.parseInt(endTime.getText().toString().substring(5,7))) {
                    ToastUtil.showToast("起始时间不能大于终止时间");
                } else if (Integer.parseInt(startTime.getText().toString().substring(0,4)) == Integer.parseInt(endTime.getText().toString().substring(0,4)) &&
                        Integer.parseInt(startTime.getText().toString().substring(5,7)) == Integer.parseInt(endTime.getText().toString().substring(5,7)) &&
                        Integer.parseInt(startTime.getText().toString().substring(8,10)) > Integer.parseInt(endTime.getText().toString().substring(8,10))) {
                    ToastUtil.showToast("起始时间不能大于终止时间");
                } else {
                    // The sector extra is the int 8 here, while the sector-switch intents pass
                    // strings. The dates go as their slash-separated display text. No finish() is
                    // called, so Back returns to the filled form.
                    startActivity(new Intent(AdvancedLawActivity.this, SearchResultActivity.class).putExtra("sector", 8).putExtra("StartTime", startTime.getText().toString())
                            .putExtra("EndTime", endTime.getText().toString())
                            .putExtra("tm", tm.getText().toString().trim())
                            .putExtra("cm", cm.getText().toString().trim())
                            .putExtra("definition", definition.getText().toString().trim())
                            .putExtra("Institution", institution.getText().toString().trim())
                            .putExtra("docNo", dn.getText().toString().trim())
                            .putExtra("list_label", listLabel)
                            .putExtra("list_all", listAll)
                            .putExtra("nearMode", Integer.parseInt(nearMode)));
                }
                break;

            // 开始时间
            case R.id.startTime:
                // The shared field is set before the dialog opens because the dialog's pick
                // callback reads the field, not the index argument.
                buttonIndex = "1";
                showDatePicker(buttonIndex);
                break;

            // 结束时间
            case R.id.endTime:
                buttonIndex = "2";
                showDatePicker(buttonIndex);
                break;

            // Fuzzy mode row.
            case R.id.ll_dupont:
                cb_dupont.setChecked(true);
                cb_dupont_rect.setChecked(false);
                break;

            // Exact mode row.
            case R.id.ll_dupont_rect:
                cb_dupont_rect.setChecked(true);
                cb_dupont.setChecked(false);
                break;

            // 全部时间
            case R.id.selectedTime:
                //弹出下拉框
                int contentHeight = getWindowManager().getDefaultDisplay().getHeight() / 2;

                popupWindow = new BasePopup(AdvancedLawActivity.this, R.layout.layout_selected_popup_window, ViewGroup.LayoutParams.MATCH_PARENT, contentHeight) {
                    @Override
                    public void onContentInflated(View contentView) {
                        //init views
                        mListView = (ListView) contentView.findViewById(R.id.selected_listview);
                        mListView.setAdapter(new SectorAdapter(AdvancedLawActivity.this, dataList, R.layout.selected_item));

                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Starts from the current moment, then is shifted back by the
                                // chosen preset.
                                Calendar calendar = Calendar.getInstance();
                                Date date = new Date();
                                calendar.setTime(date);


                                // Calendar.add carries across month and year boundaries and clamps
                                // the day when needed, e.g. going back one month from the 31st
                                // lands on the last day of the shorter month. Each relative preset
                                // ends on the stored "today".
                                if (position == 0) {
                                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                                    Date d1 = calendar.getTime();
                                    SimpleDateFormat simpleDateFormat_Time = new SimpleDateFormat("yyyy-MM-dd");
                                    startTime.setText(simpleDateFormat_Time.format(d1).substring(0, 4) + "/"
                                            + simpleDateFormat_Time.format(d1).substring(5, 7) + "/"
                                            + simpleDateFormat_Time.format(d1).substring(8, 10));
                                    endTime.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 1) {
                                    calendar.add(Calendar.MONTH, -1);
                                    Date d1 = calendar.getTime();
                                    SimpleDateFormat simpleDateFormat_Time = new SimpleDateFormat("yyyy-MM-dd");
                                    startTime.setText(simpleDateFormat_Time.format(d1).substring(0, 4) + "/"
                                            + simpleDateFormat_Time.format(d1).substring(5, 7) + "/"
                                            + simpleDateFormat_Time.format(d1).substring(8, 10));
                                    endTime.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 2) {
                                    calendar.add(Calendar.MONTH, -3);
                                    Date d1 = calendar.getTime();
                                    SimpleDateFormat simpleDateFormat_Time = new SimpleDateFormat("yyyy-MM-dd");
                                    startTime.setText(simpleDateFormat_Time.format(d1).substring(0, 4) + "/"
                                            + simpleDateFormat_Time.format(d1).substring(5, 7) + "/"
                                            + simpleDateFormat_Time.format(d1).substring(8, 10));
                                    endTime.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 3) {
                                    calendar.add(Calendar.MONTH, -6);
                                    Date d1 = calendar.getTime();
                                    SimpleDateFormat simpleDateFormat_Time = new SimpleDateFormat("yyyy-MM-dd");
                                    startTime.setText(simpleDateFormat_Time.format(d1).substring(0, 4) + "/"
                                            + simpleDateFormat_Time.format(d1).substring(5, 7) + "/"
                                            + simpleDateFormat_Time.format(d1).substring(8, 10));
                                    endTime.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 4) {
                                    calendar.add(Calendar.YEAR, -1);
                                    Date d1 = calendar.getTime();
                                    SimpleDateFormat simpleDateFormat_Time = new SimpleDateFormat("yyyy-MM-dd");
                                    startTime.setText(simpleDateFormat_Time.format(d1).substring(0, 4) + "/"
                                            + simpleDateFormat_Time.format(d1).substring(5, 7) + "/"
                                            + simpleDateFormat_Time.format(d1).substring(8, 10));
                                    endTime.setText(currentYear + "/" + currentMonth + "/" + currentDay);

                                } else if (position == 5) {
                                    calendar.add(Calendar.YEAR, -3);
                                    Date d1 = calendar.getTime();
                                    SimpleDateFormat simpleDateFormat_Time = new SimpleDateFormat("yyyy-MM-dd");
                                    startTime.setText(simpleDateFormat_Time.format(d1).substring(0, 4) + "/"
                                            + simpleDateFormat_Time.format(d1).substring(5, 7) + "/"
                                            + simpleDateFormat_Time.format(d1).substring(8, 10));
                                    endTime.setText(currentYear + "/" + currentMonth + "/" + currentDay);

                                } else if (position == 6) {
                                    // Like the earlier years, this entry covers the whole calendar year.
                                    startTime.setText("2018/01/01");
                                    endTime.setText("2018/12/31");
                                } else if (position == 7) {
                                    // Positions 7 to 11 follow the same fixed-year pattern as
                                    // position 6, one year each.
                                    startTime.setText("2017/01/01");
                                    endTime.setText("2017/12/31");
                                } else if (position == 8) {
                                    startTime.setText("2016/01/01");
                                    endTime.setText("2016/12/31");
                                } else if (position == 9) {
                                    startTime.setText("2015/01/01");
                                    endTime.setText("2015/12/31");
                                } else if (position == 10) {
                                    startTime.setText("2014/01/01");
                                    endTime.setText("2014/12/31");
                                } else if (position == 11) {
                                    startTime.setText("2013/01/01");
                                    endTime.setText("2013/12/31");
                                } else if (position == 12) {
                                    // Same values as the defaults and the reset dialog.
                                    startTime.setText("1949/01/01");
                                    endTime.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                }
                                // Dismissed for every row, including any position outside 0-12,
                                // which changes nothing.
                                popupWindow.dismiss();
                            }
                        });

                    }
                };
                // The popup opens only after its list and listener are set up in
                // onContentInflated.
                popupWindow.showAtLocation(allTime, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Opens a wheel date picker limited to 1949-01-01 through the stored today. The index argument
     * only chooses which field seeds the wheels. The chosen date is written back as "y/m/d", and
     * the title follows the wheels while scrolling.
     */
    public void showDatePicker(final String index) {
        final DatePickerDialog dialog = new DatePickerDialog(this);
        dialog.setOutsideCancelable(true);
        dialog.setWeightEnabled(true);
        dialog.setTopPadding(DisplayUtil.dpToPx(this, 10.0F));
        // The stored strings are zero-padded, so parseInt turns e.g. "03" into 3.
        dialog.setRangeEnd(Integer.parseInt(currentYear), Integer.parseInt(currentMonth), Integer.parseInt(currentDay));
        dialog.setRangeStart(1949, 1, 1);
        if (index.equals("1")) {
            // Seeds the wheels from the field's current text, which requires the "yyyy/MM/dd"
            // layout.
            dialog.setSelectedDate(Integer.parseInt(startTime.getText().toString().substring(0, 4)), Integer.parseInt(startTime.getText().toString().substring(5, 7)), Integer.parseInt(startTime.getText().toString().substring(8, 10)));
        } else {
            dialog.setSelectedDate(Integer.parseInt(endTime.getText().toString().substring(0, 4)), Integer.parseInt(endTime.getText().toString().substring(5, 7)), Integer.parseInt(endTime.getText().toString().substring(8, 10)));
        }
        dialog.setResetOnWheel(false);
        dialog.setOnDatePickListener(new DatePickerDialog.OnDatePickListener() {
            @Override
            public void onDatePicked(String y, String m, String d) {
                // buttonIndex was set by onClick just before this dialog was built, so it matches
                // the index argument. Any other value writes nothing.
                if ("1".equals(buttonIndex)) {
                    startTime.setText(y + "/" + m + "/" + d);
                } else if ("2".equals(buttonIndex)) {
                    endTime.setText(y + "/" + m + "/" + d);
                }

            }
        });

        // 滚动时在标题显示当前选中的日期
        dialog.setOnWheelListener(new DatePickerDialog.OnWheelChangeListener() {
            @Override
            public void onYearWheeled(int type, String value) {
                // Each wheel callback rebuilds a "year-month-day" title. It takes the wheel that
                // moved from value and the other two parts from the dialog's current selection.
                dialog.setTitleText(value + "-" + dialog.getSelectedMonth() + "-" + dialog.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int type, String value) {
                dialog.setTitleText(dialog.getSelectedYear() + "-" + value + "-" + dialog.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int type, String value) {
                dialog.setTitleText(dialog.getSelectedYear() + "-" + dialog.getSelectedMonth() + "-" + value);
            }
        });
        dialog.show();
    }

    /**
     * Lists the preset-period strings exactly as they are stored.
     */
    class SectorAdapter extends BaseListAdapter<String> {
        private List<String> items;
        public SectorAdapter(Context context, List<String> items, int layoutId) {
            super(context, items, layoutId);
            this.items = items;
        }
        @Override
        public void bindView(ViewHolder viewHolder, final int position) {
            // Positions map straight into the same list the adapter was built with.
            viewHolder.setText(R.id.selected_item, items.get(position));
        }
    }

    // 重新打开本页面
    public void findViews() {
        finish();
        startActivity(new Intent(AdvancedLawActivity.this,AdvancedLawActivity.class).putExtra("sector",sector+""));
        overridePendingTransition(0,0);
    }





    /**
     * Turns each sector code into the label shown in the sector drop-down.
     */
    class SectorLabelAdapter extends BaseListAdapter<String> {
        /**
         * Kept between calls, so a code outside the eight known ones shows the label of the
         * previously bound row, or null on the first bind.
         */
        String label;
        private List<String> items;

        public SectorLabelAdapter(Context context, List<String> items, int layoutId) {
            super(context, items, layoutId);
            this.items = items;
        }

        @Override
        public void bindView(ViewHolder viewHolder, final int position) {
            // The code-to-label pairs must match the routing in the sector popup's row listener.
            // "8" is labelled as this screen.
            if (items.get(position).equals("1")) {
                label = "沪深公告";
            } else if (items.get(position).equals("12")) {
                label = "沪深监管";
            } else if (items.get(position).equals("2")) {
                label = "新三板";
            } else if (items.get(position).equals("3")) {
                label = "港股中文";
            } else if (items.get(position).equals("4")) {
                label = "港股英文";
            } else if (items.get(position).equals("5")) {
                label = "美股";
            } else if (items.get(position).equals("9")) {
                label = "债券公告";
            } else if (items.get(position).equals("8")) {
                label = "政策法规";
            }
            viewHolder.setText(R.id.selected_item_sectors, label);
        }
    }

}
