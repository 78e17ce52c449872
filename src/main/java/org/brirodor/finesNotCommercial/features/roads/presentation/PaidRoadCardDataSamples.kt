/*
 * Supplies ready-made PaidRoadCardData values for showing PaidRoadCard in examples. Each property
 * is built once, when the object is first accessed, and is then shared by every caller. The
 * samples vary road, route, amount, status text, icon and PaymentStatus, so different card states
 * can be shown side by side.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation

import org.brirodor.finesNotCommercial.R

/**
 * Образцы данных для примеров использования PaidRoadCard
 */
object PaidRoadCardDataSamples {

    /**
     * ACTIVE status with the ic_insurance_expires_in_7_days icon. The amount is a bare number with
     * no currency suffix, unlike largeSumSample and darkThemeSample.
     */
    val clockIconSample = PaidRoadCardData(
        roadName = "М-11",
        routeDescription = "г. Санкт-Петербург — г. Москва",
        licenseNumber = "P081PH 777",
        uinNumber = "188101777191227390035",
        amount = "500",
        dateTime = "5 декабря 2024",
        statusText = "Срок оплаты истекает через 4 дня",
        statusIcon = R.drawable.ic_insurance_expires_in_7_days,
        paymentStatus = PaidRoadCardData.PaymentStatus.ACTIVE
    )
    
    /**
     * OVERDUE status paired with ic_tab_error. The license and UIN strings are the same as in
     * clockIconSample, so only the road, route, text, icon and status differ.
     */
    val alertIconSample = PaidRoadCardData(
        roadName = "М-4 Дон",
        routeDescription = "с. Ситне-Щелконово — г. Каменск Шахтинский",
        licenseNumber = "P081PH 777",
        uinNumber = "188101777191227390035",
        amount = "500",
        dateTime = "5 декабря 2024",
        statusText = "Срок оплаты истек, могут назначить штраф",
        statusIcon = R.drawable.ic_tab_error,
        paymentStatus = PaidRoadCardData.PaymentStatus.OVERDUE
    )
    
    /**
     * A second OVERDUE variant with the ic_fines_sts_error icon and shorter text, for comparison
     * with alertIconSample.
     */
    val attentionIconSample = PaidRoadCardData(
        roadName = "М-1 Беларусь",
        routeDescription = "г. Москва — г. Минск",
        licenseNumber = "B052TT 716",
        uinNumber = "188101777191227390036",
        amount = "350",
        dateTime = "3 декабря 2024",
        statusText = "Срок оплаты истек",
        statusIcon = R.drawable.ic_fines_sts_error,
        paymentStatus = PaidRoadCardData.PaymentStatus.OVERDUE
    )
    
    /**
     * EXPIRING_SOON uses the same icon as the ACTIVE samples, so the icon alone does not tell
     * these statuses apart.
     */
    val differentDataSample = PaidRoadCardData(
        roadName = "М-3 Украина",
        routeDescription = "г. Москва — г. Киев",
        licenseNumber = "A123BC 777",
        uinNumber = "188101777191227390037",
        amount = "750",
        dateTime = "1 декабря 2024",
        statusText = "Срок оплаты истекает через 2 дня",
        statusIcon = R.drawable.ic_insurance_expires_in_7_days,
        paymentStatus = PaidRoadCardData.PaymentStatus.EXPIRING_SOON
    )
    
    /**
     * Amount is plain text, so the "руб." suffix here is shown exactly as written.
     */
    val largeSumSample = PaidRoadCardData(
        roadName = "М-7 Волга",
        routeDescription = "г. Москва — г. Казань",
        licenseNumber = "C789DE 123",
        uinNumber = "188101777191227390038",
        amount = "1250 руб.",
        dateTime = "30 ноября 2024",
        statusText = "Срок оплаты истекает через 1 день",
        statusIcon = R.drawable.ic_insurance_expires_in_7_days,
        paymentStatus = PaidRoadCardData.PaymentStatus.EXPIRING_SOON
    )
    
    /**
     * No field here is theme-specific, so any dark look comes from how the card is rendered.
     */
    val darkThemeSample = PaidRoadCardData(
        roadName = "М-5 Урал",
        routeDescription = "г. Москва — г. Челябинск",
        licenseNumber = "X555YZ 999",
        uinNumber = "188101777191227390039",
        amount = "450 руб.",
        dateTime = "28 ноября 2024",
        statusText = "Срок оплаты истекает через 3 дня",
        statusIcon = R.drawable.ic_insurance_expires_in_7_days,
        paymentStatus = PaidRoadCardData.PaymentStatus.ACTIVE
    )
}
