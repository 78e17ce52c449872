/*
 * Parses a bank list from JSON, classifies scheme strings by the part before the first dot, and
 * returns the Koin application or throws when it is not set.
 */
package app.core

import app.koin.KoinHolder
import bank.model.BankInfo
import bank.model.BankListResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.core.KoinApplication
import sbp.payments.sdk.exception.SbpLibraryNotInitializedException

fun String.parseBankList(gson: Gson): List<BankInfo> {
    val type = object : TypeToken<BankListResponse>() {}.type
    return gson.fromJson<BankListResponse>(this, type).banks
}

/**
 * Only the text before the first dot is checked, so "subpay.x" is true and "pay.sub" is false.
 */
val String.isSubScheme get() = substringBefore(".").contains("sub", ignoreCase = true)

val String.isQrScheme get() = substringBefore(".").contains("qr", ignoreCase = true)

fun getKoin(): KoinApplication = KoinHolder.koin ?: throw SbpLibraryNotInitializedException
