package org.brirodor.finesNotCommercial.data.database.entities

import com.reactiveandroid.Model
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.ConflictAction
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.annotation.Unique
import com.reactiveandroid.query.Select
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.network.model.Oferta

/** An offer (terms) the user accepts before paying; one row per oferta_id. */
@Table(name = "Oferta", database = AppDatabase::class)
class OfertaData() : Model() {

    @PrimaryKey(name = "_id")
    var id: Long = 0

    @Unique(onUniqueConflict = ConflictAction.REPLACE)
    @Column
    var oferta_id: String? = null

    @Column var confirmation: String? = null
    @Column var confirmation_title: String? = null
    @Column var text: String? = null
    @Column var title: String? = null

    constructor(oferta: Oferta) : this() {
        oferta_id = oferta.oferta_id
        confirmation = oferta.confirmation
        confirmation_title = oferta.confirmation_title
        text = oferta.text
        title = oferta.title
    }

    companion object {
        fun get(ofertaId: String): OfertaData? =
            Select.from(OfertaData::class.java).where("oferta_id like ?", ofertaId).fetchSingle()

        fun addAll(ofertas: List<Oferta>?) {
            ofertas?.forEach { OfertaData(it).save() }
        }
    }
}
