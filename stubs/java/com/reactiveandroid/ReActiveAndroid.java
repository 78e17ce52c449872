// Stand-in for ReActiveAndroid (com.reactiveandroid), which no registry serves: a small ORM over
// android.database.sqlite with only the members the app calls. Tables are created from the
// annotated entities (@Table/@Column/@PrimaryKey/@Unique) the first time each entity is used.
package com.reactiveandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.Database;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;
import com.reactiveandroid.annotation.Unique;
import com.reactiveandroid.annotation.UniqueGroup;
import com.reactiveandroid.internal.TableInfo;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ReActiveAndroid {

    /** One database file, named by the @Database annotation of its class. */
    public static final class DatabaseHolder {
        private final SQLiteOpenHelper helper;

        DatabaseHolder(Context context, Class<?> databaseClass) {
            Database db = databaseClass.getAnnotation(Database.class);
            String name = db != null ? db.name() : databaseClass.getSimpleName();
            int version = db != null ? db.version() : 1;
            helper = new SQLiteOpenHelper(context.getApplicationContext(), name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase database) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                }
            };
        }

        public SQLiteDatabase getWritableDatabase() {
            return helper.getWritableDatabase();
        }

        public void close() {
            helper.close();
        }
    }

    private static Context context;
    private static final Map<Class<?>, DatabaseHolder> databases = new HashMap<>();
    private static final Map<Class<?>, TableInfo> tables = new HashMap<>();

    private ReActiveAndroid() {
    }

    /** Called once by the Application before any entity is used. */
    public static synchronized void init(Context appContext, Class<?>... databaseClasses) {
        context = appContext.getApplicationContext();
        for (DatabaseHolder holder : databases.values()) holder.close();
        databases.clear();
        tables.clear();
    }

    public static synchronized DatabaseHolder getDatabase(Class<?> databaseClass) {
        if (context == null) throw new IllegalStateException("ReActiveAndroid.init was not called");
        DatabaseHolder holder = databases.get(databaseClass);
        if (holder == null) databases.put(databaseClass, holder = new DatabaseHolder(context, databaseClass));
        return holder;
    }

    /** The database that holds [entity]'s table, with the table created. */
    public static SQLiteDatabase db(Class<?> entity) {
        table(entity);
        return getDatabase(entity.getAnnotation(Table.class).database()).getWritableDatabase();
    }

    /**
     * The table of [entity], created on first use. Its SQL runs outside this class's lock: a thread that holds a
     * connection in a transaction may be waiting for the lock, while the one holding it waits for that connection.
     */
    public static TableInfo table(Class<?> entity) {
        TableInfo info;
        synchronized (ReActiveAndroid.class) {
            info = tables.get(entity);
        }
        if (info != null) return info;
        Table table = entity.getAnnotation(Table.class);
        if (table == null) throw new IllegalArgumentException(entity + " has no @Table");
        String tableName = table.name().isEmpty() ? entity.getSimpleName() : table.name();
        Field idField = null;
        String idColumn = "id";
        for (Field f : TableInfo.fields(entity)) {
            PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
            if (pk != null && idField == null) {
                idField = f;
                idColumn = pk.name();
            }
        }
        if (idField == null) throw new IllegalArgumentException(entity + " has no @PrimaryKey");
        info = new TableInfo(entity, tableName, idField, idColumn);
        for (UniqueGroup g : table.uniqueGroups()) {
            info.groupConflicts.put(String.valueOf(g.groupNumber()), g.onUniqueConflict().name());
        }
        for (Field f : TableInfo.fields(entity)) {
            Column column = f.getAnnotation(Column.class);
            if (column == null) continue;
            String name = column.name().isEmpty() ? f.getName() : column.name();
            Unique unique = f.getAnnotation(Unique.class);
            boolean single = unique != null && unique.unique() && unique.uniqueGroups().length == 0;
            info.addColumn(new TableInfo.ColumnInfo(f, name, single,
                    single ? unique.onUniqueConflict().name() : null));
            if (unique != null) {
                for (int group : unique.uniqueGroups()) info.addToGroup(String.valueOf(group), name, null);
            }
        }
        getDatabase(table.database()).getWritableDatabase().execSQL(info.createSql());
        synchronized (ReActiveAndroid.class) {
            TableInfo known = tables.putIfAbsent(entity, info);
            return known != null ? known : info;
        }
    }
}
