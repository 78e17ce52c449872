/*
 * Defines the requisites table: its name, content URI and MIME type strings, WHERE fragments and
 * five columns, whose names and types createTable joins into one CREATE TABLE statement. DBHelper
 * builds the table through createTable and uses the Columns names and WHERE_ID to query and update
 * rows. Requisite reads and writes rows by the same names.
 */
package org.brirodor.finesNotCommercial.old.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class RequisitesTable {
    public static final String TABLE_NAME = "requisites";

    public static final Uri CONTENT_URI =
            Uri.parse("content://org.brirodor.finesNotCommercial.old.db.provider.FinesProvider/" + TABLE_NAME);
    public static final String TYPE_DIR_TYPE = "vnd.android.cursor.dir/fines-" + TABLE_NAME;
    public static final String TYPE_ELEM_TYPE = "vnd.android.cursor.item/fines-" + TABLE_NAME;

    /**
     * Single-row filter on the primary key; bind the row's _id as the only argument.
     */
    public static final String WHERE_ID = Columns._ID.getName() + " = ?";
    public static final String WHERE_ID_IN = Columns._ID.getName() + " IN (?)";

    private RequisitesTable() {
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " " +
                        "(" +
                        Columns._ID.getName() + " " + Columns._ID.getType() + ", " +
                        Columns.REQUISITE_ID.getName() + " " + Columns.REQUISITE_ID.getType() + ", " +
                        Columns.AUTO_NUMBER.getName() + " " + Columns.AUTO_NUMBER.getType() + ", " +
                        Columns.REGISTRATION_FULL_LICENSE.getName() + " " + Columns.REGISTRATION_FULL_LICENSE.getType() + ", " +
                        Columns.WAS_CHECKED.getName() + " " + Columns.WAS_CHECKED.getType() +
                        ");"
        );
    }

    /**
     * Makes no schema change on any version step, so the rows and columns stay as first created.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public enum Columns implements ColumnMetadata {
        _ID("_id", "integer PRIMARY KEY AUTOINCREMENT"),
        REQUISITE_ID("req_id", "integer"),
        AUTO_NUMBER("auto_number", "text"),
        REGISTRATION_FULL_LICENSE("registration_full_license", "text"),
        WAS_CHECKED("checked", "integer");

        private final String mName;
        private final String mType;

        Columns(String name, String type) {
            mName = name;
            mType = type;
        }

        @Override
        public int getIndex() {
            // The ordinal follows declaration order, which is also the column order createTable
            // writes, so _ID is 0 and WAS_CHECKED is 4.
            return ordinal();
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public String getType() {
            return mType;
        }
    }
}
