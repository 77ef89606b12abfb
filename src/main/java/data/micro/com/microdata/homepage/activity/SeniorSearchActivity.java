/*
 * Runs an advanced search form for one numeric sector. The form collects title and content
 * keywords in three groups (must, could and must-not), a symbol or group, a date range, a match
 * mode and filter checks, then passes them all to a results screen. On every resume it posts a
 * request to a sector-specific endpoint and shows the returned aggregations in a side drawer as
 * expandable filter groups. The user checks items there, and applying the drawer turns those
 * checks into selectedFilters. The symbol field fetches hints as the user types, and a portfolio
 * screen can return a group that fills the same field.
 */
package data.micro.com.microdata.homepage.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import data.micro.com.microdata.R;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult;
import data.micro.com.microdata.bean.homepagebean.HintRequest;
import data.micro.com.microdata.bean.homepagebean.HintResult;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.util.Constants;
import data.micro.com.microdata.util.EmojiInputFilter;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.FilterMapper;
import data.micro.com.microdata.weight.LastInputEditText;
import data.micro.com.microdata.weight.LoadingDialog;
import data.micro.com.microdata.weight.MaxListView;
import data.micro.com.microdata.weight.popup.BasePopup;

import com.google.gson.Gson;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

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
 * One activity handles every click through onClick, switching on the view id. initViews must run
 * after sector is parsed, because almost every visibility, label and listener choice depends on
 * it.
 */
