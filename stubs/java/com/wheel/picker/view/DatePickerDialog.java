/*
 * Stand-in for com.wheel.picker.view.DatePickerDialog (an in-house date wheel, not served), written from its caller
 * homepage/activity/AdvancedLawActivity.java. It is the AndroidPicker DatePicker under other member names, so it
 * hands each call on to the cn.qqtheme.framework.picker.DatePicker stand-in: show() opens its dialog with year,
 * month and day wheels kept within the range; turning a wheel calls the OnWheelChangeListener, OK the
 * OnDatePickListener, with zero-padded strings ("2024", "03", "07").
 */
package com.wheel.picker.view;

import android.app.Activity;

import cn.qqtheme.framework.picker.DatePicker;

public class DatePickerDialog {

    public interface OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelChangeListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private final DatePicker picker;

    public DatePickerDialog(Activity activity) {
        picker = new DatePicker(activity);
    }

    public void setOutsideCancelable(boolean cancelable) {
        picker.setCanceledOnTouchOutside(cancelable);
    }

    public void setWeightEnabled(boolean enabled) {
        picker.setUseWeight(enabled);
    }

    public void setTopPadding(int topPadding) {
        picker.setTopPadding(topPadding);
    }

    public void setRangeStart(int year, int month, int day) {
        picker.setRangeStart(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        picker.setRangeEnd(year, month, day);
    }

    public void setSelectedDate(int year, int month, int day) {
        picker.setSelectedItem(year, month, day);
    }

    public void setResetOnWheel(boolean reset) {
        picker.setResetWhileWheel(reset);
    }

    public void setOnDatePickListener(final OnDatePickListener listener) {
        picker.setOnDatePickListener(listener == null ? null : listener::onDatePicked);
    }

    public void setOnWheelListener(final OnWheelChangeListener listener) {
        picker.setOnWheelListener(listener == null ? null : new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                listener.onYearWheeled(index, year);
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                listener.onMonthWheeled(index, month);
            }

            @Override
            public void onDayWheeled(int index, String day) {
                listener.onDayWheeled(index, day);
            }
        });
    }

    public String getSelectedYear() {
        return picker.getSelectedYear();
    }

    public String getSelectedMonth() {
        return picker.getSelectedMonth();
    }

    public String getSelectedDay() {
        return picker.getSelectedDay();
    }

    public void setTitleText(String title) {
        picker.setTitleText(title);
    }

    public void show() {
        picker.show();
    }
}
