package data.micro.com.microdata.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentsAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null fragment list gives 0 here, but getItem below reads the list without a null check.
        return fragments != null ? fragments.size() : 0;
    }



    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
