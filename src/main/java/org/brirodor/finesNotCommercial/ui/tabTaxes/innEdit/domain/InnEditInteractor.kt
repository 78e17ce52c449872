/*
 * Coordinates the tax use cases for editing an INN record: reading, deleting, filling in passport
 * data, setting or changing the INN number, and checking a birthdate or passport before saving.
 * Each successful update or creation is reported to taxReqsesEventService with the resulting
 * record id, so listeners can refresh. innUpdate picks one of three paths based on whether the
 * stored record already has an INN number and whether that number matches the new one.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.domain

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.brirodor.finesNotCommercial.domain.exception.InnActionFailedException
import org.brirodor.finesNotCommercial.domain.exception.InnAlreadyExistException
import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateInnReqUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateInnSubscriptionUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.DeleteInnReqUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnByNumberUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.UpdateInnUseCase
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class InnEditInteractor(
    private val deleteInnUseCase: DeleteInnReqUseCase,
    private val updateInnUseCase: UpdateInnUseCase,
    private val getInnByNumberUseCase: GetInnByNumberUseCase,
    private val createInnUseCase: CreateInnReqUseCase,
    private val getInnUseCase: GetInnUseCase,
    private val createInnSubscriptionUseCase: CreateInnSubscriptionUseCase,
) {
    	/**
    	 * True when any stored record already has this INN number; used only to reject a number
    	 * change that would duplicate another record.
    	 */
    	private fun isInnAlreadyAdded(innNumber: String): Boolean {
		return getInnByNumberUseCase.invoke(innNumber) != null
	}

    suspend fun deleteInn(innId: String) {
        deleteInnUseCase.invoke(innId)
    }

    fun getInn(innId: String): TaxInn? {
        return getInnUseCase.invoke(innId)
    }

    @Throws(InnActionFailedException::class)
    fun innByPassportUpdate(innId: String, name: String, lastname: String, passport: String, birthdate: String): TaxInn {
        val currentInn = getInnUseCase.invoke(innId)
        // Passport-based editing applies only to an existing record that has no INN number yet;
        // otherwise nothing is written and the call fails.
        if (currentInn == null || !currentInn.innNumber.isNullOrEmpty())
            throw InnActionFailedException()

        val updatedInn = updateInnUseCase.invoke(innId, name = name, lastname = lastname, passport = passport, birthdate = birthdate)
        if (updatedInn == null) {
            throw InnActionFailedException()
        }
        BaseApplicationContext.app.taxReqsesEventService.onChanged(updatedInn.innId)
        return updatedInn
    }

    suspend fun innUpdate(
        innId: String,
        innNumber: String,
        name: String?,
        lastname: String?,
        passport: String?,
        birthdate: String?
    ): TaxInn {
        val currentInn = getInnUseCase.invoke(innId)
        if (currentInn == null) {
            throw InnActionFailedException()
        }
        // A record without a number is completed: a record is created with the number, reusing
        // this innId, then given the personal data and subscribed under the last used email.
        if (currentInn.innNumber.isNullOrEmpty()) {
            val inn = createInnUseCase.invoke(innNumber, innId, name ?: "").getOrThrow()
            updateInnUseCase.invoke(inn.innId, name = name, lastname = lastname, passport = passport, birthdate = birthdate)
            createInnSubscriptionUseCase.invoke(inn.innId, BaseApplicationContext.lastEmail)
            BaseApplicationContext.app.taxReqsesEventService.onChanged(inn.innId)
            return inn
        }
        // Same number as stored, so only the personal fields are updated in place.
        if (currentInn.innNumber == innNumber) {
            val updatedInn = updateInnUseCase.invoke(innId, name = name, lastname = lastname, passport = passport, birthdate = birthdate)
            BaseApplicationContext.app.taxReqsesEventService.onChanged(updatedInn?.innId ?: "")
            return updatedInn ?: throw InnActionFailedException()
        }
        // Checked before the delete below, so a duplicate number throws while the old record still
        // exists.
        if (isInnAlreadyAdded(innNumber)) {
            throw InnAlreadyExistException(innNumber)
        }
        // The INN number changed: replace the old record with a new one
        deleteInnUseCase(innId)
        // Unlike the creation above, no existing id is passed, and the personal fields other than
        // name are not copied to the new record.
        val inn = createInnUseCase.invoke(innNumber, null, name ?: "").getOrThrow()
        createInnSubscriptionUseCase.invoke(inn.innId, BaseApplicationContext.lastEmail)
        BaseApplicationContext.app.taxReqsesEventService.onChanged(inn.innId)
        return inn
    }

    fun isBirthdateCorrect(birthdate: String): Boolean {
        // Empty input is rejected without attempting to parse.
        if (birthdate.isEmpty()) {
            return false
        }

        // The pattern needs two-digit day and month, so "05.03.1990" passes while "5.3.1990" fails
        // to parse and returns false.
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        return try {
            LocalDate.parse(birthdate, formatter)
            true
        } catch (ex: Exception) {
            false
        }
    }

    fun isPassportAlreadyAdded(passport: String): Boolean {
        // Looks up a record by passport through the repository held by the INN-number use case.
        return getInnByNumberUseCase.taxRepository.getByPassport(passport) != null
    }
}
