/*
 * Builds and shows a centred loading dialog with an optional message and a frame-animated image.
 * createLoading is the entry point: it sets the layout, the cancel behaviour and a light 0.2 dim,
 * then shows the dialog and returns it so the caller can dismiss it.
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

public class LoadingDialog extends Dialog {


    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static LoadingDialog createLoading(Context context, CharSequence content,  boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.LoadingDialogTheme);

        dialog.setTitle("");
        dialog.setContentView(R.layout.dialog_loading);
        // A null or empty message hides the text view entirely rather than leaving it blank.
        if (content == null || content.length() == 0) {
            dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Starts the background animation on each focus change, whether focus is gained or lost.
        // The layout's loading_img background must be an AnimationDrawable, or the cast fails.
        AnimationDrawable ad = (AnimationDrawable) ((ImageView) findViewById(R.id.loading_img)).getBackground();
        ad.start();
    }
}
