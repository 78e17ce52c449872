/*
 * Shows a Compose payment-success screen inside a Fragment, listing one row per paid road charge.
 * The factory methods put a PayOrder and a road-charge list into the arguments Bundle, onCreate
 * reads them back into fields, and onCreateView builds the row list from those fields. When the
 * road list is empty, a single fixed row is shown that carries only today's date and the order's
 * order_id.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import java.util.Calendar
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentAction
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentState
import org.brirodor.finesNotCommercial.ui.payment.presentation.view.component.PaymentInfo
import org.brirodor.finesNotCommercial.ui.payment.presentation.view.component.PaymentSuccessScreen

class PaymentSuccessFragment : Fragment() {
    
    /**
     * Assigned only in onCreate from the arguments; its order_id feeds every row's orderProductId.
     */
    private lateinit var payOrder: PayOrder
    /**
     * Stays empty unless the arguments carry charges, which selects the single fixed row in
     * createMockPaymentData.
     */
    private var roadData: List<RoadChargeUiModel> = emptyList()
    
    companion object {
        private const val PARAM_PAY_ORDER = "PARAM_PAY_ORDER"
        private const val PARAM_ROAD_DATA = "PARAM_ROAD_DATA"
        
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type, so RoadChargeUiModel must be Parcelable and PayOrder Serializable.
        fun newInstance(payOrder: PayOrder, roadData: List<RoadChargeUiModel>): PaymentSuccessFragment {
            return PaymentSuccessFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAM_PAY_ORDER, payOrder)
                    putParcelableArrayList(PARAM_ROAD_DATA, ArrayList(roadData))
                }
            }
        }
        
        // Stores an empty charge list, so this instance always shows the single fixed row built
        // from payOrder.
        fun newInstanceForRoads(payOrder: PayOrder): PaymentSuccessFragment {
            return PaymentSuccessFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAM_PAY_ORDER, payOrder)
                    putParcelableArrayList(PARAM_ROAD_DATA, ArrayList<RoadChargeUiModel>())
                }
            }
        }
    }

    /**
     * Builds one row per charge with no original amount; orderProductId joins order_id and the
     * list index, so order "77" at index 2 gives "77_2".
     */
    private fun createMockPaymentData(): List<PaymentInfo> {
        return if (roadData.isNotEmpty()) {
            roadData.mapIndexed { index, roadUiModel ->
                PaymentInfo(
                    id = roadUiModel.id.toString(),
                    date = roadUiModel.formattedDate,
                    amount = roadUiModel.amount,
                    originalAmount = null,
                    vehicleNumber = roadUiModel.autoNumber,
                    uin = roadUiModel.uin,
                    orderProductId = "${payOrder.order.order_id}_${index}"
                )
            }
        } else {
            // This fallback fills every field except date and orderId with constant text.
            val currentDate = getCurrentDate()
            val orderId = payOrder.order.order_id
            listOf(
                PaymentInfo("1", currentDate, "1500 руб.", "2000 руб.", "А123АА 77", "12345678901234567890", orderId),
            )
        }
    }
    
    private fun getCurrentDate(): String {
        val calendar = Calendar.getInstance()
        val monthNames = arrayOf(
            "января", "февраля", "марта", "апреля", "мая", "июня",
            "июля", "августа", "сентября", "октября", "ноября", "декабря"
        )
        // Calendar.MONTH is zero-based and matches the array order, so March (2) selects "марта",
        // giving e.g. "5 марта 2024".
        return "${calendar.get(Calendar.DAY_OF_MONTH)} ${monthNames[calendar.get(Calendar.MONTH)]} ${calendar.get(Calendar.YEAR)}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which reads both fields; a missing road list falls back to
        // empty.
        arguments?.let { args ->
            payOrder = args.getSerializable(PARAM_PAY_ORDER) as PayOrder
            roadData = args.getParcelableArrayList(PARAM_ROAD_DATA) ?: emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        
        // The row list is rebuilt from the fields each time this content composes, and the screen
        // always gets a default CompletePaymentState.
        return ComposeView(requireContext()).apply {
            setContent {
               PaymentSuccessScreen(
                   state = CompletePaymentState(),
                   onAction = {action->
                       when(action){
                           is CompletePaymentAction.DownloadReceipt -> {}
                           is CompletePaymentAction.TabClicked -> {}
                           is CompletePaymentAction.TabDismissed -> {}
                           else -> {}
                       }
                   },
                   payments = createMockPaymentData()
               )
            }
        }
    }

}
