/*
 * Shows the user's autos for OSAGO as pages in a ViewPager2 with a TabLayout header, or an empty
 * layout when there are none. initView starts the activity-scoped view model and registers a
 * global reqs listener that turns change, delete and add events into view model actions. It then
 * wires the adapter and tab mediator, and collects uiState while STARTED, passing each loaded tab
 * list to updateUI. updateUI picks the tab layout by count, submits the list, jumps to the first
 * page and, when this tab is current, records the visible fragment name in BaseApplicationContext.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.view

import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.databinding.FragmentTabOsagoNewBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.ui.other.CustomReqsTabView
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto.NewAutoFragment
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.AutoTabsAdapter
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoTab
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.mvi.OsagoTabAction
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel.OsagoNewViewModel
import org.brirodor.finesNotCommercial.ui.tabOsago.noAutos.OsagoNoAutosFragment
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService

class TabOsagoFragment : BaseTabFragment<FragmentTabOsagoNewBinding>() {

    companion object {
        private const val PARAM_NUMBER = "PARAM_NUMBER"

        /**
         * The tab number goes into the arguments, so it survives recreation; getNumber reads it
         * back and gives 0 when it is absent.
         */
        fun newInstance(number: Int): TabOsagoFragment {
            return TabOsagoFragment().apply {
                arguments = bundleOf(
                    PARAM_NUMBER to number
                )
            }
        }
    }

    /**
     * Created in initView before setupTabLayoutMediator and updateUI read it, so it must stay
     * ahead of them there.
     */
    private lateinit var adapter: AutoTabsAdapter
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Null once the view is gone, so late callbacks such as the posted setCurrentItem skip their
     * work instead of touching a destroyed binding.
     */
    private val mutableBinding: FragmentTabOsagoNewBinding? get() = view?.let { binding }

    /**
     * Scoped to the activity, so the same instance outlives this fragment's view and is shared
     * with the activity's other fragments. Its parameter is the stored list-limit preference, or 0
     * when unset.
     */
    internal val viewModel: OsagoNewViewModel by activityViewModel {
        parametersOf(
            BaseApplicationContext.preferences.getSaveIntField(
                "ANDROID_OSAGO_POLICY_LIST_LIMIT",
                0
            )
        )
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; falls back to
     * SANS_SERIF if the font can't be loaded.
     */
    private val selectedTabFont: Typeface by lazy {
        ResourcesCompat.getFont(requireContext(), R.font.helvetica_medium)
            ?: Typeface.SANS_SERIF
    }

    private val unselectedTabFont: Typeface by lazy {
        ResourcesCompat.getFont(requireContext(), R.font.helvetica_regular)
            ?: Typeface.SANS_SERIF
    }

    private var currentFragmentName: String = ""

    // The one reqs listener of this fragment: each new view replaces it, and onDestroy removes it.
    private var reqsesListener: EventService.LoadListener<Long, FineData>? = null

    /**
     * Selection is shown only by swapping the title font; tabs without a custom view holding
     * R.id.title are left as they are.
     */
    private val tabChangeListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView
                ?.findViewById<TextView>(R.id.title)
                ?.setTypeface(selectedTabFont)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView
                ?.findViewById<TextView>(R.id.title)
                ?.setTypeface(unselectedTabFont)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    private fun addGlobalListeners() {
        // Removing the old listener first keeps a new view from stacking a second registration.
        BaseApplicationContext.app.fineReqsesEventService.removeOnAllReqsLoadListener(reqsesListener)
        BaseApplicationContext.app.fineReqsesEventService.addOnAllReqsLoadListener(object :
            EventService.LoadListener<Long, FineData> {
            override fun onChanged(id: Long) {
                viewModel.onAction(
                    OsagoTabAction.ChangeAuto(id)
                )
            }

            override fun onDeleted(id: kotlin.Long) {
                viewModel.onAction(
                    OsagoTabAction.DeleteAuto(id)
                )
            }

            override fun onAdded() {
                viewModel.onAction(
                    OsagoTabAction.AddAuto
                )
            }
        }.also { reqsesListener = it })
    }

    override fun getNumber(): Int =
        arguments?.getInt(PARAM_NUMBER, 0) ?: 0

    override fun initView() {
        // Data loading starts before the listener and the state collection are set up.
        viewModel.initializeData()
        addGlobalListeners()
        // Pages live in childFragmentManager and follow the view's lifecycle, so they go away with
        // this view rather than with the fragment.
        adapter = AutoTabsAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        updateCurrentFragment()
        binding.viewpagerOsago.apply {
            // The pager neither saves nor restores its own state, so after recreation its pages
            // and position come only from the next submitted list.
            this.isSaveEnabled = false
            this@apply.adapter = this@TabOsagoFragment.adapter
        }
        setupTabLayoutMediator()
        binding.tabs.addOnTabSelectedListener(tabChangeListener)
        binding.btnAdd.setOnClickListener {
            showFragment(NewAutoFragment.newInstanceForOsago())
        }

        binding.btnAddOnEmpty.setOnClickListener {
            showFragment(NewAutoFragment.newInstanceForOsago())
        }

        // Collection stops on stop and restarts on start. collectLatest drops an unfinished update
        // when a newer state arrives, and states not yet loaded leave the view as it is.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->
                    Log.d("test_osago", "list tabs submitList ${state.autoTabs.size}")

                    if (state.isLoadedData) {
                        updateUI(state.autoTabs)
                    }
                }
            }
        }
    }

    /**
     * The all tab needs both the isAllTab flag and the marker licence number. Other tabs show the
     * title, then the licence number, then an empty string. They also get a flag that is true when
     * the adapter holds at most one item. Every new view starts with the unselected font, and
     * updateUI restores the selected one.
     */
    private fun configureTab(tab: TabLayout.Tab, autoTab: AutoTab, isAllTab: Boolean) {
        CustomReqsTabView(requireContext()).apply {
            // The first tab of several is the "all autos" tab
            if (isAllTab && autoTab.licenseNumber == "###all###") {
                initTabAll(autoTab.title ?: "")
                showStartPadding(true)
            } else {
                initTabForOsago(
                    autoTab.title ?: autoTab.licenseNumber ?: "",
                    autoTab.status,
                    adapter.itemCount <= 1
                )
                showStartPadding(false)
            }
            findViewById<TextView>(R.id.title)?.setTypeface(unselectedTabFont)
            tab.customView = this
        }
    }

    /**
     * Chooses the layout by count. With 0 only the empty layout shows. With 1 the tab is fixed and
     * fills the width, with left padding. With 3 the tabs scroll from the start and the padding is
     * hidden.
     */
    private fun settingTypeTab(autosCount: Int) {
        with(mutableBinding ?: return) {
            when {
                autosCount == 0 -> {
                    tabs.visibility = View.GONE
                    viewpagerOsago.visibility = View.GONE
                    Log.d("test_nav", "empty visible")
                    emptyLayout.visible()
                }

                autosCount == 1 -> {
                    emptyLayout.gone()
                    tabs.visibility = View.VISIBLE
                    viewpagerOsago.visibility = View.VISIBLE
                    tabs.tabMode = TabLayout.MODE_FIXED
                    tabs.tabGravity = TabLayout.GRAVITY_FILL
                    layoutLeftPadding.visible()
                }

                autosCount > 1 -> {
                    emptyLayout.gone()
                    tabs.visibility = View.VISIBLE
                    viewpagerOsago.visibility = View.VISIBLE
                    tabs.tabMode = TabLayout.MODE_SCROLLABLE
                    tabs.tabGravity = TabLayout.GRAVITY_START
                    layoutLeftPadding.gone()
                }
            }

            // Normal and selected colours are the same, so the font is the only sign of selection.
            tabs.setTabTextColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.notice_text
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.notice_text
                )
            )
        }
    }

    /**
     * The old mediator is detached first so two mediators never drive the same TabLayout. The
     * callback runs for each position when attached and again when the adapter's data changes.
     */
    private fun setupTabLayoutMediator() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabs, binding.viewpagerOsago) { tab, position ->
            adapter.getItemAt(position)?.let { autoTab ->

                val isAllTab = position == 0 && adapter.itemCount > 1
                // Position 0 is the all tab only when there are several items. With 4 items, tab 0
                // is checked for the all-tab marker; with 1 item, tab 0 is an ordinary auto tab.
                configureTab(tab, autoTab, isAllTab)
            }
        }.apply { attach() }
    }

    /**
     * Opens the fragment through MainActivity's back-stack call; in any other activity nothing
     * happens.
     */
    override fun showFragment(fragment: Fragment) {
        requireActivity().let {
            (it as? MainActivity)?.showFragment(fragment, true)
        }
    }

    /**
     * Runs at init from ReqsData.autosCount, before any state arrives. It writes the global
     * current fragment only when this fragment's tab is the selected one.
     */
    private fun updateCurrentFragment() {
        val tabNumber = number
        when {
            ReqsData.autosCount == 0 -> {
                if (BaseApplicationContext.currentTab == tabNumber) {
                    BaseApplicationContext.currentFragment =
                        OsagoNoAutosFragment::class.simpleName
                }
                currentFragmentName = "check"
            }

            else -> {
                if (BaseApplicationContext.currentTab == tabNumber) {
                    BaseApplicationContext.currentFragment =
                        ListOsagoFragment::class.simpleName
                }
                currentFragmentName = "osago"
            }
        }
    }

    /**
     * An empty list maps to the no-autos fragment. Otherwise the name is set only if the adapter
     * has an item at the pager's position. If there is none, the global value is left unchanged.
     */
    private fun updateCurrentFragmentState(tabs: List<AutoTab>) {
        var currentFragment: String? = null

        (mutableBinding ?: return).viewpagerOsago.let { viewPager ->
            val currentPosition = viewPager.currentItem
            val currentTab = adapter.getItemAt(currentPosition)

            when {
                tabs.isEmpty() -> currentFragment = OsagoNoAutosFragment::class.simpleName

                currentTab?.licenseNumber == "###all###" ->
                    currentFragment = ListOsagoFragment::class.simpleName

                else -> {
                    currentTab?.let {
                        currentFragment = ListOsagoFragment::class.simpleName
                    }
                }
            }
        }

        currentFragment?.let { fragmentName ->
            if (BaseApplicationContext.currentTab == number) {
                BaseApplicationContext.currentFragment = fragmentName
            }
        }
    }

    /**
     * Layout mode is set before the list is submitted, so tabs built by the mediator use the new
     * mode.
     */
    internal fun updateUI(tabs: List<AutoTab>) {
        (mutableBinding ?: return).run {
            settingTypeTab(tabs.size)
            adapter.submitList(tabs)
            if (tabs.size > 1) {
                // Posted so the jump to the first tab runs after the pager has taken the new list;
                // the binding is checked again because the view may be gone by then.
                viewpagerOsago.post {
                    mutableBinding?.viewpagerOsago?.setCurrentItem(0, false)
                }
            }

            // Rebuilt tab views carry the unselected font, so the selected one gets the selected
            // font back here.
            this.tabs.getTabAt(this.tabs.selectedTabPosition)
                ?.let { tab ->
                    (tab.customView as? CustomReqsTabView)
                        ?.findViewById<TextView>(R.id.title)
                        ?.setTypeface(selectedTabFont)
                }
            // Runs last, so it reads the pager position after the submit.
            updateCurrentFragmentState(tabs)
        }
    }

    /**
     * Detaching the mediator and clearing the pager's adapter before super drops their links to a
     * view that is being destroyed.
     */
    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        mutableBinding?.viewpagerOsago?.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The listener stays registered between onDestroyView and here, and keeps forwarding
        // events to the activity-scoped view model with no view present.
        BaseApplicationContext.app.fineReqsesEventService.removeOnAllReqsLoadListener(reqsesListener)
        super.onDestroy()
    }

}
