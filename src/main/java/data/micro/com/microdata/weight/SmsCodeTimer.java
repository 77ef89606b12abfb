package data.micro.com.microdata.weight;

import android.os.CountDownTimer;
import android.widget.TextView;

import data.micro.com.microdata.R;

/**
 * @describe :短信验证码刷新
 */

public class SmsCodeTimer extends CountDownTimer {

    /**
     * Only the label view is kept; enabling, text and background are all driven through it.
     */
    private TextView textView;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public SmsCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setText("发送验证码");
        textView.setClickable(true);
        textView.setBackgroundResource(R.drawable.main_blue_bg_big);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick so the code cannot be requested again until onFinish re-enables
        // it.
        textView.setClickable(false);// 设置不可点击
        // Integer division drops the remainder, e.g. 59999 ms left shows "59"; the final tick may
        // show 0 or 1.
        textView.setText(" 再次发送(" + millisUntilFinished / 1000 + ")");
        textView.setBackgroundResource(R.drawable.main_blue_bg_big);
    }
}
