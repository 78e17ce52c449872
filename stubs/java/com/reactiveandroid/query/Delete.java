// Stand-in for ReActiveAndroid's Delete query builder (the library is served by no registry); see ReActiveAndroid.java.
package com.reactiveandroid.query;

import com.reactiveandroid.ReActiveAndroid;
import com.reactiveandroid.internal.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Delete {

    private Delete() {
    }

    public static <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }

    /** DELETE FROM the table [WHERE ...]. */
    public static final class From<T> {
        private final Class<T> table;
        private final StringBuilder where = new StringBuilder();
        private final List<Object> args = new ArrayList<>();

        From(Class<T> table) {
            this.table = table;
        }

        public From<T> where(String clause, Object... values) {
            if (where.length() > 0) where.append(" AND ");
            where.append("(").append(clause).append(")");
            args.addAll(Arrays.asList(values));
            return this;
        }

        /** Returns the number of rows deleted. */
        public int execute() {
            TableInfo info = ReActiveAndroid.table(table);
            return ReActiveAndroid.db(table).delete("`" + info.name + "`",
                    where.length() > 0 ? where.toString() : null, TableInfo.args(args));
        }
    }
}
