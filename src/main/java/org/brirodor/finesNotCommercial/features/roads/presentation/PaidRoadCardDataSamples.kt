package org.brirodor.finesNotCommercial.features.roads.presentation

import org.brirodor.finesNotCommercial.R

/**
 * Образцы данных для примеров использования PaidRoadCard
 */
object PaidRoadCardDataSamples {

    /**
     * statusIndicatorColor holds a drawable resource ID, not a color value; this sample pairs it
     * with the ACTIVE status.
     */
    val clockIconSample = PaidRoadCardData(
        code = "М-11",
        routeCodes = "г. Санкт-Петербург — г. Москва",
        vehicleNumber = "P081PH 777",
        osagoPolicy = "188101777191227390035",
        totalAmount = "500",
        paymentDate = "5 декабря 2024",
        statusText = "Срок оплаты истекает через 4 дня",
        statusIndicatorColor = R.drawable.ic_insurance_expires_in_7_days,
        paymentStatus = PaidRoadCardData.PaymentStatus.ACTIVE
    )
    
    /**
     * alertIconSample and attentionIconSample are both OVERDUE but use different drawables and
     * texts, so in these samples the drawable is set independently of paymentStatus.
     */
    val alertIconSample = PaidRoadCardData(
        code = "М-4 Дон",
        routeCodes = "с. Ситне-Щелконово — г. Каменск Шахтинский",
        vehicleNumber = "P081PH 777",
        osagoPolicy = "188101777191227390035",
        totalAmount = "500",
        paymentDate = "5 декабря 2024",
        statusText = "Срок оплаты истек, могут назначить штраф",
        statusIndicatorColor = R.drawable.ic_tab_error,
        paymentStatus = PaidRoadCardData.PaymentStatus.OVERDUE
    )
    
    val attentionIconSample = PaidRoadCardData(
        code = "М-1 Беларусь",
        routeCodes = "г. Москва — г. Минск",
        vehicleNumber = "B052TT 716",
        osagoPolicy = "188101777191227390036",
        totalAmount = "350",
        paymentDate = "3 декабря 2024",
        statusText = "Срок оплаты истек",
        statusIndicatorColor = R.drawable.ic_fines_sts_error,
        paymentStatus = PaidRoadCardData.PaymentStatus.OVERDUE
    )
    
    val differentDataSample = PaidRoadCardData(
        code = "М-3 Украина",
        routeCodes = "г. Москва — г. Киев",
        vehicleNumber = "A123BC 777",
        osagoPolicy = "188101777191227390037",
        totalAmount = "750",
        paymentDate = "1 декабря 2024",
        statusText = "Срок оплаты истекает через 2 дня",
        statusIndicatorColor = R.drawable.ic_insurance_expires_in_7_days,
        paymentStatus = PaidRoadCardData.PaymentStatus.EXPIRING_SOON
    )
    
    /**
     * totalAmount is a free-form string, so here the currency suffix is part of the value, while
     * earlier samples hold only digits.
     */
    val largeSumSample = PaidRoadCardData(
        code = "М-7 Волга",
        routeCodes = "г. Москва — г. Казань",
        vehicleNumber = "C789DE 123",
        osagoPolicy = "188101777191227390038",
        totalAmount = "1250 руб.",
        paymentDate = "30 ноября 2024",
        statusText = "Срок оплаты истекает через 1 день",
        statusIndicatorColor = R.drawable.ic_insurance_expires_in_7_days,
        paymentStatus = PaidRoadCardData.PaymentStatus.EXPIRING_SOON
    )
    
    /**
     * Nothing in this data is theme-specific; it is an ordinary ACTIVE sample.
     */
    val darkThemeSample = PaidRoadCardData(
        code = "М-5 Урал",
        routeCodes = "г. Москва — г. Челябинск",
        vehicleNumber = "X555YZ 999",
        osagoPolicy = "188101777191227390039",
        totalAmount = "450 руб.",
        paymentDate = "28 ноября 2024",
        statusText = "Срок оплаты истекает через 3 дня",
        statusIndicatorColor = R.drawable.ic_insurance_expires_in_7_days,
        paymentStatus = PaidRoadCardData.PaymentStatus.ACTIVE
    )
}
