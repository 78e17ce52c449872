/*
 * Backs a form where the user enters an OSAGO policy by hand: insurer name with suggestions, plus
 * start and end dates as dd.MM.yyyy text. The input handlers write into a single UiState flow and
 * clear that field's error, and onStartDateChanged also fills in the end date and emits an event.
 * validateAndSubmit checks all three fields and calls savePolicy only when none fail. savePolicy
 * needs setAutoData to have supplied an autoNumber first. It saves on the IO dispatcher, writes
 * through the interactor and the cache, schedules reminders, and reports the result through the
 * events flow.
 */
package org.brirodor.finesNotCommercial.ui.tabOsago.osagoHelp

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.OsagoCache
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.OsagoInteractor
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The interactor and cache are the two stores a saved policy is written to. All form data lives in
 * _uiState rather than in separate fields.
 */
class OsagoHelpUpdateViewModel(private val osagoInteractor: OsagoInteractor, private val osagoCache: OsagoCache ) : ViewModel(){

    /**
     * autoId stays -1 until setAutoData runs. A null error field means that field passed its last
     * check. suggestions never holds more than five names.
     */
    data class UiState(
        val autoNumber: String? = null,
        val autoId: Long = -1L,
        val insuranceCompany: String = "",
        val startDate: String = "",
        val endDate: String = "",
        val suggestions: List<String> = emptyList(),
        val insuranceCompanyError: ValidationError? = null,
        val startDateError: ValidationError? = null,
        val endDateError: ValidationError? = null,
        val isLoading: Boolean = false
    )

    // Ошибки валидации
    enum class ValidationError {
        INSURANCE_COMPANY_EMPTY,
        INSURANCE_COMPANY_INVALID,
        START_DATE_EMPTY,
        START_DATE_INVALID,
        END_DATE_EMPTY,
        END_DATE_INVALID,
        END_DATE_BEFORE_START,
        END_DATE_PAST
    }

    // События
    sealed class Event {
        data object SaveSuccess : Event()
        data object SaveError : Event()
        data class AutoFillEndDate(val date: String) : Event()
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * No replay is configured, so an event emitted while nothing is collecting is not kept for a
     * later collector.
     */
    private val _events = MutableSharedFlow<Event>()
    val events = _events.asSharedFlow()

    /**
     * Non-lenient parsing makes an impossible date such as 31.02.2024 fail to parse instead of
     * rolling over into March. toDate and onStartDateChanged share this formatter.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
        isLenient = false
    }

    companion object {
        /**
         * The same list drives suggestions, validation and the spelling stored on save.
         */
        val INSURANCE_COMPANIES = listOf(
            "Абсолют",
            "Альфа-Страхование",
            "ВСК Страховой Дом",
            "Зетта Страхование",
            "Ингосстрах",
            "МАКС",
            "Ренессанс Страхование",
            "СОГАЗ",
            "Согласие",
            "Югория",
            "Сбер Страхование",
            "INTOUCH",
            "Росгосстрах",
            "Тинькофф Страхование",
            "Гелиос",
            "Совкомбанк Страхование",
            "Энергогарант",
            "Гайде",
            "РЕСО-Гарантия",
            "Хатхор",
            "Пари",
            "Астро-Волга",
            "Армеец",
            "БАСК",
            "Боровицкое страховое общество",
            "Спасские ворота",
            "Страховая бизнес группа",
            "СО \"Талисман",
            "Т-Страхование",
            "Чулпан",
            "Медэкспресс",
            "Паритет-СК",
            "СФ \"Адонис",
            "ИНСАЙТ",
            "ОСК"
        )
    }

    // Функции расчета статуса
    private fun calculateDaysUntil(endDate: Date): Long {
        // Integer division truncates toward zero. Parsed end dates are at midnight, so at 15:00 an
        // end date of tomorrow is 9 hours away and gives 0. An end date of today gives -15 hours,
        // which also becomes 0 rather than -1.
        val today = Date()
        return (endDate.time - today.time) / (1000 * 60 * 60 * 24)
    }

