/*
 * Shows a Compose payment screen, hosted in a view-binding fragment, where the user picks
 * road-travel charges, enters payer details, accepts terms and starts a payment. The charge ids
 * come in through the fragment arguments and are sent once to RoadPaymentViewModel as a load
 * action. From then on, every tap or text edit is forwarded as a RoadPaymentAction, and the screen
 * redraws from the collected uiState. One-shot navigation events in uiState are handled in a keyed
 * effect and then cleared through the view model.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.databinding.FragmentRoadPaymentBinding
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.PaymentField
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadPaymentAction
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.UiEvent
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CollapsibleChargeList
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.LinkData
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.LinkedText
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.PayerInfoSection
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.PaymentButtons
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.PaymentTopBar
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.SecurityBadgesSection
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.TermsAcceptanceSection
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.RoadPaymentViewModel
import org.brirodor.finesNotCommercial.ui.base.BaseFragment

/**
 * Фрагмент оплаты проездов с выбором нескольких начислений
 */
class RoadPaymentFragment : BaseFragment<FragmentRoadPaymentBinding>() {

    /**
     * The same key is used by newInstance to write the ids and by chargeIds to read them back, so
     * the two must stay in step.
     */
    companion object {
        private const val PARAM_CHARGE_IDS = "PARAM_CHARGE_IDS"

        /**
         * This is the intended way to create the screen. Ids are stored as a LongArray because a
         * Bundle holds primitive arrays, not Kotlin lists. For example, listOf(5L, 9L) is stored
         * as [5, 9] and read back as the list [5, 9].
         */
        fun newInstance(chargeIds: List<Long>): RoadPaymentFragment {
            return RoadPaymentFragment().apply {
                // The ids are placed in fragment arguments rather than fields, so the platform
                // restores them when it recreates the fragment.
                arguments = bundleOf(
                    PARAM_CHARGE_IDS to chargeIds.toLongArray()
                )
            }
        }
    }

    /**
     * Koin supplies the view model scoped to this fragment, so it outlives the Compose content
     * built below, which is rebuilt whenever the fragment's view is rebuilt.
     */
    private val viewModel: RoadPaymentViewModel by viewModel()
    /**
     * The ids are read lazily on first use, when arguments are already set. A fragment created
     * without arguments, or without this key, gets an empty list, and the load action then
     * receives no ids.
     */
    private val chargeIds by lazy {
        arguments?.getLongArray(PARAM_CHARGE_IDS)?.toList() ?: emptyList()
    }

    /**
     * This hook only builds the Compose content. All further setup happens inside the composition.
     */
    override fun initView() {
        setupComposeUI()
    }

