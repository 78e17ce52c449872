/*
 * Converts between stored rows and domain models in both directions, as extension functions that
 * Java sees on a class named TaxRepositoryKt. Reading a row fills gaps: a null INN number or
 * taxReqsId becomes an empty string, and a null lastCheckFailed becomes false. Payment sums are
 * kept as JSON text in the rows and as a float list in the domain models, and the converters on
 * each side parse or write that format.
 */
@file:JvmName("TaxRepositoryKt")

package org.brirodor.finesNotCommercial.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.brirodor.finesNotCommercial.data.database.entities.TaxInnData
import org.brirodor.finesNotCommercial.data.database.entities.TaxItemData
import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxItem

// Extension functions для конвертации между entity и domain models

fun TaxInnData.toTaxInn() = TaxInn(
    innNumber = innNumber ?: "",
    innId = taxReqsId ?: "",
    name = name,
    lastName = lastName,
    passport = passport,
    birthdate = birthdate,
    lastCheckFailed = lastCheckFailed ?: false,
    createdAt = createdAt,
    subscriptionId = subscriptionId,
)

/**
 * Builds a new entity on each call and copies createdAt straight from the domain object. The
 * domain innId goes back into taxReqsId, the key save matches on.
 */
fun TaxInn.toEntity() = TaxInnData().apply {
    innNumber = this@toEntity.innNumber
    taxReqsId = innId
    name = this@toEntity.name
    lastName = this@toEntity.lastName
    passport = this@toEntity.passport
    birthdate = this@toEntity.birthdate
    lastCheckFailed = this@toEntity.lastCheckFailed
    createdAt = this@toEntity.createdAt
    subscriptionId = this@toEntity.subscriptionId
}

/**
 * Only innNumber gets a default; every other field, including the ENS figures, passes through
 * unchanged.
 */
fun TaxItemData.toTaxItem() = TaxItem(
    innNumber = innNumber ?: "",
    taxId = taxId,
    uin = uin,
    sum = sum,
    taxation = taxation,
    reason = reason,
    date = date,
    status = status,
    titleJson = titleJson,
    wirepaymentpurpose = wirepaymentpurpose,
    wireusername = wireusername,
    soiname = soiname,
    ensActualAt = ensActualAt,
    ensBalanceSum = ensBalanceSum,
    ensDebtSum = ensDebtSum,
    ensStatus = ensStatus,
    ensUpcomingAt = ensUpcomingAt,
    ensUpcomingSum = ensUpcomingSum,
    paymentSums = paymentSums?.let {
        // Parses the JSON array written by saveTaxCheck or TaxItem.toEntity back into a
        // List<Float>, using a new Gson instance on each call.
        Gson().fromJson(it, object : TypeToken<List<Float>>() {}.type)
    }
)

fun TaxItem.toEntity() = TaxItemData().apply {
    innNumber = this@toEntity.innNumber
    taxId = this@toEntity.taxId
    uin = this@toEntity.uin
    sum = this@toEntity.sum
    taxation = this@toEntity.taxation
    reason = this@toEntity.reason
    date = this@toEntity.date
    status = this@toEntity.status
    titleJson = this@toEntity.titleJson
    wirepaymentpurpose = this@toEntity.wirepaymentpurpose
    wireusername = this@toEntity.wireusername
    soiname = this@toEntity.soiname
    ensActualAt = this@toEntity.ensActualAt
    ensBalanceSum = this@toEntity.ensBalanceSum
    ensDebtSum = this@toEntity.ensDebtSum
    ensStatus = this@toEntity.ensStatus
    ensUpcomingAt = this@toEntity.ensUpcomingAt
    ensUpcomingSum = this@toEntity.ensUpcomingSum
    // The inverse of the parse in toTaxItem; a null list stays null instead of becoming "[]".
    paymentSums = this@toEntity.paymentSums?.let { Gson().toJson(it) }
}
