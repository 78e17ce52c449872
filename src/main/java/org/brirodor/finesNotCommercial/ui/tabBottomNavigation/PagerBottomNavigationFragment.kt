/*
 * Builds the main screen's tab pager and keeps it in step with the bottom navigation. initView
 * keeps only the tabs allowed by the stored OSAGO visibility flag, trims the menu to match, and
 * gives ViewPager2 an adapter that creates each tab's fragment. Page changes check the matching
 * menu item and record the current tab, and menu taps move the pager. selectTab also works before
 * the view exists: it stores the wanted tab in the arguments, and initView applies it once the
 * tabs are built. updateBadges runs at view setup and on every resume.
 */
package org.brirodor.finesNotCommercial.ui.tabBottomNavigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.FragmentPagerBottomNavigationBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The main screen: the tabs from getAllTabs() in a pager under the bottom navigation. Each tab's
 * root screen is created with its position as root number; the fines tab gets the arguments this
 * screen was opened with (a fine or reqs to show).
 */
class PagerBottomNavigationFragment : BaseFragment<FragmentPagerBottomNavigationBinding>() {

    /**
     * Supplies the account and document error checks for the profile badge and sends the OSAGO
     * list analytics event.
     */
    private val viewModel: PagerBottomNavigationViewModel by viewModel()

    /**
     * The visible tabs in pager order. Pager positions, menu lookups and currentTab all index into
     * this list, so initView must set it before any of them is read.
     */
    lateinit var tabs: List<NavigationTabItem>
        private set

    override fun initView() {
        // With the default true, the OSAGO tab is shown until the preference is saved as false.
        val osagoVisible = BaseApplicationContext.preferences.getSaveBooleanField("OSAGO_TAB_VISIBLE", true)
        tabs = getAllTabs().filter { it.isVisible(osagoVisible) }
        val menu = binding.bottomNavigation.menu
        // The menu keeps the items of the visible tabs only, in the tabs' order.
        for (i in menu.size() - 1 downTo 0) {
            // Walking from the last index down keeps the lower indexes valid while items are
            // removed.
            if (tabs.none { it.menuId == menu.getItem(i).itemId }) menu.removeItem(menu.getItem(i).itemId)
        }
        // The same bundle goes to every tab's createFragment; it is empty when the screen got no
        // arguments.
        val args = arguments ?: Bundle()
        // Swiping is off, so pages change only through the bottom navigation or selectTab.
        binding.pager.isUserInputEnabled = false
        // The limit equals the tab count, so every tab's page stays alive and switching tabs does
        // not recreate it.
        binding.pager.offscreenPageLimit = tabs.size
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size

            // The position doubles as the tab's root number.
            override fun createFragment(position: Int): Fragment = tabs[position].createFragment(position, args)
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Records the tab globally on every change, including changes made by code.
                BaseApplicationContext.setCurrentTab(position)
                // Keeps the checked menu item right when selectTab or a restore changes the page
                // rather than a tap.
                binding.bottomNavigation.menu.findItem(tabs[position].menuId)?.isChecked = true
                if (tabs[position].type == TabType.OSAGO) viewModel.sendOsagoListAnalytics()
            }
        })
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val index = tabs.indexOfFirst { it.menuId == item.itemId }
            if (index >= 0) binding.pager.setCurrentItem(index, false)
            // Returning false for an item with no tab leaves the selection where it was; true lets
            // the menu check the tapped item.
            index >= 0
        }
        (args.getSerializable(PARAM_TAB) as? TabType)?.let { selectTab(it) }
        // The badge is checked again in onResume, so it follows changes made on other screens.
        updateBadges()
    }

    override fun onResume() {
        super.onResume()
        updateBadges()
    }

    /** The profile tab is marked while the account or the documents need the user's attention. */
    fun updateBadges() {
        // viewLifecycleOwner throws when there is no view, so this returns early before the view
        // is created or after it is destroyed.
        viewLifecycleOwnerLiveData.value ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Any exception from either check counts as no error, so a failing check clears the
            // badge.
            val hasError = runCatching { viewModel.isAccountHasError() || viewModel.isDocumentsHasError() }.getOrDefault(false)
            // The checks suspend, and binding is usable only while the view exists.
            if (view == null) return@launch
            if (hasError) binding.bottomNavigation.getOrCreateBadge(R.id.navbar_profile)
            else binding.bottomNavigation.removeBadge(R.id.navbar_profile)
        }
    }

    fun selectTab(type: TabType) {
        // Before the view exists, the tab is kept under PARAM_TAB in the arguments; initView reads
        // it and calls selectTab again.
        if (view == null) {
            arguments = (arguments ?: Bundle()).apply { putSerializable(PARAM_TAB, type) }
            return
        }
        // A type with no visible tab gives -1 and nothing changes, for example OSAGO when its tab
        // was filtered out.
        val index = tabs.indexOfFirst { it.type == type }
        if (index >= 0) {
            binding.pager.setCurrentItem(index, false)
            binding.bottomNavigation.menu.findItem(tabs[index].menuId)?.isChecked = true
        }
    }

    /**
     * Null while there is no view. Otherwise it is the type of the pager's current page.
     */
    val currentTab: TabType?
        get() = if (view == null) null else tabs.getOrNull(binding.pager.currentItem)?.type

    /** The root screen of the tab shown now. */
    val currentTabFragment: Fragment?
        get() = if (view == null) null else childFragmentManager.findFragmentByTag("f" + binding.pager.currentItem)

    companion object {
        const val PARAM_TAB = "PARAM_TAB"

        fun newInstance(args: Bundle? = null, tab: TabType? = null) = PagerBottomNavigationFragment().apply {
            // The copy constructor fills a new Bundle, so adding PARAM_TAB leaves the caller's
            // bundle unchanged.
            arguments = Bundle(args ?: Bundle()).apply { if (tab != null) putSerializable(PARAM_TAB, tab) }
        }
    }
}
