/*
 * Sealed set of the events the tax list screen can raise; the object cases carry no data, and the
 * data class cases carry the IDs, numbers or sums that each event needs.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi

/**
 * Интент для сущности Услуги Налоги MVI
 */
sealed class TaxListAction {
    data object TaxListOnStart : TaxListAction()
    data class InnSelect(val taxReqsId: String) : TaxListAction()
    data object PullToRefresh : TaxListAction()

    data class TaxMoreInfo(val taxId: String) : TaxListAction()
    /**
     * `uin` is nullable, so a pay press can arrive without one.
     */
    data class TaxPayPress(val innId: String, val uin: String?) : TaxListAction()
    data class TaxRecheck(val innId: String) : TaxListAction()

    data class TaxPayPartialPress(val taxId: String) : TaxListAction()
    /**
     * This carries `innNumber` and a `Float` sum, not the `taxId` that `TaxPayPartialPress` holds.
     */
    data class TaxPayPartialRequest(val innNumber: String, val partialSum: Float) : TaxListAction()

    data class TaxInnEdit(val innId: String) : TaxListAction()
    data object InnAddPress : TaxListAction()

    /**
     * `index` is an `Int` position, not a string ID like the other cases.
     */
    data class TaxOfertaPress(val index: Int) : TaxListAction()
}
