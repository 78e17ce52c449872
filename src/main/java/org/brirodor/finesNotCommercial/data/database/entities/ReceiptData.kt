/*
 * Stores fines that came attached to payment receipts as rows of the local "Receipts" table, built
 * from network `Fine` objects. `loadReceipts` fetches the receipts, and `clearAndAdd` empties the
 * table. It then turns every product of type "fine" into a row through the secondary constructor
 * and saves them all in one transaction. After a successful load, a preference flag read by
 * `needLoad` is switched off. `getAll` reads the rows back, fills in missing `reqs_id` values from
 * archived `FineData` entries and drops repeated `fine_id`s. A row's identity is the pair
 * `fine_id` and `reqs_id`: the table's unique group, `equals` and `hashCode` all use it.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.reactiveandroid.Model
import com.reactiveandroid.ReActiveAndroid
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.ConflictAction
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.annotation.Unique
import com.reactiveandroid.annotation.UniqueGroup
import com.reactiveandroid.query.Delete
import com.reactiveandroid.query.Select
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.Fine
import org.brirodor.finesNotCommercial.data.network.model.Receipt
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper
import java.io.Serializable
import java.util.Calendar

/**
 * Unique group 1 spans `reqs_id` and `fine_id`, so saving a row whose pair already exists replaces
 * the stored row instead of failing.
 */
@Table(database = AppDatabase::class, name = "Receipts", uniqueGroups = arrayOf(UniqueGroup(groupNumber = 1, onUniqueConflict = ConflictAction.REPLACE)))
class ReceiptData() : Model(), Serializable {

    @PrimaryKey(name = "_id")
    private var id: Long = 0
    // `unique = false` lets either column repeat on its own; only the pair with `fine_id` must be
    // unique, through group 1.
    @Column @Unique(unique = false, uniqueGroups = [1]) var reqs_id: String? = null
    @Column @Unique(unique = false, uniqueGroups = [1]) var fine_id: String? = null
    @Column var date: String? = null
    @Column var payer_name: String? = null
        private set
    @Column var violation_date: String? = null
        private set
    // Holds the rounded sum, while `sumd` keeps the fractional value that `floatSum` returns.
    @Column var sum: Int? = null
    @Column var sumd: Float? = null
    @Column var title_payer_name: String? = null
    @Column var title_payer_type: String? = null
    @Column var protocol: String? = null
    @Column var article_id: String? = null
    @Column var status: String? = null
    @Column var is_archived: Boolean = false
    @Column var date_paid: String? = null
    @Column var has_receipt: Boolean = false
    @Column var obtained_by: String? = null
    @Column var soi_name: String? = null
        private set
    @Column var location: String? = null
        private set
    @Column var location_coordinates: String? = null
    @Column var location_zoom: String? = null
    @Column var location_map_link: String? = null
        private set
    @Column var recipient: String? = null
        private set
    @Column var division_code: String? = null
        private set
    @Column var division_address: String? = null
        private set
    @Column var division_phone_number: String? = null
        private set
    @Column var payment_cost: Int? = null
        private set
    @Column var payment_price: Int? = null
        private set
    @Column var inn: String? = null
        private set
    @Column var oktmo: String? = null
        private set
    // Not read by the getter of the same name; `getDiscount_sum` returns `discount_sumd`.
    @Column private var discount_sum: Int? = null
    @Column var discount_sumd: Float? = null
    @Column var discount_date: String? = null
        private set
    @Column var expiry_date: String? = null
        private set
    @Column var photos: String? = null
    @Column var photos_status: String? = null
    @Column var title: String? = null
    @Column var fssp_debt_sum: Int? = null
        private set
    @Column private var fssp_debt_sumd: Float? = null
    @Column var fssp_fee_sum: Int? = null
        private set
    @Column private var fssp_fee_sumd: Float? = null
    @Column private var fssp_origin_sum: Int? = null
    @Column var fssp_origin_sumd: Float? = null
    @Column var fssp_fio: String? = null
        private set
    @Column var fssp_ip_number: String? = null
        private set
    @Column var fssp_origin_date: String? = null
        private set
    @Column var fssp_origin_uin: String? = null
        private set
    @Column var fssp_origin_status: String? = null
    // Stores "1" or null rather than a Boolean, and `isFSSP` only checks that it is non-null.
    @Column var fssp: String? = null
    @Column var fssp_dep_name: String? = null
        private set
    @Column var fssp_ip_date: String? = null
    @Column var fssp_ip_uin: String? = null
    @Column var fssp_from_court: Boolean = false
    @Column var wait_court: Boolean = false
    @Column var order_product_id: String? = null

