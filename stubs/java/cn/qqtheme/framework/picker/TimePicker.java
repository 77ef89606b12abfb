/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker.TimePicker), written from its caller
 * search/SearchResultActivity.kt (showTimePicker). show() opens a plain AlertDialog with two NumberPickers (hour,
 * minute) kept within rangeStart..rangeEnd; OK calls the OnTimePickListener with zero-padded strings ("09", "05").
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class TimePicker {

    /** 24-hour wheels (0-23). */
    public static final int HOUR_24 = 3;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private final Activity activity;
    private boolean useWeight;
    private boolean cycleDisable;
    private boolean topLineVisible = true;
    private int textPadding;
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private int selectedHour, selectedMinute;
    private OnTimePickListener onTimePickListener;

    private NumberPicker hourView, minuteView;

    /** mode: only HOUR_24 wheels are provided here. */
    public TimePicker(Activity activity, int mode) {
        // The mode argument is ignored and the wheels always run 0 to 23, while the library also
        // offers a 12-hour mode.
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    /** Spread the wheels over the dialog's width instead of centring them at their own width. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** When true the wheels stop at their ends instead of wrapping round. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** Whether a thin line is drawn above the wheels. */
    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    /** Side padding of each wheel, in px. */
    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        onTimePickListener = listener;
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        View topLine = new View(activity);
        topLine.setBackgroundColor(0xFFDDDDDD);
        topLine.setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
        content.addView(topLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        hourView = DatePicker.addWheel(activity, wheels, useWeight);
        minuteView = DatePicker.addWheel(activity, wheels, useWeight);
        hourView.setPadding(textPadding, 0, textPadding, 0);
        minuteView.setPadding(textPadding, 0, textPadding, 0);
        content.addView(wheels);

        selectedHour = DatePicker.clamp(selectedHour, startHour, endHour);
        DatePicker.setRange(hourView, startHour, endHour, selectedHour);
        hourView.setWrapSelectorWheel(!cycleDisable);
        updateMinute();

        hourView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedHour = newVal;
                updateMinute();
            }
        });
        minuteView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMinute = newVal;
            }
        });

        // A plain AlertDialog with the system Cancel and OK buttons is shown here, while the
        // library shows its own popup at the bottom of the screen, with cancel and submit buttons
        // in a header bar.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onTimePickListener != null) {
                            onTimePickListener.onTimePicked(DatePicker.pad(selectedHour), DatePicker.pad(selectedMinute));
                        }
                    }
                })
                .create();
        dialog.show();
    }

    private void updateMinute() {
        int min = selectedHour == startHour ? startMinute : 0;
        int max = selectedHour == endHour ? endMinute : 59;
        selectedMinute = DatePicker.clamp(selectedMinute, min, max);
        DatePicker.setRange(minuteView, min, max, selectedMinute);
        minuteView.setWrapSelectorWheel(!cycleDisable);
    }
}
