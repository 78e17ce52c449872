/*
 * Defines the paid-fines table: its name, its two columns and the CREATE statement built from
 * them. DBHelper calls createTable on a fresh database and upgradeTable when the version rises.
 */
package org.brirodor.finesNotCommercial.old.db.tables;

import android.database.sqlite.SQLiteDatabase;

public final class PayedFinesTable {

    public static final String TABLE_NAME = "payed_fines";

    private PayedFinesTable() {
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " " +
                        "(" +
                        Columns._ID.getName() + " " + Columns._ID.getType() + ", " +
                        Columns.PROTOCOL.getName() + " " + Columns.PROTOCOL.getType() +
                        ");"
        );
    }

    /**
     * Databases at version 2 or lower lack this table, so it is created here. For example, a move
     * from 2 to 3 creates it, while a move from 3 upward does nothing; IF NOT EXISTS keeps a
     * repeat call harmless.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion <= 2) {
            createTable(db);
        }
    }

    public enum Columns implements ColumnMetadata {
        _ID("_id", "integer PRIMARY KEY AUTOINCREMENT"),
        PROTOCOL("protocol", "text");

        private final String mName;
        private final String mType;

        Columns(String name, String type) {
            mName = name;
            mType = type;
        }

        @Override
        public int getIndex() {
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
