/*
 * Draws the roads tab in Compose from TabRoadViewModel.uiState. It shows a Scaffold with the tab
 * bar on top and the pager body, and overlays a payment dialog or an error dialog when the state
 * flags ask for them. Choices made in the dialogs go back to the view model as RoadTabAction
 * values. Four LaunchedEffect blocks pass the current page to selectCurrentAutoTab and tab-list
 * changes to scrollPagerToSelectedTab. They also turn the navigateToHelp and navigateToRoadPayment
 * flags into fragment navigation. TabRoadsContent keeps one TabRoadsFragmentContent per fragment
 * across recompositions.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.math.max
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabAction
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabState
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.DialogType
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.ErrorDialog
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.PaymentDialog

/**
 * The tab's screen, shown by [TabRoadsFragment.initView].
 */
@Composable
fun TabRoadsContent(fragment: TabRoadsFragment) {
    // Keyed on the fragment, so a new holder is built only when a different fragment is passed in.
    remember(fragment) { TabRoadsFragmentContent(fragment) }.Content()
}

/**
 * Контент экрана [TabRoadsFragment]
 */
class TabRoadsFragmentContent(
    private val fragment: TabRoadsFragment
) {
    
    @Composable
    fun Content() {
        // Collection runs only while the lifecycle is at least STARTED, so changes made in the
        // background appear on return.
        val state = fragment.viewModel.uiState.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // Plain remember, not rememberSaveable, so this flag goes back to false when the
        // composition is recreated.
        val showState = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        // indexOfFirst returns -1 when no tab is selected or the list is empty, and that maps to
        // page 0 below.
        val selectedTabIndex = state.value.autoTabs.indexOfFirst { it.isSelected }
        // Страниц в пейджере не меньше одной, даже если вкладок нет
        val pagerState = rememberPagerState(
            initialPage = if (selectedTabIndex == -1) 0 else selectedTabIndex
        ) {
            // The lambda is read again as autoTabs changes, so the page count follows the list
            // size, with a floor of 1.
            max(1, state.value.autoTabs.size)
        }
        // Keyed on both the page and the scroll flag, so the effect reruns when a swipe starts and
        // when it settles, not only when the page changes.
        LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
            onPagerPageChanged(pagerState, fragment, state)
        }
        // Reruns whenever autoTabs stops being equal to its previous value, so the pager is
        // brought back in line with the selected tab.
        LaunchedEffect(state.value.autoTabs) {
            onAutoTabsChanged(pagerState, state)
        }
        // Also reruns when the flag turns back to false; onNavigateToHelp returns at once in that
        // case.
        LaunchedEffect(state.value.navigateToHelp) {
            onNavigateToHelp(fragment, state)
        }
        LaunchedEffect(state.value.navigateToRoadPayment) {
            onNavigateToRoadPayment(fragment, state)
        }
        Box(modifier = Modifier.fillMaxSize()) {
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MonkeyColors.backgroundColor.themeColor()),
                topBar = { RoadTabsTopBar(pagerState, fragment, state) }
            ) {
                RoadTabsBody(pagerState, fragment, state, coroutineScope, showState, context, fragment)
            }
            if (state.value.showPaymentDialog) {
                // The lambdas map, in order, to confirm, cancel and payment-method selection;
                // confirm always sends an empty string.
                PaymentDialog(
                    state.value.paymentStatus,
                    { fragment.viewModel.onAction(RoadTabAction.ConfirmPayment("")) },
                    { fragment.viewModel.onAction(RoadTabAction.CancelPayment) },
                    { method -> fragment.viewModel.onAction(RoadTabAction.SelectPaymentMethod(method)) }
                )
            }
            if (state.value.showErrorDialog) {
                val title = if (state.value.isNetworkError) {
                    context.getString(R.string.error_dialog_title)
                } else {
                    context.getString(R.string.error_dialog_title)
                }
                // A message from the state takes priority. Only when it is null does the text
                // depend on isNetworkError.
                val message = state.value.errorMessage ?: if (state.value.isNetworkError) {
                    context.getString(R.string.error_network_message)
                } else {
                    context.getString(R.string.unknown_error)
                }
                val type = if (state.value.isNetworkError) DialogType.ERROR else DialogType.ERROR
                // Retry is offered only for network errors that recorded a lastFailedAction.
                // Pressing it sends that same action to the view model again.
                val showRetry = state.value.isNetworkError && state.value.lastFailedAction != null
                val retryText = context.getString(R.string.retry)
                // Dismiss and confirm both send DismissError, so the dialog closes through state
                // changes rather than local state.
                ErrorDialog(
                    true,
                    title,
                    message,
                    type,
                    showRetryButton = showRetry,
                    retryButtonText = retryText,
                    onDismiss = { fragment.viewModel.onAction(RoadTabAction.DismissError) },
                    onConfirm = { fragment.viewModel.onAction(RoadTabAction.DismissError) },
                    onRetry = {
                        state.value.lastFailedAction?.let { fragment.viewModel.onAction(it) }
                    }
                )
            }
        }
    }
    
    private suspend fun onPagerPageChanged(
        pagerState: PagerState,
        fragment: TabRoadsFragment,
        state: State<RoadTabState>
    ) {
        selectCurrentAutoTab(pagerState, fragment, state)
    }
    
    private suspend fun onAutoTabsChanged(
        pagerState: PagerState,
        state: State<RoadTabState>
    ) {
        scrollPagerToSelectedTab(pagerState, state)
    }
    
    private suspend fun onNavigateToHelp(
        fragment: TabRoadsFragment,
        state: State<RoadTabState>
    ) {
        // While a charge's details are open over the list, RoadDetailedFragment opens help itself.
        if (!state.value.navigateToHelp || fragment.childFragmentManager.backStackEntryCount > 0) return
        // A missing charge or missing fields become empty strings instead of blocking navigation
        // to help.
        val charge = state.value.currentDetailCharge
        fragment.showFragment(RoadHelpFragment.newInstance(charge?.autoNumber ?: "", charge?.registration ?: "", charge?.reqsId ?: ""))
        // Reached only after help is shown. The early return above skips this call while a child
        // entry is open, which leaves the flag set.
        consumeNavigateToHelp(fragment, state)
    }
    
    private suspend fun onNavigateToRoadPayment(
        fragment: TabRoadsFragment,
        state: State<RoadTabState>
    ) {
        navigateToRoadPaymentEffect(fragment, fragment, state)
    }
    
    @Composable
    private fun RoadTabsTopBar(
        pagerState: PagerState,
        fragment: TabRoadsFragment,
        state: State<RoadTabState>
    ) {
        TabRoadsCarBarContent(pagerState, fragment, fragment, state)
    }
    
    @Composable
    private fun RoadTabsBody(
        pagerState: PagerState,
        fragment: TabRoadsFragment,
        state: State<RoadTabState>,
        coroutineScope: kotlinx.coroutines.CoroutineScope,
        showState: MutableState<Boolean>,
        context: Context,
        fragment2: TabRoadsFragment
    ) {
        // TabRoadsPagerContent returns a function, which is applied here to empty PaddingValues,
        // so the Scaffold's content padding is not passed on.
        TabRoadsPagerContent(pagerState, fragment, state, coroutineScope, showState, context, fragment2)(PaddingValues())
    }
}
