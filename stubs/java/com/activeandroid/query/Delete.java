// Stand-in for ActiveAndroid's Delete query builder (com.activeandroid is served by no registry); see ActiveAndroid.java.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.reactiveandroid.internal.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Delete {

    public From from(Class<?> table) {
        return new From(table);
    }

    /** DELETE FROM the table [WHERE ... AND ...]. */
    public static final class From {
        private final Class<?> table;
        private final StringBuilder where = new StringBuilder();
        private final List<Object> args = new ArrayList<>();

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

        /** Returns the number of rows deleted. */
        public int execute() {
            // ActiveAndroid's own execute gives no row count: for a delete it runs the SQL and
            // returns null.
            TableInfo info = ActiveAndroid.table(table);
            return ActiveAndroid.getDatabase().delete("`" + info.name + "`",
                    where.length() > 0 ? where.toString() : null, TableInfo.args(args));
        }
    }
}
