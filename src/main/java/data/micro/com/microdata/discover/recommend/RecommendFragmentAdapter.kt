/*
 * Serves the given fragment list to a ViewPager by position, so page order and count are exactly
 * those of the list handed in.
 */
package data.micro.com.microdata.discover.recommend

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RecommendFragmentAdapter(fm: FragmentManager, mFragmentList: List<Fragment>) : FragmentPagerAdapter(fm) {

    private val fragments: List<Fragment> = mFragmentList

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }


    override fun getCount(): Int {
        return fragments.size
    }
}
