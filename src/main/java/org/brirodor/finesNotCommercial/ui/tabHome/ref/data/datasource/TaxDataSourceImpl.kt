/*
 * Serves tax data by invoking the injected use cases for INNs, taxes and INN count, while the
 * check-error flag is read straight from application preferences.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.datasource

import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxItem
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetAllTaxesUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.InnCountUseCase
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Реализация источника данных для налоговых операций
 * Использует существующие UseCases для доступа к данным
 */
class TaxDataSourceImpl(
    val getInnsUseCase: GetInnsUseCase,
    val getAllTaxesUseCase: GetAllTaxesUseCase,
    val innCountUseCase: InnCountUseCase
) : TaxDataSource {
    override fun getAllInns(): List<TaxInn> = getInnsUseCase()

    override fun getAllTaxes(): List<TaxItem> = getAllTaxesUseCase()

    /**
     * The key is built by string interpolation, so a null taxReqs gives the literal suffix "null";
     * an absent key yields the default false.
     */
    override fun hasCheckError(taxReqs: String?): Boolean =
        BaseApplicationContext.preferences.getSaveBooleanField("CHECK_TAXES_ERROR_$taxReqs", false)

    override fun innsCount(): Int = innCountUseCase()
}
