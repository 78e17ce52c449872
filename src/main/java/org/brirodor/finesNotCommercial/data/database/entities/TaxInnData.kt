/*
 * Maps one row of the TaxInn table in AppDatabase to a serializable object, holding a person's
 * name, passport, innNumber and birthdate as text, along with subscription and tax requisite ids;
 * saving and deleting come from the inherited Model.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.reactiveandroid.Model
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.ConflictAction
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.annotation.Unique
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import java.io.Serializable

@StabilityInferred(parameters = 0) @Table(name = "TaxInn", database = AppDatabase::class)
class TaxInnData :Model(), Serializable{
    @Column(name = "name")
    var name: String? = null

    @Column(name = "last_name")
    var lastName: String? = null

    @Column(name = "passport")
    var passport: String? = null

    @Column(name="inn_number")
    var innNumber: String? = null

    /**
     * Inserting a row with an equal taxReqsId replaces the stored one, so at most one row exists
     * per non-null id.
     */
    @Column(name="tax_reqs_id")
    @Unique(onUniqueConflict=ConflictAction.REPLACE)
    var taxReqsId: String? = null

    @Column(name = "subscription_id")
    var subscriptionId: String? = null

    @PrimaryKey(name = "_id")
    var id = 0L

    @Column(name="birthdate")
    var birthdate: String? = null

    /**
     * Nullable, so null means no check result is recorded, distinct from true or false.
     */
    @Column(name = "last_check_failed")
    var lastCheckFailed: Boolean? = null

    /**
     * Epoch milliseconds taken when the object is constructed, unless assigned afterwards.
     */
    @Column(name = "created_at")
    var createdAt:Long = System.currentTimeMillis()

}
