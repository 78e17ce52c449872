// Stand-in for ReActiveAndroid's Select query builder (the library is served by no registry); see ReActiveAndroid.java.
package com.reactiveandroid.query;

import android.database.Cursor;

import com.reactiveandroid.ReActiveAndroid;
import com.reactiveandroid.internal.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Select {

    private Select() {
    }

    public static <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }

    /** SELECT * FROM the table [WHERE ...] [ORDER BY ...] [LIMIT ...]. */
    public static final class From<T> {
        private final Class<T> table;
        private final StringBuilder where = new StringBuilder();
        private final List<Object> args = new ArrayList<>();
        private String orderBy;
        private String limit;

        From(Class<T> table) {
            this.table = table;
        }

        public From<T> where(String clause, Object... values) {
            if (where.length() > 0) where.append(" AND ");
            where.append("(").append(clause).append(")");
            args.addAll(Arrays.asList(values));
            return this;
        }

        public From<T> orderBy(String order) {
            orderBy = order;
            return this;
        }

        public From<T> limit(int count) {
            limit = String.valueOf(count);
            return this;
        }

        private Cursor query(String columns) {
            TableInfo info = ReActiveAndroid.table(table);
            String sql = "SELECT " + columns + " FROM `" + info.name + "`"
                    + (where.length() > 0 ? " WHERE " + where : "")
                    + (orderBy != null ? " ORDER BY " + orderBy : "")
                    + (limit != null ? " LIMIT " + limit : "");
            return ReActiveAndroid.db(table).rawQuery(sql, TableInfo.args(args));
        }

        public List<T> fetch() {
            return ReActiveAndroid.table(table).read(query("*"));
        }

        /** The first row, or null. */
        @SuppressWarnings("unchecked")
        public <R> R fetchSingle() {
            limit = "1";
            List<T> rows = fetch();
            return rows.isEmpty() ? null : (R) rows.get(0);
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
