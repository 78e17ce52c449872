/*
 * Supplies pager pages from two parallel lists, so index i gives both a fragment and its title.
 * addFragment and clear change both lists together to keep them the same length.
 */
package org.brirodor.finesNotCommercial.ui.taxes

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class TaxesPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
    private val mFragmentList: MutableList<Fragment> = ArrayList()
    private val mFragmentTitleList: MutableList<String> = ArrayList()
    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    fun clear() {
        mFragmentList.clear()
        mFragmentTitleList.clear()
    }

    /**
     * This indexes the title list with the same position as getItem, which relies on both lists
     * staying aligned.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentTitleList[position]
    }
}
