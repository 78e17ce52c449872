/*
 * Shows the user's fines in a tabbed pager: one tab per saved reqs record, plus a leading "all"
 * tab when there are several records. setupViewPager builds a fresh adapter from ReqsData.all and
 * chooses a layout for none, one or many records. It then binds the tabs to the pager, and
 * initTabs puts custom tab views on them together with event listeners that keep each tab's status
 * and counter current. Every listener registered in initTabs is tracked, so each rebuild and
 * onDestroyView can unregister it. Between onStart and onStop, any added or deleted record
 * triggers a rebuild half a second later.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.databinding.FragmentReqsFinesBinding
import org.brirodor.finesNotCommercial.extention.hasStsError
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.other.CustomReqsTabView
import org.brirodor.finesNotCommercial.ui.other.ViewPagerAdapter
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto.NewAutoFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.dialogs.AddReqsDialog
import org.brirodor.finesNotCommercial.ui.tabFines.fines.fines.FinesFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.view.InnAddFragment
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService
import org.brirodor.finesNotCommercial.utils.Helper

class ReqsListFragment : BaseFragment<FragmentReqsFinesBinding>(), AddReqsDialog.ActionListener {

    /**
     * Lazy, so requireContext is only called when a tab first changes selection, after the
     * fragment is attached. If getFont returns null, the font falls back to sans serif.
     */
    private val selectedTabFont: Typeface by lazy {
        ResourcesCompat.getFont(requireContext(), R.font.helvetica_medium) ?: Typeface.SANS_SERIF
    }

    private val unselectedTabFont: Typeface by lazy {
        ResourcesCompat.getFont(requireContext(), R.font.helvetica_regular) ?: Typeface.SANS_SERIF
    }

    /**
     * Taken from the application singleton when the fragment is constructed, not when its view is
     * created.
     */
    private val reqsRepository: ReqsRepository = BaseApplicationContext.app.reqsRepository

    // Counter listener of the current "all" tab and the listeners of the reqs tabs, replaced on each rebuild
    private var allTabListener: EventService.LoadListener<Long, FineData>? = null
    /**
     * The reqs id is kept with each listener because removeOnLoadListener needs the id it was
     * registered under.
     */
    private val reqsTabListeners = mutableListOf<Pair<Long, EventService.LoadListener<Long, FineData>>>()

    /**
     * Drops every listener from the previous initTabs. It runs at the start of each rebuild and in
     * onDestroyView, so rebuilds do not pile up listeners that update tab views which are no
     * longer shown.
     */
    private fun removeTabListeners() {
        allTabListener?.let { BaseApplicationContext.app.fineReqsesEventService.removeOnAllReqsLoadListener(it) }
        allTabListener = null
        reqsTabListeners.forEach { (id, listener) -> BaseApplicationContext.app.fineReqsesEventService.removeOnLoadListener(id, listener) }
        reqsTabListeners.clear()
    }

    // Rebuilds the pager shortly after a reqs is added or deleted
    private val allReqsListener = object : EventService.LoadListener<Long, FineData> {
        override fun onDeleted(id: Long) {
            // The rebuild waits 500 ms. Any exception it throws, for example once the view is
            // gone, is swallowed and nothing retries it.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    setupViewPager()
                } catch (ignored: Exception) {
                }
            }, 500L)
        }

        override fun onAdded() {
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    setupViewPager()
                } catch (ignored: Exception) {
                }
            }, 500L)
        }
    }

    /**
     * Only the title TextView inside a tab's custom view is restyled. Tabs without such a view are
     * left alone.
     */
    private val tabChangeListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<TextView>(R.id.title)?.typeface = selectedTabFont
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<TextView>(R.id.title)?.typeface = unselectedTabFont
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * The font listener is added before the pager is built. In the single-reqs layout,
     * setupViewPager clears all tab-selected listeners, including this one, so font switching only
     * happens when there are several reqs.
     */
    override fun initView() {
        setHasOptionsMenu(true)
        binding.tabs.addOnTabSelectedListener(tabChangeListener)
        setupViewPager()

        // The "first" label depends only on the app flag, which this fragment reads but never
        // changes.
        if (BaseApplicationContext.app.isFirstOpenMyFinesBySession) {
            BaseApplicationContext.app.analyticsService.send("myFines", "show", "first")
        } else {
            BaseApplicationContext.app.analyticsService.send("myFines", "show")
        }

        binding.btnAdd.setOnClickListener { showAddReqs() }

        sendPremiumAnalytics()
    }

    /**
     * Hands the result to every child fragment, which covers both the pager pages and the add
     * dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (innerFragment in childFragmentManager.fragments) {
            innerFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAddNewAutoClick() {
        showFragment(NewAutoFragment.newInstanceForFines())
    }

    override fun onAddNewDriverClick() {
        showFragment(NewDriverFragment.newInstanceForFines())
    }

    fun onAddNewInnClick() {
        showFragment(InnAddFragment.newInstance())
    }

    /**
     * Listeners are removed before super so that binding still refers to the live view.
     */
    override fun onDestroyView() {
        binding.tabs.removeOnTabSelectedListener(tabChangeListener)
        removeTabListeners()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The add/delete listener is active only while the fragment is started, so changes made
        // while it is stopped are not seen here.
        BaseApplicationContext.app.fineReqsesEventService.addOnAllReqsLoadListener(allReqsListener)
        // The dialog is shown only if the banner flag is set and the was-shown flag is not.
        if (needShowAutotax()) AutonalogDialogFragment.show(fragmentManager)
    }

    override fun onStop() {
        super.onStop()
        BaseApplicationContext.app.fineReqsesEventService.removeOnAllReqsLoadListener(allReqsListener)
    }

    /**
     * Status is chosen in priority order: loading, then an STS error on the record, then a load
     * error from either the event service or the request manager, and otherwise complete. For
     * example, a record that is loading and also has an STS error shows LOADING.
     */
    private fun initTab(tabView: CustomReqsTabView, reqs: ReqsData, isOneReqs: Boolean) {
        val status: CustomReqsTabView.ReqStatus =
            if (BaseApplicationContext.app.fineReqsesEventService.isLoading(reqs.id)) {
                CustomReqsTabView.ReqStatus.LOADING
            } else if (reqs.hasStsError()) {
                CustomReqsTabView.ReqStatus.STS_ERROR
            } else if (BaseApplicationContext.app.fineReqsesEventService.isError(reqs.id) || BaseApplicationContext.requestManager.isErrorRequest(reqs.reqsId)) {
                CustomReqsTabView.ReqStatus.ERROR
            } else {
                CustomReqsTabView.ReqStatus.COMPLETE
            }

        tabView.initTab(reqs, status, isOneReqs)
    }

    /**
     * Expects the tabs to be already created by setupWithViewPager, so tab indices match adapter
     * pages. With no reqs it only clears the old listeners.
     */
    private fun initTabs(reqsList: List<ReqsData>, isNoneReqs: Boolean, isOneReqs: Boolean) {
        removeTabListeners()
        if (isNoneReqs) return

        // With several reqs the first tab shows all fines
        var index = 0
        if (reqsList.size > 1) {
            val tabView = CustomReqsTabView(requireContext())
            // Reuses the title that setupWithViewPager took from the adapter's page title.
            tabView.initTabAll(binding.tabs.getTabAt(0)?.text.toString())
            updateFinesCounter(tabView)
            tabView.showStartPadding(true)
            binding.tabs.getTabAt(0)?.customView = tabView

            // The counter is refreshed whenever any reqs loads, changes or fails to load.
            val listener = object : EventService.LoadListener<Long, FineData> {
                override fun onLoaded(id: Long, items: List<FineData>) {
                    updateFinesCounter(tabView)
                }

                override fun onChanged(id: Long) {
                    updateFinesCounter(tabView)
                }

                override fun onErrorLoad(id: Long) {
                    updateFinesCounter(tabView)
                }
            }
            BaseApplicationContext.app.fineReqsesEventService.addOnAllReqsLoadListener(listener)
            allTabListener = listener

            index = 1
        }

        for (reqse in reqsList) {
            val tabView = CustomReqsTabView(requireContext())
            initTab(tabView, reqse, isOneReqs)
            // Post-increment, so each record takes the current index and moves it on to the next
            // tab.
            binding.tabs.getTabAt(index++)?.customView = tabView

            // Each listener holds its own tab view and the isOneReqs value from this build.
            // updateReqsTab reloads the record by id before redrawing the tab.
            val listener = object : EventService.LoadListener<Long, FineData> {

                override fun onStartLoad(id: Long) {
                    updateReqsTab(tabView, id, isOneReqs)
                }

                override fun onLoaded(id: Long, items: List<FineData>) {
                    updateReqsTab(tabView, id, isOneReqs)
                }

                override fun onDeleted(id: Long) {
                    updateReqsTab(tabView, id, isOneReqs)
                }

                override fun onChanged(id: Long) {
                    updateReqsTab(tabView, id, isOneReqs)
                }

                override fun onErrorLoad(id: Long) {
                    updateReqsTab(tabView, id, isOneReqs)
                }
            }
            BaseApplicationContext.app.fineReqsesEventService.addOnLoadListener(reqse.id, listener)
            reqsTabListeners.add(reqse.id to listener)
        }
    }

    /**
     * Both flags are read from saved preferences on every onStart.
     */
    private fun needShowAutotax() = !BaseApplicationContext.preferences.getSaveBooleanField("AUTOTAX_WAS_SHOWED") && BaseApplicationContext.preferences.getSaveBooleanField("AUTOTAX_NEED_SHOW_BANNER")

    /**
     * Stops at the first outstanding fine that Helper.isFineOld reports. The label only says
     * whether any such fine exists.
     */
    private fun sendPremiumAnalytics() {
        var hasOldPhoto = false
        for (fineData in FineData.allOutstanding) {
            if (Helper.isFineOld(fineData)) {
                hasOldPhoto = true
                break
            }
        }
        BaseApplicationContext.app.analyticsService.send(
            "premium",
            "show_myfines",
            if (hasOldPhoto) "has_blured_photos" else "no_blured_photos"
        )
    }

    private fun setupViewPager() {
        // A local copy, so the delayed tab selection below uses the binding from this build.
        val binding = binding
        try {
            // A new adapter is made on every call, so its count starts at 0.
            val adapter = ViewPagerAdapter(childFragmentManager)

            val reqses = ReqsData.all
            val isOneReqs = reqses.size == 1
            val isNoneReqs = reqses.isEmpty()
            val args = arguments
            val reqsId = args?.getString(PARAM_REQS_ID)
            // With no records, the tabs and pager are hidden and the empty layout is shown, but an
            // "all" page with a null id is still added to the adapter.
            if (isNoneReqs) {
                binding.tabs.visibility = View.GONE
                binding.viewpager.visibility = View.GONE
                binding.emptyLayout.visible()
                adapter.addFragment(
                    FinesFragment.newInstance(null, true,
                        args?.getBoolean(PARAM_NEED_REFRESH) ?: false,
                        args?.getBoolean(PARAM_NEED_PAY) ?: false, true),
                    BaseApplicationContext.app.getString(R.string.all)
                )
            } else if (isOneReqs) {
                // Both text colours are the same and the ripple is transparent, so the single tab
                // looks like a plain label and does not react to selection.
                binding.viewpager.visibility = View.VISIBLE
                binding.tabs.clearOnTabSelectedListeners()
                binding.tabs.tabMode = TabLayout.MODE_FIXED
                binding.tabs.tabGravity = TabLayout.GRAVITY_FILL
                binding.tabs.setTabTextColors(
                    ContextCompat.getColor(requireContext(), R.color.notice_text),
                    ContextCompat.getColor(requireContext(), R.color.notice_text)
                )
                binding.tabs.setTabRippleColorResource(android.R.color.transparent)
                binding.layoutLeftPadding.visible()
                binding.emptyLayout.gone()
            } else {
                binding.layoutLeftPadding.gone()
                binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
                binding.tabs.tabGravity = TabLayout.GRAVITY_START
                binding.emptyLayout.gone()
                if (reqses.size > 1) {
                    // Because the adapter is fresh, this is always true here and the "all" page
                    // becomes page 0.
                    if (adapter.count == 0) {
                        adapter.addFragment(
                            FinesFragment.newInstance(null, true,
                                args?.getBoolean(PARAM_NEED_REFRESH) ?: false,
                                args?.getBoolean(PARAM_NEED_PAY) ?: false, true),
                            BaseApplicationContext.app.getString(R.string.all)
                        )
                    }
                }
            }

            // With the fresh adapter, the count is 1 for no records, 0 for one record and 1 for
            // several. So this only skips when there are no records (1 equals 0 + 1). One record
            // adds one page, and three records add three pages after "all", for four in total.
            if (adapter.count != reqses.size + 1) {
                for (reqsesItem in reqses) {
                    // A single record gets the refresh and pay flags, like the "all" page. With
                    // several records, each page gets only its id.
                    if (isOneReqs) {
                        adapter.addFragment(
                            FinesFragment.newInstance(
                                reqsesItem.id,
                                isOneReqs,
                                args?.getBoolean(PARAM_NEED_REFRESH) ?: false,
                                args?.getBoolean(PARAM_NEED_PAY) ?: false, true
                            ), reqsesItem.name ?: ""
                        )
                    } else {
                        adapter.addFragment(
                            FinesFragment.newInstance(reqsesItem.id, isOneReqs),
                            reqsesItem.name ?: ""
                        )
                    }
                }
            }
            binding.viewpager.adapter = adapter
            // Recreates the tabs from the adapter titles. This must happen before initTabs, which
            // looks tabs up by index.
            binding.tabs.setupWithViewPager(binding.viewpager)
            initTabs(reqses, isNoneReqs, isOneReqs)
            // Matches the string reqsId of each record, not its numeric id, and after 300 ms
            // selects index + 1 to skip the "all" tab. For example, a match at position 2 of 3
            // records selects pager item 3. With a single record, the selection is left unchanged.
            reqsId?.let {
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        var index = -1
                        for ((i, reqse) in reqses.withIndex()) {
                            if (reqse.reqsId == it) {
                                index = i
                                break
                            }
                        }
                        if (index >= 0 && reqses.size > 1) binding.viewpager.currentItem =
                            index + 1
                    } catch (ignored: Exception) {
                    }
                }, 300L)
            }


        } catch (e: IllegalStateException) {
            // An IllegalStateException anywhere in the rebuild, such as requireContext on a
            // detached fragment, is only printed. Other exceptions reach the caller.
            e.printStackTrace()
        }
    }

    private fun showAddReqs() {
        BaseApplicationContext.app.analyticsService.send("myFines", "plus_button", "tapped")
        val dialog = AddReqsDialog()
        // Shown in the child manager. The fragment implements AddReqsDialog.ActionListener for the
        // dialog's choices.
        dialog.show(childFragmentManager, "add_reqs")
    }

    private fun updateFinesCounter(tabView: CustomReqsTabView) {
        // Posted to the main looper, so the tab view is updated on the UI thread. The count is the
        // number of outstanding fines at the moment the post runs.
        Handler(Looper.getMainLooper()).post {
            tabView.updateCounter(FineData.allOutstanding.size)
        }
    }

    private fun updateReqsTab(tabView: CustomReqsTabView, id: Long, isOneReqs: Boolean) {
        // Runs in the view's lifecycle scope on Main. If the record is no longer found, the tab
        // keeps its last state.
        lifecycleScope.launch(Dispatchers.Main) {
            val reqs = reqsRepository.getReqsById(id)
            if (reqs != null) initTab(tabView, reqs, isOneReqs)
        }
    }

    /**
     * Does nothing if the host activity is not a MainActivity.
     */
    override fun showFragment(fragment: Fragment) {
        (activity as? MainActivity)?.showFragment(fragment, true)
    }

    companion object {
        private const val PARAM_REQS_ID = "PARAM_REQS_ID"
        const val PARAM_NEED_REFRESH = "PARAM_NEED_REFRESH"
        const val PARAM_NEED_PAY = "PARAM_NEED_PAY"

        /**
         * The refresh and pay flags are stored only when true, and readers treat a missing key as
         * false. reqsId is always stored, even when it is null.
         */
        fun newInstance(reqsId: String? = null, refresh: Boolean = false, pay: Boolean = false): ReqsListFragment =
            ReqsListFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_REQS_ID, reqsId)
                    if (refresh) putBoolean(PARAM_NEED_REFRESH, true)
                    if (pay) putBoolean(PARAM_NEED_PAY, true)
                }
            }
    }
}
