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
    /**
     * Takes the runtime subclass's simple name, not BaseFragment.
     */
    protected String logTag = getClass().getSimpleName();

    @Override
    public void Q() {
        // Matches the EventBus.c().b(this) call in c(Bundle).
        EventBus.c().c(this);
        super.Q();
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);

    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        EventBus.c().b(this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // attachToRoot is false so the container adds the view itself. rootView is set before the
        // hooks so they can look up views in it.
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
