/*
 * Shows outstanding fines in a tabbed ViewPager with one page per reqs entry, plus an "all" page
 * when there are several entries. initView finds the pager and tab strip and calls setupViewPager,
 * which fills a ViewPagerAdapter and then swaps each tab for a custom view with an icon;
 * onHandleChanges runs the same rebuild again. A page listener, onStart and onStop switch the
 * activity menu's sliding on or off. isOneReqs and isNoneReqs are fixed when the fragment is
 * built, from a reqs list loaded once.
 */
package org.brirodor.finesNotCommercial.ui.fines

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.Navigator
import org.brirodor.finesNotCommercial.ui.base.BaseMenuFragment
import org.brirodor.finesNotCommercial.ui.other.ViewPagerAdapter
import org.brirodor.finesNotCommercial.utils.ApplicationContext

@Suppress("DEPRECATION", "UNCHECKED_CAST")
class ReqsListFragment : BaseMenuFragment(), OneFineFragment.ChangeListener {

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Loaded once at construction; rebuilds from onHandleChanges reuse this list and do not reload
     * it.
     */
    private val reqsList = ReqsData.getAll()
    override val title: String get() = ApplicationContext.app.getString(R.string.outstanding_title)
    override val menuId: Long get() = R.id.fines.toLong()
    override val viewId: Int get() = R.layout.fragment_reqs_fines
    /**
     * A null list counts as both one and none; an empty list is none but not one.
     */
    private val isOneReqs: Boolean = reqsList == null || reqsList.size == 1
    private val isNoneReqs: Boolean = reqsList == null || reqsList.size == 0

    override fun initView(view: View?) {
        super.initView(view)
        setHasOptionsMenu(true)
        viewPager = aq.id(R.id.viewpager).view as? ViewPager
        tabLayout = aq.id(R.id.tabs).view as? TabLayout
        aq.id(R.id.buttonCheck).clicked { showCheck() }
        setupViewPager(viewPager)
    }

    private fun showCheck(){
        if(activity is Navigator){
            (activity as Navigator).showCheckFines()
        }
    }

    override fun initActionBar() {
        super.initActionBar()
        // The action bar shadow is removed whenever isOneReqs is false, which includes an empty
        // list, so the bar sits flush with the tab strip.
        if (actionBar != null && !isOneReqs) {
            actionBar!!.elevation = 0f
        }
    }

    override fun onStart() {
        super.onStart()
        // onPageSelected does not fire when the pager comes back on a later page, so the same rule
        // is applied here: sliding stays on only when there is one reqs entry.
        if ((viewPager?.currentItem ?: 0) > 0) {
            (activity as? MainActivity)?.menu?.setSlidingEnabled(if (isOneReqs) true else false)
        }
        if(needShowAutotax()){
            AutonalogDialogFragment.show(fragmentManager)
        }
    }

    private fun needShowAutotax() : Boolean{
        // The banner opens only while the need-show flag is set and the was-showed flag is not;
        // neither flag is written here.
        return !ApplicationContext.preferences.getSaveBooleanField("AUTOTAX_WAS_SHOWED")
                && ApplicationContext.preferences.getSaveBooleanField("AUTOTAX_NEED_SHOW_BANNER")
    }

    override fun onStop() {
        // Sliding is turned back on so that other screens are not left with it disabled by this
        // pager.
        super.onStop()
        (activity as? MainActivity)?.menu?.setSlidingEnabled(true)
    }