    // Copies a network fine into a new, unsaved row; the caller must save it, as `add` does.
    // `order_product_id` is the receipt product's id, passed as "" by `clearAndAdd` when missing.
    constructor(fine: Fine, order_product_id: String) : this() {
        this.reqs_id = fine.reqs_id
        this.fine_id = fine.fine_id
        this.date = fine.date
        // A blank name, or one that fails `PATTERN_FIO` after cleaning, leaves `payer_name` null.
        // Otherwise characters other than `\p{Alpha}` letters and spaces are removed, and the name
        // is lowercased and re-capitalised word by word, e.g. "IVANOV IVAN" becomes "Ivanov Ivan".
        fine.payer_name?.takeIf { it.isNotBlank() }?.let { payer_name ->
            val regex = "[^\\p{Alpha} ]".toRegex()
            payer_name.replace(regex, "")
                .run { Helper.removeOddSpaces(this) }
                .takeIf { Constants.PATTERN_FIO.matcher(it).matches() }
                ?.lowercase()
                ?.split(" ")
                ?.toMutableList()
                ?.let {
                    // Each capitalised word is appended with a trailing space, and the trim below
                    // removes the final one.
                    this.payer_name = ""
                    for (word in it)
                        this.payer_name += word.capitalize().plus(" ")

                    this.payer_name = this.payer_name?.trim()
                }
        }
        this.violation_date = fine.violation_date
        // `Math.round` on a Float rounds half up, so a sum of 500.5 is stored as 501.
        fine.sum?.let { this.sum = Math.round(it.toFloat()) }
        fine.sumd?.let { this.sumd = it.toFloat() }
        // The payer object is split into two columns: its `name` and its `field`.
        fine.title_payer_name?.let {
            this.title_payer_name = it.name
            this.title_payer_type = it.field
        }
        this.protocol = fine.protocol
        this.article_id = fine.article_id
        this.status = fine.status
        this.is_archived = fine.archived
        this.date_paid = fine.date_paid
        this.has_receipt = fine.has_receipt
        this.obtained_by = fine.obtained_by
        this.soi_name = fine.soi_name
        this.location = fine.location
        this.location_coordinates = fine.location_coordinates
        this.location_zoom = fine.location_zoom
        this.location_map_link = fine.location_map_link
        this.recipient = fine.recipient
        this.division_code = fine.division_code
        this.division_address = fine.division_address
        this.division_phone_number = fine.division_phone_number
        fine.product?.let {
            this.payment_cost = it.cost.toInt()
            this.payment_price = it.price.toInt()
        }
        this.inn = fine.inn
        this.oktmo = fine.oktmo
        // The discount goes only into the Float column; `discount_sum` is left unset.
        fine.discount_sum?.let { this.discount_sumd = it.toFloat() }
        this.discount_date = fine.discount_date
        this.expiry_date = fine.expiry_date
        this.photos = fine.getPhotos()
        this.photos_status = fine.photos_status
        this.title = fine.rawTitle
        // Debt and fee sums fill both the rounded Int and the Float columns. The origin sum fills
        // only its Float column.
        fine.fssp_debt_sum?.let { this.fssp_debt_sumd = it.toFloat(); this.fssp_debt_sum = Math.round(it.toFloat()) }
        fine.fssp_fee_sum?.let { this.fssp_fee_sumd = it.toFloat(); this.fssp_fee_sum = Math.round(it.toFloat()) }
        fine.fssp_origin_sum?.let { this.fssp_origin_sumd = it.toFloat() }
        this.fssp_fio = fine.fssp_fio
        this.fssp_ip_number = fine.fssp_ip_number
        this.fssp_origin_date = fine.fssp_origin_date
        this.fssp_origin_uin = fine.fssp_origin_uin
        this.fssp_origin_status = fine.fssp_origin_status
        this.fssp = if (fine.fssp) "1" else null
        this.fssp_dep_name = fine.fssp_dep_name
        this.fssp_ip_date = fine.fssp_ip_date
        this.fssp_ip_uin = fine.fssp_ip_uin
        // Only the exact string "1" gives true; null or any other value gives false.
        this.fssp_from_court = fine.fssp_from_court == "1"
        this.wait_court = fine.wait_court == "1"
        this.order_product_id = order_product_id
    }

