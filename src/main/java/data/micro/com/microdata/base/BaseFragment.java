/*
 * Registers each fragment with the default EventBus from onCreate until onDestroy, with an empty
 * onEvent so registration has a subscriber method. onCreateView inflates getLayoutId into rootView
 * without attaching it to container, then calls initViews, initData and afterViewCreated in that
 * order, so subclasses can find views through rootView in all three.
 */
package data.micro.com.microdata.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import data.micro.com.microdata.bean.DefaultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected String logTag = getClass().getSimpleName();

    @Override
    public void onDestroy() {
        // Matches the EventBus.getDefault().register(this) call in onCreate(Bundle).
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        initData();
        afterViewCreated();
        return rootView;
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Subscribe()
    public void onEvent(DefaultEvent event){

    }

    protected void afterViewCreated() {

    }
}
