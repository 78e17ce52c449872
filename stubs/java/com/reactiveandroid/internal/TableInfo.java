// Stand-in for the table mapping inside ReActiveAndroid/ActiveAndroid (neither library is served by any
// registry): maps an annotated entity class to one SQLite table over android.database.sqlite.
package com.reactiveandroid.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One entity class as a table: a primary key column, one column per annotated field and the
 * UNIQUE constraints. Values of types SQLite has no column type for (lists, maps, objects) are
 * stored as JSON text.
 */
public final class TableInfo {

    /** One mapped field. */
    public static final class ColumnInfo {
        public final Field field;
        public final String name;
        public final boolean unique;
        public final String onConflict;

        public ColumnInfo(Field field, String name, boolean unique, String onConflict) {
            this.field = field;
            this.name = name;
            this.unique = unique;
            this.onConflict = onConflict;
        }
    }

    private static final Gson GSON = new Gson();

    public final Class<?> type;
    public final String name;
    public final Field idField;
    public final String idColumn;
    public final List<ColumnInfo> columns = new ArrayList<>();
    /** Unique groups: group name to its columns and ON CONFLICT action. */
    public final Map<String, List<String>> groups = new TreeMap<>();
    public final Map<String, String> groupConflicts = new LinkedHashMap<>();

    public TableInfo(Class<?> type, String name, Field idField, String idColumn) {
        this.type = type;
        this.name = name;
        this.idField = idField;
        this.idColumn = idColumn;
        if (idField != null) idField.setAccessible(true);
    }

    public void addColumn(ColumnInfo column) {
        column.field.setAccessible(true);
        columns.add(column);
    }

    public void addToGroup(String group, String column, String onConflict) {
        List<String> list = groups.get(group);
        if (list == null) groups.put(group, list = new ArrayList<>());
        list.add(column);
        if (onConflict != null) groupConflicts.put(group, onConflict);
    }

    /** The annotated fields of [type] and of its superclasses, subclass first. */
    public static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) result.add(f);
            }
        }
        return result;
    }

    public String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(name).append("` (`")
                .append(idColumn).append("` INTEGER PRIMARY KEY AUTOINCREMENT");
        for (ColumnInfo c : columns) {
            sql.append(", `").append(c.name).append("` ").append(sqlType(c.field.getType()));
            if (c.unique) sql.append(" UNIQUE ON CONFLICT ").append(c.onConflict);
        }
        for (Map.Entry<String, List<String>> g : groups.entrySet()) {
            sql.append(", UNIQUE (`").append(String.join("`, `", g.getValue())).append("`) ON CONFLICT ");
            String action = groupConflicts.get(g.getKey());
            sql.append(action != null ? action : "FAIL");
        }
        return sql.append(")").toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class || t == byte.class || t == Byte.class
                || Date.class.isAssignableFrom(t) || Calendar.class.isAssignableFrom(t)) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return "TEXT";
    }

    public long getId(Object entity) {
        try {
            Object v = idField.get(entity);
            return v == null ? 0 : ((Number) v).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setId(Object entity, long id) {
        try {
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) idField.set(entity, (int) id);
            else idField.set(entity, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (ColumnInfo c : columns) {
                Object v = c.field.get(entity);
                if (v == null) values.putNull(c.name);
                else if (v instanceof Boolean) values.put(c.name, (Boolean) v ? 1 : 0);
                else if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte)
                    values.put(c.name, ((Number) v).longValue());
                else if (v instanceof Float || v instanceof Double) values.put(c.name, ((Number) v).doubleValue());
                else if (v instanceof String) values.put(c.name, (String) v);
                else if (v instanceof Date) values.put(c.name, ((Date) v).getTime());
                else if (v instanceof Calendar) values.put(c.name, ((Calendar) v).getTimeInMillis());
                else if (v instanceof byte[]) values.put(c.name, (byte[]) v);
                else if (v instanceof Enum) values.put(c.name, ((Enum<?>) v).name());
                else values.put(c.name, GSON.toJson(v, c.field.getGenericType()));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(Object entity, Cursor cursor) {
        try {
            int idIndex = cursor.getColumnIndex(idColumn);
            if (idIndex >= 0) setId(entity, cursor.getLong(idIndex));
            for (ColumnInfo c : columns) {
                int i = cursor.getColumnIndex(c.name);
                if (i < 0) continue;
                Class<?> t = c.field.getType();
                if (cursor.isNull(i)) {
                    if (!t.isPrimitive()) c.field.set(entity, null);
                    continue;
                }
                Object v;
                if (t == boolean.class || t == Boolean.class) v = cursor.getLong(i) != 0;
                else if (t == int.class || t == Integer.class) v = cursor.getInt(i);
                else if (t == long.class || t == Long.class) v = cursor.getLong(i);
                else if (t == short.class || t == Short.class) v = cursor.getShort(i);
                else if (t == byte.class || t == Byte.class) v = (byte) cursor.getInt(i);
                else if (t == float.class || t == Float.class) v = cursor.getFloat(i);
                else if (t == double.class || t == Double.class) v = cursor.getDouble(i);
                else if (t == String.class) v = cursor.getString(i);
                else if (Date.class.isAssignableFrom(t)) v = new Date(cursor.getLong(i));
                else if (Calendar.class.isAssignableFrom(t)) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(cursor.getLong(i));
                    v = cal;
                } else if (t == byte[].class) v = cursor.getBlob(i);
                else if (t.isEnum()) v = Enum.valueOf((Class<Enum>) t, cursor.getString(i));
                else {
                    Type generic = c.field.getGenericType();
                    v = GSON.fromJson(cursor.getString(i), generic);
                }
                c.field.set(entity, v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Inserts the entity, or updates its row when it has an id that is stored; sets the new id. */
    public long save(SQLiteDatabase db, Object entity) {
        ContentValues values = toValues(entity);
        long id = getId(entity);
        if (id > 0 && db.update("`" + name + "`", values, "`" + idColumn + "`=?",
                new String[]{String.valueOf(id)}) > 0) {
            return id;
        }
        if (id > 0) values.put(idColumn, id);
        long rowId = db.insertOrThrow("`" + name + "`", null, values);
        setId(entity, rowId);
        return rowId;
    }

    public void delete(SQLiteDatabase db, Object entity) {
        db.delete("`" + name + "`", "`" + idColumn + "`=?", new String[]{String.valueOf(getId(entity))});
    }

    public <T> List<T> read(Cursor cursor) {
        List<T> result = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked")
                T entity = (T) newInstance();
                load(entity, cursor);
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public Object newInstance() {
        try {
            java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No no-arg constructor in " + type, e);
        }
    }

    /** Arguments bound to a query's `?` placeholders, as SQLite text. */
    public static String[] args(List<Object> values) {
        String[] result = new String[values.size()];
        for (int i = 0; i < result.length; i++) {
            Object v = values.get(i);
            result[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v);
        }
        return result;
    }
}
