/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker.DatePicker), written from its caller
 * search/ExpandableSearchFilterConditionsItemAdapter.kt. show() opens a plain AlertDialog with a title line and three
 * NumberPickers (year, month, day) kept within rangeStart..rangeEnd and the days of the month. Turning a wheel calls
 * the OnWheelListener; OK calls the OnYearMonthDayPickListener. Years, months and days are handed out as zero-padded
 * strings ("2024", "03", "07").
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight;
    private boolean resetWhileWheel = true;
    private int topPadding;
    private CharSequence titleText;
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    private TextView titleView;
    private NumberPicker yearView, monthView, dayView;

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Spread the wheels over the dialog's width instead of centring them at their own width. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Space above the wheels, in px. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** When true, turning the year (month) wheel moves the month and day (day) wheels back to their first item. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return pad(selectedYear);
    }

    public String getSelectedMonth() {
        return pad(selectedMonth);
    }

    public String getSelectedDay() {
        return pad(selectedDay);
    }

    /** Text of the line above the wheels; may be changed while the dialog shows. */
    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (titleView != null) showTitle(titleView, titleText);
    }

    /**
     * AndroidPicker's DatePicker draws its own wheel views in a popup at the bottom of the screen,
     * with cancel and submit in a header bar. Here the platform dialog's Cancel and OK buttons
     * take that role.
     */
    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        titleView.setPadding(0, 20, 0, 0);
        showTitle(titleView, titleText);
        content.addView(titleView);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, topPadding, 0, 0);
        yearView = addWheel(activity, wheels, useWeight);
        monthView = addWheel(activity, wheels, useWeight);
        dayView = addWheel(activity, wheels, useWeight);
        content.addView(wheels);

        selectedYear = clamp(selectedYear, startYear, endYear);
        setRange(yearView, startYear, endYear, selectedYear);
        updateMonthAndDay();

        yearView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedYear = newVal;
                if (resetWhileWheel) {
                    selectedMonth = 1;
                    selectedDay = 1;
                }
                updateMonthAndDay();
                if (onWheelListener != null) onWheelListener.onYearWheeled(newVal - startYear, pad(newVal));
            }
        });
        monthView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMonth = newVal;
                if (resetWhileWheel) selectedDay = 1;
                updateDay();
                if (onWheelListener != null) onWheelListener.onMonthWheeled(newVal - picker.getMinValue(), pad(newVal));
            }
        });
        dayView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedDay = newVal;
                if (onWheelListener != null) onWheelListener.onDayWheeled(newVal - picker.getMinValue(), pad(newVal));
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onDatePickListener != null) {
                            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    private void updateMonthAndDay() {
        int min = selectedYear == startYear ? startMonth : 1;
        int max = selectedYear == endYear ? endMonth : 12;
        selectedMonth = clamp(selectedMonth, min, max);
        setRange(monthView, min, max, selectedMonth);
        updateDay();
    }

    private void updateDay() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(selectedYear, selectedMonth - 1, 1);
        int min = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) max = Math.min(max, endDay);
        selectedDay = clamp(selectedDay, min, max);
        setRange(dayView, min, max, selectedDay);
    }

    static void showTitle(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    static NumberPicker addWheel(Activity activity, LinearLayout parent, boolean useWeight) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(wheel, useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    /** Sets the wheel to min..max with zero-padded labels, showing value. */
    static void setRange(NumberPicker wheel, int min, int max, int value) {
        if (max < min) max = min;
        wheel.setDisplayedValues(null);
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) labels[i] = pad(min + i);
        wheel.setDisplayedValues(labels);
        wheel.setValue(clamp(value, min, max));
    }

    static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