    private fun calculateExpiredStatus(daysUntilExpiry: Long?): OsagoPolicyModel.OsagoInsuranceExpiredStatus? {
        // The bands are negative, 0..7, 8..45, 46..59 and 60 or more. For example, 30 days falls
        // in EXPIRES_IN_45_DAYS and 59 in EXPIRES_IN_59_DAYS. A null count means no status at all.
        return when {
            daysUntilExpiry == null -> null
            daysUntilExpiry < 0 -> OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRED
            daysUntilExpiry <= 7 -> OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRES_IN_7_DAYS
            daysUntilExpiry <= 45 -> OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRES_IN_45_DAYS
            daysUntilExpiry <= 59 -> OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRES_IN_59_DAYS
            else -> OsagoPolicyModel.OsagoInsuranceExpiredStatus.MORE_THEN_59_DAYS
        }
    }

    // Вспомогательные функции
    private fun filterInsuranceCompanies(query: String): List<String> {
        // Matching is a case-insensitive substring search that keeps the list order and cuts the
        // result to the first five hits. A blank query hides the list.
        if (query.isBlank()) return emptyList()
        return INSURANCE_COMPANIES.filter {
            it.contains(query, ignoreCase = true)
        }.take(5)
    }

    private fun isValidDateFormat(date: String): Boolean {
        // This checks only the shape. "1.2.2024" fails here, while "99.99.2024" passes and is then
        // rejected by toDate.
        return date.matches(Regex("^\\d{2}\\.\\d{2}\\.\\d{4}$"))
    }

    private fun isInFuture(date: Date): Boolean {
        // Today is truncated to local midnight. Parsed dates are also at midnight, so the equality
        // check lets an end date of today count as not past.
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
        return date.after(today) || date == today
    }

