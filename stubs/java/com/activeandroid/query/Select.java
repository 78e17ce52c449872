// Stand-in for ActiveAndroid's Select query builder (com.activeandroid is served by no registry); see ActiveAndroid.java.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.reactiveandroid.internal.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Select {

    public From from(Class<?> table) {
        return new From(table);
    }

    /** SELECT * FROM the table [WHERE ... AND ...] [ORDER BY ...] [LIMIT ...]. */
    public static final class From {
        private final Class<?> table;
        private final StringBuilder where = new StringBuilder();
        private final List<Object> args = new ArrayList<>();
        private String orderBy;
        private String limit;

        From(Class<?> table) {
            this.table = table;
        }

        public From where(String clause, Object... values) {
            return and(clause, values);
        }

        public From and(String clause, Object... values) {
            if (where.length() > 0) where.append(" AND ");
            where.append("(").append(clause).append(")");
            args.addAll(Arrays.asList(values));
            return this;
        }

        public From orderBy(String order) {
            orderBy = order;
            return this;
        }

        public From limit(int count) {
            limit = String.valueOf(count);
            return this;
        }

        private Cursor query(String columns) {
            TableInfo info = ActiveAndroid.table(table);
            String sql = "SELECT " + columns + " FROM `" + info.name + "`"
                    + (where.length() > 0 ? " WHERE " + where : "")
                    + (orderBy != null ? " ORDER BY " + orderBy : "")
                    + (limit != null ? " LIMIT " + limit : "");
            return ActiveAndroid.getDatabase().rawQuery(sql, TableInfo.args(args));
        }

        public <T> List<T> execute() {
            return ActiveAndroid.table(table).read(query("*"));
        }

        /** The first row, or null. */
        public <T> T executeSingle() {
            limit = "1";
            List<T> rows = execute();
            return rows.isEmpty() ? null : rows.get(0);
        }

        public int count() {
            Cursor c = query("COUNT(*)");
            try {
                return c.moveToFirst() ? c.getInt(0) : 0;
            } finally {
                c.close();
            }
        }

        public boolean exists() {
            return count() > 0;
        }
    }
}
