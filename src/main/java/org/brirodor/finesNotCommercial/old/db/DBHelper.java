/*
 * Owns the app's single SQLite database, which holds the requisites and paid-fines tables. init
 * must run once before getInstance. The constructor opens the database right away, so the schema
 * is created or upgraded during init. After that every query goes through the one shared handle in
 * mDb. Requisite rows go in through Requisite.toContentValues and come out through the Requisite
 * Cursor constructor, while paid fines are stored only as protocol strings.
 */
package org.brirodor.finesNotCommercial.old.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.old.db.tables.PayedFinesTable;
import org.brirodor.finesNotCommercial.old.db.tables.RequisitesTable;
import org.brirodor.finesNotCommercial.old.model.Requisite;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "FinesProvider.db";
    public static final int DATABASE_VERSION = 3;
    /**
     * Volatile so the double-checked locking in init publishes a fully built instance to other
     * threads.
     */
    private static volatile DBHelper sInstance = null;

    private final SQLiteDatabase mDb;

    /**
     * Throws IllegalStateException until init has been called.
     */
    public static DBHelper getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("init not called");
        }
        return sInstance;
    }

    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (DBHelper.class) {
                if (sInstance == null) {
                    sInstance = new DBHelper(context);
                }
            }
        }
    }

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here triggers onCreate or onUpgrade during init rather than on the first query.
        mDb = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        RequisitesTable.createTable(db);
        PayedFinesTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each table handles its own version steps; upgrading from version 2 or lower adds the
        // paid-fines table.
        RequisitesTable.upgradeTable(db, oldVersion, newVersion);
        PayedFinesTable.upgradeTable(db, oldVersion, newVersion);
    }

    public synchronized long addRequisite(Requisite requisite) {
        // Returns the new row id, or -1 on failure. The values carry no _id, so the database
        // assigns one.
        return mDb.insertWithOnConflict(RequisitesTable.TABLE_NAME, null, requisite.toContentValues(),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Example: ids 3 and 7 give the clause _id IN (?, ?) with the arguments "3" and "7".
     */
    public synchronized void removeRequisitesByInnerId(Long... ids) {
        // One placeholder per id, so that every id is bound separately
        StringBuilder placeholders = new StringBuilder();
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                placeholders.append(", ");
            }
            placeholders.append("?");
            args[i] = String.valueOf(ids[i]);
        }
        mDb.delete(RequisitesTable.TABLE_NAME,
                RequisitesTable.Columns._ID.getName() + " IN (" + placeholders + ")", args);
    }

    public synchronized void removeRequisites() {
        mDb.delete(RequisitesTable.TABLE_NAME, null, null);
    }

    public synchronized boolean hasRequisite(String autoNumber, String regNumber) {
        String autoNumberName = RequisitesTable.Columns.AUTO_NUMBER.getName();
        String regNumberName = RequisitesTable.Columns.REGISTRATION_FULL_LICENSE.getName();

        String selection = autoNumberName + " = ? AND " +
                regNumberName + " = ?";
        // A null argument becomes the text "null" through String.valueOf and is matched as that
        // literal, not as SQL NULL.
        Cursor cursor = mDb.query(RequisitesTable.TABLE_NAME, null, selection,
                new String[]{String.valueOf(autoNumber), String.valueOf(regNumber)}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized long getRequisitesCount() {
        // Runs a COUNT query instead of loading the rows.
        return DatabaseUtils.queryNumEntries(mDb, RequisitesTable.TABLE_NAME);
    }

    /**
     * Builds one Requisite per row in query order, and an empty table gives an empty list. The
     * cursor is closed in finally even if a row fails to convert.
     */
    public synchronized List<Requisite> getRequisites() {
        List<Requisite> requisites = new ArrayList<Requisite>();
        Cursor cursor = mDb.query(RequisitesTable.TABLE_NAME, null, null, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    requisites.add(new Requisite(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return requisites;
    }

    /**
     * Writes only the req_id column of the row whose _id equals innerId; other columns, and a
     * missing row, are left alone.
     */
    public synchronized void updateRequisiteByInnerId(long innerId, int reqId) {
        ContentValues values = new ContentValues();
        values.put(RequisitesTable.Columns.REQUISITE_ID.getName(), reqId);
        mDb.update(RequisitesTable.TABLE_NAME, values, RequisitesTable.WHERE_ID, new String[]{
                String.valueOf(innerId),
        });
    }

    /**
     * Rewrites the two number columns of the row matching the requisite's inner id; req_id keeps
     * its stored value.
     */
    public void updateRequisite(Requisite requisite) {
        ContentValues values = new ContentValues();
        values.put(RequisitesTable.Columns.AUTO_NUMBER.getName(), requisite.getAutoNumberFull());
        values.put(RequisitesTable.Columns.REGISTRATION_FULL_LICENSE.getName(), requisite.getRegistrationNumberFull());
        mDb.update(RequisitesTable.TABLE_NAME, values, RequisitesTable.WHERE_ID, new String[]{
                String.valueOf(requisite.getInnerId()),
        });
    }

    public synchronized boolean hasPayedFine(String protocol) {
        String protocolName = PayedFinesTable.Columns.PROTOCOL.getName();

        String selection = protocolName + " = ?";
        Cursor cursor = mDb.query(PayedFinesTable.TABLE_NAME, null, selection,
                new String[]{String.valueOf(protocol)}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * After this call, hasPayedFine returns true for the same protocol.
     */
    public void setFinePayed(String protocol) {
        ContentValues values = new ContentValues();
        values.put(PayedFinesTable.Columns.PROTOCOL.getName(), protocol);
        mDb.insertWithOnConflict(PayedFinesTable.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
    }
}
