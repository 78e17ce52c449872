package org.brirodor.finesNotCommercial.domain.useCase

import android.util.Log
import java.time.ZoneId
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.extention.StsStatus
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.OsagoInteractor
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoOsagoEntity
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.OsagoTabStatus
import org.brirodor.finesNotCommercial.utils.HelperDate

/**
 * Use case для перепроверки кастомных полисов ОСАГО.
 * Проверяет наличие новых версий полисов и заменяет их если найдены более новые.
 */
class RecheckCustomOsagoPoliciesUseCase(
        private val osagoInteractor: OsagoInteractor
) {

    /**
     * Counters are mutated in place while the policies are processed.
     */
    data class RecheckResult(
            var totalChecked: Int = 0,
            var replaced: Int = 0,
            var unchanged: Int = 0,
            var errors: Int = 0
    )

    /**
     * Проверяет все кастомные полисы, которые требуют перепроверки.
     */
    suspend operator fun invoke(): RecheckResult {
        val result = RecheckResult()

        try {
            // Получаем все полисы из БД напрямую (включая кастомные)
            val customPolicies = osagoInteractor.getAllOsagoPoliciesFromDatabase().filter { shouldRecheckPolicy(it) }

            Log.d("RecheckCustomOsago", "Found ${customPolicies.size} custom policies to recheck")
            result.totalChecked = customPolicies.size

            for (customPolicy in customPolicies) {
                // A failure on one policy, including a date that fails to parse, counts one error
                // and the loop moves on to the rest.
                try {
                    recheckPolicy(customPolicy, result)
                } catch (e: Exception) {
                    Log.e("RecheckCustomOsago", "Error rechecking policy for ${customPolicy.licenseNumber}", e)
                    result.errors++
                }
            }
        } catch (e: Exception) {
            // This is reached only if loading the policy list fails. It counts as a single error
            // with totalChecked left at 0.
            Log.e("RecheckCustomOsago", "Error in RecheckCustomOsagoPoliciesUseCase", e)
            result.errors++
        }

        return result
    }

    /**
     * Перепроверяет один полис и заменяет его если найден более новый.
     */
    private suspend fun recheckPolicy(
            customPolicy: OsagoPolicyModel,
            result: RecheckResult,
    ) {
        // Policies without a license number are skipped silently. They are counted in totalChecked
        // but not in replaced, unchanged or errors, so those three may not add up to the total.
        val licenseNumber = customPolicy.licenseNumber ?: return

        Log.d("RecheckCustomOsago", "Rechecking policy for $licenseNumber")

        // Загружаем полис из API
        val newPolicy = osagoInteractor.loadOsago(
            AutoOsagoEntity(
                customPolicy.autoId ?: 0L,
                customPolicy.title ?: licenseNumber,
                licenseNumber,
                StsStatus.Valid,
                null,
                OsagoTabStatus.COMPLETE,
                null
            )
        )

        if (newPolicy == null) {
            // Если новый полис не найден, обновляем время последней проверки
            updateLastCheckTime(customPolicy)
            result.unchanged++
            return
        }

        // Проверяем, нужно ли заменить полис
        val shouldReplace = shouldReplacePolicy(customPolicy, newPolicy)

        if (shouldReplace) {
            // Заменяем полис
            replacePolicy(customPolicy, newPolicy)
            result.replaced++
            Log.d("RecheckCustomOsago", "Replaced custom policy for $licenseNumber with API policy")
        } else {
            // Обновляем время последней проверки
            updateLastCheckTime(customPolicy)
            result.unchanged++
            Log.d("RecheckCustomOsago", "Keeping custom policy for $licenseNumber (same or older)")
        }
    }

    /**
     * Заменяет кастомный полис на полис из API.
     */
    private suspend fun replacePolicy(customPolicy: OsagoPolicyModel, apiPolicy: OsagoPolicyModel) {
        val licenseNumber = customPolicy.licenseNumber ?: return

        val titleAuto = customPolicy.title ?: licenseNumber
        // Создаем новый полис с сохранением autoId из старого
        val replacementPolicy = apiPolicy.copy(
            autoId = customPolicy.autoId,
            title = titleAuto,
            isCustom = false,
            lastCheckTime = System.currentTimeMillis()
        )

        // Сохраняем новый полис
        osagoInteractor.updateOsagoRecord(replacementPolicy, licenseNumber, titleAuto)

        // Создаем push-уведомление для нового замененного полиса
        apiPolicy.daysToExpire?.let { count ->
            val diff = count.toLong()
            // A push is scheduled only when the API policy has both a day count and an end date. A
            // scheduling failure is only logged and doesn't undo the saved replacement.
            apiPolicy.endDate?.let { endDate ->
                try {
                    val date = HelperDate.parseDate(endDate).atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime()
                    // The push key is the plate with spaces removed and upper-cased.
                    LocalNotificationsReceiver.initOsagoPush(licenseNumber.replace(" ", "").uppercase(), diff.toInt(), date)
                } catch (e: Exception) {
                    Log.e("RecheckCustomOsago", "Error scheduling push for $licenseNumber", e)
                }
            }
        }
    }

    /**
     * Проверяет, нужно ли перепроверять полис.
     * Возвращает true если полис не проверялся не менее 24 часов и уже истёк или истекает не позднее чем через 7 дней.
     */
    private fun shouldRecheckPolicy(policy: OsagoPolicyModel): Boolean {
        // Проверяем, что полис уже истёк или истекает в ближайшие 7 дней
        val isExpiringSoon = policy.expiredStatus == OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRED ||
                policy.expiredStatus == OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRES_IN_7_DAYS ||
                (policy.daysToExpire ?: Long.MAX_VALUE) <= 7

        // A missing day count becomes Long.MAX_VALUE, so it never counts as expiring on its own.
        // The expired status alone can still qualify the policy.
        if (!isExpiringSoon) {
            return false
        }

        // Проверяем время последней проверки
        val lastCheckTime = policy.lastCheckTime ?: 0L
        // Policies with no stored check time count as checked at time 0, so they always pass this
        // 24-hour gate. A policy checked 23 hours ago is skipped; one checked 24 hours ago or more
        // is rechecked.
        val oneDayInMillis = 24 * 60 * 60 * 1000L
        return (System.currentTimeMillis() - lastCheckTime) >= oneDayInMillis
    }

    /**
     * Определяет, нужно ли заменить кастомный полис на полис из API.
     * Логика: если серия/номер отличаются и полис из API действует дольше - заменяем.
     */
    private fun shouldReplacePolicy(
            customPolicy: OsagoPolicyModel,
            apiPolicy: OsagoPolicyModel
    ): Boolean {
        // Если серия и номер совпадают, это тот же полис - замена не нужна
        val seriesDifferent = customPolicy.series != apiPolicy.series
        val numberDifferent = customPolicy.number != apiPolicy.number

        // Equal series and number mean the same policy. Two null values also compare equal here.
        if (!seriesDifferent && !numberDifferent) {
            return false
        }

        // Иначе сравниваем даты окончания
        val customEndDate =
                customPolicy.endDate?.let { HelperDate.parseDate(it) }

        val apiEndDate =
                apiPolicy.endDate?.let { HelperDate.parseDate(it) }

        // Если какой-то даты нет, заменяем только при наличии даты у полиса из API
        if (customEndDate == null || apiEndDate == null) {
            // Replace only when the API policy has an end date. If neither has one, or only the
            // custom policy does, keep the custom one.
            return apiEndDate != null
        }

        // Сравниваем даты: заменяем только если новый полис действует до более поздней даты
        return apiEndDate.isAfter(customEndDate)
    }

    /**
     * Обновляет время последней проверки полиса.
     */
    private suspend fun updateLastCheckTime(policy: OsagoPolicyModel) {
        val licenseNumber = policy.licenseNumber ?: return

        // Обновляем время последней проверки
        val updatedPolicy = policy.copy(
                lastCheckTime = System.currentTimeMillis()
        )

        val titleAuto = policy.title ?: licenseNumber
        osagoInteractor.updateOsagoRecord(updatedPolicy, licenseNumber, titleAuto)
    }
}
