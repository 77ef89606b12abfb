/*
 * Drives the resend button of a verification-code form. The button stays unclickable and shows the
 * seconds left on each tick, then onFinish restores the original label and makes it clickable
 * again.
 */
package data.micro.com.microdata.weight;

import android.os.CountDownTimer;
import android.widget.TextView;

import data.micro.com.microdata.R;

/**
 * 验证码限制发送倒计时
 */

public class CountDownTimerView extends CountDownTimer{

    private TextView mTextView;

    public CountDownTimerView(TextView textView ,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59999 ms left shows 59. The last tick before finishing
        // can show 0.
        mTextView.setText(" 再次发送("+ millisUntilFinished / 1000 +")");
        mTextView.setBackgroundResource(R.drawable.shape_login_code);
    }

    @Override
    public void onFinish() {
        mTextView.setText("发送验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.shape_login_code);
    }
}