public class SeniorSearchActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Parsed once in onCreate from the "sector" string extra. It selects the visible rows, the
     * labels, the search endpoint, the results screen and how filter codes are decoded.
     */
    private int sector;
    private ListView resultList;
    private TextView searchButton;

    /**
     * Holds the symbol or keyword for the subject, or the group label after a portfolio pick. A
     * text watcher attached in initViews fetches hints from it.
     */
    private LastInputEditText stockInput;
    private TextView keywordLabel;
    /**
     * Filter rows hidden per sector in initViews. Sector 10 hides all four, and sectors 3, 4 and 5
     * hide rows 2 and 3.
     */
    private View filterRow1;
    private View filterRow2;
    private View filterRow3;
    private View filterRow4;
    /**
     * The six keyword inputs. Their text goes to the results screen under the extras tm, ts, tn,
     * cm, cs and cn, in that order.
     */
    private EditText titleMustInput, titleCouldInput, titleMustNotInput, contentMustInput, contentCouldInput,
            contentMustNotInput;
    private TextView applyFilterButton;
    private TextView resetFilterButton;

    private TextView portfolioButton;
    /**
     * Four mode rows, each wrapping one checkbox. onClick keeps exactly one box checked, and the
     * checked index becomes nearMode when the search is sent.
     */
    private LinearLayout modeLayout0, modeLayout1, modeLayout2, modeLayout3;
    private CheckBox modeCheck0, modeCheck1, modeCheck2, modeCheck3;
    private TextView labelFiling, labelSamePara;
    private LinearLayout filterSection;
    private LinearLayout backButton;
    //filter duration
    private TextView startDateText,endDateText;
    /**
     * Opens the preset date-range popup built in onClick.
     */
    private TextView customRangeButton;
    //drawer menu toggle
    private ImageView drawerToggle;
    /**
     * The drawer that holds the aggregation list. filterDrawer is the panel opened and closed
     * inside it.
     */
    private DrawerLayout drawerLayout = null;
    private RelativeLayout filterDrawer = null;
    private TextView resetButton;
    /**
     * Two-digit (four for the year) strings of today's date, captured once in initViews. They feed
     * the default end date, the presets that end today and the upper bound of the date picker.
     */
    private String currentYear, currentMonth, currentDay;

    /**
     * The hint dropdown under the symbol field. It is rebuilt on each successful hint response and
     * dismissed before every new request.
     */
    private BasePopup hintPopup;
    private BasePopup timePopup;
    /**
     * Holds "0" to "3" after a search click. If no mode box is checked, it keeps its earlier
     * value.
     */
    private String nearMode;
    /**
     * Display labels for the date popup. Their order must match the position branches in the
     * popup's item click handler.
     */
    private List<String> presetLabels;
    /**
     * Holds at most one HintResult, always at index 0. Its inner hint list is what the hint
     * adapter counts and binds.
     */
    private List<HintResult> hintResults;

    /**
     * Endpoint path chosen by sector in loadSearchResults and appended to the base address there.
     */
    private String apiPath;
    public LoadingDialog loadingDialog;
    /**
     * Aggregation groups from the last search response. The drawer adapter, the item checks, the
     * reset handler and FilterMapper all read and write this same list.
     */
    private ArrayList<SearchMainFilingResult.AggregationsBean> aggregations = new ArrayList<>();
    private ListView datePresetList;
    private AggregationAdapter aggregationAdapter;
    /**
     * "1" targets the start date and "2" the end date. The date picker's callback reads this
     * field, not its own argument, so onClick sets it before calling showDatePicker.
     */
    private String datePickTarget="";
    /**
     * Holds only the most recently expanded group's item adapter; each expand replaces it.
     */
    private ItemAdapter itemAdapter;

    private View filterSectionHeader;
    /**
     * Maps aggregation keys from the server to drawer titles. Both "publisher" and "author" map to
     * the same label.
     */
    private Map<String, String> aggregationLabels;
    /**
     * Filters sent as "list_label". They are filled only by the apply button and cleared by the
     * drawer reset and by every onResume.
     */
    private ArrayList<SearchMainFilingRequest.FiltersBean> selectedFilters;
    /**
     * The portfolio group passed as "model". It is set to an empty group before opening the
     * portfolio screen, replaced by the returned group, and emptied again on pause or when the
     * user edits away from the group label.
     */
    private AssetGroupListResult.GroupsBean selectedGroup;
    /**
     * The exact label written into the symbol field for the chosen group. The text watcher
     * compares the field to it to tell whether the user has edited the label.
     */
    private String lastGroupText;
    /**
     * True only while a chosen hint is being written into the symbol field, so the text watcher
     * skips a hint fetch for that write.
     */
    private boolean settingHintText;
    private TextView mustContainLabel;
    private TextView couldContainLabel;
    private TextView mustNotContainLabel;
    private TextView advancedTitle;
    private TextView titleLabelMust;
    private TextView titleLabelCould;
    private TextView titleLabelMustNot;
    private TextView contentLabelMust;
    private TextView contentLabelCould;
    private TextView contentLabelMustNot;



    /**
     * The portfolio screen is started with request code 100. Only result code 101 carries a chosen
     * group, under the "model" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            selectedGroup = (AssetGroupListResult.GroupsBean) data.getSerializableExtra("model");
            // lastGroupText is assigned before setText so that, when the text watcher fires, the
            // field matches the label and the group is kept instead of discarded.
            lastGroupText = "组合：" + selectedGroup.getGroupName();
            stockInput.setText("组合：" + selectedGroup.getGroupName());
        }
    }


    /**
     * The single click handler for every view registered in initViews and for the mode rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.drawer_toggle:
                drawerLayout.openDrawer(filterDrawer);
                break;
            case R.id.search_button:
                //数据类型选择
                if (modeCheck0.isChecked()){
                    // The first checked box wins. Because the mode clicks keep just one checked,
                    // this reads the selected mode.
                    nearMode = "0";
                }else if (modeCheck1.isChecked()){
                    nearMode = "1";
                }else if (modeCheck2.isChecked()){
                    nearMode = "2";
                }else if (modeCheck3.isChecked()){
                    nearMode = "3";
                }

                // The search proceeds only if at least one of the must or could keyword fields,
                // the symbol field or selectedFilters is non-empty. A form that has only must-not
                // terms fails this outer test and falls to the toast in the else branch. An
                // entirely empty form passes the outer test through its first clause and is
                // rejected by the inner test instead.
                if (((TextUtils.isEmpty(titleMustNotInput.getText().toString().trim())) && (TextUtils.isEmpty(contentMustNotInput.getText().toString().trim())))
                        || !(TextUtils.isEmpty(titleMustInput.getText().toString().trim())) || !(TextUtils.isEmpty(titleCouldInput.getText().toString().trim()))
                        || !(TextUtils.isEmpty(contentMustInput.getText().toString().trim())) || !(TextUtils.isEmpty(contentCouldInput.getText().toString().trim()))
                        || !(TextUtils.isEmpty(stockInput.getText().toString().trim()))
                        || selectedFilters.size() != 0) {
                    // This catches the case where both must-not fields and everything else are
                    // empty, which the outer condition lets through.
                    if ((TextUtils.isEmpty(titleMustNotInput.getText().toString().trim())) && (TextUtils.isEmpty(contentMustNotInput.getText().toString().trim()))
                            && (TextUtils.isEmpty(titleMustInput.getText().toString().trim())) && (TextUtils.isEmpty(titleCouldInput.getText().toString().trim()))
                            && (TextUtils.isEmpty(contentMustInput.getText().toString().trim())) && (TextUtils.isEmpty(contentCouldInput.getText().toString().trim()))
                            && (TextUtils.isEmpty(stockInput.getText().toString().trim()))
                            && selectedFilters.size() == 0) {
                        ToastUtil.showToast("至少输入一个关键字（不包括不含）、公司名称或一个筛选条件");

                    }
                    else{
                        // Compares the two dates field by field from their yyyy/MM/dd text:
                        // characters 0–3 give the year, 5–6 the month and 8–9 the day. A later
                        // start year is rejected, an earlier one proceeds at once, and an equal
                        // year falls through to the month and then the day comparison.
                        if (Integer.parseInt(startDateText.getText().toString().substring(0, 4)) > Integer
                                .parseInt(endDateText.getText().toString().substring(0, 4))) {
                            ToastUtil.showToast("起始时间不能大于终止时间");
                        } else if (Integer.parseInt(startDateText.getText().toString().substring(0, 4)) == Integer
                                .parseInt(endDateText.getText().toString().substring(0, 4))) {
                            // Same year: an earlier start month proceeds to the search in the else
                            // branch below, and an equal month goes on to compare days.
                            if (Integer.parseInt(startDateText.getText().toString().substring(5, 7)) > Integer
                                    .parseInt(endDateText.getText().toString().substring(5, 7))) {
                                ToastUtil.showToast("起始时间不能大于终止时间");
                            } else if (Integer.parseInt(startDateText.getText().toString().substring(5, 7)) == Integer
                                    .parseInt(endDateText.getText().toString().substring(5, 7))) {
                                // Same year and month: the start day may equal the end day, so a
                                // single-day range is accepted.
                                if (Integer.parseInt(startDateText.getText().toString().substring(8, 10)) > Integer
                                        .parseInt(endDateText.getText().toString().substring(8, 10))) {
                                    ToastUtil.showToast("起始时间不能大于终止时间");
                                } else {
                                    // Sector 10 goes to the column results screen with trimmed
                                    // text and no nearMode. Every other sector goes to the general
                                    // results screen with untrimmed text plus nearMode. This block
                                    // is repeated in the two branches below, so a change to the
                                    // extras must be made in all three places.
                                    if (sector == 10) {
                                        // selectedFilters and selectedGroup are passed as
                                        // serializable extras. The receiving screen reads them
                                        // under "list_label" and "model".
                                        startActivity(new Intent(SeniorSearchActivity.this, ColumnSearchDetailActivity.class)
                                                .putExtra("sector", sector + "")
                                                .putExtra("tm", titleMustInput.getText().toString().trim())
                                                .putExtra("ts", titleCouldInput.getText().toString().trim())
                                                .putExtra("tn", titleMustNotInput.getText().toString().trim())
                                                .putExtra("cm", contentMustInput.getText().toString().trim())
                                                .putExtra("cs", contentCouldInput.getText().toString().trim())
                                                .putExtra("cn", contentMustNotInput.getText().toString().trim())
                                                .putExtra("StartTime", startDateText.getText().toString())
                                                .putExtra("EndTime", endDateText.getText().toString())
                                                .putExtra("Stock", stockInput.getText().toString().trim())
                                                .putExtra("model", selectedGroup)
                                                .putExtra("list_label", selectedFilters));
                                    } else {
                                        // Keyword and symbol extras here are passed without
                                        // trimming, unlike the sector 10 branch above.
                                        startActivity(new Intent(SeniorSearchActivity.this, SearchDetailActivity.class)
                                                .putExtra("sector", sector + "")
                                                .putExtra("tm", titleMustInput.getText().toString())
                                                .putExtra("ts", titleCouldInput.getText().toString())
                                                .putExtra("tn", titleMustNotInput.getText().toString())
                                                .putExtra("cm", contentMustInput.getText().toString())
                                                .putExtra("cs", contentCouldInput.getText().toString())
                                                .putExtra("cn", contentMustNotInput.getText().toString())
                                                .putExtra("StartTime", startDateText.getText().toString())
                                                .putExtra("EndTime", endDateText.getText().toString())
                                                .putExtra("Stock", stockInput.getText().toString())
                                                .putExtra("model", selectedGroup)
                                                .putExtra("list_label", selectedFilters)
                                                .putExtra("nearMode", nearMode));
                                    }
                                }
                            } else {

                                // Reached when the years are equal and the start month is earlier
                                // than the end month.
                                if (sector == 10) {
                                    startActivity(new Intent(SeniorSearchActivity.this, ColumnSearchDetailActivity.class)
                                            .putExtra("sector", sector + "")
                                            .putExtra("tm", titleMustInput.getText().toString().trim())
                                            .putExtra("ts", titleCouldInput.getText().toString().trim())
                                            .putExtra("tn", titleMustNotInput.getText().toString().trim())
                                            .putExtra("cm", contentMustInput.getText().toString().trim())
                                            .putExtra("cs", contentCouldInput.getText().toString().trim())
                                            .putExtra("cn", contentMustNotInput.getText().toString().trim())
                                            .putExtra("StartTime", startDateText.getText().toString())
                                            .putExtra("EndTime", endDateText.getText().toString())
                                            .putExtra("Stock", stockInput.getText().toString().trim())
                                            .putExtra("model", selectedGroup)
                                            .putExtra("list_label", selectedFilters));
                                } else {
                                    startActivity(new Intent(SeniorSearchActivity.this, SearchDetailActivity.class)
                                            .putExtra("sector", sector + "")
                                            .putExtra("tm", titleMustInput.getText().toString())
                                            .putExtra("ts", titleCouldInput.getText().toString())
                                            .putExtra("tn", titleMustNotInput.getText().toString())
                                            .putExtra("cm", contentMustInput.getText().toString())
                                            .putExtra("cs", contentCouldInput.getText().toString())
                                            .putExtra("cn", contentMustNotInput.getText().toString())
                                            .putExtra("StartTime", startDateText.getText().toString())
                                            .putExtra("EndTime", endDateText.getText().toString())
                                            .putExtra("Stock", stockInput.getText().toString())
                                            .putExtra("model", selectedGroup)
                                            .putExtra("list_label", selectedFilters)
                                            .putExtra("nearMode", nearMode));
                                }

                            }

                        } else {

                            // Reached when the start year is earlier than the end year, so the
                            // months and days are not compared.
                            if (sector == 10) {
                                startActivity(new Intent(SeniorSearchActivity.this, ColumnSearchDetailActivity.class)
                                        .putExtra("sector", sector + "")
                                        .putExtra("tm", titleMustInput.getText().toString().trim())
                                        .putExtra("ts", titleCouldInput.getText().toString().trim())
                                        .putExtra("tn", titleMustNotInput.getText().toString().trim())
                                        .putExtra("cm", contentMustInput.getText().toString().trim())
                                        .putExtra("cs", contentCouldInput.getText().toString().trim())
                                        .putExtra("cn", contentMustNotInput.getText().toString().trim())
                                        .putExtra("StartTime", startDateText.getText().toString())
                                        .putExtra("EndTime", endDateText.getText().toString())
                                        .putExtra("Stock", stockInput.getText().toString().trim())
                                        .putExtra("model", selectedGroup)
                                        .putExtra("list_label", selectedFilters));
                            } else {
                                startActivity(new Intent(SeniorSearchActivity.this, SearchDetailActivity.class)
                                        .putExtra("sector", sector + "")
                                        .putExtra("tm", titleMustInput.getText().toString())
                                        .putExtra("ts", titleCouldInput.getText().toString())
                                        .putExtra("tn", titleMustNotInput.getText().toString())
                                        .putExtra("cm", contentMustInput.getText().toString())
                                        .putExtra("cs", contentCouldInput.getText().toString())
                                        .putExtra("cn", contentMustNotInput.getText().toString())
                                        .putExtra("StartTime", startDateText.getText().toString())
                                        .putExtra("EndTime", endDateText.getText().toString())
                                        .putExtra("Stock", stockInput.getText().toString())
                                        .putExtra("model", selectedGroup)
                                        .putExtra("list_label", selectedFilters)
                                        .putExtra("nearMode",nearMode));
                            }
                        }

                    }

                }else{
                    // Shown when only must-not keywords are filled in.
                    ToastUtil.showToast("至少输入一个关键字（不包括不含）、公司名称或一个筛选条件");
                }

                break;
            case R.id.reset_filter_button:
                //重置filter里面的条目
                if (selectedFilters != null) {
                    // Clears the chosen filters. Together with the unchecking loop below, this
                    // leaves nothing selected.
                    selectedFilters.clear();
                }
                selectedFilters.clear();
                // Walks every item of every aggregation group and clears its check flag. The flags
                // live on the shared beans, so both this handler and the apply handler see the
                // change.
                for (int j = 0; j < aggregations.size(); j++) {
                    for (int i = 0; i < aggregations.get(j).getItems().size(); i++) {
                        if (aggregations.get(j).getItems().get(i).isIscheck())
                            aggregations.get(j).getItems().get(i).setIscheck(false);
                    }
                }
                // A new adapter forces all rows to rebind with the cleared flags. Each group's
                // stretch flag is left as it was, so expanded groups stay open.
                aggregationAdapter = new AggregationAdapter(SeniorSearchActivity.this, aggregations, R.layout.advanced_search_leftmenu1_item);
                resultList.setAdapter(aggregationAdapter);
                break;
            case R.id.apply_filter_button:
                // Replaces, rather than adds to, the chosen filters with what FilterMapper builds
                // from the sector and the current aggregations. The drawer then closes.
                selectedFilters.clear();
                selectedFilters.addAll(FilterMapper.buildFilters(sector, aggregations));
                drawerLayout.closeDrawer(filterDrawer);
                break;
            case R.id.start_date:
                // The target is stored in the field because the picker's callback reads it.
                datePickTarget = "1";
                showDatePicker(datePickTarget);
                break;
            case R.id.end_date:
                datePickTarget = "2";
                showDatePicker(datePickTarget);
                break;
            case R.id.custom_range_button:
                //使用该屏幕的高度，作为自定义popwindow的高度
                int ppHeight = getWindowManager().getDefaultDisplay().getHeight() / 2;

                // The popup takes the full width and half the display height. Its list is filled
                // with presetLabels, so each position below matches that list's order.
                timePopup = new BasePopup(SeniorSearchActivity.this, R.layout.custom_pop, ViewGroup.LayoutParams.MATCH_PARENT, ppHeight) {
                    @Override
                    public void onContentInflated(View view) {
                        datePresetList = (ListView) view.findViewById(R.id.promotion_lv);
                        StringAdapter timeAdapter = new StringAdapter(SeniorSearchActivity.this, presetLabels, R.layout.pop_item);
                        datePresetList.setAdapter(timeAdapter);
                        datePresetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Relative presets start from the current moment and subtract a
                                // period. The end date is the day captured in initViews, not
                                // recomputed here.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date());
                                if (position == 0) {
                                    // Position 0 steps back seven days. The result is formatted as
                                    // yyyy-MM-dd and then rebuilt with slashes, so the text keeps
                                    // the yyyy/MM/dd shape that the search click and the date
                                    // picker parse by character index.
                                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                                    Date time = calendar.getTime();
                                    SimpleDateFormat timeStr = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateText.setText(timeStr.format(time).substring(0, 4) + "/" + timeStr.format(time).substring(5, 7) + "/" + timeStr.format(time).substring(8, 10));
                                    endDateText.setText(currentYear + "/" + currentMonth + "/" + currentDay);

                                } else if (position == 1) {
                                    // Month and year steps use Calendar's clamping: from the 31st
                                    // of a month, one month back lands on the last day of a
                                    // shorter previous month.
                                    calendar.add(Calendar.MONTH, -1);
                                    Date time = calendar.getTime();
                                    SimpleDateFormat timeStr = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateText.setText(timeStr.format(time).substring(0, 4) + "/" + timeStr.format(time).substring(5, 7) + "/" + timeStr.format(time).substring(8, 10));
                                    endDateText.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 2) {
                                    calendar.add(Calendar.MONTH, -3);
                                    Date time = calendar.getTime();
                                    SimpleDateFormat timeStr = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateText.setText(timeStr.format(time).substring(0, 4) + "/" + timeStr.format(time).substring(5, 7) + "/" + timeStr.format(time).substring(8, 10));
                                    endDateText.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 3) {
                                    calendar.add(Calendar.MONTH, -6);
                                    Date time = calendar.getTime();
                                    SimpleDateFormat timeStr = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateText.setText(timeStr.format(time).substring(0, 4) + "/" + timeStr.format(time).substring(5, 7) + "/" + timeStr.format(time).substring(8, 10));
                                    endDateText.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 4) {
                                    calendar.add(Calendar.YEAR, -1);
                                    Date time = calendar.getTime();
                                    SimpleDateFormat timeStr = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateText.setText(timeStr.format(time).substring(0, 4) + "/" + timeStr.format(time).substring(5, 7) + "/" + timeStr.format(time).substring(8, 10));
                                    endDateText.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 5) {
                                    calendar.add(Calendar.YEAR, -3);
                                    Date time = calendar.getTime();
                                    SimpleDateFormat timeStr = new SimpleDateFormat("yyyy-MM-dd");
                                    startDateText.setText(timeStr.format(time).substring(0, 4) + "/" + timeStr.format(time).substring(5, 7) + "/" + timeStr.format(time).substring(8, 10));
                                    endDateText.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                } else if (position == 6) {
                                    // Positions 6 to 11 are fixed calendar years, each running
                                    // from the first to the last day of that year.
                                    startDateText.setText("2018/01/01");
                                    endDateText.setText("2018/12/31");
                                } else if (position == 7) {
                                    startDateText.setText("2017/01/01");
                                    endDateText.setText("2017/12/31");
                                } else if (position == 8) {
                                    startDateText.setText("2016/01/01");
                                    endDateText.setText("2016/12/31");
                                } else if (position == 9) {
                                    startDateText.setText("2015/01/01");
                                    endDateText.setText("2015/12/31");
                                } else if (position == 10) {
                                    startDateText.setText("2014/01/01");
                                    endDateText.setText("2014/12/31");
                                } else if (position == 11) {
                                    startDateText.setText("2013/01/01");
                                    endDateText.setText("2013/12/31");
                                } else if (position == 12) {
                                    // The last preset spans from the picker's earliest allowed
                                    // date to today.
                                    startDateText.setText("2000/01/01");
                                    endDateText.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                                }

                                // Any tap closes the popup, including a position with no branch.
                                timePopup.dismiss();
                            }
                        });
                    }
                };
                // The popup is anchored to the custom-range button and placed at the bottom of the
                // screen.
                timePopup.showAtLocation(customRangeButton, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.reset_button:
                //重置输入框中的内容
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog cannot be cancelled by tapping outside it. Only the positive button
                // resets anything.
                builder.setTitle("提示信息");       //设置对话框标题
                builder.setMessage("是否重置所有填写内容和筛选条件？");     //设置消息内容
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the symbol field also fires its text watcher, the same as
                        // typing.
                        stockInput.setText("");
                        contentMustInput.setText("");
                        titleMustInput.setText("");
                        titleCouldInput.setText("");
                        contentCouldInput.setText("");
                        titleMustNotInput.setText("");
                        contentMustNotInput.setText("");
                        // These values match the defaults set in initViews.
                        startDateText.setText("2000/01/01");
                        endDateText.setText(currentYear + "/" + currentMonth + "/" + currentDay);
                        // This restores mode 0 as the only checked box, which matches the layout's
                        // starting state.
                        modeCheck0.setChecked(true);
                        modeCheck1.setChecked(false);
                        modeCheck2.setChecked(false);
                        modeCheck3.setChecked(false);
                        // The drawer's own reset clears the chosen filters and their checks.
                        resetFilterButton.performClick();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;

            // Clicking starts with an empty group, so the "model" extra is never null after this.
            // The result comes back in onActivityResult.
            case R.id.portfolio_button:
                selectedGroup = new AssetGroupListResult.GroupsBean();
                Intent intent = new Intent(SeniorSearchActivity.this, PortfolioManagementActivity.class);
                intent.putExtra("sector", sector+"");
                // Request code 100 pairs with the check in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            // The four mode handlers act like radio buttons: the tapped row's box is checked and
            // the other three are cleared.
            case R.id.mode_zero_layout:
                modeCheck0.setChecked(true);
                modeCheck1.setChecked(false);
                modeCheck2.setChecked(false);
                modeCheck3.setChecked(false);
                break;
            case R.id.mode_one_layout:
                modeCheck1.setChecked(true);
                modeCheck0.setChecked(false);
                modeCheck2.setChecked(false);
                modeCheck3.setChecked(false);
                break;
            case R.id.mode_two_layout:
                modeCheck2.setChecked(true);
                modeCheck1.setChecked(false);
                modeCheck0.setChecked(false);
                modeCheck3.setChecked(false);
                break;
            case R.id.mode_three_layout:
                modeCheck3.setChecked(true);
                modeCheck1.setChecked(false);
                modeCheck2.setChecked(false);
                modeCheck0.setChecked(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.columns_advanced_search);
        // The launching intent must carry "sector" as a numeric string, or parseInt throws. This
        // must run before initViews, which reads sector.
        sector = Integer.parseInt(getIntent().getStringExtra("sector"));

        // Views and listeners are set up before the lists below are created. None of the callbacks
        // that use those lists can run until onCreate returns.
        initViews();
        //datelist
        presetLabels = new ArrayList<>();
        hintResults = new ArrayList<>();
        selectedFilters = new ArrayList<>();
        // Thirteen labels in the order the custom-range popup expects: six relative periods, six
        // fixed years, then all time.
        presetLabels.add("最近一周");
        presetLabels.add("最近一月");
        presetLabels.add("最近三月");
        presetLabels.add("最近六月");
        presetLabels.add("最近一年");
        presetLabels.add("最近三年");
        presetLabels.add("2018年");
        presetLabels.add("2017年");
        presetLabels.add("2016年");
        presetLabels.add("2015年");
        presetLabels.add("2014年");
        presetLabels.add("2013年");
        presetLabels.add("全部时间");

        //label
        aggregationLabels = new HashMap<>();
        // Keys must equal the aggKey values from the server. AggregationAdapter sets a title only
        // when it finds a matching key.
        aggregationLabels.put("market", "市场类型");
        aggregationLabels.put("province", "地域分布");
        aggregationLabels.put("company", "匹配公司");
        aggregationLabels.put("notice", "公告类型");
        aggregationLabels.put("parentIndustry", "行业统计");
        aggregationLabels.put("bondType", "债券品种");
        aggregationLabels.put("bond", "债券名称");
        aggregationLabels.put("issuer", "发行人");
        aggregationLabels.put("lawType", "法规类型");
        aggregationLabels.put("institution", "发布机构");
        aggregationLabels.put("publisher", "专栏发布者");
        aggregationLabels.put("entity", "提及主体");
        aggregationLabels.put("author","专栏发布者");
    }

    /**
     * Leaving the screen, including to the results or portfolio screen, drops a chosen group that
     * has codes and empties the symbol field.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Only a group with at least one code is replaced. The empty group set by the portfolio
        // click is kept as it is.
        if (selectedGroup != null) {

            //离开页面时清空已选组合
            if (selectedGroup.getCodes() != null && selectedGroup.getCodes().size() > 0)
                selectedGroup = new AssetGroupListResult.GroupsBean();
        }
        if (stockInput != null) {
            if ((TextUtils.isEmpty(stockInput.getText().toString())) == false)
                stockInput.setText("");
        }

    }

    //    刷新
    @Override
    protected void onResume() {
        // onActivityResult runs before onResume when returning from the portfolio screen, so a
        // returned group and its label are already set when this code runs.
        super.onResume();
        // Every return to this screen discards the applied filters. The reload below also replaces
        // the aggregations, so their checks start fresh too.
        if (selectedFilters != null){
            selectedFilters.clear();
        }

        // The symbol field is cleared only when no group object exists. Once the portfolio button
        // has been used, selectedGroup is never null again.
        if (selectedGroup == null)
            if (stockInput != null)
                stockInput.setText("");
        // The drawer contents are fetched again on each resume, not just on create.
        loadSearchResults();

    }

    /**
     * Replaces the visible labels and hints with English text. initViews calls this only for
     * sectors 4 and 5.
     */
    private void applyAdvancedLabels() {
        mustContainLabel.setText("Must  Contain...");
        couldContainLabel.setText("Could  Contain...");
        mustNotContainLabel.setText("Mustn't   Contain...");
        advancedTitle.setText("Ad.Search");
        resetButton.setText("Reset");
        keywordLabel.setText("Symbol");
        stockInput.setHint("symbol...");
        searchButton.setText("Search");
        titleLabelMust.setText("Title");
        titleLabelCould.setText("Title");
        titleLabelMustNot.setText("Title");
        contentLabelMust.setText("Content");
        contentLabelCould.setText("Content");
        contentLabelMustNot.setText("Content");
        titleCouldInput.setHint("Contain...");
        titleMustInput.setHint("Contain...");
        titleMustNotInput.setHint("Contain...");
        contentCouldInput.setHint("Contain...");
        contentMustInput.setHint("Contain...");
        contentMustNotInput.setHint("Contain...");
        customRangeButton.setText("Custom  ");
    }

    /**
     * Reads today's date, binds the views, shapes the UI for the current sector and registers
     * click listeners. It is called only from onCreate, after sector is set.
     */
    private void initViews() {
        //拿到当前年月日
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting as yyyy-MM-dd and slicing by index gives zero-padded parts. For example, a
        // seventh month yields currentMonth "07", which keeps the yyyy/MM/dd text aligned for
        // later character-index parsing.
        String format1 = format.format(new Date());
        currentYear = format1.substring(0, 4);
        currentMonth = format1.substring(5, 7);
        currentDay = format1.substring(8, 10);

        //输入框们
        titleMustInput = (EditText) findViewById(R.id.title_edit_input);
        contentMustInput = (EditText) findViewById(R.id.content_edit_input);
        titleCouldInput = (EditText) findViewById(R.id.title_could_contain_edit_input);
        contentCouldInput = (EditText) findViewById(R.id.content_could_contain_edit_input);
        titleMustNotInput = (EditText) findViewById(R.id.title_must_not_contain_edit_input);
        contentMustNotInput = (EditText) findViewById(R.id.content_must_not_contain_edit_input);
        // Each EmojiInputFilter is built around its input and not kept, so whatever it does comes
        // from its own constructor.
        new EmojiInputFilter(titleMustInput);
        new EmojiInputFilter(contentMustInput);
        new EmojiInputFilter(titleCouldInput);
        new EmojiInputFilter(contentCouldInput);
        new EmojiInputFilter(titleMustNotInput);
        new EmojiInputFilter(contentMustNotInput);
        //侧滑筛选栏
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        filterDrawer = (RelativeLayout) findViewById(R.id.settings_panel);
        ViewGroup.LayoutParams params = filterDrawer.getLayoutParams();
        // The drawer panel is set to four fifths of the screen width. For example, a
        // 1080-pixel-wide screen gives 864 pixels.
        params.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;       //把侧滑调成4/5
        filterDrawer.setLayoutParams(params);

        backButton = (LinearLayout) findViewById(R.id.back_button);
        drawerToggle = (ImageView) findViewById(R.id.drawer_toggle);
        resetButton = (TextView) findViewById(R.id.reset_button) ;

        searchButton = (TextView) findViewById(R.id.search_button);
        resultList = (ListView) findViewById(R.id.search_result_list);
        resetFilterButton = (TextView) findViewById(R.id.reset_filter_button);
        applyFilterButton = (TextView) findViewById(R.id.apply_filter_button);
        //开始日期
        startDateText = (TextView) findViewById(R.id.start_date);
        // These default dates are what the reset dialog restores as well.
        startDateText.setText("2000/01/01");
        //结束日期
        endDateText = (TextView) findViewById(R.id.end_date);
        endDateText.setText(currentYear + "/" + currentMonth + "/" + currentDay);
        //搜索输入框
        stockInput = (LastInputEditText) findViewById(R.id.stock_edit_input);
        keywordLabel = (TextView) findViewById(R.id.filter_keyword_label);
        // Sectors 10 and 9 change the symbol label and hint. The other sectors keep the layout's
        // text.
        if (sector == 10){
            keywordLabel.setText("作者");
            stockInput.setHint("机构/个人");
        }
        if (sector ==9){
            keywordLabel.setText("主体");
            stockInput.setHint("代码/简称/发行人");
        }
        customRangeButton = (TextView) findViewById(R.id.custom_range_button);
        portfolioButton = (TextView) findViewById(R.id.portfolio_button);

        modeLayout0 = (LinearLayout) findViewById(R.id.mode_zero_layout);
        modeLayout1 = (LinearLayout) findViewById(R.id.mode_one_layout);
        modeLayout2 = (LinearLayout) findViewById(R.id.mode_two_layout);
        modeLayout3 = (LinearLayout) findViewById(R.id.mode_three_layout);
        modeCheck0 = (CheckBox) findViewById(R.id.mode_zero_checkbox);
        modeCheck1 = (CheckBox) findViewById(R.id.mode_one_checkbox);
        modeCheck2 = (CheckBox) findViewById(R.id.mode_two_checkbox);
        modeCheck3 = (CheckBox) findViewById(R.id.mode_three_checkbox);

        labelFiling = (TextView) findViewById(R.id.label_filing);
        labelSamePara = (TextView) findViewById(R.id.labelSamePara);
        TextView labelDocs = (TextView) findViewById(R.id.labelDocs);
        TextView labelFillings = (TextView) findViewById(R.id.labelFillings);

        filterRow1 = findViewById(R.id.filter_row_1);
        filterRow2 = findViewById(R.id.filter_row_2);
        filterRow3 = findViewById(R.id.filter_row_3);
        filterRow4 = findViewById(R.id.filter_row_4);

        //sector 3 隐藏后两种数据类型
        if (sector == 3 ) {
            // For sector 3, the last two mode rows and filter rows 2 and 3 are hidden.
            modeLayout2.setVisibility(View.GONE);
            modeLayout3.setVisibility(View.GONE);
            filterRow2.setVisibility(View.GONE);
            filterRow3.setVisibility(View.GONE);
        }

        // Sectors 4 and 5 hide the same rows as sector 3 and also rename the first two mode
        // labels.
        if (sector == 4 || sector ==5) {
            labelFiling.setText("Filing");
            labelSamePara.setText(" Same Para");
            modeLayout2.setVisibility(View.GONE);
            modeLayout3.setVisibility(View.GONE);
            filterRow2.setVisibility(View.GONE);
            filterRow3.setVisibility(View.GONE);
        }

        //专栏
        if (sector == 10){
            // For sector 10, every mode and filter row is hidden. The search click likewise omits
            // nearMode for this sector.
            modeLayout0.setVisibility(View.GONE);
            modeLayout1.setVisibility(View.GONE);
            modeLayout2.setVisibility(View.GONE);
            modeLayout3.setVisibility(View.GONE);
            filterRow1.setVisibility(View.GONE);
            filterRow2.setVisibility(View.GONE);
            filterRow3.setVisibility(View.GONE);
            filterRow4.setVisibility(View.GONE);
        }


        // The mode rows, not their checkboxes, receive the clicks that drive the radio-like
        // selection in onClick.
        modeLayout0.setOnClickListener(this);
        modeLayout1.setOnClickListener(this);
        modeLayout2.setOnClickListener(this);
        modeLayout3.setOnClickListener(this);
        filterSectionHeader = findViewById(R.id.filter_section_header);
        filterSection = (LinearLayout) findViewById(R.id.filter_section);

        mustContainLabel = (TextView)findViewById(R.id.must_contain_label);
        couldContainLabel= (TextView)findViewById(R.id.could_contain_label);
        mustNotContainLabel=(TextView)findViewById(R.id.must_not_contain_label) ;
        advancedTitle=(TextView)findViewById(R.id.advanced_title) ;
        titleLabelMust=(TextView)findViewById(R.id.title_label_must) ;
        titleLabelCould=(TextView)findViewById(R.id.title_label_could) ;
        titleLabelMustNot=(TextView)findViewById(R.id.title_label_must_not) ;
        contentLabelMust=(TextView)findViewById(R.id.content_label_must) ;
        contentLabelCould=(TextView)findViewById(R.id.content_label_could) ;
        contentLabelMustNot=(TextView)findViewById(R.id.content_label_must_not) ;
        //sector 12 隐藏筛选区域
        if (sector == 12) {
            // For sector 12, the whole filter section and its header are hidden.
            filterSection.setVisibility(View.GONE);
            filterSectionHeader.setVisibility(View.GONE);
        }
        //sector 4、5 使用英文文字内容
        if (sector == 4 || sector ==5){
            // This runs after all labels are bound, because it writes to them.
            applyAdvancedLabels();
        }
        //投资组合按钮
        if (sector == 1 || sector == 2) {
            // The portfolio button is shown only for sectors 1 and 2.
            portfolioButton.setVisibility(View.VISIBLE);
        } else {
            portfolioButton.setVisibility(View.GONE);
        }

        //点击事件
        resetButton.setOnClickListener(this);
        // Every listener here routes to onClick. The mode rows were registered above.
        backButton.setOnClickListener(this);
        drawerToggle.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        resetFilterButton.setOnClickListener(this);
        applyFilterButton.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        customRangeButton.setOnClickListener(this);
        portfolioButton.setOnClickListener(this);

        // selectedGroup has not been assigned when initViews runs from onCreate, so in practice
        // the watcher is attached for every sector except 12, 10 and 8.
        if (selectedGroup == null)
            if (sector == 12 || sector == 10 || sector == 8) {
            } else {

                //输入框内容变化
                stockInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // If the field still shows the group label, or no group label is set,
                        // hints are fetched for the text, unless it was written from the hint
                        // popup. Once the user edits away from the label,
                        // the selection is replaced by an empty group and lastGroupText is
                        // cleared. From then on every edit fetches hints again.
                        if (TextUtils.isEmpty(lastGroupText) || lastGroupText.equals(stockInput.getText().toString().trim())) {
                            // Also skipped while a chosen hint is being written, so picking a hint
                            // does not trigger another lookup.
                            if (!settingHintText)
                                fetchHints(stockInput.getText().toString().trim());
                        } else {
                            selectedGroup = new AssetGroupListResult.GroupsBean();
                            lastGroupText = "";
                        }
                    }

                });

            }

    }


    /**
     * Clears the drawer data, shows a loading dialog, posts a search request for the current
     * sector and fills the drawer with the response's aggregations.
     */
    public void loadSearchResults() {
        //刷新的时候把以前的数据清空
        aggregations.clear();
        // Notifying the old adapter right away empties the visible drawer while the request is
        // pending.
        if (aggregationAdapter != null) {
            aggregationAdapter.notifyDataSetChanged();
        }

        // An earlier dialog is dismissed first, so only one loading dialog is shown at a time.
        if (loadingDialog!=null&&loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialog.createLoading(this,"加载中",false,null);

        SearchMainFilingRequest searchMainFilingRequest = new SearchMainFilingRequest();
        // Fixed request fields. Sort comes from UserSession when it is set, and "2" is used
        // otherwise.
        searchMainFilingRequest.setSearchType(2);
        searchMainFilingRequest.setDevice("4");
        if (!TextUtils.isEmpty(UserSession.getSort())){
            searchMainFilingRequest.setSort(UserSession.getSort());
        }else{
            searchMainFilingRequest.setSort("2");
        }

        searchMainFilingRequest.setToken(UserSession.getToken());
        searchMainFilingRequest.setIsSimpleQuery("false");
        searchMainFilingRequest.setSector(sector+"");
        // Each listed sector maps to one endpoint path. Any other sector value leaves apiPath as
        // it was.
        if (sector == 1) {
            apiPath = ("/api/TestSearch/SearchMainFiling");
        }else if (sector == 12){
            apiPath = ("/api/TestSearch/SearchMainRegulation");
        }
        else if (sector == 2){
            apiPath = ("/api/TestSearch/SearchOtcFiling");
        }
        else if (sector == 3){
            apiPath = ("/api/TestSearch/SearchHkChsFiling");
        }
        else if (sector == 4){
            apiPath = ("/api/TestSearch/SearchHkEngFiling");
        }
        else if (sector == 5){
            apiPath = ("/api/TestSearch/SearchUsFiling");
        }
        else if (sector == 9){
            apiPath = ("/api/TestSearch/SearchDomesticBondFiling");
        }
        else if (sector == 8){
            apiPath = ("/api/TestSearch/SearchLawDocument");
        }
        else if (sector == 10){
            apiPath = ("/api/TestSearch/SearchColumnArticle");
        }
        // The request body is the Gson JSON of the request object, posted with the
        // application/json media type.
        RequestBuilder builder = HttpClient.postString();
        builder.url("https://www.search-data.example/data" + apiPath);
        PostRequestBuilder postBuilder = (PostRequestBuilder) builder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(searchMainFilingRequest));
        postBuilder.build()
                .execute(new JsonCallback<SearchMainFilingResult>(new ResponseParser()){
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network failures show a toast and dismiss the dialog. The drawer stays
                        // empty because it was cleared before the request.
                        ToastUtil.showToast("网络加载失败");
                        if (loadingDialog!=null&&loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(SearchMainFilingResult searchMainFilingResult, int i) {
                        // Response codes 0 and 100 both count as success. Any other code shows a
                        // toast and leaves the drawer empty.
                        if (searchMainFilingResult.getResponseCode() == 0 || searchMainFilingResult.getResponseCode() == 100) {
                            if (loadingDialog!=null&&loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // Appends to the list cleared at the start of this method, then sets a
                            // new adapter so every row binds with the fresh data.
                            aggregations.addAll(searchMainFilingResult.getAggregations());
                            aggregationAdapter = new AggregationAdapter(SeniorSearchActivity.this, aggregations, R.layout.advanced_search_leftmenu1_item);
                            resultList.setAdapter(aggregationAdapter);

                        } else {
                            ToastUtil.showToast("服务器开小差啦~");
                            if (loadingDialog!=null&&loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }

                        }

                    }
                });


    }
    //hints
    private void fetchHints(String keyword) {

        // Closes any open dropdown and clears the stored result before each request. A reply to an
        // older keyword can still arrive and repopulate the list.
        if (hintPopup != null && hintPopup.isShowing()) {
            hintPopup.dismiss();
        }
        hintResults.clear();

        // The current sector is sent with the keyword, and setIsMobile is set to false.
        HintRequest hintRequest = new HintRequest();
        hintRequest.setKeyword(keyword);
        hintRequest.setSector(sector);
        hintRequest.setIsMobile(false);
        HttpClient.getInstance();

        // The request is posted as JSON, the same way as in loadSearchResults.
        RequestBuilder builder = HttpClient.postString();
        builder.url("https://www.search-data.example/data/api/Search/RetrieveHint");
        PostRequestBuilder postBuilder = (PostRequestBuilder) builder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(hintRequest));
        postBuilder.build()
                .execute(new JsonCallback<HintResult>(new ResponseParser()){

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast("网络加载失败");
                        if (hintPopup != null && hintPopup.isShowing()) {
                            hintPopup.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(HintResult hintResult, int i) {

                        // Codes 100 and 0 are treated as success, the same as the search response.
                        if (hintResult.getResponseCode() == 100 || hintResult.getResponseCode() == 0) {

                            // The response is stored as the only element, and the adapter and
                            // click handler read hints from element 0.
                            hintResults.clear();
                            hintResults.add(hintResult);

                            // The dropdown opens only when there is at least one hint. Otherwise
                            // the else branch closes any dropdown still open.
                            if (hintResults.get(0).getHints().size() > 0) {
                                if (hintPopup != null && hintPopup.isShowing()) {
                                    hintPopup.dismiss();
                                }
                                // The popup opens only if the field still has text when the
                                // response arrives and the screen is not finishing.
                                if (!TextUtils.isEmpty(stockInput.getText()) && !isFinishing()) {

                                    // The dropdown is one third of the display height and five
                                    // eighths of its width. For example, a 1080×1920 display gives
                                    // 675×640 pixels.
                                    int ppHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
                                    int ppWidth = getWindowManager().getDefaultDisplay().getWidth() * 5 / 8;

                                    // This constructor takes an extra string argument that the
                                    // half-screen date popup does not. Its effect is defined in
                                    // BasePopup.
                                    hintPopup = new BasePopup(SeniorSearchActivity.this, R.layout.custom_pop, ppWidth, ppHeight, "") {
                                        @Override
                                        public void onContentInflated(View view) {
                                            ListView hd = (ListView) view.findViewById(R.id.promotion_lv);
                                            // The adapter gets the same hintResults list, so its
                                            // count comes from the hints inside element 0.
                                            HintAdapter hintAdapter = new HintAdapter(SeniorSearchActivity.this, hintResults, R.layout.hint_item);
                                            hd.setAdapter(hintAdapter);

                                            hd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // The raw hint, brackets included, is written to the
                                                    // field. This fires the text watcher again, which
                                                    // does not fetch hints for the chosen text.
                                                    settingHintText = true;
                                                    // The flag is set only for the duration of setText,
                                                    // because the text watcher runs synchronously inside
                                                    // that call.
                                                    stockInput.setText(hintResults.get(0).getHints().get(position));
                                                    settingHintText = false;
                                                    // The cursor is moved to the end so typing continues
                                                    // after the chosen text.
                                                    stockInput.setSelection(stockInput.getText().length());
                                                    hintPopup.dismiss();
                                                }
                                            });

                                        }
                                    };

                                    // The dropdown is anchored directly under the symbol field.
                                    hintPopup.showAsDropDown(stockInput);
                                }
                            } else {
                                if (hintPopup != null && hintPopup.isShowing()) {
                                    hintPopup.dismiss();
                                }
                            }
                        }
                        else {
                            // No dropdown change is made on an error code. A dropdown that is
                            // already open was dismissed before the request.
                            ToastUtil.showToast("服务器开小差啦~");

                        }

                    }
                });


    }



    /**
     * Binds each preset label to the popup row's text view.
     */
    class StringAdapter extends BaseListAdapter<String>{
        private List<String> items;

        public StringAdapter(@NonNull Context context, @NonNull List<String> items, int layoutRes) {
            super(context, items, layoutRes);
            this.items = items;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            holder.setText(R.id.promotion_name, items.get(position));
        }
    }

    /**
     * Shows the hints held inside the single HintResult. It is rebuilt each time the dropdown
     * opens.
     */
    class HintAdapter extends BaseListAdapter<HintResult>{
        private Context context1;
        private List<HintResult> hintResults;

        public HintAdapter(@NonNull Context context, @NonNull List<HintResult> items, int layoutRes) {
            super(context, items, layoutRes);
            this.context1 = context;
            this.hintResults = items;
        }

        @Override
        public void bindView(ViewHolder holder, int position) {
            TextView hintTitle = (TextView) holder.findView(R.id.hint_text);
            hintTitle.setBackgroundColor(context1.getResources().getColor(R.color.white_60));
            // Display strips one pair of surrounding square brackets, so "[abc]" shows as "abc".
            // The click handler still writes the bracketed form into the field.
            if (hintResults.get(0).getHints().get(position).substring(0,1).equals("[")
                    && hintResults.get(0).getHints().get(position).substring(hintResults.get(0).getHints().get(position).length()-1,hintResults.get(0).getHints().get(position).length()).equals("]")){
                hintTitle.setText(hintResults.get(0).getHints().get(position).substring(1,hintResults.get(0).getHints().get(position).length()-1));
            }else{
                hintTitle.setText(hintResults.get(0).getHints().get(position));
            }
        }

        @Override
        public int getCount() {

            // Counts the hints inside element 0, not the outer list. For example, one result
            // holding five hints gives five rows, and an empty outer list gives zero.
            return hintResults.size()!= 0&&hintResults.get(0).getHints().size()>0 ? hintResults.get(0).getHints().size(): 0;
        }
    }
    //datepicker
    public void showDatePicker(final String dateType) { //"1": 起始时间，"2"：终止时间
        // Builds a wheel date picker limited to the range from the earliest preset date to today,
        // preselects the date currently shown in the target field, and writes the picked date back
        // as yyyy/MM/dd.
        DatePicker datePickerDialog = new DatePicker(this);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.setUseWeight(true);
        datePickerDialog.setTopPadding(ConvertUtils.toPx(this, 10f));
        // The end bound is the date captured in initViews. If the screen stays open past midnight,
        // it does not move forward.
        datePickerDialog.setRangeEnd(Integer.parseInt(currentYear), Integer.parseInt(currentMonth), Integer.parseInt(currentDay));
        datePickerDialog.setRangeStart(2000, 1, 1);
        // Preselection parses the target field's text by character position, so that text must
        // keep the yyyy/MM/dd shape.
        if (dateType.equals("1")) {
            datePickerDialog.setSelectedItem(Integer.parseInt(startDateText.getText().toString().substring(0, 4)),
                    Integer.parseInt(startDateText.getText().toString().substring(5, 7)),
                    Integer.parseInt(startDateText.getText().toString().substring(8, 10)));
        } else {
            datePickerDialog.setSelectedItem(Integer.parseInt(endDateText.getText().toString().substring(0, 4)),
                    Integer.parseInt(endDateText.getText().toString().substring(5, 7)),
                    Integer.parseInt(endDateText.getText().toString().substring(8, 10)));
        }
        // With this set to false, turning one wheel does not reset the others.
        datePickerDialog.setResetWhileWheel(false);
        datePickerDialog.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The target comes from the datePickTarget field, which onClick sets just before
                // opening the picker.
                if ("1".equals(datePickTarget)) {
                    startDateText.setText(year + "/" + month + "/" + day);
                } else if ("2".equals(datePickTarget)) {
                    endDateText.setText(year + "/" + month + "/" + day);
                }
            }
        });
        // The title shows the date being scrolled to as year-month-day. It uses the wheeled value
        // for the moving part and the selected values for the other two.
        datePickerDialog.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int i, String s) {
                datePickerDialog.setTitleText(s + "-" + datePickerDialog.getSelectedMonth() + "-" + datePickerDialog.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int i, String s) {
                datePickerDialog.setTitleText(datePickerDialog.getSelectedYear() + "-" + s + "-" + datePickerDialog.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int i, String s) {
                datePickerDialog.setTitleText(datePickerDialog.getSelectedYear() + "-" + datePickerDialog.getSelectedMonth() + "-" + s);
            }
        });
        datePickerDialog.show();
    }
    //LeftmenuOfAggregationAdapter
    class AggregationAdapter extends BaseListAdapter<SearchMainFilingResult.AggregationsBean>{

        /**
         * context11 is used only to load the arrow drawables. aggregations is the same list the
         * activity fills from the response.
         */
        private Context context11;
        private List<SearchMainFilingResult.AggregationsBean> aggregations;

        /**
         * The parameter named hintResults holds the aggregation groups, not hints.
         */
        public AggregationAdapter(@NonNull Context context, @NonNull List<SearchMainFilingResult.AggregationsBean> hintResults, int layoutRes) {
            super(context, hintResults, layoutRes);
            this.context11 = context;
            this.aggregations = hintResults;
        }

        @Override
        public int getCount() {
            return aggregations.size();
        }

        @Override
        public void bindView(ViewHolder holder, int position) {

            // Sets the group title from the key map for the listed sectors. Sector 5 uses its own
            // English titles for three keys. An unmatched key leaves the recycled view's previous
            // text.
            TextView title = holder.getTextView(R.id.search_left_menu_type);
            if (sector == 1 || sector == 2 || sector == 3 || sector == 4 || sector==12 || sector == 9
                    ||sector == 8 || sector ==10){
                // Scans every map entry for a key equal to this row's aggKey. At most one entry
                // can match.
                for (String key : aggregationLabels.keySet()) {
                    if (aggregations.get(position).getAggKey().equals(key)){
                        // Sector 12 shows a different title for the "company" key than the map
                        // does.
                        if (sector ==12&&key.equals("company"))
                            title.setText("机构");
                        else
                            title.setText(aggregationLabels.get(key));
                    }

                }
            }else if (sector == 5){
                if (aggregations.get(position).getAggKey().equals("company")){
                    title.setText("Company");
                }else if (aggregations.get(position).getAggKey().equals("notice")){
                    title.setText("Filing Types");
                }else if (aggregations.get(position).getAggKey().equals("secIndustry")){
                    title.setText("Industry");
                }
            }

            // The expanded or collapsed state is stored on the bean, not the view, so it survives
            // scrolling and adapter rebuilds.
            final ImageView arrow =(ImageView) holder.findView(R.id.aggregation_arrow);
            final MaxListView optionsList = (MaxListView) holder.findView(R.id.search_left_menu_list);
            LinearLayout titleWarp = (LinearLayout) holder.findView(R.id.left_menu_layout);
            showStretch(position, optionsList, arrow);
            titleWarp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the header flips the group's stretch flag and redraws its list and
                    // arrow in place.
                    if (aggregations.size() > 0) {
                        aggregations.get(position).setStretch(!aggregations.get(position).isStretch());
                        showStretch(position, optionsList, arrow);
                    }
                }
            });
        }

        /**
         * Opens or closes a row's item list as its stretch flag says. A new ItemAdapter is built on
         * every expand. The field keeps only the most recently expanded one.
         */
        private void showStretch(int position, MaxListView optionsList, ImageView arrow) {
            if (aggregations.get(position).isStretch()) {
                optionsList.setVisibility(View.VISIBLE);
                arrow.setImageDrawable(context11.getResources().getDrawable(R.drawable.arrow_up));
                // The group's row position is passed as itemType. Each group's item codes are
                // therefore decoded by its position in the response, so the server's order of
                // aggregations decides which label table applies.
                itemAdapter = new ItemAdapter(SeniorSearchActivity.this, aggregations.get(position).getItems(), R.layout.advanced_search_leftmenu2_item,position);
                optionsList.setAdapter(itemAdapter);
            } else {
                optionsList.setVisibility(View.GONE);
                arrow.setImageDrawable(context11.getResources().getDrawable(R.drawable.arrow_drop));
            }
        }

    }
    /**
     * Binds the items of one aggregation group, turning each item's code into a label by sector
     * and group position, and toggles its check flag on tap.
     */
    class ItemAdapter extends BaseListAdapter<SearchMainFilingResult.AggregationsBean.ItemsBean>{
        private List<SearchMainFilingResult.AggregationsBean.ItemsBean> items;
        /**
         * The index of the owning aggregation in the response. It selects which decoding branch
         * below applies.
         */
        private int itemType;

        public ItemAdapter(@NonNull Context context, @NonNull List<SearchMainFilingResult.AggregationsBean.ItemsBean> items, int layoutRes, int itemType) {
            super(context, items, layoutRes);
            this.items = items;
            this.itemType = itemType;
        }

        @Override
        public void bindView(ViewHolder holder, final int position) {

            final TextView title = holder.getTextView(R.id.filter_item_text);
            final ImageView checkIcon = (ImageView) holder.findView(R.id.filter_item_checkbox);
            LinearLayout titleWarp = (LinearLayout) holder.findView(R.id.filter_item);
            // For sectors 1, 2 and 9, numeric codes are 1-based indexes into the Constants tables.
            // For example, code "3" reads entry 2.
            if (sector == 1 || sector == 2 || sector == 9){


                if (itemType== 0 ){
                    // Sector 1 has no else branch, so the second statement below belongs to sector
                    // 2.
                    if (sector ==1)
                    title.setText(Constants.MAIN_FILING_LABELS_0[Integer.parseInt(items.get(position).getN()) - 1]);
                    else if (sector ==2)
                        title.setText(Constants.OTC_FILING_LABELS_0[Integer.parseInt(items.get(position).getN()) - 1]);
                    else if (sector==9)
                        title.setText(Constants.BOND_FILING_LABELS_0[Integer.parseInt(items.get(position).getN()) - 1]);
                }
                else if (itemType == 1){
                    if (sector ==1 || sector ==2)
                    title.setText(Constants.FILING_LABELS_1[Integer.parseInt(items.get(position).getN()) - 1]);
                    else if (sector==9)
                    title.setText(items.get(position).getN());
                }
                else if (itemType==2){
                    title.setText(items.get(position).getN());
                }
                else if (itemType==3){
                    if (sector ==1 || sector ==2)
                        title.setText(Constants.FILING_LABELS_3[Integer.parseInt(items.get(position).getN())-1]);
                    else if (sector==9)
                        title.setText(items.get(position).getN());
                }
                else if (itemType==4){
                    // For group 4 in sectors 1 and 2, codes "40" and "30" get fixed titles first.
                    // Other numeric codes are shown only when they fit the table, meaning code ≤
                    // table length. Sector 1 also accepts the literal text that is the "30" title.
                    if (sector==1){
                        if(items.get(position).getN().equals("40")){
                            title.setText("监管文件");
                        }
                        else if(items.get(position).getN().equals("30")){
                            title.setText("预披露");
                        }
                        else if (items.get(position).getN().equals("预披露")) {
                            title.setText("预披露");
                        }
                        else if (Integer.parseInt(items.get(position).getN())<Constants.MAIN_FILING_LABELS_4.length+1)
                            title.setText(Constants.MAIN_FILING_LABELS_4[Integer.parseInt(items.get(position).getN()) - 1]);
                    }else if (sector==2){
                        if(items.get(position).getN().equals("40")){
                            title.setText("监管文件");
                        }
                        else if(items.get(position).getN().equals("30")){
                            title.setText("预披露");
                        }
                        else if (Integer.parseInt(items.get(position).getN())<Constants.OTC_FILING_LABELS_4.length+1)
                            title.setText(Constants.OTC_FILING_LABELS_4[Integer.parseInt(items.get(position).getN()) - 1]);
                    }else if (sector==9){
                        title.setText(items.get(position).getN());
                    }
                }
            }
            else if (sector == 12){
                // Sector 12 shows the raw value for group 0, then overrides codes "40" and "30"
                // with fixed titles. For group 1, only those two codes set a title.
                if (itemType == 0){
                    title.setText(items.get(position).getN());
                    if (items.get(position).getN().equals("40")){
                        title.setText("监管文件");
                    }
                    else if (items.get(position).getN().equals("30")){
                        title.setText("预披露");
                    }
                }else if (itemType == 1){
                    if (items.get(position).getN().equals("40")){
                        title.setText("监管文件");
                    }
                    else if (items.get(position).getN().equals("30")){
                        title.setText("预披露");
                    }
                }
            }
            else if (sector == 3 || sector == 4) {


                // For sectors 3 and 4, groups 0 and 2 decode 1-based codes through the Chinese or
                // English table, and group 1 shows the raw value.
                if (itemType == 0) {
                    if (sector == 3) {
                        title.setText(Constants.HK_CHS_LABELS_0[Integer.parseInt(items.get(position).getN()) - 1]);
                    }
                    else if (sector == 4) {
                        title.setText(Constants.HK_ENG_LABELS_0[Integer.parseInt(items.get(position).getN()) - 1]);
                    }
                }
                else if (itemType ==1){
                    title.setText(items.get(position).getN());
                }
                else if (itemType == 2) {
                    if (sector == 3) {
                        title.setText(Constants.HK_CHS_LABELS_2[Integer.parseInt(items.get(position).getN()) - 1]);
                    }
                    else if (sector == 4) {
                        title.setText(Constants.HK_ENG_LABELS_2[Integer.parseInt(items.get(position).getN()) - 1]);
                    }
                }
                else if (itemType == 3) {
                    if (sector == 3) {
                        // In group 3, code 99 has a fixed title of its own. Other codes index the
                        // table 1-based.
                        if (Integer.parseInt(items.get(position).getN()) == 99)
                            title.setText("申請版本");
                        else
                            title.setText(Constants.HK_CHS_LABELS_3[Integer.parseInt(items.get(position).getN()) - 1]);
                    }
                    else {
                        if (Integer.parseInt(items.get(position).getN()) == 99)
                            title.setText("Application Proof");
                        else
                            title.setText(Constants.HK_ENG_LABELS_3[Integer.parseInt(items.get(position).getN()) - 1]);
                    }
                }

            }
            else if (sector == 5|| sector==10) {
                // Sectors 5 and 10 show every item value as it is.
                title.setText(items.get(position).getN());
            }
            else if (sector == 8){
                // Sector 8 decodes groups 0 and 2 through 1-based law tables and shows group 1 as
                // raw text.
                if (itemType==0){
                    title.setText(Constants.LAW_LABELS_0[Integer.parseInt(items.get(position).getN()) - 1]);
                }
                else if (itemType==1){
                    title.setText(items.get(position).getN());
                }
                else if (itemType==2){
                    title.setText(Constants.LAW_LABELS_2[Integer.parseInt(items.get(position).getN()) - 1]);
                }
            }

            // The check mark mirrors the item's flag on every bind, so recycled rows never keep a
            // stale mark.
            if (items.get(position).isIscheck()) {
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                checkIcon.setVisibility(View.GONE);
            }
            titleWarp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap flips the flag on the shared item bean. Reset and apply both read
                    // these flags from the activity's aggregations list.
                    if (items.get(position).isIscheck()) {
                        items.get(position).setIscheck(false);
                        checkIcon.setVisibility(View.GONE);
                    } else {
                        items.get(position).setIscheck(true);
                        checkIcon.setVisibility(View.VISIBLE);
                    }
                    // Rebinds the rows so each check mark matches its item's flag after the flip.
                    notifyDataSetChanged();
                }
            });

        }

    }

}
