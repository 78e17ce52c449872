// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: a small ORM over
// android.database.sqlite with only the members the app calls. Tables are created from the
// annotated entities (@Table/@Column) the first time each entity is used, in the database
// "ActiveAndroid.db"; the row id column is "Id".
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.reactiveandroid.internal.TableInfo;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ActiveAndroid {

    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, TableInfo> tables = new HashMap<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (helper != null) helper.close();
        tables.clear();
        // ActiveAndroid takes the database name and version from the manifest and creates all
        // model tables in its helper's onCreate. Here both callbacks are empty, so a table exists
        // only once table() has run for its entity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "ActiveAndroid.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) throw new IllegalStateException("ActiveAndroid.initialize was not called");
        return helper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    /** The table of [entity], created on first use. */
    public static synchronized TableInfo table(Class<?> entity) {
        TableInfo info = tables.get(entity);
        if (info != null) return info;
        Table table = entity.getAnnotation(Table.class);
        if (table == null) throw new IllegalArgumentException(entity + " has no @Table");
        Field idField;
        try {
            idField = Model.class.getDeclaredField("mId");
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
        info = new TableInfo(entity, table.name(), idField, "Id");
        for (Field f : TableInfo.fields(entity)) {
            Column c = f.getAnnotation(Column.class);
            if (c == null) continue;
            String name = c.name().isEmpty() ? f.getName() : c.name();
            info.addColumn(new TableInfo.ColumnInfo(f, name, c.unique(), c.onUniqueConflict().name()));
            String[] groups = c.uniqueGroups();
            for (int i = 0; i < groups.length; i++) {
                Column.ConflictAction[] actions = c.onUniqueConflicts();
                info.addToGroup(groups[i], name, i < actions.length ? actions[i].name() : null);
            }
        }
        getDatabase().execSQL(info.createSql());
        tables.put(entity, info);
        return info;
    }
}
