/*
 * Hosts a Compose home screen that draws the view model's uiState and passes each screen event
 * back to the view model. The view model also sends nullable navigation and URL events. The
 * fragment acts on each non-null value and then reports it handled. Tab switches go through the
 * enclosing pager fragment, and URLs open an HtmlFragment through MainActivity. The arguments set
 * in newInstance supply a number and a push flag, and every resume notifies the view model and
 * then refreshes it.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.html.HtmlFragment
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.PagerBottomNavigationFragment
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.TabType
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.viewmodel.TabHomeViewModel

class TabHomeFragment : Fragment() {

    private val viewModel: TabHomeViewModel by viewModel()

    /**
     * Tries the parent fragment first, then the first matching fragment in the activity's fragment
     * manager. requireActivity throws when the fragment is detached; that error is logged and the
     * method returns null.
     */
    private fun findPagerBottomNavigationFragment(): PagerBottomNavigationFragment? {
        return parentFragment as? PagerBottomNavigationFragment
            ?: try {
                requireActivity().supportFragmentManager.fragments
                    .firstOrNull { it is PagerBottomNavigationFragment }
                    as? PagerBottomNavigationFragment
            } catch (e: Exception) {
                Log.e("TabHomeFragment", "Error finding PagerBottomNavigationFragment", e)
                null
            }
    }

    private fun navigateToTab(tabType: TabType) {
        val pagerFragment = findPagerBottomNavigationFragment()
        // Without a pager the tab request is dropped after a warning.
        if (pagerFragment != null) {
            pagerFragment.selectTab(tabType)
        } else {
            Log.w("TabHomeFragment", "PagerBottomNavigationFragment not found for navigation to $tabType")
        }
    }

    /**
     * Does nothing when the host activity is not MainActivity.
     */
    private fun openUrl(url: String) {
        (activity as? MainActivity)?.showFragment(
            HtmlFragment.newInstanceWithLink(null, url),
            true,
        )
    }

    /**
     * Gives 0 when there are no arguments or no stored number.
     */
    val number: Int
        get() = arguments?.getInt(PARAM_NUMBER) ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an explicit true counts, so missing arguments or a missing key leave the push path
        // off.
        if (arguments?.getBoolean(PARAM_FROM_PUSH, false) == true) {
            viewModel.setOpenedFromPush()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment's own.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val state by viewModel.uiState.collectAsState()

                // The collectors run in the view lifecycle scope, not the effect's scope, so they
                // stop when the view is destroyed.
                LaunchedEffect(Unit) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.navigationEvent.collect { tab ->
                            if (tab != null) {
                                navigateToTab(tab)
                                viewModel.onNavigationEventHandled()
                            }
                        }
                    }
                    // URL events are collected in parallel with navigation events.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.openUrlEvent.collect { url ->
                            if (url != null) {
                                openUrl(url)
                                viewModel.onOpenUrlHandled()
                            }
                        }
                    }
                }

                TabHomeScreen(
                    state,
                    { event -> viewModel.handleEvent(event) }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first display, always before the refresh.
        viewModel.onScreenResumed()
        viewModel.refresh()
    }

    companion object {
        private const val PARAM_NUMBER = "PARAM_NUMBER"
        private const val PARAM_FROM_PUSH = "PARAM_FROM_PUSH"

        /**
         * fromPush defaults to false, so a push flag is stored only when a caller passes true.
         */
        fun newInstance(number: Int, fromPush: Boolean = false) = TabHomeFragment().apply {
            arguments = Bundle().apply {
                putInt(PARAM_NUMBER, number)
                putBoolean(PARAM_FROM_PUSH, fromPush)
            }
        }
    }
}
