/*
 * Exposes the last stored email and INN through a content provider. Query ignores the URI,
 * projection, selection and sort order and always returns one row with columns "email" and "inn".
 * Insert and getType return null, and delete and update return 0.
 */
package org.brirodor.finesNotCommercial.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Log
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences

class TaxContentProvider: ContentProvider() {
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * Preferences are read again on every query, so the row shows current values. A null INN
     * number becomes an empty string.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val prefs = Helper.getSharedPreferences(this.context!!)
        val preferences = ApplicationPreferences(prefs)
        val inn = preferences.lastInn.number ?: ""
        val login = preferences.lastEmail
        val cursor = MatrixCursor(arrayOf("email", "inn"))
        cursor.addRow(arrayOf(login, inn))
        Log.e("TaxContentProvider", "query: ${uri.path}")
        return cursor
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
