/*
 * Checks how OsagoMapper converts between Room's OsagoDataEntityV3 and OsagoPolicyModel in both
 * directions. Also checks how OsagoStateMapperImpl, with OsagoPolicyValidatorImpl, picks one Home
 * card state from the cars, their policies and a loading flag. The builders fix every field except
 * the statuses and the end date.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago

import java.time.LocalDate
import org.brirodor.finesNotCommercial.data.database.entities.OsagoDataEntityV3
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel.OsagoInsuranceExpiredStatus
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel.OsagoPolicyStatus
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.OsagoPolicyValidatorImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper.OsagoStateMapperImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.mapper.OsagoMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The OSAGO status and expiry rules: how statuses are stored in Room and how the Home card ranks them. */
@RunWith(RobolectricTestRunner::class)
class OsagoStatusRulesTest {

    /**
     * A positional constructor call. Only the policy status string, the expiry status string and
     * the end date vary; every other argument is a fixed value.
     */
    private fun entity(policyStatus: String, expiredStatus: String?, endDate: String?) = OsagoDataEntityV3(
        null, null, null, null, null, null, "ХХХ", "0123456789", null, "Страховая компания", endDate,
        null, null, 7L, "А123ВС77", "Car", policyStatus, expiredStatus,
    )

    @Test
    fun storedStatusesReadBackAsTheyWereWrittenAndDaysAreRecountedFromTheEndDate() {
        val end = LocalDate.now().plusDays(10).toString()
        // Worked case: the stored key more_then_45_days reads back as MORE_THEN_59_DAYS.
        // daysToExpire is counted again from an end date 10 days ahead, which gives 10.
        val policy = OsagoMapper.toDomain(entity("check_documents", "more_then_45_days", end))
        assertEquals(OsagoPolicyStatus.CHECK_DOCUMENTS, policy.osagoPolicyStatus)
        assertEquals(OsagoInsuranceExpiredStatus.MORE_THEN_59_DAYS, policy.expiredStatus)
        assertEquals(10L, policy.daysToExpire)

        // autoId is set to null to show that toData writes 0 in its place. The expiry is written
        // back as the 59-day key, not the 45-day key that was read.
        val stored = OsagoMapper.toData(policy.copy(autoId = null), "А123ВС77", "Car")
        assertEquals("check_documents", stored.policyStatus)
        assertEquals("more_then_59_days", stored.expiredStatus)
        assertEquals(10L, stored.expireDaysCount)
        assertEquals(0L, stored.autoId)

        // An empty policy status maps to LOADING and an unknown expiry key maps to EXPIRED. A null
        // end date gives no day count.
        val unknown = OsagoMapper.toDomain(entity("", "unknown", null))
        assertEquals(OsagoPolicyStatus.LOADING, unknown.osagoPolicyStatus)
        assertEquals(OsagoInsuranceExpiredStatus.EXPIRED, unknown.expiredStatus)
        assertEquals(null, unknown.daysToExpire)
    }

    /**
     * The expiry and the end date default to null, so a policy with only a status can be built.
     */
    private fun policy(status: OsagoPolicyStatus, expired: OsagoInsuranceExpiredStatus? = null, endDate: String? = null) =
        OsagoPolicyModel(autoId = 1L, title = "Car", licenseNumber = "А123ВС77", osagoPolicyStatus = status,
            expiredStatus = expired, endDate = endDate)

    @Test
    fun homeCardShowsTheMostUrgentPolicy() {
        // The state mapper gets the real validator, so the two are tested together.
        val mapper = OsagoStateMapperImpl(OsagoPolicyValidatorImpl())
        // Two cars to pair with two policies; their fields are left unset.
        val autos = listOf(ReqsData(), ReqsData())
        val expiring = policy(OsagoPolicyStatus.VALID, OsagoInsuranceExpiredStatus.EXPIRES_IN_7_DAYS, "2026-12-20")
        val expired = policy(OsagoPolicyStatus.VALID, OsagoInsuranceExpiredStatus.EXPIRED, "2026-12-01")
        val valid = policy(OsagoPolicyStatus.VALID, OsagoInsuranceExpiredStatus.MORE_THEN_59_DAYS, "2027-06-01")

        assertEquals(OsagoCardState.CheckRequired("ОСАГО", "Оформить полис", "Не проверялся"),
            mapper.mapToUiState(emptyList(), listOf(valid), false))
        // The cases rank the policies: expired beats expiring in 7 days, which beats valid; not
        // found beats valid; all valid gives AllGood. The date shown is the chosen policy's end
        // date in day.month.year form.
        assertEquals(OsagoCardState.ExpiredPolicy("ОСАГО", "Проверка завершена", "Истек", "01.12.2026"),
            mapper.mapToUiState(autos, listOf(expiring, expired), false))
        assertEquals(OsagoCardState.ExpiringPolicy("ОСАГО", "Проверка завершена", "Скоро истекает", "20.12.2026"),
            mapper.mapToUiState(autos, listOf(valid, expiring), false))
        assertEquals(OsagoCardState.PolicyNotFound("ОСАГО", "Проверка завершена"),
            mapper.mapToUiState(autos, listOf(valid, policy(OsagoPolicyStatus.NOT_FOUND)), false))
        assertEquals(OsagoCardState.AllGood("ОСАГО", "Проверка завершена"),
            mapper.mapToUiState(autos, listOf(valid, valid), false))
    }

    @Test
    fun whileLoadingTheCardCountsLoadedPoliciesAgainstTheCars() {
        val mapper = OsagoStateMapperImpl(OsagoPolicyValidatorImpl())
        val autos = listOf(ReqsData(), ReqsData())
        val loading = policy(OsagoPolicyStatus.LOADING)
        val expiring = policy(OsagoPolicyStatus.VALID, OsagoInsuranceExpiredStatus.EXPIRES_IN_45_DAYS, "2027-01-10")

        // Loading with no policy loaded yet gives plain Loading.
        assertEquals(OsagoCardState.Loading, mapper.mapToUiState(autos, listOf(loading), true))
        // With one of two policies loaded, the card shows 1 of 2, plus a warning and the end date
        // when the loaded policy expires within 45 days.
        assertEquals(OsagoCardState.PartialLoadingWithWarning("ОСАГО", 1, 2, "Скоро истекает", "10.01.2027"),
            mapper.mapToUiState(autos, listOf(expiring, loading), true))
        assertEquals(OsagoCardState.PartialLoading("ОСАГО", 1, 2),
            mapper.mapToUiState(autos, listOf(policy(OsagoPolicyStatus.VALID), loading), true))
    }
}