    // Returns the unrounded Float column rather than the rounded `sum`.
    val floatSum: Float?
        get() {
            return sumd
        }

    // Comma-separated photo list without trailing empty entries
    val photoArray: Array<String>?
        get() = this.photos?.split(",")?.dropLastWhile { it.isEmpty() }?.toTypedArray()

    // Parses `title` as a JSON list of maps with Gson; a null title gives null, and malformed JSON
    // makes Gson throw.
    val titleList: List<Map<String, String>>?
        get() = this.title?.let { Services.gson.fromJson(title, List::class.java) as List<Map<String,String>> }


    // Requires exactly `ReceiptData`, so subclasses never compare equal. Null ids match only null,
    // e.g. two rows with `fine_id` "A" and both `reqs_id` null are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class.java != ReceiptData::class.java || other as ReceiptData? == null)
            return false

        return this.fine_id?.equals(other.fine_id) ?: (other.fine_id == null)
                && this.reqs_id?.equals(other.reqs_id) ?: (other.reqs_id == null)

    }

    // Exposes the Float discount under the `discount_sum` name.
    fun getDiscount_sum(): Float? = discount_sumd

    // True while the discount date is today or later
    fun hasDiscount(): Boolean {
        return this.discount_date?.let { date ->
            this.discount_sumd?.let {
                val discountDate = Helper.parseDate(date)
                // Today at local midnight, so a discount date falling at any time today still
                // counts.
                val today = Calendar.getInstance().apply {
                    this[Calendar.HOUR_OF_DAY] = 0
                    this[Calendar.MINUTE] = 0
                    this[Calendar.SECOND] = 0
                    this[Calendar.MILLISECOND] = 0
                }

                return discountDate != null && discountDate.time >= today.time.time
            }
        } ?: false
    }

    // Folds fine_id and then reqs_id into a zero seed with factor 31, matching the fields used
    // by equals.
    override fun hashCode(): Int {
        return 0.let { result ->
            val fine_id = (this.fine_id?.hashCode() ?: 0).let { result * 31 + it }
            fine_id * 31 + (this.reqs_id?.hashCode() ?: 0)
        }
    }

    val isFSSP: Boolean
        get() = this.fssp != null

    // Refreshes an existing row in place and saves it at once. `reqs_id`, `fine_id`, `payer_name`,
    // `violation_date` and `division_code` are left unchanged.
    fun update(fine: Fine, order_product_id: String) {
        this.date = fine.date
        // The `!!` makes this throw NullPointerException when the fine has no `sum` or `sumd`, and
        // no fields after this one are then updated or saved.
        this.sum = Math.round(fine.sum!!.toFloat())
        this.sumd = fine.sumd!!.toFloat()
        this.protocol = fine.protocol
        this.article_id = fine.article_id
        this.status = fine.status
        this.is_archived = fine.archived
        this.date_paid = fine.date_paid
        this.has_receipt = fine.has_receipt
        this.obtained_by = fine.obtained_by
        this.soi_name = fine.soi_name
        this.location = fine.location
        this.location_coordinates = fine.location_coordinates
        this.location_zoom = fine.location_zoom
        this.location_map_link = fine.location_map_link
        this.recipient = fine.recipient
        this.division_address = fine.division_address
        this.division_phone_number = fine.division_phone_number
        fine.product?.let {
            this.payment_cost = it.cost.toInt()
            this.payment_price = it.price.toInt()
        }
        this.inn = fine.inn
        this.oktmo = fine.oktmo
        fine.discount_sum?.let { this.discount_sumd = it.toFloat() }
        fine.title_payer_name?.let {
            this.title_payer_name = it.name
            this.title_payer_type = it.field
        }
        this.discount_date = fine.discount_date
        this.expiry_date = fine.expiry_date
        this.photos = fine.getPhotos()
        this.photos_status = fine.photos_status
        this.title = fine.rawTitle
        fine.fssp_debt_sum?.let { this.fssp_debt_sumd = it.toFloat(); this.fssp_debt_sum = Math.round(it.toFloat()) }
        fine.fssp_fee_sum?.let { this.fssp_fee_sumd = it.toFloat(); this.fssp_fee_sum = Math.round(it.toFloat()) }
        fine.fssp_origin_sum?.let { this.fssp_origin_sumd = it.toFloat() }
        this.fssp_fio = fine.fssp_fio
        this.fssp_ip_number = fine.fssp_ip_number
        this.fssp_origin_date = fine.fssp_origin_date
        this.fssp_origin_uin = fine.fssp_origin_uin
        this.fssp_origin_status = fine.fssp_origin_status
        this.fssp = if (fine.fssp) "1" else null
        this.fssp_dep_name = fine.fssp_dep_name
        this.fssp_ip_date = fine.fssp_ip_date
        this.fssp_ip_uin = fine.fssp_ip_uin
        this.fssp_from_court = fine.fssp_from_court == "1"
        this.wait_court = fine.wait_court == "1"
        this.order_product_id = order_product_id
        save()
    }

    companion object {

        /**
         * Deletes every row in the table.
         */
        fun clear() {
            Delete.from(ReceiptData::class.java).execute()
        }

        /**
         * All saves share one transaction. It is marked successful only after the last save, so an
         * exception in any save makes `endTransaction` roll back the whole batch.
         */
        private fun add(fineDatas: List<ReceiptData>) {
            ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase.beginTransaction()
            try {
                ArrayList(fineDatas).forEach { it.save() }
                ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase.setTransactionSuccessful()
            } finally {
                ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase.endTransaction()
            }
        }

        /**
         * The clear runs outside `add`'s transaction, so a failure while adding leaves the table
         * empty. A null list also just empties the table.
         */
        fun clearAndAdd(receipts: List<Receipt>?) {
            clear()
            val receiptDatas = ArrayList<ReceiptData>()
            receipts?.forEach { receipt -> receipt.products?.forEach { product ->
                if (product.type == "fine")
                    product.fine?.let { receiptDatas.add(ReceiptData(it, product.order_product_id ?: "")) }
            } }
            add(receiptDatas)
        }

        /**
         * Rows keep their fetch order. When several share a `fine_id`, only the first is kept,
         * e.g. [A, B, A] returns [A, B]; among rows with a null `fine_id` only the first is kept
         * too.
         */
        fun getAll(): List<ReceiptData> {
            val all = Select.from(ReceiptData::class.java).fetch()

            val allArchiving = FineData.getAllArchiving()
            all.forEach {
                // A row without `reqs_id` takes it from the first archived `FineData` with the
                // same `fine_id`, and the fix is saved at once.
                if (it.reqs_id == null) {
                    allArchiving.find { fineData -> fineData.fine_id == it.fine_id }?.let { fineData ->
                        it.reqs_id = fineData.reqs_id
                        it.save()
                    }
                }
            }

            val loadedIds = hashSetOf<String?>()
            return all.filter { loadedIds.add(it.fine_id) }
        }

        /**
         * On success the table is replaced and the flag is set false. Any exception is logged and
         * sent to Crashlytics, so the flag keeps its old value and `needLoad` stays true until a
         * later load succeeds.
         */
        fun loadReceipts() {
            try {
                // A response with null data is treated as an empty list, so the table is cleared.
                clearAndAdd(Services.shtrafyService.getReceipts().data ?: emptyList())
                BaseApplicationContext.preferences.setSaveBooleanField("NEED_LOAD_RECEIPTS", false)
            } catch (e: Exception) {
                Log.e("Load receipts", "", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        fun needLoad(): Boolean {
            // Defaults to true when the flag was never stored, so the first call asks for a load.
            return BaseApplicationContext.preferences.getSaveBooleanField("NEED_LOAD_RECEIPTS", true)
        }
    }
}
