/*
 * Turns the list of autos, their OSAGO policy records and a loading flag into one home-tab card
 * state, or null. mapToUiState returns a check-required state when there are no autos, then splits
 * into a loading branch and a final branch. Both branches ask the injected validator about
 * problems in a fixed priority order (expired, expiring, limit, not found, check needed) and
 * return at the first hit. The private create* helpers only assemble OsagoCardState values from
 * the shared title and subtitle constants in the companion object.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper

import android.util.Log

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.OsagoPolicyValidator
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState
import org.brirodor.finesNotCommercial.ui.tabHome.utils.formatOsagoDate

/**
 * Keeps no state besides the validator; each call works only from its arguments and the
 * validator's answers.
 */
class OsagoStateMapperImpl(
    private val validator: OsagoPolicyValidator
) : OsagoStateMapper {

    override fun mapToUiState(
        allAutos: List<ReqsData>,
        osagoList: List<OsagoPolicyModel>,
        isAnyLoading: Boolean
    ): OsagoCardState? {
        // Полное отсутствие авто
        if (allAutos.isEmpty()) {
            Log.d(TAG, "No autos found - showing CheckRequired state")
            // An empty auto list wins over the loading flag, so having no autos yields
            // CheckRequired even while something is loading.
            return createCheckRequiredState("Не проверялся")
        }

        return if (isAnyLoading) {
            // The total here is allAutos.size, not osagoList.size, so 3 autos with a loaded count
            // of 1 reads as 1 of 3 even if osagoList holds fewer entries.
            determinePartialLoadingState(osagoList, allAutos.size)
        } else {
            determineFinalState(osagoList)
        }
    }

    private fun determinePartialLoadingState(
        osagoList: List<OsagoPolicyModel>,
        totalCount: Int
    ): OsagoCardState {
        // Counted before any priority check, because a zero count short-circuits to plain Loading
        // and every partial state reuses this number.
        val loadedCount = validator.countLoadedPolicies(osagoList)

        Log.d(TAG, "Partial loading: $loadedCount of $totalCount, osagoList.size=${osagoList.size}")

        // Если ни один полис не загружен - показываем полный Loading
        if (loadedCount == 0) {
            Log.d(TAG, "No policies loaded yet - showing Loading state")
            // With nothing loaded yet, the problem checks below are not run at all.
            return OsagoCardState.Loading
        }

        // Приоритеты:
        // 1. Просрочен (самый важный, блокирует всё)
        validator.findExpiredPolicy(osagoList)?.let { expired ->
            Log.d(TAG, "Found expired policy during loading. Date: ${expired.endDate.formatOsagoDate()}")
            // An expired policy ends the loading branch at once with the same state the final
            // branch gives, dropping the progress counters.
            return createExpiredPolicyState(expired.endDate.formatOsagoDate())
        }

        // 2. Скоро истекает
        validator.findExpiringPolicy(osagoList)?.let { expiring ->
            val expiringDate = expiring.endDate.formatOsagoDate()
            Log.d(TAG, "Partial loading with warning: Скоро истекает, date: $expiringDate")
            // Unlike the final branch, an expiring policy found during loading keeps the counters
            // and attaches the warning text and formatted end date.
            return createPartialLoadingWithWarningState(
                loadedCount = loadedCount,
                totalCount = totalCount,
                warningText = "Скоро истекает",
                date = expiringDate
            )
        }

        // 3. OSAGO_LIMIT - показываем CheckRequired вместо загрузки
        validator.findLimitExceededPolicy(osagoList)?.let {
            Log.d(TAG, "Found OSAGO_LIMIT policy - showing CheckRequired state")
            // The limit case hides progress and gives the same CheckRequired state as in the final
            // branch, with subtitle "Оформить полис".
            return createLimitExceededState()
        }

        // 4. NOT_FOUND
        validator.findNotFoundPolicy(osagoList)?.let {
            Log.d(TAG, "Found NOT_FOUND policy during loading")
            // No date is attached for a missing policy, so warningDate is the empty string.
            return createPartialLoadingWithWarningState(
                loadedCount = loadedCount,
                totalCount = totalCount,
                warningText = "Полис не найден",
                date = ""
            )
        }

        // 5. CHECK_AUTO или CHECK_DOCUMENTS
        validator.findCheckRequiredPolicy(osagoList)?.let {
            // A policy needing an auto or document check replaces progress with the same
            // CheckRequired state the final branch uses.
            return createCheckRequiredState("Не удалось проверить")
        }

        // Если только 1 авто и идёт загрузка - не показываем частичный прогресс "1/1"
        return if (totalCount == 1) {
            Log.d(TAG, "Single auto - showing Loading state instead of PartialLoading")
            OsagoCardState.Loading
        } else {
            createPartialLoadingState(loadedCount, totalCount)
        }
    }

    /**
     * Reached only when nothing is loading; totals here come from osagoList.size rather than the
     * auto count, and the result is nullable, so callers must handle null.
     */
    private fun determineFinalState(osagoList: List<OsagoPolicyModel>): OsagoCardState? {
        if (osagoList.isEmpty()) {
            Log.d(TAG, "No osago data in DB - showing CheckRequired state")
            // Autos exist but no policy rows are stored: this counts as a failed check, not as
            // loading.
            return createCheckRequiredState("Не удалось проверить")
        }

        // 1. Просроченный полис
        validator.findExpiredPolicy(osagoList)?.let { expired ->
            Log.d(TAG, "Found expired policy. Date: ${expired.endDate.formatOsagoDate()}")
            return createExpiredPolicyState(expired.endDate.formatOsagoDate())
        }

        // 2. Истекающий полис
        validator.findExpiringPolicy(osagoList)?.let { expiring ->
            val daysText = expiring.endDate.formatOsagoDate()
            Log.d(TAG, "Found expiring policy. Date: $daysText")
            // Loading is over here, so the expiring case carries only the warning text and date,
            // with no counters.
            return createExpiringPolicyState("Скоро истекает", daysText)
        }

        // 3. LIMIT_EXCEEDED - показываем CheckRequired
        validator.findLimitExceededPolicy(osagoList)?.let {
            Log.d(TAG, "Found OSAGO_LIMIT policy - showing CheckRequired state")
            return createLimitExceededState()
        }

        // 4. Полис не найден
        validator.findNotFoundPolicy(osagoList)?.let {
            // Returns a dedicated PolicyNotFound state with the completed subtitle, whereas the
            // loading branch reports the same case as a warning on the progress state.
            return createPolicyNotFoundState()
        }

        // 5. CHECK_AUTO или CHECK_DOCUMENTS
        validator.findCheckRequiredPolicy(osagoList)?.let {
            Log.d(TAG, "Found CHECK_AUTO or CHECK_DOCUMENTS policy")
            return createCheckRequiredState("Не удалось проверить")
        }

        // 6. Проверка на AllGood: все полисы загружены, нет проблем
        val allLoaded = validator.areAllPoliciesLoaded(osagoList)
        val hasProblems = validator.hasAnyProblems(osagoList)
        // AllGood needs both validator answers; a list that is fully loaded but flagged by
        // hasAnyProblems falls through to step 8.
        if (allLoaded && !hasProblems && osagoList.isNotEmpty()) {
            Log.d(TAG, "All policies loaded and no problems found, showing AllGood state")
            return createAllGoodState()
        }

        // 7. Если не все полисы загружены
        if (!allLoaded && osagoList.isNotEmpty()) {
            // Even with the loading flag false, the validator may report unloaded policies;
            // progress is then counted against the list, e.g. 2 of 3 entries loaded gives
            // PartialLoading(2, 3).
            val loadedCount = validator.countLoadedPolicies(osagoList)
            Log.d(TAG, "Still loading: $loadedCount of ${osagoList.size}")
            return createPartialLoadingState(loadedCount, osagoList.size)
        }

        // 8. Если есть проблемы, не попавшие под конкретные проверки
        if (hasProblems) {
            Log.w(TAG, "Has problems but didn't match specific checks")
            // Catches problems flagged by hasAnyProblems that none of the specific find* checks
            // above matched.
            return createCheckRequiredState("Не удалось проверить")
        }

        return null
    }

    // Builder методы для состояний
    private fun createPartialLoadingState(loadedCount: Int, totalCount: Int) =
        OsagoCardState.PartialLoading(
            title = OSAGO_TITLE,
            loadedCount = loadedCount,
            totalCount = totalCount
        )

    private fun createPartialLoadingWithWarningState(
        loadedCount: Int,
        totalCount: Int,
        warningText: String,
        date: String
    ) = OsagoCardState.PartialLoadingWithWarning(
        title = OSAGO_TITLE,
        loadedCount = loadedCount,
        totalCount = totalCount,
        warningText = warningText,
        warningDate = date
    )

    /**
     * Receives the already formatted end date from formatOsagoDate and places it in expiryDate.
     */
    private fun createExpiredPolicyState(daysText: String) =
        OsagoCardState.ExpiredPolicy(
            title = OSAGO_TITLE,
            subtitle = Companion.COMPLETED_SUBTITLE,
            statusText = "Истек",
            expiryDate = daysText
        )

    private fun createExpiringPolicyState(warningText: String, daysText: String) =
        OsagoCardState.ExpiringPolicy(
            title = OSAGO_TITLE,
            subtitle = Companion.COMPLETED_SUBTITLE,
            warningText = warningText,
            warningDate = daysText
        )

    private fun createCheckRequiredState(subtitle: String) =
        OsagoCardState.CheckRequired(
            title = OSAGO_TITLE,
            statusText = "Оформить полис",
            subtitle = subtitle
        )

    /**
     * Differs from the other CheckRequired states only in its subtitle, which repeats the status
     * text.
     */
    private fun createLimitExceededState() =
        createCheckRequiredState("Оформить полис")

    private fun createPolicyNotFoundState() =
        OsagoCardState.PolicyNotFound(
            title = OSAGO_TITLE,
            subtitle = Companion.COMPLETED_SUBTITLE
        )

    private fun createAllGoodState() =
        OsagoCardState.AllGood(
            title = OSAGO_TITLE,
            subtitle = Companion.COMPLETED_SUBTITLE
        )

    companion object {
        private const val TAG = "OsagoStateMapper"
        // Shared title for every state built in this class.
        private const val OSAGO_TITLE = "ОСАГО"
        private const val COMPLETED_SUBTITLE = "Проверка завершена"
    }
}
