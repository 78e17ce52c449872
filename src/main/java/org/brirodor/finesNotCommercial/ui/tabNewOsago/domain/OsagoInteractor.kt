/*
 * Links the user's saved vehicles, read from ReqsData, with OSAGO policy records stored through
 * OsagoDaoV3 and with policy reports fetched through ServiceWrapper. Vehicles and stored records
 * are matched either by auto id or by license plate with all whitespace removed. loadOsago fetches
 * a report and maps it to a model but does not store it; a caller passes that model to
 * updateOsagoRecord, which writes it and then recounts the badge value kept in preferences. The
 * policy's end date is graded into day bands and combined with the vehicle's STS status to choose
 * a policy status. Deleting a record also cancels local notifications for its plate.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.domain

import android.util.Log
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import org.brirodor.finesNotCommercial.data.database.entities.OsagoDaoV3
import org.brirodor.finesNotCommercial.data.database.entities.OsagoDataEntityV3
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.mapper.toOsagoResponseModel
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel.OsagoInsuranceExpiredStatus
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel.OsagoPolicyStatus
import org.brirodor.finesNotCommercial.extention.getStsStatus
import org.brirodor.finesNotCommercial.extention.removeAllWhitespacesRegex
import org.brirodor.finesNotCommercial.extention.StsStatus
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.mapper.OsagoMapper
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.mapper.ReqsDataMapper.toAutoOsagoWithStatus
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.mapper.ReqsDataMapper.toLicensePlate
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoOsagoEntity
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.OsagoTabStatus
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper
import org.brirodor.finesNotCommercial.utils.HelperDate

/**
 * The only persistence is the DAO; apiService defaults to Services.shtrafyService and can be
 * replaced through the constructor.
 */
