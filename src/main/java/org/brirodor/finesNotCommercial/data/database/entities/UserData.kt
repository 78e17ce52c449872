/*
 * Keeps the signed-in user as a row of the Users table and offers static helpers to read, replace
 * and clear it. updateUser builds a record from a network User, copies the old row's token, expiry
 * and region into it, deletes the old row and passes the result to BaseApplicationContext. A
 * static listener list lets other code react, but nothing here calls userDidChange after an
 * update, so callers must do it.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.reactiveandroid.Model
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.ConflictAction
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.annotation.Unique
import com.reactiveandroid.query.Delete
import com.reactiveandroid.query.Select
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.network.model.User
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

@StabilityInferred(parameters = 0) @Table(name = "Users", database = AppDatabase::class)
class UserData() :Model() {

    interface UserChangeListener {
        fun userChange()
    }

    @PrimaryKey(name = "_id")
    private var id = 0L

    /**
     * Saving a record whose uid matches a stored row replaces that row instead of failing.
     */
    @Column
    @Unique(onUniqueConflict=ConflictAction.REPLACE)
    var uid: String? = null

    @Column
    var access_token: String?= null

    @Column
    var expires: String? = null

    @Column
    var default_region: String? = null

    @Column
    var email: String? = null

    @Column
    var phone_number: String? = null

    @Column
    var status: String? = null

    /**
     * False when status is null or any other string, because the comparison is null-safe.
     */
    val isActive: Boolean
        get() = "active" == status

    /**
     * A null user leaves every field null, which gives an empty record.
     */
    constructor(user: User?) : this() {
        if (user != null) {
            uid = user.uid
            access_token = user.access_token
            expires = user.expires
            default_region = user.default_region
            email = user.email
            phone_number = user.phone_number
            status = user.status
        }
    }

    companion object {
        private val changeListeners: ArrayList<UserChangeListener> = ArrayList()


        fun clear() {
            Delete.from(UserData::class.java).execute()
        }

        /**
         * fetchSingle yields one row, or null when the table is empty; updateUser treats that row
         * as the current user.
         */
        fun get(): UserData? = Select.from(UserData::class.java).fetchSingle()

        // Keeps the stored token and region of the previous user record
        fun updateUser(data: User) {
            val dataOld = get()
            val dataNew = UserData(data)
            if (dataOld != null) {
                dataNew.access_token = dataOld.access_token
                dataNew.expires = dataOld.expires
                dataNew.default_region = dataOld.default_region
                // Removes the previous row so it does not remain beside the next stored record,
                // even when the uid has changed.
                dataOld.delete()
            }
            BaseApplicationContext.setUserData(dataNew)
        }

        fun addChangeListener(listener: UserChangeListener?) {
            if (listener != null) {
                changeListeners.add(listener)
                // Called at once so a new listener sees the current state; adding the same
                // listener twice makes it fire twice.
                listener.userChange()
            }
        }

        fun userDidChange() {
            // Listeners must not register during this loop, or the ArrayList iterator throws
            // ConcurrentModificationException.
            for (listener in changeListeners) {
                listener.userChange()
            }
        }
    }

}
