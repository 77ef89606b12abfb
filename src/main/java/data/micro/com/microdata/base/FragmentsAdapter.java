package data.micro.com.microdata.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g_2;
import androidx.fragment.app.j;

import java.util.List;

public class FragmentsAdapter extends j {
    private List<Fragment> fragments;

    public FragmentsAdapter(g_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int a() {
        // A null fragment list gives 0 here, but c below reads the list without a null check.
        return fragments != null ? fragments.size() : 0;
    }



    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }
}