class OsagoInteractor(
    private val osagoDao: OsagoDaoV3,
    private val apiService: ServiceWrapper = Services.shtrafyService,
) {

    /**
     * Returns the day difference between today and the policy end date, as HelperDate computes it;
     * the result is passed to the report mapper as expiredDate.
     */
    private fun getDaysToExpire(endDate: String?): Long {
        val today = HelperDate.getTodayDate()
        val expired = HelperDate.parseDate(endDate)

        return HelperDate.getDiffBetweenDates(today!!, expired)
    }

    /**
     * Checks from the widest band down, and isAfter is strict. An end date 50 days ahead fails the
     * 59-day test and passes the 45-day test, giving EXPIRES_IN_59_DAYS. A date exactly 59 days
     * ahead also lands there. Today or any earlier day gives EXPIRED. A null date gives null.
     */
    private fun getExpiredDate(endDateEntity: String?): OsagoInsuranceExpiredStatus? {
        if (endDateEntity == null) {
            return null
        }

        val today = HelperDate.getTodayDate()
        val expired = HelperDate.parseDate(endDateEntity)

        return when {
            expired.isAfter(today.plusDays(59)) -> OsagoInsuranceExpiredStatus.MORE_THEN_59_DAYS
            expired.isAfter(today.plusDays(45)) -> OsagoInsuranceExpiredStatus.EXPIRES_IN_59_DAYS
            expired.isAfter(today.plusDays(7)) -> OsagoInsuranceExpiredStatus.EXPIRES_IN_45_DAYS
            expired.isAfter(today) -> OsagoInsuranceExpiredStatus.EXPIRES_IN_7_DAYS
            expired == today -> OsagoInsuranceExpiredStatus.EXPIRED
            else -> OsagoInsuranceExpiredStatus.EXPIRED
        }
    }

    /**
     * Picks the first auto, in ReqsData.getAll order, whose id has no stored record. Throws
     * NoSuchElementException when every auto already has a record or there are no autos.
     */
    suspend fun getAddedReqs(): AutoOsagoEntity {
        // Get auto ids that already have OSAGO records in database
        val existingAutoIds = osagoDao.getExistingAutoIds()

        // Find first auto not in database
        val notAddedAuto = ReqsData.getAll()
            .filter { it.isAuto() }
            .first { !existingAutoIds.contains(it.id) }

        return notAddedAuto.toAutoOsagoWithStatus(OsagoTabStatus.NONE)
    }

    /**
     * Keeps the order of the autos list and drops autos with no stored record. When two records
     * share a plate, the first one found is used.
     */
    suspend fun getAllOsagoPoliciesFromDatabase(): List<OsagoPolicyModel> {
        val autos = getAutosOsagoList()
        if (autos.isEmpty()) {
            return emptyList()
        }

        val localOsagoList = osagoDao.getAllOsagoData()

        return autos.mapNotNull { auto ->
            val licensePlate = auto.toLicensePlate().removeAllWhitespacesRegex()
            val dbEntity = localOsagoList.find { it.licenseNumber == licensePlate }
            dbEntity?.let { OsagoMapper.toDomain(it) }
        }
    }

    /**
     * A null result from getAllAutos becomes an empty list, so callers never receive null.
     */
    fun getAutosOsagoList(): List<ReqsData> {
        return ReqsData.getAllAutos()?.filter { it.isAuto() }.orEmpty()
    }

    /**
     * Order decides the result. A missing end date gives NOT_FOUND even when the STS is also not
     * found. The Expired case compares by equals against Expired built from expiredDate, using 0
     * when it is null.
     */
    private fun getPolicyStatus(
        stsStatus: StsStatus?,
        endDate: String?,
        expiredDate: Long?,
    ): OsagoPolicyStatus {
        val status = when {
            endDate == null -> OsagoPolicyStatus.NOT_FOUND
            stsStatus == StsStatus.NotFound -> OsagoPolicyStatus.CHECK_DOCUMENTS
            stsStatus == StsStatus.Expired(expiredDate ?: 0) -> {
                OsagoPolicyStatus.CHECK_AUTO
            }
            else -> OsagoPolicyStatus.VALID
        }

        Log.d("OsagoInteractor",
            "sts = $stsStatus, endDate = $endDate, expiredDate = $expiredDate, status = ${status.description}")

        return status
    }

    fun getOsagoLimitList(autoOsagoList: List<ReqsData>): List<AutoOsagoEntity> {
        return autoOsagoList.map { it.toAutoOsagoWithStatus(OsagoTabStatus.COMPLETE) }
    }

    suspend fun getOsagoRecord(autoId: Long): OsagoPolicyModel? {
        return osagoDao.getOsagoDataByAutoId(autoId)?.let { OsagoMapper.toDomain(it) }
    }

    /**
     * Keeps records with no end date, with an end date that cannot be parsed (diffDays falls to
     * Long.MIN_VALUE), or with one fewer than 7 days away, past dates included. toDays truncates,
     * so an end date 6 days 23 hours away gives 6 and is kept.
     */
    private suspend fun getOsagoExpiredList(): List<OsagoDataEntityV3> {
        val osagoEntityList = osagoDao.getAllOsagoData()
        val osagoCurrentAndExpiredList = osagoEntityList.filter {
            val endDateParams =
                Helper.parseDate(it.endDate)?.toInstant()
                    ?.atOffset(ZoneOffset.UTC)
            val diffDays =
                endDateParams?.let { date ->
                    Duration.between(
                        OffsetDateTime.now(),
                        date,
                    ).toDays()
                } ?: Long.MIN_VALUE
            if (it.endDate!= null && diffDays >= 7) {
                false
            } else {
                true
            }
        }
        return  osagoCurrentAndExpiredList
    }

    suspend fun getOsagoRecordByAutoId(autoId: Long) =
        osagoDao.getOsagoDataByAutoId(autoId)?.let(OsagoMapper::toDomain)


    suspend fun getOsagoRecordByLicenseNumber(licenseNumber: String): OsagoPolicyModel? {
        return osagoDao.getOsagoDataByLicenseNumber(licenseNumber)?.let { OsagoMapper.toDomain(it) }
    }

    /**
     * Returns null only when getAllAutos is null. If no auto has that id, first throws
     * NoSuchElementException.
     */
    fun getTitle(autoId: Long): ReqsData? {
        return ReqsData.getAllAutos()?.first { it.id == autoId }
    }

    /**
     * Falls back to autoNumber when name is null. Like getTitle, it throws when the id is not
     * found.
     */
    fun getTitleAuto(autoId: Long): String? {
        return ReqsData.getAllAutos()?.first { it.id == autoId }?.let { it.name ?: it.autoNumber }
    }

    // Функция для проверки валидности формата номера автомобиля
    fun isValidLicensePlate(licenseNumber: String): Boolean {
        // Убираем все пробелы из номера для проверки
        val cleanedNumber = licenseNumber.removeAllWhitespacesRegex()

        // Регулярное выражение для формата номера автомобиля
        // Формат: буква + 3 цифры + 2 буквы + 2-3 цифры
        // Примеры: А123БВ77, Т456ХЯ199
        val pattern = Regex("^[A-Za-zА-Яа-яЁё]\\d{3}[A-Za-zА-Яа-яЁё]{2}\\d{2,3}$")

        // The pattern is anchored and accepts Latin and Cyrillic letters. "А 123 БВ 77" cleans to
        // "А123БВ77" and matches, while "А12БВ77" fails on the digit count.
        return pattern.matches(cleanedNumber)
    }

    /**
     * Database records are read once, and then each auto is matched against them by its
     * whitespace-stripped plate.
     */
    suspend fun loadAutoWithOsago(autosOsagList: List<ReqsData>): List<AutoOsagoEntity> {
        val osagoEntityList = osagoDao.getAllOsagoData()
        return autosOsagList.map { reqData ->
            val cleanedNumber: String = reqData.toLicensePlate().removeAllWhitespacesRegex()
            try {
                // Конвертируем ReqsData в AutoOsagoEntity
                val osagoEntity =
                    osagoEntityList.find { it.licenseNumber == cleanedNumber }

                val stsStatus: StsStatus = reqData.getStsStatus()

                val policyStatus = getPolicyStatus(
                    stsStatus = stsStatus,
                    endDate = osagoEntity?.endDate,
                    expiredDate = reqData.expiredDate,
                )

                val list = listOf(OsagoPolicyStatus.NOT_FOUND, OsagoPolicyStatus.CHECK_AUTO, OsagoPolicyStatus.CHECK_DOCUMENTS)

                // A matched record gives COMPLETE with that record attached; no match gives NONE.
                when (osagoEntity) {
                    null -> reqData.toAutoOsagoWithStatus(OsagoTabStatus.NONE)
                    else -> reqData.toAutoOsagoWithStatus(OsagoTabStatus.COMPLETE, osagoEntity)
                }

            } catch(e: CancellationException){
                // Cancellation is rethrown so the calling coroutine still stops. Any other error
                // marks only that auto as ERROR, and the rest of the list is still built.
                throw e
            }
            catch (e: Throwable) {
                // В случае ошибки возвращаем запись с соответствующим статусом
                reqData.toAutoOsagoWithStatus(
                    status = OsagoTabStatus.ERROR,
                )
            } finally {
                Log.d("OsagoInteractor", "finallyBlock")
            }
        }
    }

    suspend fun loadOsago(autoOsagoEntity: AutoOsagoEntity): OsagoPolicyModel? {
        Log.d("addAuto", "loadAuto interactor ${autoOsagoEntity.licenseNumber}")

        // Проверка валидности номера для OSAGO
        if (!isValidLicensePlate(autoOsagoEntity.licenseNumber)) {
            // An invalid plate is answered locally with NOT_CHECKED, and no network request is
            // made.
            Log.d("addAuto", "Invalid license plate format: ${autoOsagoEntity.licenseNumber}")
            // Возвращаем DTO с соответствующим статусом для невалидного номера
            return OsagoPolicyModel(
                autoId = autoOsagoEntity.id,
                title = autoOsagoEntity.title,
                licenseNumber = autoOsagoEntity.licenseNumber,
                osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.NOT_CHECKED,
            )
        }

        val cleanedNumber = autoOsagoEntity.licenseNumber.removeAllWhitespacesRegex()
        // Запрос отчёта ОСАГО с таймаутом 45 секунд
        val osagoServerResponse = withTimeoutOrNull(45000) {
            apiService.getOsagoReport(cleanedNumber)
        }
        if (osagoServerResponse != null) {
            // Expiry band, day count and policy status are all derived from the same report end
            // date. The STS status and expiredDate come from the entity passed in.
            return toOsagoResponseModel(
                osagoServerResponse = osagoServerResponse,
                autoId = autoOsagoEntity.id,
                title = autoOsagoEntity.title,
                autoNumber = autoOsagoEntity.licenseNumber,
                osagoInsuranceExpiredStatus =
                    getExpiredDate(osagoServerResponse.result?.osagoData?.endDate),
                expiredDate =
                    getDaysToExpire(osagoServerResponse.result?.osagoData?.endDate),
                osagoPolicyStatus =
                    getPolicyStatus(
                        stsStatus = autoOsagoEntity.stsStatus,
                        endDate = osagoServerResponse.result?.osagoData?.endDate,
                        expiredDate = autoOsagoEntity.expiredDate,
                    ),
                lastUpdate = System.currentTimeMillis(),
            )
        }
        return null
    }

    suspend fun updateOsagoRecord(osago: OsagoPolicyModel, licenseNumber: String, title: String) {

        // The record is written before the recount so the badge includes it.
        osagoDao.insertOsagoData(
            OsagoMapper.toData(
                model = osago,
                licenseNumber = licenseNumber,
                title = title)
        )
        val count = getOsagoExpiredList().size
        // The badge holds the number of records getOsagoExpiredList keeps: no end date, or one
        // fewer than 7 days away.
        BaseApplicationContext.preferences.setSaveIntField("OSAGO_BADGE_COUNT", count)

    }

    /**
     * Every stored record is written back as a copy whose policyStatus is "osago_limit"; all other
     * fields are kept.
     */
    suspend fun updateStatusDefault() {
        val items = osagoDao.getAllOsagoData()
        items.forEach { item ->
            osagoDao.insertOsagoData(item.copy(policyStatus = "osago_limit"))
        }
    }

    suspend fun clearOsago() {
        osagoDao.deleteAllOsago()
    }
    
    /**
     * Удалить запись ОСАГО для конкретного авто
     */
    suspend fun deleteOsagoRecordByAutoId(autoId: Long) {
        // The plate is read before the delete, because afterwards there is no record left to take
        // it from.
        val entity = osagoDao.getOsagoDataByAutoId(autoId)
        val licenseNumber = entity?.licenseNumber
        
        osagoDao.deleteOsagoDataByAutoId(autoId)
        
        // Отменяем уведомления для удалённого авто
        if (!licenseNumber.isNullOrBlank()) {
            // Runs only when a record existed and its plate is not blank.
            LocalNotificationsReceiver.cleanupOsagoNotifications(licenseNumber)
        }
    }

    companion object {
        private const val TIMEOUT_MILLIS = 45000L
    }
}
