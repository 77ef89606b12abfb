/*
 * Gives every screen a shared frame: onCreate registers the activity with the default EventBus and
 * sets ly_activity_base as the content view. findViews then inflates the subclass layout from
 * getLayoutId into contentContainer and looks up the title bar views. The subclass hooks run after
 * that in the fixed order initData, initListeners, initViews. The title methods only switch
 * visibility and text on views found in findViews, so they work only once onCreate has reached
 * that step, and onDestroy undoes the EventBus registration.
 */
package data.micro.com.microdata.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import data.micro.com.microdata.R;
import data.micro.com.microdata.bean.DefaultEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected TextView titleView;
    private TextView subtitleView;
    private LinearLayout backButton;
    protected ViewGroup contentContainer;
    private ImageView iconView;
    protected RelativeLayout titleBar;
    List<BaseActivity> activityStack = new ArrayList<>();

    private void findViews() {
        // The cast requires contentContainer in ly_activity_base to be a LinearLayout; the child
        // is inflated with a null root, so its XML layout params are dropped and MATCH_PARENT on
        // both axes is set in their place.
        contentContainer = (LinearLayout) findViewById(R.id.contentContainer);
        View contentView = getLayoutInflater().inflate(getLayoutId(), null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentContainer.addView(contentView);
        titleBar = findViewById(R.id.titleBar);
        titleView = findViewById(R.id.titleView);
        subtitleView = findViewById(R.id.tv_subtitle);
        backButton = findViewById(R.id.back);
        iconView = findViewById(R.id.iv_icon);
        backButton.setOnClickListener(this);
    }

    public void setTitleAndSubtitle(CharSequence title, CharSequence subtitle) {
        titleBar.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(subtitle);
        titleView.setText(title);
    }

    /**
     * Leaves the title text's visibility unchanged.
     */
    public void setTitleIcon(int resId) {
        titleBar.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.GONE);
        iconView.setImageDrawable(getResources().getDrawable(resId));
    }

    @Override

    public void onClick(View v) {
        if (R.id.back == v.getId()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering needs at least one @Subscribe method, which the empty onEvent below supplies
        // even when a subclass adds none.
        EventBus.getDefault().register(this);
        setContentView(R.layout.ly_activity_base);
        activityStack.add(this);
        findViews();
        initData();
        initListeners();
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        activityStack.remove(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleBar.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        titleView.setText(title);
    }

    @Subscribe()
    public void onEvent(DefaultEvent event){

    }
    protected abstract void initViews();

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListeners();
}
