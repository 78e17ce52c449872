/*
 * Models a serializable tax charge received over the network, whose raw string codes are mapped to
 * enums only on demand. getTaxation picks a Taxation from the taxation code or, failing that, from
 * the payment purpose text. actualSum uses that result to choose between sum and the nested Ens
 * record's debtSum. Nothing is cached, so each call re-runs the mapping on the current mutable
 * field values.
 */
package org.brirodor.finesNotCommercial.data.network.model

import java.io.Serializable

data class Tax(
    var title: List<TitleStyle>? = null,
    var wirepaymentpurpose: String? = null,
    var wireusername: String? = null,
    var soiname: String? = null,
    var sum: Float = 0f,
    var uin: String? = null,
    var tax_id: String? = null,
    var status: Int? = null,
    var taxation: String? = null,
    var reason: String? = null,
    var date: String? = null,
    var ens: Ens? = null,
) : Serializable {
    /**
     * Only the exact, case-sensitive code "peni" gives PENI; null or any other value is treated as
     * DEBT.
     */
    fun getReason(): Reason = when (reason) {
        "peni" -> Reason.PENI
        else -> Reason.DEBT
    }

    enum class Reason {
        PENI,
        DEBT
    }

    // Falls back to matching the payment purpose text when the taxation code is unknown
    fun getTaxation(): Taxation = when (taxation) {
        "transport" -> Taxation.TRANSPORT
        "estate" -> Taxation.ESTATE
        "land" -> Taxation.LAND
        "income" -> Taxation.INCOME
        "prof_income" -> Taxation.INCOME_PROF
        "fond" -> Taxation.FOND
        "patent" -> Taxation.PATENT
        "penalty" -> Taxation.PENALTY
        "nds" -> Taxation.NDS
        "ip_income" -> Taxation.IP_INCOME
        "ens" -> Taxation.ENS
        "imputed_income" -> Taxation.IMPUTED_INCOME
        "agro" -> Taxation.AGRO
        else -> when {
            // A missing purpose text with an unrecognised code defaults to TRANSPORT, the same as
            // the final else, so every entry maps to some Taxation.
            wirepaymentpurpose == null ->
                Taxation.TRANSPORT
            // Branches are tried in order and the first substring hit wins; e.g. a purpose
            // containing both "имущество" and "земельный" yields ESTATE, not LAND. This text
            // fallback never returns ENS.
            wirepaymentpurpose!!.contains("транспортный налог", ignoreCase = true) ->
                Taxation.TRANSPORT
            wirepaymentpurpose!!.contains("имущество", ignoreCase = true) ->
                Taxation.ESTATE
            wirepaymentpurpose!!.contains("земельный", ignoreCase = true) ->
                Taxation.LAND
            wirepaymentpurpose!!.contains("физич", ignoreCase = true) ->
                Taxation.INCOME
            wirepaymentpurpose!!.contains("професс", ignoreCase = true) ->
                Taxation.INCOME_PROF
            wirepaymentpurpose!!.contains("Страховые взносы", ignoreCase = true) ->
                Taxation.FOND
            wirepaymentpurpose!!.contains("патентной системы", ignoreCase = true) ->
                Taxation.PATENT
            wirepaymentpurpose!!.contains("за налоговые правонарушения", ignoreCase = true) ->
                Taxation.PENALTY
            wirepaymentpurpose!!.contains("добавленную стоимость", ignoreCase = true) ->
                Taxation.NDS
            wirepaymentpurpose!!.contains("сельскохозяйственный налог", ignoreCase = true) ->
                Taxation.AGRO
            wirepaymentpurpose!!.contains(
                "взимаемый с налогоплательщиков",
                ignoreCase = true
            ) ->
                Taxation.IP_INCOME
            wirepaymentpurpose!!.contains("вмененный доход", ignoreCase = true) ->
                Taxation.IMPUTED_INCOME
            else -> Taxation.TRANSPORT
        }
    }

    val actualSum: Float
        get() = when (getTaxation()) {
            // ENS is reached only when taxation equals "ens"; then sum is ignored and a null ens
            // gives 0f, e.g. sum 500f with ens null gives actualSum 0f.
            Taxation.ENS -> ens?.debtSum ?: 0f
            else -> sum
        }

    enum class Taxation {
        TRANSPORT,
        ESTATE,
        LAND,
        INCOME,
        INCOME_PROF,
        FOND,
        PATENT,
        PENALTY,
        NDS,
        AGRO,
        IP_INCOME,
        IMPUTED_INCOME,
        ENS,
    }

    /**
     * Implements Serializable so that it does not block Java serialization of the enclosing Tax,
     * which holds it in ens.
     */
    data class Ens(
        val actualAt: String,
        val balanceSum: String,
        val debtSum: Float = 0f,
        val status: String,
        val upcomingAt: String,
        val upcomingSum: Float,
    ) : Serializable
}
