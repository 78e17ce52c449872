/*
 * Builds the cell models for the tax tab: a row of INN selector cells and, for the chosen INN or
 * all INNs, tax cells with a state from sync status, the last check and the stored taxes. It also
 * resolves which selector cell is selected and builds payment URIs. Selector id "0" stands for all
 * INNs in both the selector and getTaxesCellModels. Payment links go to the tax app when it is
 * installed, otherwise to a web pay URL, and are withheld when no email is stored.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.domain

import android.net.Uri
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxItem
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetAllTaxesUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetTaxAppDeeplinkUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetTaxByIdUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetTaxPayUrlUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetTaxesUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.IsNalogAppInstalledUseCase
import org.brirodor.finesNotCommercial.managers.TaxManager.TaxSyncManager
import org.brirodor.finesNotCommercial.ui.compose.models.IconSize
import org.brirodor.finesNotCommercial.ui.compose.models.ReqSelectIcon
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.InnCellModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxCellModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxCellModelState
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class TaxListInteractor(
    private val getInnsUseCase: GetInnsUseCase,
    private val getTaxesUseCase: GetTaxesUseCase,
    private val getAllTaxesUseCase: GetAllTaxesUseCase,
    private val getInnUseCase: GetInnUseCase,
    private val getTaxByIdUseCase: GetTaxByIdUseCase,
    private val getTaxPayLinkUseCase: GetTaxPayUrlUseCase,
    private val getTaxAppDeeplinkUseCase: GetTaxAppDeeplinkUseCase,
    private val isNalogAppInstalledUseCase: IsNalogAppInstalledUseCase,
    private val taxSyncManager: TaxSyncManager
) {
    /**
     * Read once at construction, so a later change to this preference is not seen until a new
     * interactor is created.
     */
    private val shouldShowTaxWarning: Boolean =
        BaseApplicationContext.preferences.getSaveBooleanField("ANDROID_SHOULD_SHOW_TAX_WARNING")

    /**
     * The longer notice is used only while the warning flag is set, so empty cells and the warning
     * icon in getInnCellModels follow the same flag.
     */
    private fun getEmptyCellDescription(): String = if (shouldShowTaxWarning) {
        "Налоговая еще не передала нам начисления за квартиру, дом, автомобиль за прошлый год. Обычно они поступают в начале декабря. Как только получим — сразу сообщим вам"
    } else {
        "Если появятся задолженности по налогам, сразу сообщим вам"
    }

    /**
     * Prefers the name, cut to 11 characters plus an ellipsis: a 14-character name becomes its
     * first 11 characters followed by "...", while an 11-character name stays whole. Falls back to
     * the INN number, then to an empty string.
     */
    private fun getInnName(name: String?, innNumber: String?): String {
        return when {
            name != null -> {
                if (name.length > 11) "${name.take(11)}..." else name
            }
            innNumber == null -> {
                ""
            }
            else -> {
                innNumber
            }
        }
    }

    /**
     * Checks run in priority order, so an INN that is syncing shows Loading even if its last check
     * failed. Taxes are looked up only when none of the earlier cases apply.
     */
    private fun getInnState(inn: TaxInn): TaxCellModelState =
        when {
            taxSyncManager.isInnSyncing(inn.innId) -> {
                TaxCellModelState.Loading(0)
            }
            inn.lastCheckFailed -> {
                TaxCellModelState.Failed
            }
            // An entry with a passport but no INN number means the INN could not be found from the
            // passport.
            inn.innNumber.isNullOrEmpty() && inn.passport != null -> {
                TaxCellModelState.PassportFailed
            }
            else -> {
                // A null number is passed as an empty string, which yields an Empty cell if the
                // use case finds nothing for it.
                val taxes = getTaxesUseCase.invoke(inn.innNumber.orEmpty())
                when {
                    taxes.isNotEmpty() -> TaxCellModelState.Taxes(taxes)
                    else -> TaxCellModelState.Empty(getEmptyCellDescription())
                }
            }
        }

    /**
     * A non-null state replaces the computed state for every cell, as when all cells are shown as
     * Loading during a sync.
     */
    private fun getTaxModelsForSeveralInns(state: TaxCellModelState? = null): List<TaxCellModel> {
        val inns = getInnsUseCase.invoke().map { TaxCellModel(it.innId, it, state ?: getInnState(it)) }
        // Sorting on a Boolean puts false first, so INNs that have taxes come to the top. The sort
        // is stable, so order within each group is kept.
        return inns.sortedBy { it.state !is TaxCellModelState.Taxes }
    }

    private fun getTaxModelsForSingleInn(selectedInnId: String, state: TaxCellModelState? = null): List<TaxCellModel> {
        // Returns an empty list when the INN id is unknown.
        val inn: TaxInn = getInnUseCase.invoke(selectedInnId) ?: return emptyList()
        return listOf(TaxCellModel(inn.innId, inn, state ?: getInnState(inn)))
    }

    fun getInn(innId: String): TaxInn? = getInnUseCase.invoke(innId)

    fun getInnCellModels(): List<InnCellModel> {
        val inns: List<TaxInn> = getInnsUseCase.invoke()

        // Counts only taxes with a positive amount still to pay, across every INN, for the badge
        // on the combined cell.
        val taxes = getAllTaxesUseCase.invoke().filter {
            it.getActualSum() > 0.0f
        }
        val taxesNumber = taxes.size

        // Every per-INN cell starts unselected; getInnModelsWithSelection decides the selection
        // later.
        val innModels = inns.map {
            InnCellModel(
                id = it.innId,
                isSelected = false,
                title = getInnName(it.innName, it.innNumber),
                icon = ReqSelectIcon(
                    resource = if (it.lastName.isNullOrEmpty()) R.drawable.ic_inn else R.drawable.ic_passport_tax_icon,
                    size = IconSize(18f, 18f),
                    offset = IconSize.zero
                ),
                warningIcon = if (shouldShowTaxWarning) {
                    ReqSelectIcon(
                        resource = R.drawable.ic_attention_login,
                        size = IconSize(12f, 12f),
                        offset = IconSize(4f, 8f)
                    )
                } else {
                    null
                }
            )
        }.toMutableList()
        // The combined cell is added only when there are two or more INNs. It goes at index 0, so
        // with no other match it is the one selected by default.
        if (innModels.size > 1) {
            // Combined cell for all INNs, identified by id "0"
            val model = InnCellModel(
                id = "0",
                isSelected = true,
                title = "Все ИНН",
                icon = null,
                value = if (taxesNumber > 0) taxesNumber.toString() else null
            )
            innModels.add(0, model)
        }
        return innModels
    }

    /**
     * A null list makes this rebuild the cells. When no cell's id matches taxReqId, the first cell
     * is selected, which is the combined cell when it exists. An empty list comes back with
     * nothing selected.
     */
    fun getInnModelsWithSelection(innCellModels: List<InnCellModel>?, taxReqId: String): List<InnCellModel> {
        var isAnySelected = false

        val models = (innCellModels ?: getInnCellModels()).map { innModel ->
            if (innModel.id == taxReqId) {
                isAnySelected = true
                innModel.copy(
                    isSelected = true
                )
            } else {
                innModel.copy(
                    isSelected = false
                )
            }
        }.toMutableList()

        if (!isAnySelected) {
            // This changes the copy made above, not the caller's list.
            models.firstOrNull()?.isSelected = true
        }

        return models
    }

    fun getTax(taxId: String): TaxItem? = getTaxByIdUseCase.invoke(taxId)

    /**
     * An id of "0" matches the combined selector cell and returns cells for all INNs.
     */
    fun getTaxesCellModels(selectedInnId: String, initialState: TaxCellModelState? = null): List<TaxCellModel> {
        return if (selectedInnId == "0") {
            getTaxModelsForSeveralInns(initialState)
        } else {
            getTaxModelsForSingleInn(selectedInnId, initialState)
        }
    }

    /**
     * With a listening id, only that INN's cell is rebuilt. Its new cell is appended at the end,
     * and if the INN no longer exists it is simply dropped. A null id rebuilds the cells for every
     * INN.
     */
    fun getTaxesCellModelsWithStateUpdated(listeningId: String?, models: List<TaxCellModel>, state: TaxCellModelState?): List<TaxCellModel> {
        val taxModels = models.map { it.copy() }.toMutableList()
        return if (listeningId != null) {
            taxModels.removeAll { it.inn.innId == listeningId }
            taxModels.addAll(getTaxModelsForSingleInn(listeningId, state))
            taxModels.toList()
        } else {
            getTaxModelsForSeveralInns(state)
        }
    }

    /**
     * Pays a chosen part of the debt for an INN number. No invoice uin is sent, and the result is
     * null when no email is stored.
     */
    fun payPartialUri(innNumber: String, partialSum: Float): Uri? {
        val email = BaseApplicationContext.getLastEmail()
        if (email.isEmpty()) return null

        return if (isNalogAppInstalledUseCase.invoke()) {
            getTaxAppDeeplinkUseCase.invoke(
                innNumber = innNumber,
                email = email,
                uin = null,
                partialSum = partialSum
            )
        } else {
            getTaxPayLinkUseCase.invoke(
                innNumber = innNumber,
                email = email,
                uin = null,
                partialSum = partialSum
            )
        }
    }

    /**
     * Resolves the INN id to its number first. The result is null if the INN is unknown, has no
     * number, or no email is stored. A null taxUin is passed through unchanged.
     */
    fun payUri(innId: String, taxUin: String?): Uri? {
        val email = BaseApplicationContext.getLastEmail()
        val innNumber = getInnUseCase.invoke(innId)?.innNumber
        if (email.isEmpty() || innNumber == null) return null

        return if (isNalogAppInstalledUseCase.invoke()) {
            getTaxAppDeeplinkUseCase.invoke(
                innNumber = innNumber,
                email = email,
                uin = taxUin,
                partialSum = null
            )
        } else {
            getTaxPayLinkUseCase.invoke(
                innNumber = innNumber,
                email = email,
                uin = taxUin,
                partialSum = null
            )
        }
    }
}
