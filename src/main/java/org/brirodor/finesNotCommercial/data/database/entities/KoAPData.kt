/*
 * Stores article records in a table where number is unique, and keeps a shared in-memory map that
 * caches lookups by number. addAll rewrites the rows and the cache inside one transaction.
 * get(articleId) checks the cache first, falls back to a query and caches only rows it finds. The
 * other get queries by article number and part without touching the cache.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.reactiveandroid.Model
import com.reactiveandroid.ReActiveAndroid
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.ConflictAction
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.annotation.Unique
import com.reactiveandroid.query.Select
import java.util.concurrent.ConcurrentHashMap
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.network.model.KoAP

@Table(database = AppDatabase::class, name = "KoAP")
class KoAPData() : Model() {
    @PrimaryKey(name = "_id")
    private var id: Long = 0

    @Column
    @Unique(onUniqueConflict = ConflictAction.REPLACE)
    var number: String? = null

    @Column
    var short_text: String? = null
    @Column
    var full_text: String? = null
    @Column
    var article_number: String? = null
    @Column
    var article_part: String? = null
    @Column
    var responsibility: String? = null

    /**
     * The constructor does not copy full_text, so rows built here keep full_text null.
     */
    constructor(number:String, koAP: KoAP) : this() {
        this.number = number
        this.short_text = koAP.short_text
        this.article_number = koAP.article_number
        this.article_part = koAP.article_part
        this.responsibility = koAP.responsibility
    }


    companion object {
        /**
         * This map is shared across threads. It holds only rows saved by addAll or found by
         * get(articleId), keyed by the same string stored as number.
         */
        private val cashedList: ConcurrentHashMap<String, KoAPData> = ConcurrentHashMap()
        fun get(number: String?, part: String?): KoAPData? {
            // Returns null only when number is null and part is not; every other case runs the
            // query. The query uses LIKE, so % or _ inside the values act as wildcards.
            if (number == null && part != null) return null
            return Select.from(KoAPData::class.java)
                    .where("article_number like ? and article_part like ?", number, part)
                    .fetchSingle()
        }

        fun get(articleId:String?): KoAPData? {
            if (articleId == null) return null
            // A miss is never cached, so looking up an absent article queries the database on
            // every call.
            var koapData = cashedList[articleId]
            if (koapData == null) {
                koapData = Select.from(KoAPData::class.java).where("number like ?", articleId).fetchSingle()
                if (koapData != null)
                    cashedList[articleId] = koapData
            }
            return koapData
        }

        fun addAll(data: Map<String, KoAP>?) {
            ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase.beginTransaction()
            try {
                // A null map returns before the cache is touched. finally still ends the
                // transaction without marking it successful.
                if (data == null)
                    return
                // The cache is emptied first so it holds only this batch, while stored rows whose
                // keys are absent from data stay in the table.
                cashedList.clear()
                for ((key, value) in data) {
                    val koap = KoAPData(key, value)
                    koap.save()
                    cashedList[key] = koap
                }
                ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase.setTransactionSuccessful()
            } catch (e: Exception) {
                cashedList.clear()
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase.endTransaction()
            }
        }
    }
}