    private fun setupComposeUI() {
        binding.composeView.apply {
            // The composition is tied to the fragment's view lifecycle rather than the fragment
            // itself. Remembered state, such as the scroll position, is dropped when the view is
            // destroyed, for example on the back stack, while the view model keeps its state.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // All UI below is Compose; the binding only provides the host view.
            setContent {
                MonkeyTheme {
                    // Collection runs only while the view lifecycle is at least STARTED, so state
                    // changes in the background are picked up on return instead of being drawn
                    // off-screen.
                    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                    val scrollState = rememberScrollState()
                    
                    // With a Unit key, this runs once each time the composition is created, not on
                    // recompositions. Because the composition is disposed with the view,
                    // recreating the view sends LoadCharges again with the same ids.
                    LaunchedEffect(Unit) {
                        viewModel.onAction(RoadPaymentAction.LoadCharges(chargeIds))
                    }
                    
                    // The effect restarts whenever uiEvent changes to a different value. A null
                    // event does nothing, and a non-null one is handled once for that value.
                    LaunchedEffect(uiState.uiEvent) {
                        uiState.uiEvent?.let { event ->
                            when (event) {
                                is UiEvent.Navigation.NavigateBack -> {
                                    // Back navigation is handed to the activity's own back
                                    // handling, the same path a system back press takes.
                                    requireActivity().onBackPressed()
                                }
                                is UiEvent.Navigation.NavigateToTerms -> {
                                }
                                is UiEvent.Navigation.NavigateToPaymentSuccess -> {
                                    // Возвращаемся назад после успешной оплаты
                                    handlePaymentSuccess(event.paymentId.toIntOrNull() ?: 0)
                                }
                                is UiEvent.Navigation.NavigateToPaymentError -> {
                                }
                                is UiEvent.Message.ShowError -> {
                                }
                                is UiEvent.Message.ShowSuccess -> {
                                }
                                is UiEvent.Message.ShowNoSelectionError -> {
                                }
                                is UiEvent.ScrollToError -> {
                                }
                                is UiEvent.RequestFocus -> {
                                }
                            }
                            // This call runs after the when block for each non-null event,
                            // including kinds with empty branches, so the view model is told the
                            // event was consumed whatever its type.
                            viewModel.clearUiEvent()
                        }
                    }
                    
                    // Only this column scrolls. The error dialog is declared after it, outside the
                    // column, so it is not part of the scrolling content.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MonkeyColors.backgroundColor.themeColor())
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Top Bar
                        PaymentTopBar(
                            onBackClick = {
                                viewModel.onAction(RoadPaymentAction.NavigateBack)
                            }
                        )
                        
                        // Security Badges Section
                        SecurityBadgesSection(
                            modifier = Modifier.padding(top = 1.dp)
                        )
                        
                        // Fixed spacing between sections; the header text adds its own top padding
                        // on top of this.
                        Spacer(modifier = Modifier.height(8.dp))
                        
                        // Header for Charges List
                        Text(
                            text = "ПРОЕЗДЫ К ОПЛАТЕ",
                            modifier = Modifier
                                .padding(horizontal = 15.dp)
                                .padding(top = 34.dp, bottom = 10.dp),
                            color = MonkeyColors.noticeText.themeColor(),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        )
                        
                        // Collapsible Charge List with Multi-Selection
                        CollapsibleChargeList(
                            charges = uiState.charges,
                            selectedChargeIds = uiState.selectedChargeIds,
                            expanded = uiState.isListExpanded,
                            onToggleExpanded = { 
                                viewModel.onAction(RoadPaymentAction.ToggleListExpanded)
                            },
                            onToggleChargeSelection = { chargeId -> 
                                viewModel.onAction(RoadPaymentAction.ToggleChargeSelection(chargeId))
                            },
                            onSelectAll = { 
                                viewModel.onAction(RoadPaymentAction.SelectAllCharges)
                            },
                            onDeselectAll = { 
                                viewModel.onAction(RoadPaymentAction.DeselectAllCharges)
                            }
                        )
                        
                        // Separates the charge list from the payer fields.
                        Spacer(modifier = Modifier.height(16.dp))
                        
                        // Payer Info Section
                        PayerInfoSection(
                            payerFio = uiState.payerFio,
                            payerEmail = uiState.payerEmail,
                            onFioChange = { value -> 
                                viewModel.onAction(RoadPaymentAction.UpdatePayerFio(value))
                            },
                            onEmailChange = { value -> 
                                viewModel.onAction(RoadPaymentAction.UpdatePayerEmail(value))
                            },
                            fioError = uiState.fieldErrors[PaymentField.FIO],
                            emailError = uiState.fieldErrors[PaymentField.EMAIL]
                        )
                        
                        // Separates the payer fields from the payment buttons.
                        Spacer(modifier = Modifier.height(16.dp))
                        
                        // Payment Buttons
                        PaymentButtons(
                            onPayWithSbp = {
                                viewModel.onAction(RoadPaymentAction.PayWithSbp)
                            },
                            onPayWithCard = {
                                viewModel.onAction(RoadPaymentAction.PayWithCard)
                            },
                            isEnabled = uiState.selectedChargeIds.isNotEmpty() && 
                                       uiState.payerFio.isNotBlank() && 
                                       uiState.isTermsAccepted &&
                                       !uiState.isProcessingPayment,
                            isProcessing = uiState.isProcessingPayment
                        )
                        
                        // Puts space between the buttons and the consent text that refers to them.
                        Spacer(modifier = Modifier.height(20.dp))
                        
                        // Terms Agreement Text with Links
                        LinkedText(
                            fullText = "Нажимая «Оплатить через СБП» или «Оплатить картой», вы даете согласие на обработку персональных данных на условиях политики и принимаете оферту.",
                            links = listOf(
                                LinkData("согласие", "consent", "https://example.com/consent"),
                                LinkData("политики", "policy", "https://example.com/policy"),
                                LinkData("оферту", "offer", "https://example.com/offer")
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 14.dp),
                            onLinkClick = { linkData ->
                                when (linkData.tag) {
                                    "consent" -> {
                                        // Inside apply, context resolves to the ComposeView's
                                        // context, not the fragment's. A link whose url is null
                                        // yields an ACTION_VIEW intent with no data.
                                        val intent = Intent(Intent.ACTION_VIEW, linkData.url?.let { Uri.parse(it) })
                                        // Each of the three tags builds the same view intent. Only
                                        // the tag decides whether a branch runs, so a tag outside
                                        // consent, policy and offer opens nothing.
                                        context.startActivity(intent)
                                    }
                                    "policy" -> {
                                        val intent = Intent(Intent.ACTION_VIEW, linkData.url?.let { Uri.parse(it) })
                                        // Same handling as the consent branch, keyed on the policy
                                        // tag.
                                        context.startActivity(intent)
                                    }
                                    "offer" -> {
                                        val intent = Intent(Intent.ACTION_VIEW, linkData.url?.let { Uri.parse(it) })
                                        // Same handling as the consent branch, keyed on the offer
                                        // tag.
                                        context.startActivity(intent)
                                    }
                                }
                            }
                        )
                        
                        // Separates the consent text from the acceptance checkbox.
                        Spacer(modifier = Modifier.height(20.dp))
                        
                        // Terms Acceptance Section
                        TermsAcceptanceSection(
                            checked = uiState.isTermsAccepted,
                            onAcceptanceChange = { accepted ->
                                viewModel.onAction(RoadPaymentAction.UpdateTermsAccepted(accepted))
                            },
                            onTermsClick = {
                                viewModel.onAction(RoadPaymentAction.NavigateToTerms)
                            }
                        )
                    }
                    
                    // Error Dialog
                    org.brirodor.finesNotCommercial.features.roads.presentation.view.component.ErrorDialog(
                        show = uiState.errorMessage != null,
                        message = uiState.errorMessage ?: "",
                        onDismiss = {
                            viewModel.onAction(RoadPaymentAction.DismissError)
                        },
                        onConfirm = {
                            viewModel.onAction(RoadPaymentAction.DismissError)
                        },
                        onRetry = {
                            viewModel.onAction(RoadPaymentAction.RetryPayment)
                        }
                    )
                }
            }
        }
    }
    
    /**
     * Обработка успешной оплаты
     */
    private fun handlePaymentSuccess(orderId: Int) {
        // Leaves the screen the same way as NavigateBack. The caller converts paymentId with
        // toIntOrNull, so "123" arrives as 123 and a non-numeric id such as "abc" arrives as 0.
        requireActivity().onBackPressed()
    }
}
