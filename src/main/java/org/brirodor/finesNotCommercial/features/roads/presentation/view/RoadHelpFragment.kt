/*
 * Shows the road help screen by hosting a Compose UI inside the fragment's view binding, with the
 * view model supplied by Koin. The Compose content reads two state streams from the view model:
 * one drives what RoadHelpScreen renders, the other carries one-shot navigation requests. User
 * actions flow from the screen to the view model's handleAction, which may emit a navigation
 * event. The fragment then performs the event and reports it handled. The companion factory packs
 * vehicle and request identifiers into the fragment arguments.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import android.os.Bundle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.databinding.FragmentRoadHelpBinding
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.RoadHelpScreen
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.NavigationEvent
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.RoadHelpViewModel
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoFragment

/**
 * Фрагмент для страницы помощи от дорог
 */
class RoadHelpFragment : BaseFragment<FragmentRoadHelpBinding>() {
    
    /**
     * Resolved lazily through Koin and kept in the fragment's ViewModelStore, so the same instance
     * survives configuration changes.
     */
    private val viewModel: RoadHelpViewModel by viewModel()
    
    override fun initView() {
        // Настройка ComposeView
        binding.composeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it ends when
            // the view is destroyed rather than when the window detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MonkeyTheme {
                    val uiState by viewModel.uiState.collectAsState()
                    // The effect below restarts only when this value changes, so an event equal to
                    // the previous one would not run again.
                    val navigationEvent by viewModel.navigationEvent.collectAsState()
                    
                    // Обработка навигационных событий
                    LaunchedEffect(navigationEvent) {
                        // A null value means no pending navigation, so nothing happens.
                        navigationEvent?.let { event ->
                            when (event) {
                                is NavigationEvent.NavigateBack -> {
                                    // Закрываем фрагмент при нажатии "Назад"
                                    requireActivity().onBackPressed()
                                    viewModel.onNavigationEventHandled()
                                }
                                is NavigationEvent.OpenChat -> {
                                    // Открываем чат от дорог
                                    ChatManager.client().showRoadsChat(requireActivity())
                                    viewModel.onNavigationEventHandled()
                                }
                                is NavigationEvent.EditVehicle -> {
                                    val activity = requireActivity()
                                    // If the host is any other activity, the edit screen is not
                                    // shown, but the event is still marked handled.
                                    if (activity is MainActivity) {
                                        activity.showFragment(
                                            EditAutoFragment.newInstance(event.reqsId, true),
                                            true
                                        )
                                    }
                                    viewModel.onNavigationEventHandled()
                                }
                            }
                        }
                    }

                    // Remembering the method reference keyed on the view model keeps the callback
                    // identity stable across recompositions.
                    RoadHelpScreen(
                        uiState = uiState,
                        onAction = remember(viewModel) { viewModel::handleAction }
                    )
                }
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the roads chat opened above.
        ChatManager.client().onResume()
    }
    
    companion object {
        private const val ARG_VEHICLE_NUMBER = "vehicle_number"
        private const val ARG_VEHICLE_REGISTRATION = "vehicle_registration"
        private const val ARG_REQS_ID = "reqs_id"
        
        /**
         * Each argument defaults to an empty string, so all three keys are always present in the
         * bundle.
         */
        fun newInstance(
            vehicleNumber: String = "",
            vehicleRegistration: String = "",
            reqsId: String = ""
        ): RoadHelpFragment {
            val fragment = RoadHelpFragment()
            val bundle = Bundle().apply {
                putString(ARG_VEHICLE_NUMBER, vehicleNumber)
                putString(ARG_VEHICLE_REGISTRATION, vehicleRegistration)
                putString(ARG_REQS_ID, reqsId)
            }
            // Arguments are restored when the system recreates the fragment, unlike constructor
            // parameters.
            fragment.arguments = bundle
            return fragment
        }
    }
}
