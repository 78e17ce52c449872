/*
 * Declares the closed set of user and system intents for the road charges tab in an MVI flow.
 * Variants that need input are data classes that carry only that input, such as ids, a selected
 * model or a message. Variants without input are data objects, so each is a single shared
 * instance. Because the class is sealed, a when over RoadTabAction can be exhaustive without an
 * else branch.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentMethodUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeDetailUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel

/** Action — действие вкладки дорожных сборов. */
sealed class RoadTabAction {
    // UI действия
    data class OnSelectTab(val tabId: Long) : RoadTabAction()
    
    // Основные действия
    data object CancelPayment : RoadTabAction()
    data class CheckPaymentStatus(val orderId: Int) : RoadTabAction()
    data class ConfirmPayment(val fio: String) : RoadTabAction()
    data class CopyUin(val uin: String) : RoadTabAction()
    data object RefreshDetails : RoadTabAction()
    
    // Действия с платежными методами
    data class SelectPaymentMethod(val paymentMethod: PaymentMethodUiModel) : RoadTabAction()

    data class OpenRoadChargeDetail(val roadCharge: RoadChargeUiModel) : RoadTabAction()
    data class PayRoad(val roadData: RoadChargeDetailUiModel) : RoadTabAction()
    /**
     * Unlike PayRoad, this carries no charge data, so the charge to pay must come from state the
     * receiver already holds.
     */
    data object PayCurrentRoad : RoadTabAction()
    data class ReportError(val roadData: RoadChargeDetailUiModel) : RoadTabAction()
    data object ReportCurrentError : RoadTabAction()

    // Действия со списком дорожных сборов
    data object LoadRoadCharges : RoadTabAction()
    /**
     * reqId defaults to null, so SyncRoadCharges() is valid with no id. Data class equality
     * compares reqId, so two syncs with different ids are not equal.
     */
    data class SyncRoadCharges(val reqId: Long? = null) : RoadTabAction()
    data class SelectRoadChargeForPayment(val roadChargeId: Long) : RoadTabAction()
    data class UnselectRoadChargeForPayment(val roadChargeId: Long) : RoadTabAction()
    data object ClearSelectedRoadCharges : RoadTabAction()
    /**
     * Carries the chosen ids itself instead of relying on the select and unselect actions above.
     */
    data class StartPaymentFlow(val selectedChargeIds: List<Long>) : RoadTabAction()
    data object ShowPayAllRoadsDialog : RoadTabAction() // Показать диалог оплаты всех дорожных сборов
    data object DismissPayAllRoadsDialog : RoadTabAction() // Скрыть диалог оплаты всех дорожных сборов
    data object PayAllRoads : RoadTabAction()
    data class CheckPassesAsync(val requisiteIds: List<Long>) : RoadTabAction()
    data class GetPassesAsyncStatus(val taskIds: List<Long>) : RoadTabAction()

    // Действия с ошибками
    data object DismissError : RoadTabAction()
    data class ShowError(val message: String) : RoadTabAction()
    data class ShowGenericError(val message: String) : RoadTabAction()
    data class ShowNetworkError(val message: String) : RoadTabAction()
    data object RetryLastAction : RoadTabAction()
    
    // Навигационные действия
    data object NavigateBack : RoadTabAction()
}
