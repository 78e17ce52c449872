/*
 * Serializable payment request that pairs an order with the requested fine ids, plus helpers that
 * check those comma-separated ids against the fine ids carried by the order's products.
 */
package org.brirodor.finesNotCommercial.data.network.model

import android.util.Log
import java.io.Serializable

data class PayOrder(
    var order: Order,
    var fines : List<String>,
    var oferta_id: String,
    private var required_fields: Array<String> ?= null,
    var bankCardId: String ? = null) :
    Serializable {
    fun getRequiredFields(): Array<String>{
        return this.required_fields ?: arrayOf()
    }

    fun getAllFinesInOrder(): List<String>{
        return this.order.products?.mapNotNull { it.fine_id?.trim()}?: listOf()
    }

    fun getFailedFines(): List<String> {
        val finesList : MutableList<String> = mutableListOf()
        this.fines.forEach { finesList.addAll(it.split(",")) }
        // Splits each entry on commas and trims the parts, then drops every id found in the order;
        // e.g. fines ["1, 2", "3"] with order ids ["2"] gives ["1", "3"].
        return finesList.map{ it.trim() }.minus(this.getAllFinesInOrder().toSet())
    }

    fun isNoneFinesInOrder(): Boolean{

        Log.d("showPay","!fines!")
        this.fines.forEach{ Log.d("showPay","!${it}!") }
        Log.d("showPay","!order!")
        this.getAllFinesInOrder().forEach{ Log.d("showPay","!${it}!") }

        val finesList : MutableList<String> = mutableListOf()
        this.fines.forEach{ finesList.addAll(it.split(",")) }
        // Compares the ids as integers, so "07" matches "7" and non-numeric ids are skipped;
        // returns true when no requested number appears in the order.
        val finesNums = finesList.mapNotNull{it.trim().toIntOrNull()}
        val orderNums = this.getAllFinesInOrder().mapNotNull{it.trim().toIntOrNull()}
        return !finesNums.any {
            orderNums.contains(it)
        }
    }
}
