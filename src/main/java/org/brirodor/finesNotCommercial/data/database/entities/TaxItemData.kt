/*
 * Maps one row of the TaxItem table to a serializable object describing a single charge, with its
 * uin, wire payment texts, amounts, status, date, reason and several ens fields. Every column is
 * nullable text except the float sums, the Int status and the Long key, so code reading these
 * records must handle nulls.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.reactiveandroid.Model
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import java.io.Serializable

@StabilityInferred(parameters = 0) @Table(name = "TaxItem", database = AppDatabase::class)
class TaxItemData(): Model(), Serializable{
    @Column(name = "uin")
    var uin: String? = null
    @Column(name="wirepaymentpurpose")
    var wirepaymentpurpose: String? = null
    @Column(name="wireusername")
    var wireusername: String? = null
    @Column(name="soiname")
    var soiname: String? = null
    @Column(name="payment_sums")
    var paymentSums: String? = null
    /**
     * Defaults to 0 when no amount is assigned, unlike the nullable text columns.
     */
    @Column(name = "sum")
    var sum = 0f
    @Column(name = "status")
    var status: Int? = null
    @Column(name = "date")
    var date: String? = null
    @Column(name = "reason")
    /**
     * Основание взимания
     */
    var reason: String? = null

    /**
     * Holds JSON as raw text; parsing it is left to whoever reads the record.
     */
    @Column(name = "title_json")
    var titleJson: String? = null

    @Column(name="tax_id")
    var taxId: String? = null

    @Column(name="taxation")
    var taxation: String? = null

    @Column(name = "ens_upcoming_at")
    var ensUpcomingAt: String? = null

    @Column(name = "ens_actual_at")
    var ensActualAt: String? = null

    /**
     * Stored as text, while the upcoming and debt sums below are floats that default to 0.
     */
    @Column(name = "ens_balance_sum")
    var ensBalanceSum: String? = null

    @Column(name = "ens_status")
    var ensStatus: String? = null

    @Column(name = "ens_upcoming_sum")
    var ensUpcomingSum = 0f

    @Column(name = "ens_debt_sum")
    var ensDebtSum = 0f

    /**
     * Uses the same column name as inn_number in TaxInnData.
     */
    @Column(name = "inn_number")
    var innNumber: String? = null

    @PrimaryKey(name = "_id")
    var id = 0L
}
