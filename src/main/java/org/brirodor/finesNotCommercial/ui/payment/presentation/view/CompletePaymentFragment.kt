/*
 * Shows the payment-success screen in Compose, optionally built from a PayOrder passed through the
 * fragment arguments. initArguments reads the order, and initView uses it to build the ViewModel,
 * so initView relies on initArguments having run first. The ViewModel exposes a UI state flow and
 * a one-shot navigation event flow. The fragment performs each event's side effect (tab switch,
 * receipt, store page) and then calls onNavigationHandled. Tab switches go through the activity's
 * bottom-navigation fragment, and back handling depends on which fragment hosts this one.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.databinding.FragmentCompeletePayBinding
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.view.TabRoadsFragment
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentAction
import org.brirodor.finesNotCommercial.ui.payment.presentation.view.component.PaymentSuccessScreen
import org.brirodor.finesNotCommercial.ui.payment.presentation.viewModel.CompletePaymentViewModel
import org.brirodor.finesNotCommercial.ui.payment.presentation.viewModel.CompletePaymentViewModelFactory
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.PagerBottomNavigationFragment
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.TabType
import org.brirodor.finesNotCommercial.utils.Helper

class CompletePaymentFragment : BaseTabFragment<FragmentCompeletePayBinding>() {

    /**
     * Null when the fragment was created with the no-argument newInstance or when the stored
     * argument is not a PayOrder.
     */
    private var payOrder: PayOrder? = null
    /**
     * Assigned in initView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CompletePaymentViewModel

    companion object {
        private const val PARAM_ORDER = "PARAM_ORDER"
        fun newInstance() = CompletePaymentFragment()
        /**
         * The order goes into the arguments Bundle as a Serializable, so it is restored when the
         * system recreates the fragment.
         */
        fun newInstance(payOrder: PayOrder) = CompletePaymentFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PARAM_ORDER, payOrder)
            }
        }
    }

    override fun initArguments() {
        super.initArguments()
        // The as? cast yields null for a missing key or a value of another type instead of
        // throwing.
        payOrder = arguments?.getSerializable(PARAM_ORDER) as? PayOrder
    }

    override fun initView() {
        // Инициализируем ViewModel
        val order = payOrder
        // The provider is scoped to this fragment, so the same ViewModel comes back after
        // configuration changes. The factory is used only when an order exists; otherwise the
        // provider's default factory builds it.
        viewModel = if (order != null) {
            val factory = CompletePaymentViewModelFactory(order)
            ViewModelProvider(this, factory)[CompletePaymentViewModel::class.java]
        } else {
            ViewModelProvider(this)[CompletePaymentViewModel::class.java]
        }

        // Настраиваем Compose в ComposeView из binding
        binding.composeView.apply {
            // Disposes the composition together with the fragment's view lifecycle, not when the
            // view is detached from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                MonkeyTheme {
                    // Collection pauses while the lifecycle is below STARTED, so no state is
                    // gathered in the background.
                    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                    val navigationEvent by viewModel.navigationEvent.collectAsStateWithLifecycle()

                    // Показываем Toast при отправке обратной связи
                    LaunchedEffect(uiState.showFeedbackSentToast) {
                        // The effect is keyed on the flag, so it reruns only when the flag
                        // changes. DismissFeedbackToast is sent afterwards so the ViewModel can
                        // turn the flag off.
                        if (uiState.showFeedbackSentToast) {
                            Toast.makeText(
                                context,
                                "Спасибо, скоро вам ответим",
                                Toast.LENGTH_SHORT
                            ).show()
                            viewModel.handleAction(CompletePaymentAction.DismissFeedbackToast)
                        }
                    }

                    // Обрабатываем навигационные события в LaunchedEffect
                    LaunchedEffect(navigationEvent) {
                        // Keyed on the event itself, so the same value will not fire twice. Every
                        // non-null branch ends with onNavigationHandled, so the event is not
                        // replayed.
                        when (val event = navigationEvent) {
                            is CompletePaymentViewModel.NavigationEvent.NavigateToTab -> {
                                handleTabNavigation(event.tabType)
                                viewModel.onNavigationHandled()
                            }

                            is CompletePaymentViewModel.NavigationEvent.DownloadReceipt -> {
                                activity?.let {
                                    // With no activity attached the receipt is not opened, but the
                                    // event is still marked handled below.
                                    Helper.openReceipt(it, event.receiptUrl)
                                }
                                viewModel.onNavigationHandled()
                            }

                            is CompletePaymentViewModel.NavigationEvent.OpenAppStore -> {
                                // Открываем страницу приложения в Google Play
                                try {
                                    val intent = Intent(Intent.ACTION_VIEW).apply {
                                        data =
                                            Uri.parse("https://play.google.com/store/apps/details?id=org.brirodor.finesNotCommercial")
                                        // Limiting the intent to the store app's package makes
                                        // startActivity throw if that app is missing. The catch
                                        // then retries without a package so any browser can open
                                        // the page.
                                        setPackage("com.android.vending") // Открываем Google Play
                                    }
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    // Если Google Play не установлен, открываем веб-версию
                                    val intent = Intent(Intent.ACTION_VIEW).apply {
                                        data =
                                            Uri.parse("https://play.google.com/store/apps/details?id=org.brirodor.finesNotCommercial")
                                    }
                                    startActivity(intent)
                                }
                                viewModel.onNavigationHandled()
                            }

                            // Null means no event is pending.
                            null -> { /* Ничего не делаем */
                            }
                        }
                    }

                    // Отображаем экран успешной оплаты
                    PaymentSuccessScreen(
                        state = uiState,
                        onAction = viewModel::handleAction
                    )
                }
            }
        }
    }

    /**
     * Switches the bottom-navigation tab and first closes this screen when it sits in a
     * TabRoadsFragment.
     */
    private fun handleTabNavigation(tabType: CompletePaymentViewModel.TabNavigationType) {
        // Does nothing when the fragment is detached from its activity.
        val act = activity ?: return
        val fragmentManager = act.supportFragmentManager
        // Only the activity's top-level fragments are searched, not nested child managers.
        val existingFragment = fragmentManager.fragments.find {
            it is PagerBottomNavigationFragment
        } as? PagerBottomNavigationFragment

        // If no bottom-navigation fragment is found, nothing happens at all, not even the pop.
        existingFragment?.let { bottomNav ->
            // Закрываем текущий фрагмент CompletePay из дочернего FragmentManager TabRoadsFragment
            parentFragment?.let { parent ->
                if (parent is TabRoadsFragment) {
                    // The pop happens only under TabRoadsFragment. Any exception is swallowed so
                    // the tab switch below still runs.
                    try {
                        // Явно закрываем текущий фрагмент CompletePay из дочернего FragmentManager
                        parent.childFragmentManager.popBackStack()
                    } catch (e: Exception) {
                        // Игнорируем ошибку
                    }
                }
            }
            // Each TabNavigationType value maps one-to-one onto the TabType of the same name.
            when (tabType) {
                CompletePaymentViewModel.TabNavigationType.OSAGO ->
                    bottomNav.selectTab(TabType.OSAGO)

                CompletePaymentViewModel.TabNavigationType.TAXES ->
                    bottomNav.selectTab(TabType.TAXES)

                CompletePaymentViewModel.TabNavigationType.PROFILE ->
                    bottomNav.selectTab(TabType.PROFILE)

                CompletePaymentViewModel.TabNavigationType.FINES ->
                    bottomNav.selectTab(TabType.FINES)
            }
        }
    }

    /**
     * Returns true when this fragment consumed the back press. Under TabRoadsFragment, another
     * parent, or no parent it returns false so default handling applies.
     */
    override fun onBackPressed(): Boolean {
        return parentFragment?.let { parent ->
            if (parent is TabRoadsFragment) {
                // Если открыт из TabRoadsFragment, даем стандартную обработку
                false
            } else if (parent is PagerBottomNavigationFragment) {
                // Если открыт из PagerBottomNavigationFragment, перенаправляем на обработчик
                activity?.onBackPressedDispatcher?.onBackPressed()
                // After handing the press to the activity's dispatcher, it reports the press as
                // consumed.
                true
            } else {
                false
            }
        } ?: false
    }

    override fun getNumber(): Int = 4
}
