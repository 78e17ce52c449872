/*
 * Hosts a tabbed pager for checking taxes, with an INN tab always and a UIN tab only while the
 * saved boolean "TAX_PAY_DUE_DATE" is false. The mode string read from the arguments picks which
 * tab opens, and setupViewPager forces it back to INN when the UIN tab is absent. While a tab
 * other than the first is shown, the host MainActivity's sliding menu is disabled so that swipes
 * go to the pager, and onStop turns sliding back on.
 */
package org.brirodor.finesNotCommercial.ui.taxes.check

import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.ui.other.ViewPagerAdapter
import org.brirodor.finesNotCommercial.utils.ApplicationContext

class CheckTaxesTabsFragment : BaseSubWhiteFragment() {
    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    /**
     * Holds INN or UIN; initArguments overwrites it and falls back to INN when no mode argument is
     * present.
     */
    private var mMode = UIN

    override val title: String = ApplicationContext.app.getString(R.string.check_tax_title)
    override val viewId: Int
        get() = R.layout.fragment_tabs

    override fun initView(view: View?) {
        super.initView(view)
        setHasOptionsMenu(true)
        mViewPager = aq.id(R.id.viewpager).view as? ViewPager
        mTabLayout = aq.id(R.id.tabs).view as? TabLayout

        setupViewPager(mViewPager)
    }

    override fun initArguments() {
        super.initArguments()
        val arguments = arguments
        mMode = arguments?.getString(MODE) ?: INN
    }

    override fun initActionBar() {
        super.initActionBar()
        actionBar?.elevation = 0f
    }

    override fun onStart() {
        super.onStart()
        // Re-applies the sliding lock on return, because onPageSelected fires only on page
        // changes; a null pager counts as page 0.
        if ((mViewPager?.currentItem ?: 0) > 0) {
            val mainActivity = activity as? MainActivity ?: return
            mainActivity.menu?.setSlidingEnabled(false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Sliding is restored on stop whatever page is shown, so other screens get a working menu.
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            mainActivity.menu?.setSlidingEnabled(true)
        }
    }

    private fun setupViewPager(viewPager: ViewPager?) {
        viewPager?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

                // Page 0 (INN) allows menu sliding, and any later page blocks it.
                override fun onPageSelected(i: Int) {
                    (this@CheckTaxesTabsFragment.activity as? MainActivity)?.menu?.setSlidingEnabled(i == 0)
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })

            val adapter = ViewPagerAdapter(childFragmentManager)
            adapter.addFragment(InnTabFragment(), ApplicationContext.app.getString(R.string.tab_check_inn_title))
            if (!ApplicationContext.preferences.getSaveBooleanField("TAX_PAY_DUE_DATE")) {
                adapter.addFragment(UinTabFragment(), ApplicationContext.app.getString(R.string.tab_check_uin_title))
            } else {
                // Without the UIN tab there is no page 1, so the mode is forced to INN to keep the
                // selected index valid.
                mMode = INN
            }
            this.adapter = adapter
            mTabLayout?.setupWithViewPager(this)
            // For example, newInstanceUin with the preference false opens index 1, the UIN tab,
            // and every other case opens index 0.
            currentItem = if (mMode == UIN) 1 else 0
        }
    }

    companion object {
        private const val INN = "INN"
        private const val UIN = "UIN"
        private const val MODE = "mode"

        /**
         * Defaults to the INN tab.
         */
        fun newInstance(): CheckTaxesTabsFragment {
            return newInstanceInn()
        }

        fun newInstanceUin(): CheckTaxesTabsFragment {
            val fragment = CheckTaxesTabsFragment()
            val arguments = Bundle()
            arguments.putString(MODE, UIN)
            fragment.arguments = arguments
            return fragment
        }

        fun newInstanceInn(): CheckTaxesTabsFragment {
            val fragment = CheckTaxesTabsFragment()
            val arguments = Bundle()
            arguments.putString(MODE, INN)
            fragment.arguments = arguments
            return fragment
        }
    }
}
