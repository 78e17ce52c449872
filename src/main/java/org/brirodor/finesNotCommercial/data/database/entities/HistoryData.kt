package org.brirodor.finesNotCommercial.data.database.entities

import com.reactiveandroid.Model
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.query.Delete
import com.reactiveandroid.query.Select
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.network.model.History

/** One event in the history of a fine, stored under the key the screen gives ("f" + fine id). */
@Table(name = "History", database = AppDatabase::class)
class HistoryData() : Model() {

    @PrimaryKey(name = "_id")
    var id: Long = 0

    @Column var fine_id: String? = null
    @Column var date: String? = null
    @Column var description: String? = null

    constructor(history: History, fineId: String) : this() {
        fine_id = fineId
        date = history.date
        description = history.description
    }

    companion object {
        fun get(fineId: String): List<HistoryData> =
            Select.from(HistoryData::class.java).where("fine_id like ?", fineId).fetch()

        /** Replaces the history stored under [fineId]. */
        fun add(data: Array<History>?, fineId: String) {
            Delete.from(HistoryData::class.java).where("fine_id like ?", fineId).execute()
            data?.forEach { HistoryData(it, fineId).save() }
        }
    }
}
