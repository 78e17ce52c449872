/*
 * Defines the closed set of tax list events as a sealed class, so an exhaustive when over
 * TaxListEvent must cover every subclass; each case carries only the data its handler needs.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi

import android.net.Uri
import org.brirodor.finesNotCommercial.domain.exception.ApiException
import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxItem
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoMode

sealed class TaxListEvent {

    /**
     * Carries no data, so a single data object instance stands for every occurrence.
     */
    data object InnAddPressed : TaxListEvent()

    data class OfertaPress(
        val index: Int,
    ) : TaxListEvent()

    data class OpenLink(val link: Uri) : TaxListEvent()

    data class ShowError(
        val exception: ApiException,
    ) : TaxListEvent()

    data class TaxMoreInfo(
        val mode: TaxMoreInfoMode,
        val sum: Float,
    ) : TaxListEvent()

    data class TaxInnReqEdit(
        val inn: TaxInn,
    ) : TaxListEvent()

    data class TaxPayPartial(
        val taxItem: TaxItem,
    ) : TaxListEvent()
}
