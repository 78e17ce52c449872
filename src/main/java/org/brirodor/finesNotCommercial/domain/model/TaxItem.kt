/*
 * Carries one tax record's raw fields (string codes, sums, JSON strings) as a Parcelable and
 * derives typed values from them on demand. getTaxationType and getReasonType map the strings to
 * Tax enums, and getActualSum uses getTaxationType to pick which amount applies. title parses
 * titleJson again on every call, and nothing is cached.
 */
package org.brirodor.finesNotCommercial.domain.model

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize
import org.brirodor.finesNotCommercial.data.network.model.Tax

/**
 * Only innNumber is required; every other property defaults to null or 0, so a record can be built
 * from partial data.
 */
@Parcelize
data class TaxItem (
    val innNumber: String,
    val taxId: String? = null,
    val uin: String? = null,
    val sum: Float = 0F,
    val taxation: String? = null,
    val reason: String? = null,
    val date: String? = null,
    val status: Int? = null,
    val titleJson: String? = null,

    val wirepaymentpurpose: String? = null,
    val wireusername: String? = null,
    val soiname: String? = null,

    val ensJson: String? = null,
    val ensActualAt: String? = null,
    val ensBalanceSum: String? = null,
    val ensDebtSum: Float = 0f,
    val ensStatus: String? = null,
    val ensUpcomingAt: String? = null,
    val ensUpcomingSum:  Float = 0f,
    val paymentSums: List<Float>? = null,
): Parcelable {
    /**
     * Any value other than exactly "peni", including null, counts as DEBT.
     */
    fun getReasonType(): Tax.Reason {
        return if(reason == "peni") Tax.Reason.PENI
        else Tax.Reason.DEBT
    }

    /**
     * A known code maps directly. An unknown or null code falls through to matching the purpose
     * text.
     */
    fun getTaxationType(): Tax.Taxation {
        return when(taxation){
            "ip_income" -> Tax.Taxation.IP_INCOME
            "estate" -> Tax.Taxation.ESTATE
            "income" -> Tax.Taxation.INCOME
            "imputed_income" -> Tax.Taxation.IMPUTED_INCOME
            "patent" -> Tax.Taxation.PATENT
            "penalty" -> Tax.Taxation.PENALTY
            "prof_income" -> Tax.Taxation.INCOME_PROF
            "ens" -> Tax.Taxation.ENS
            "nds" -> Tax.Taxation.NDS
            "agro" -> Tax.Taxation.AGRO
            "fond" -> Tax.Taxation.FOND
            "land" -> Tax.Taxation.LAND
            "transport" -> Tax.Taxation.TRANSPORT
            else -> {
                // Fall back to guessing the tax kind from the payment purpose text
                when {
                    // A null purpose gives the same result as a purpose that matches nothing.
                    wirepaymentpurpose == null -> Tax.Taxation.TRANSPORT
                    // Checks ignore case and run top to bottom, so the first match wins: a purpose
                    // containing both "имущество" and "земельный" resolves to ESTATE.
                    wirepaymentpurpose.contains("транспортный налог", true) -> Tax.Taxation.TRANSPORT
                    wirepaymentpurpose.contains("имущество", true) -> Tax.Taxation.ESTATE
                    wirepaymentpurpose.contains("земельный", true) -> Tax.Taxation.LAND
                    wirepaymentpurpose.contains("физич", true) -> Tax.Taxation.INCOME
                    wirepaymentpurpose.contains("професс", true) -> Tax.Taxation.INCOME_PROF
                    wirepaymentpurpose.contains("Страховые взносы", true) -> Tax.Taxation.FOND
                    wirepaymentpurpose.contains("патентной системы", true) -> Tax.Taxation.PATENT
                    wirepaymentpurpose.contains("за налоговые правонарушения", true) -> Tax.Taxation.PENALTY
                    wirepaymentpurpose.contains("добавленную стоимость", true) -> Tax.Taxation.NDS
                    wirepaymentpurpose.contains("сельскохозяйственный налог", true) -> Tax.Taxation.AGRO
                    wirepaymentpurpose.contains("взимаемый с налогоплательщиков", true) -> Tax.Taxation.IP_INCOME
                    wirepaymentpurpose.contains("вмененный доход", true) -> Tax.Taxation.IMPUTED_INCOME
                    else -> Tax.Taxation.TRANSPORT
                }
            }
        }
    }

    fun title(): String? {
        val listType = object : TypeToken<List<Map<String, String>>>() {}.type
        // A null titleJson makes Gson return null. Malformed JSON throws instead.
        val jsonObj: List<Map<String, String>>? = Gson().fromJson(titleJson, listType)
        // An empty list, or a first map with no "text" key, yields null.
        val map = jsonObj?.firstOrNull()
        return map?.get("text")
    }

    /**
     * ENS can only come from the literal "ens" code, because the purpose-text fallback never
     * returns it.
     */
    fun getActualSum(): Float {
        return if(getTaxationType() == Tax.Taxation.ENS) ensDebtSum
        else sum
    }
}
