/*
 * Serves pages straight from the given fragment list, one per entry in list order. A null
 * FragmentManager throws at construction.
 */
package data.micro.com.microdata.homepage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HomePagerAdapter(
    fm: FragmentManager?,
    private var list: ArrayList<Fragment>
) :
    FragmentPagerAdapter(fm!!) {
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }
}
