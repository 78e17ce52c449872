/*
 * Shows one road charge in detail and sends the user on to a help screen or a payment screen.
 * Everything comes from a view model scoped to the activity, so the charge shown is whatever
 * currentDetailCharge holds when the screen composes. Two LaunchedEffect blocks watch one-shot
 * navigation fields in the UI state. Each opens its target fragment through MainActivity and tells
 * the view model the event was handled. Back presses, from the action bar or the system, go to the
 * parent TabRoadsFragment instead of popping this fragment itself.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.brirodor.finesNotCommercial.databinding.FragmentRoadDetailedBinding
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.DetailedRoad
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.TabRoadViewModel
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.payment.checkout.PayFragment

/**
 * Keeps no state of its own; the binding comes from BaseFragment and all data from
 * TabRoadViewModel.
 */
class RoadDetailedFragment : BaseFragment<FragmentRoadDetailedBinding>() {

    /**
     * Scoped to the activity, so the same instance is shared with other screens of that activity
     * and outlives this fragment's view.
     */
    private val viewModel: TabRoadViewModel by activityViewModel()

    override fun initView() {
        // The as? cast yields null when the parent is not a TabRoadsFragment, and then the click
        // does nothing.
        binding.actionBar.setOnBackClickListener { (parentFragment as? TabRoadsFragment)?.hideCompletePaymentFragment() }

        binding.composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle owner being destroyed,
            // so it follows the fragment's view rather than window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MonkeyTheme {
                    // Collection stops while the lifecycle is below STARTED, so the navigation
                    // effects below do not react while the fragment is in the background.
                    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                    // Обработка навигации
                    LaunchedEffect(uiState.navigateToHelp) {
                        // The effect restarts each time the flag changes but acts only when it is
                        // true; missing charge fields are passed as empty strings.
                        if (uiState.navigateToHelp) {
                            val charge = uiState.currentDetailCharge
                            val helpFragment = RoadHelpFragment.newInstance(
                                vehicleNumber = charge?.autoNumber ?: "",
                                vehicleRegistration = charge?.registration ?: "",
                                reqsId = charge?.reqsId ?: "" // Передаем Reqs ID, если есть
                            )
                            (requireActivity() as? MainActivity)?.showFragment(helpFragment, true)
                            // Resetting the flag lets a later request set it to true again and
                            // restart this effect; left true, a second request would not change
                            // the key.
                            viewModel.onNavigateToHelpHandled()
                        }
                    }

                    // navigateToRoadPayment carries the payment URL. The handled call comes before
                    // the screen opens; the rest of the block has no suspension point, so it
                    // finishes even if that call changes the key and restarts the effect. The
                    // detailed charge is turned into a one-item list. daysRemaining takes the
                    // first space-separated token of expireCountDays, so "12 days" gives 12 and
                    // "---" gives 0. A reqsId that is not a number gives a null reqId.
                    LaunchedEffect(uiState.navigateToRoadPayment) {
                        uiState.navigateToRoadPayment?.let { payOrder ->
                            viewModel.onNavigateToRoadPaymentHandled()
                            (requireActivity() as? MainActivity)?.let { mainActivity ->
                                // Убеждаемся, что listOf(item) или emptyList() возвращают List<RoadChargeUiModel>
                                val chargeListForScreen: List<RoadChargeUiModel> = uiState.currentDetailCharge
                                    ?.let { charge ->
                                        // Мапим detailed charge в shallow UI model
                                        listOf(
                                            RoadChargeUiModel(
                                                id = charge.id,
                                                title = charge.routeName,
                                                subtitle = charge.locationName,
                                                amount = charge.price,
                                                formattedDate = charge.dateTime,
                                                autoNumber = charge.autoNumber,
                                                uin = charge.uin,
                                                status = charge.status,
                                                daysRemaining = charge.expireCountDays.split(" ").firstOrNull()?.toIntOrNull() ?: 0,
                                                isPaid = charge.isPaid,
                                                reqId = charge.reqsId?.toLongOrNull()
                                            )
                                        )
                                    } ?: emptyList() // Если detailed charge null, передаем пустой List

                                // Передаем заказ и список в новый фрагмент
                                val payFragment = PayFragment.newInstanceForRoads(
                                    paymentUrl = payOrder,
                                    canGoBack = false,
                                    chargeList = chargeListForScreen,
                                    singleChargeId = null
                                )

                                mainActivity.showFragment(payFragment, true)
                            }
                        }
                    }
                    Scaffold() { paddingValues ->
                        val charge = uiState.currentDetailCharge
                        // With no loaded charge, the same layout is drawn with placeholder text,
                        // so the screen is not left blank.
                        if (charge != null) {
                            DetailedRoad(
                                dateTime = charge.dateTime,
                                autoNumber = charge.autoNumber,
                                routeName = charge.routeName,
                                locationName = charge.locationName,
                                uin = charge.uin,
                                price = charge.price,
                                expireDate = charge.expireDate,
                                expireCountDays = charge.expireCountDays,
                                recipientName = charge.recipientName,
                                onAction = viewModel::onAction,
                                modifier = Modifier.padding(16.dp)
                            )
                        } else {
                            DetailedRoad(
                                dateTime = "Нет данных",
                                autoNumber = "---",
                                routeName = "---",
                                locationName = "Данные не загружены",
                                uin = "---",
                                price = "0",
                                expireDate = "---",
                                expireCountDays = "---",
                                recipientName = "---",
                                onAction = viewModel::onAction,
                                modifier = Modifier.padding(16.dp)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the same route as the action bar back button. Returning true reports the press as
     * consumed whether or not a parent TabRoadsFragment was found.
     */
    override fun onBackPressed(): Boolean {
        (parentFragment as? TabRoadsFragment)?.hideCompletePaymentFragment()
        return true
    }

    companion object {
        /**
         * Takes no arguments because the charge to show is read from the shared view model.
         */
        fun newInstance() = RoadDetailedFragment()
    }
}