    private fun setupViewPager(viewPager: ViewPager?) {
        if(viewPager == null) return
        // The old listener is removed first so that repeated rebuilds do not stack listeners.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Page 0 always allows sliding; later pages allow it only with a single reqs
                // entry.
                if(position==0){
                    (activity as? MainActivity)?.menu?.setSlidingEnabled(true)
                } else {
                    (activity as? MainActivity)?.menu?.setSlidingEnabled(if (isOneReqs) true else false)
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewPager.addOnPageChangeListener(pageChangeListener!!)
        val fines = FineData.getAllOutstanding()
        // With exactly one outstanding fine that is not in deferredFines, its reqs page shows that
        // fine directly. If that fine's id is deferred, the normal list page is used instead.
        var isSingleAutotax = fines.size == 1
        var firstFine = if (isSingleAutotax) fines[0] else null
        if (isSingleAutotax && firstFine != null && ApplicationContext.app.deferredFines!!.contains(firstFine.fine_id)){
            isSingleAutotax = false
            firstFine = null
        }

        try {
            val adapter = ViewPagerAdapter(childFragmentManager)
            if (isNoneReqs) {
                tabLayout?.visibility = View.GONE
                viewPager.visibility = View.GONE
                aq.id(R.id.emptyLayout).visible()
                // In the empty case an "all" page is still added, although the pager is hidden
                // behind the empty layout.
                adapter.addFragment(FinesFragment.newInstance(null, true), ApplicationContext.app.getString(R.string.all))
            } else if (isOneReqs) {
                tabLayout?.visibility = View.GONE
                viewPager.visibility = View.VISIBLE
                aq.id(R.id.emptyLayout).gone()
            } else {
                aq.id(R.id.emptyLayout).gone()
                // In this branch the list is neither null, empty nor size 1, so this check always
                // passes.
                if (reqsList.size > 1) {
                    if(isSingleAutotax && firstFine?.fine_id != null){
                        if (firstFine.isFSSP()) {
                            adapter.addFragment(OneFSSPFineFragment.newInstance(firstFine.fine_id!!), ApplicationContext.app.getString(R.string.all))
                        } else {
                            adapter.addFragment(OneFineFragment.newInstance(firstFine.fine_id!!), ApplicationContext.app.getString(R.string.all))
                        }
                    }else{
                        adapter.addFragment(FinesFragment.newInstance(null, true), ApplicationContext.app.getString(R.string.all))
                    }
                }
            }
            // One page per reqs entry; the entry whose reqs_id matches the single fine gets that
            // fine's own screen, FSSP or regular.
            for (reqs in reqsList) {
                if(isSingleAutotax && firstFine?.reqs_id != null &&
                        reqs.reqs_id == firstFine.reqs_id){
                    if (firstFine.isFSSP()) {
                        adapter.addFragment(OneFSSPFineFragment.newInstance(firstFine.fine_id!!), reqs.name!!)
                    } else {
                        adapter.addFragment(OneFineFragment.newInstance(firstFine.fine_id!!), reqs.name!!)
                    }
                } else {
                    adapter.addFragment(FinesFragment.newInstance(reqs.reqs_id, isOneReqs), reqs.name!!)
                }

            }
            viewPager.adapter = adapter
            tabLayout?.setupWithViewPager(viewPager)
            // Custom tabs are used only when there are several entries. The "all" tab at position
            // 0 moves the reqs tabs up by one: with 3 entries they sit at indexes 1, 2 and 3.
            if (!isNoneReqs && !isOneReqs) {
                var index = 0
                if (reqsList.size > 1) {
                    val tabView = LayoutInflater.from(activity as Context).inflate(R.layout.custom_tab, null) as LinearLayout
                    val tabTitle = tabView.findViewById<TextView>(R.id.title)
                    val tabImage = tabView.findViewById<View>(R.id.reqsIcon)
                    tabImage.visibility = View.GONE
                    // The text is copied from the tab that setupWithViewPager created, before that
                    // tab's view is replaced.
                    tabTitle.text = tabLayout?.getTabAt(0)?.text
                    tabLayout?.getTabAt(0)?.customView = tabView
                    index++
                }
                for (reqs in reqsList) {
                    val tabView = LayoutInflater.from(activity as Context).inflate(R.layout.custom_tab, null) as LinearLayout
                    val tabTitle = tabView.findViewById<TextView>(R.id.title)
                    val tabImage = tabView.findViewById<ImageView>(R.id.reqsIcon)
                    tabImage.visibility = View.VISIBLE
                    tabTitle.text = tabLayout?.getTabAt(index)?.text
                    // The icon is chosen by the entry's isAuto flag.
                    tabImage.setImageDrawable(
                            ContextCompat.getDrawable(context!!, if (reqs.isAuto()) R.drawable.custom_tab_icon_auto else R.drawable.custom_tab_icon_driver)
                    )
                    if (tabLayout != null) {
                        tabLayout?.getTabAt(index++)?.customView = tabView
                    }
                }
            }
        } catch (ex: java.lang.IllegalStateException) {
            // An IllegalStateException while building pages or tabs is only printed, and the steps
            // after the throw are skipped.
            ex.printStackTrace()
        }


    }

    private fun getFirstFsspFine(fines: List<FineData>): FineData? {
        // Returns the first fine in list order whose isFSSP is true, or null when none is or the
        // list is empty.
        for (data in fines) {
            if (data.isFSSP()) {
                return data
            }
        }
        return null
    }

    override fun onHandleChanges() {
        // Called through OneFineFragment.ChangeListener and rebuilds every page and tab from the
        // stored reqs list.
        setupViewPager(viewPager)
    }

    companion object {
        fun newInstance() : ReqsListFragment {
            // The arguments Bundle is empty; the fragment reads all of its data from ReqsData and
            // FineData.
            val args = Bundle()
            val fragment = ReqsListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
