package org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.domain

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateEmptyInnReqByPassportUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateInnReqUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateInnSubscriptionUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnByNumberUseCase
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/** The add-INN form's work: an INN by its number, or a record by passport data that the tax sync resolves. */
class InnAddInteractor(
    private val createInnReqUseCase: CreateInnReqUseCase,
    private val createInnByPassportUseCase: CreateEmptyInnReqByPassportUseCase,
    private val getInnByNumberUseCase: GetInnByNumberUseCase,
    private val createInnSubscriptionUseCase: CreateInnSubscriptionUseCase,
    private val taxRepository: TaxRepository,
) {
    fun isInnAlreadyAdded(innNumber: String): Boolean = getInnByNumberUseCase(innNumber) != null

    fun isPassportAlreadyAdded(passport: String): Boolean = taxRepository.getByPassport(passport) != null

    /** Creates the check request named [name] and subscribes it with the last email used; a failed subscription is ignored. */
    suspend fun createInn(innNumber: String, name: String): Result<TaxInn> =
        createInnReqUseCase(innNumber, null, name).onSuccess {
            createInnSubscriptionUseCase(it.innId, BaseApplicationContext.lastEmail)
        }

    suspend fun createInnByPassport(name: String, lastname: String, passport: String, birthdate: String): Result<TaxInn> =
        createInnByPassportUseCase(name, lastname, passport, birthdate)

    /** Tells the tax list that an INN was added, so it selects it and checks its taxes. */
    fun sendInnAddedNotification(innId: String) {
        BaseApplicationContext.app.taxReqsesEventService.onAddedWithId(innId)
    }

    fun isBirthdateCorrect(birthdate: String): Boolean {
        if (birthdate.isEmpty()) return false
        return try {
            LocalDate.parse(birthdate, DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            true
        } catch (e: Exception) {
            false
        }
    }
}
