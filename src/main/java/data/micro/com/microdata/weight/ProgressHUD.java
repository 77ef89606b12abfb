/*
 * A themed dialog that shows a frame-animated spinner and an optional message. show builds it in
 * one step: it sets the progress_hud layout, hides the message view when the text is null or
 * empty, applies the cancel settings, centres and lightly dims the window, then displays it.
 * setMessage later fills and reveals the message view.
 */
package data.micro.com.microdata.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import data.micro.com.microdata.R;

public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// This runs on every focus change, whether focus is gained or lost, and restarts the
		// spinner's frame animation taken from the ImageView background.
		ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
		// 获得逐帧动画的对象
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView
				.getBackground();
		// 开始播放
		animationDrawable.start();
	}


	public void setMessage(CharSequence message) {
		// Null or empty text leaves the message view as it was, hidden or not.
		if (message != null && message.length() > 0) {
			findViewById(R.id.message).setVisibility(View.VISIBLE);
			TextView txt = (TextView) findViewById(R.id.message);
			txt.setText(message);
			txt.invalidate();
		}
	}

	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, DialogInterface.OnCancelListener cancelable) {
		ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
		dialog.setTitle("");
		dialog.setContentView(R.layout.progress_hud);
		if (message == null || message.length() == 0) {
			dialog.findViewById(R.id.message).setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) dialog.findViewById(R.id.message);
			txt.setText(message);
		}
		// The indeterminate argument decides whether the dialog can be cancelled, and cancelable
		// is the listener that runs when it is.
		dialog.setCancelable(indeterminate);
		dialog.setOnCancelListener(cancelable);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// The screen behind is dimmed to 0.2.
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		return dialog;
	}
}
