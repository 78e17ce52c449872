/*
 * Models one vehicle requisite record that moves between JSON, the requisites table and the rest
 * of the app. Gson fills the three annotated fields from JSON. The Cursor constructor fills them
 * plus the local row id from a database row, and toContentValues turns them back into a row for
 * insertion. The accessors that split the full strings into parts read fixed character offsets.
 */
package org.brirodor.finesNotCommercial.old.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.brirodor.finesNotCommercial.old.db.tables.RequisitesTable;

public class Requisite implements Serializable {

    @SerializedName("reqs_id")
    private int mRequisiteId;
    @SerializedName("auto_number")
    private String mAutoNumberFull;
    @SerializedName("registration_full")
    private String mRegistrationNumberFull;

    /**
     * Local _id of the row. It has no JSON key, so a Requisite parsed from JSON keeps 0 until it
     * is set, and toContentValues leaves it out so the database picks the id.
     */
    private long mInnerId;

    public Requisite() {
    }

    /**
     * Expects the cursor to be positioned on a row already; getColumnIndexOrThrow throws
     * IllegalArgumentException when a column is missing from the result.
     */
    public Requisite(Cursor cursor) {
        mInnerId = cursor.getInt(cursor.getColumnIndexOrThrow(
                RequisitesTable.Columns._ID.getName()));
        mRequisiteId = cursor.getInt(cursor.getColumnIndexOrThrow(
                RequisitesTable.Columns.REQUISITE_ID.getName()));
        mAutoNumberFull = cursor.getString(cursor.getColumnIndexOrThrow(
                RequisitesTable.Columns.AUTO_NUMBER.getName()));
        mRegistrationNumberFull = cursor.getString(cursor.getColumnIndexOrThrow(
                RequisitesTable.Columns.REGISTRATION_FULL_LICENSE.getName()));
    }

    public long getInnerId() {
        return mInnerId;
    }

    public void setInnerId(long innerId) {
        mInnerId = innerId;
    }

    public int getRequisiteId() {
        return mRequisiteId;
    }

    public void setRequisiteId(int requisiteId) {
        mRequisiteId = requisiteId;
    }

    public String getAutoNumberFull() {
        return mAutoNumberFull;
    }

    public void setAutoNumberFull(String autoNumberFull) {
        this.mAutoNumberFull = autoNumberFull;
    }

    public String getRegistrationNumberFull() {
        return mRegistrationNumberFull;
    }

    public void setRegistrationNumberFull(String registrationNumberFull) {
        mRegistrationNumberFull = registrationNumberFull;
    }

    /**
     * Returns the first six characters of the full number. For example, a ten-character value
     * yields characters 0 to 5 here and 6 to 9 from getRegionNumber. A non-empty value shorter
     * than six characters makes substring throw.
     */
    public String getAutoNumber() {
        return TextUtils.isEmpty(mAutoNumberFull) ? null : mAutoNumberFull.substring(0, 6);
    }

    public String getRegionNumber() {
        return TextUtils.isEmpty(mAutoNumberFull) ? null : mAutoNumberFull.substring(6);
    }

    /**
     * Drops the first four characters; null or empty input gives null.
     */
    public String getRegistrationNumber() {
        return TextUtils.isEmpty(mRegistrationNumberFull) ? null : mRegistrationNumberFull.substring(4);
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(RequisitesTable.Columns.REQUISITE_ID.getName(), mRequisiteId);
        values.put(RequisitesTable.Columns.AUTO_NUMBER.getName(), mAutoNumberFull);
        values.put(RequisitesTable.Columns.REGISTRATION_FULL_LICENSE.getName(), mRegistrationNumberFull);
        return values;
    }

    @Override
    public String toString() {
        return "Requisite{" +
                "mInnerId=" + mInnerId +
                ", mRequisiteId=" + mRequisiteId +
                ", mAutoNumberFull='" + mAutoNumberFull + '\'' +
                ", mRegistrationNumberFull='" + mRegistrationNumberFull + '\'' +
                '}';
    }
}
