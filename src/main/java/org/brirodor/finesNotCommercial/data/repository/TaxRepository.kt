/*
 * Reads and writes two kinds of stored rows through ReactiveAndroid queries: one row per taxpayer,
 * matched for updates by taxReqsId, and debt rows linked to it by inn_number. Every query and
 * write is wrapped so that an exception is reported to Crashlytics and becomes an empty list,
 * null, 0 or a silent no-op, so a failure looks the same as no data. saveTaxCheck is the path for
 * a check result. It upserts the taxpayer row through save, maps each returned tax into a
 * TaxItemData carrying the shared ENS figures, and then replaces that taxpayer's debts through
 * saveTaxItems.
 */
package org.brirodor.finesNotCommercial.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.reactiveandroid.query.Delete
import com.reactiveandroid.query.Select
import org.brirodor.finesNotCommercial.data.database.entities.TaxInnData
import org.brirodor.finesNotCommercial.data.database.entities.TaxItemData
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck

/**
 * Used only to turn the tax title and the payment sums into JSON text columns.
 */
class TaxRepository(
    private val gson: Gson = Gson()
) {

    // ========== ИНН ==========

    /**
     * Получить все ИНН (отсортированы по дате создания)
     */
    fun getAllInn(): List<TaxInnData> =
        try {
            // Oldest first by created_at, which save sets only when it inserts a new row.
            Select.from(TaxInnData::class.java).orderBy("created_at ASC").fetch()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }

    /**
     * Получить ИНН по номеру
     */
    fun getByInn(innNumber: String): TaxInnData? =
        try {
            // Matches on inn_number, while save matches on tax_reqs_id; saveTaxCheck uses this
            // lookup to pick the row it then passes to save.
            Select.from(TaxInnData::class.java)
                .where("inn_number = ?", innNumber)
                .fetchSingle()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }

    /**
     * Получить ИНН по tax_reqs_id
     */
    fun getByInnId(innId: String): TaxInnData? =
        try {
            Select.from(TaxInnData::class.java)
                .where("tax_reqs_id = ?", innId)
                .fetchSingle()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }

    /**
     * Получить ИНН по паспорту
     */
    fun getByPassport(passport: String): TaxInnData? =
        try {
            Select.from(TaxInnData::class.java)
                .where("passport = ?", passport)
                .fetchSingle()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }

    /**
     * Сохранить или обновить ИНН
     */
    fun save(data: TaxInnData) {
        try {
            // A record without taxReqsId is neither inserted nor updated, because the method
            // returns before any database access.
            val inn = data.taxReqsId ?: return
            // An existing row is found by taxReqsId, so the same INN number with a different
            // taxReqsId does not match here.
            val existing = getByInnId(inn)
            if (existing != null) {
                // Only these fields are copied onto the loaded row; its innNumber and createdAt
                // keep their stored values.
                existing.apply {
                    taxReqsId = data.taxReqsId
                    name = data.name
                    lastName = data.lastName
                    passport = data.passport
                    birthdate = data.birthdate
                    lastCheckFailed = data.lastCheckFailed
                    // Every other field is overwritten even with null, but a null subscriptionId
                    // keeps the stored one. For example, stored "s1" plus incoming null leaves
                    // "s1".
                    subscriptionId = data.subscriptionId ?: existing.subscriptionId
                }.save()
            } else {
                // The creation time is stamped only on first insert, and getAllInn sorts by it.
                data.createdAt = System.currentTimeMillis()
                data.save()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Удалить ИНН по id
     */
    fun deleteInn(innId: String) {
        try {
            // Removes only the taxpayer row; its debt rows keyed by inn_number stay until
            // deleteTaxes or saveTaxItems clears them.
            Delete.from(TaxInnData::class.java)
                .where("tax_reqs_id = ?", innId)
                .execute()

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    fun countAllInn(): Int =
        try {
            Select.from(TaxInnData::class.java).count()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            0
        }

    // ========== Задолженности ==========

    /**
     * Получить задолженности по ИНН
     */
    fun getTaxItems(innNumber: String): List<TaxItemData> =
        try {
            Select.from(TaxItemData::class.java)
                .where("inn_number = ?", innNumber)
                .fetch()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }

    /**
     * Получить задолженности
     */
    fun getAllTaxes(): List<TaxItemData> =
        try {
            Select.from(TaxItemData::class.java)
                .fetch()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }

    /** The stored tax (debt) with this tax id; null when none. */
    fun getTax(taxId: String): TaxItemData? =
        try {
            Select.from(TaxItemData::class.java)
                .where("tax_id = ?", taxId)
                .fetchSingle()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }

    fun countAllTax(): Int =
        try {
            Select.from(TaxItemData::class.java).count()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            0
        }

    /**
     * Сохранить задолженности (заменяет старые для данного ИНН)
     */
    fun saveTaxItems(innNumber: String, items: List<TaxItemData>) {
        try {
            // Replace semantics: the old rows for this INN are deleted first. If a later save
            // throws, the earlier items stay saved and the rest are lost. An empty list simply
            // clears the INN's debts.
            Delete.from(TaxItemData::class.java)
                .where("inn_number = ?", innNumber)
                .execute()
            items.forEach {
                // Forces each item onto this INN so that getTaxItems finds it and the next replace
                // deletes it.
                it.innNumber = innNumber
                it.save()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Удалить задолженности по ИНН
     */
    fun deleteTaxes(innNumber: String) {
        try {
            Delete.from(TaxItemData::class.java)
                .where("inn_number = ?", innNumber)
                .execute()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Удалить все данные
     */
    fun deleteAllData() {
        try {
            // If clearing the first table throws, the second table is not cleared.
            Delete.from(TaxInnData::class.java).execute()
            Delete.from(TaxItemData::class.java).execute()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Сохранить результат проверки: ИНН и его задолженности вместе с данными ЕНС
     */
    fun saveTaxCheck(taxCheck: TaxCheck, name: String? = null) {
        // Without a number nothing is stored, not even the debts.
        val innNumber = taxCheck.number ?: return

        // Reuses the row found by INN number, or starts a fresh entity. If taxCheck.taxReqs is
        // null, save then writes nothing, but the debts below are still replaced.
        val taxInn = getByInn(innNumber) ?: TaxInnData()
        taxInn.apply { this.innNumber = innNumber; taxReqsId = taxCheck.taxReqs }
        // A null name keeps whatever name the found row already had.
        if (name != null) taxInn.name = name
        save(taxInn)

        // A null tax list maps to an empty list, so saveTaxItems just clears the stored debts.
        val items = taxCheck.taxes?.map { tax ->
            TaxItemData().apply {
                this.innNumber = innNumber
                taxId = tax.tax_id
                uin = tax.uin
                sum = tax.sum
                taxation = tax.taxation
                reason = tax.reason
                date = tax.date
                status = tax.status
                titleJson = tax.title?.let { gson.toJson(it) }
                wirepaymentpurpose = tax.wirepaymentpurpose
                wireusername = tax.wireusername
                soiname = tax.soiname

                // The same ENS snapshot is copied into every item of this check. Missing debt and
                // upcoming sums become 0f; with no ENS block these fields keep their defaults.
                taxCheck.ens?.let { ens ->
                    this.innNumber = innNumber
                    ensActualAt = ens.actualAt
                    ensBalanceSum = ens.balanceSum
                    ensDebtSum = ens.debtSum ?: 0f
                    ensStatus = ens.status
                    ensUpcomingAt = ens.upcomingAt
                    ensUpcomingSum = ens.upcomingSum ?: 0f
                }

                // Collects the exact, min and max values of every ENS payment whose taxId matches
                // this tax, parsed as floats; missing or unparseable strings are dropped. For
                // example, exact "100.5", min null and max "abc" give [100.5].
                val paymentSums = taxCheck.ensPay?.filter { it.taxId == tax.tax_id }
                    ?.flatMap { pay ->
                        listOfNotNull(
                            pay.sum?.exact?.toFloatOrNull(),
                            pay.sum?.min?.toFloatOrNull(),
                            pay.sum?.max?.toFloatOrNull()
                        )
                    }

                // When no value survives, paymentSums is left unset rather than stored as an empty
                // array.
                if (!paymentSums.isNullOrEmpty()) {
                    this.paymentSums = gson.toJson(paymentSums)
                }
            }
        }?.toMutableList() ?: mutableListOf()

        // Runs even when the taxpayer row was skipped for a missing taxReqsId.
        saveTaxItems(innNumber, items)
    }
}