    private fun toISODate(dateStr: String): String {
        // Text that does not parse is returned unchanged. Otherwise "05.03.2024" becomes
        // "2024-03-05".
        val date = toDate(dateStr) ?: return dateStr
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    private fun toDate(dateStr: String): Date? {
        // Any parse exception becomes null, which callers treat as an invalid date. Callers run
        // the regex first, so trailing text after a valid date is already excluded.
        return try {
            dateFormat.parse(dateStr)
        } catch (e: Exception) {
            null
        }
    }

    // Валидация полей
    private fun validateInsuranceCompany(company: String): ValidationError? {
        // The name must equal a list entry ignoring case. "ингосстрах" passes, while the partial
        // "Ингос" gives INSURANCE_COMPANY_INVALID.
        return when {
            company.isBlank() -> ValidationError.INSURANCE_COMPANY_EMPTY
            !INSURANCE_COMPANIES.any { it.equals(company, ignoreCase = true) } ->
                ValidationError.INSURANCE_COMPANY_INVALID
            else -> null
        }
    }

    private fun validateStartDate(date: String): ValidationError? {
        return when {
            date.isBlank() -> ValidationError.START_DATE_EMPTY
            !isValidDateFormat(date) -> ValidationError.START_DATE_INVALID
            toDate(date) == null -> ValidationError.START_DATE_INVALID
            else -> null
        }
    }

    /**
     * The checks run in this order: empty, shape, parse, before start, past. An end date equal to
     * the start passes because before() is strict. If the start date is unparsable, the
     * before-start check is skipped and the error shows on the start field instead.
     */
    private fun validateEndDate(startDateStr: String, endDateStr: String): ValidationError? {
        if (endDateStr.isBlank()) return ValidationError.END_DATE_EMPTY
        if (!isValidDateFormat(endDateStr)) return ValidationError.END_DATE_INVALID

        val startDate = toDate(startDateStr)
        val endDate = toDate(endDateStr) ?: return ValidationError.END_DATE_INVALID

        if (startDate != null && endDate.before(startDate)) {
            return ValidationError.END_DATE_BEFORE_START
        }

        if (!isInFuture(endDate)) {
            return ValidationError.END_DATE_PAST
        }

        return null
    }

    // Обработчики UI событий
    fun onInsuranceCompanyChanged(company: String) {
        // Each keystroke recomputes suggestions from the new text.
        _uiState.update {
            it.copy(
                insuranceCompany = company,
                suggestions = filterInsuranceCompanies(company),
                insuranceCompanyError = null
            )
        }
    }

    fun onStartDateChanged(date: String) {
        _uiState.update { it.copy(startDate = date, startDateError = null) }

        // Only a complete date triggers the fill. "01.03.2024" becomes 01.03.2025 and then
        // 28.02.2025. Calendar pins "29.02.2024" plus one year to 28.02.2025, which gives
        // 27.02.2025.
        if (date.length == 10 && isValidDateFormat(date)) {
            val startDate = toDate(date) ?: return
            val calendar = Calendar.getInstance().apply {
                time = startDate
                add(Calendar.YEAR, 1)
                add(Calendar.DAY_OF_MONTH, -1)
            }
            val endDate = dateFormat.format(calendar.time)
            // This replaces any end date the user typed earlier.
            _uiState.update { it.copy(endDate = endDate) }

            // emit suspends, so it needs a coroutine even though the state update above does not.
            viewModelScope.launch {
                _events.emit(Event.AutoFillEndDate(endDate))
            }
        }
    }

    fun onEndDateChanged(date: String) {
        _uiState.update { it.copy(endDate = date, endDateError = null) }
    }

    /**
     * Clearing suggestions hides the list once a name is picked.
     */
    fun onSuggestionSelected(company: String) {
        _uiState.update {
            it.copy(
                insuranceCompany = company,
                suggestions = emptyList()
            )
        }
        sendAnalytics("add_policy_suggestion", company, "osago")
    }

    /**
     * If autoNumber is left null, savePolicy returns without setting loading or emitting any
     * event.
     */
    fun setAutoData(autoNumber: String?, autoId: Long) {
        _uiState.update {
            it.copy(
                autoNumber = autoNumber,
                autoId = autoId
            )
        }
    }

    fun validateAndSubmit() {
        // All three validators run even after one fails, so every bad field shows its error at
        // once. This method only sets errors, and the change handlers clear them.
        val currentState = _uiState.value
        var hasErrors = false

        // Валидация страховой компании
        val companyError = validateInsuranceCompany(currentState.insuranceCompany)
        if (companyError != null) {
            _uiState.update { it.copy(insuranceCompanyError = companyError) }
            hasErrors = true
        }

        // Валидация даты начала
        val startError = validateStartDate(currentState.startDate)
        if (startError != null) {
            _uiState.update { it.copy(startDateError = startError) }
            hasErrors = true
        }

        // Валидация даты окончания
        val endError = validateEndDate(currentState.startDate, currentState.endDate)
        if (endError != null) {
            _uiState.update { it.copy(endDateError = endError) }
            hasErrors = true
        }

        if (!hasErrors) {
            savePolicy()
        } else {
            sendAnalytics("osago_add_step", "validate_mistake", "faq")
        }
    }

    private fun savePolicy() {
        val currentState = _uiState.value
        // This is a silent exit: no loading flag and no event.
        val autoNumber = currentState.autoNumber ?: return

        // Loading is set before the coroutine starts and is reset on both the success and the
        // failure path.
        _uiState.update { it.copy(isLoading = true) }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Находим компанию в списке без учёта регистра, иначе берём введённое название
                val insuranceCompany = INSURANCE_COMPANIES.find {
                    it.equals(currentState.insuranceCompany, ignoreCase = true)
                } ?: currentState.insuranceCompany

                val startDateISO = toISODate(currentState.startDate)
                val endDateISO = toISODate(currentState.endDate)

                val endDate = toDate(currentState.endDate)
                val daysUntilExpiry = endDate?.let { calculateDaysUntil(it) }
                val expiredStatus = calculateExpiredStatus(daysUntilExpiry)

                // "А 123 ВС 77" becomes "А123ВС77". This key is used both for the record lookup
                // and for notifications.
                val normalizedLicense = autoNumber.replace(" ", "").uppercase()

                // An existing record supplies autoId, series and number. Otherwise autoId comes
                // from the form state, and series and number stay null.
                val existingPolicy = osagoInteractor.getOsagoRecordByLicenseNumber(normalizedLicense)

                val osagoPolicy = OsagoPolicyModel(
                    // Идентификация авто
                    autoId = existingPolicy?.autoId ?: currentState.autoId,
                    title = autoNumber,
                    licenseNumber = normalizedLicense,

                    osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.VALID,
                    expiredStatus = expiredStatus,
                    daysToExpire = daysUntilExpiry,

                    series = existingPolicy?.series,

                    number = existingPolicy?.number,

                    issueDate = startDateISO,
                    insurerName = insuranceCompany,
                    endDate = endDateISO,

                    resultStatus = "custom_added",
                    isCustom = true,
                    lastCheckTime = System.currentTimeMillis()
                )

                // The interactor write, cache write and scheduling run in sequence. An exception
                // jumps to the catch and emits SaveError, and writes that already completed are
                // not undone.
                osagoInteractor.updateOsagoRecord(
                    osagoPolicy,
                    normalizedLicense,
                    autoNumber
                )

                osagoCache.updateOrAddPolicy(osagoPolicy)

                // Вызываем планирование push-уведомлений
                Log.d("OSAGO_PUSH_CHECK", "=== BEFORE schedulePushNotifications ===")
                // This receives the original dd.MM.yyyy text, not the ISO form. Its own exceptions
                // are caught inside, so a scheduling failure does not turn into SaveError.
                schedulePushNotifications(
                    licenseNumber = normalizedLicense,
                    endDate = currentState.endDate,
                    daysUntilExpiry = daysUntilExpiry
                )
                Log.d("OSAGO_PUSH_CHECK", "=== AFTER schedulePushNotifications ===")

                sendAnalytics("osago_add_step", "saved", "faq")

                // StateFlow.update is atomic, so updating from the IO dispatcher is fine.
                _uiState.update { it.copy(isLoading = false) }
                _events.emit(Event.SaveSuccess)

            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false) }
                _events.emit(Event.SaveError)
            }
        }
    }

    private fun schedulePushNotifications(
        licenseNumber: String,
        endDate: String,
        daysUntilExpiry: Long?
    ) {
        Log.d("OSAGO_PUSH_CHECK", "=== schedulePushNotifications called ===")
        Log.d("OSAGO_PUSH_CHECK", "licenseNumber: $licenseNumber")
        Log.d("OSAGO_PUSH_CHECK", "endDate: $endDate")
        Log.d("OSAGO_PUSH_CHECK", "daysUntilExpiry: $daysUntilExpiry")

        // Repeating the normalization leaves an already normalized number unchanged.
        val normalizedLicenseNumber = licenseNumber.replace(" ", "").uppercase()
        Log.d("OSAGO_PUSH_CHECK", "normalizedLicenseNumber: $normalizedLicenseNumber")

        // daysUntilExpiry is null only when the end date failed to parse. In that case no reminder
        // is scheduled.
        if (daysUntilExpiry != null) {
            val days = daysUntilExpiry
            try {
                // The text is parsed again with java.time to get the expiry at the start of that
                // day in the device time zone.
                val expiryDate = LocalDate.parse(
                    endDate,
                    DateTimeFormatter.ofPattern("dd.MM.yyyy")
                )

                val expiryDateTime = expiryDate.atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime()
                Log.d("OSAGO_PUSH_CHECK", "Parsed expiryDateTime: $expiryDateTime")

                Log.d("OSAGO_PUSH_CHECK", "Calling initOsagoPush with days=$days")
                // The Long day count is narrowed to Int before it is passed on.
                LocalNotificationsReceiver.initOsagoPush(normalizedLicenseNumber, days.toInt(), expiryDateTime)
                Log.d("OSAGO_PUSH_CHECK", "✅ initOsagoPush completed successfully!")
            } catch (e: Exception) {
                Log.e("OSAGO_PUSH_CHECK", "❌ Error scheduling push", e)
            }
        } else {
            Log.w("OSAGO_PUSH_CHECK", "⚠️ daysUntilExpiry is null, push not scheduled")
        }
    }

    /**
     * category defaults to "osago", while the step events above pass "faq" explicitly.
     */
    private fun sendAnalytics(action: String, label: String, category: String = "osago") {
        val app = BaseApplicationContext.app
        app.analyticsService.send(category, action, label)
    }
}
