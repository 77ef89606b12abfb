package data.micro.com.microdata.homepage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.j

class HomePagerAdapter(
    fm: FragmentManager?,
    private var list: ArrayList<Fragment>
) :
    j(fm!!) {
    override fun a(): Int {
        return list.size
    }

    override fun c(position: Int): Fragment {
        return list[position]
    }
}
