// Stand-in for ActiveAndroid's @Column (com.activeandroid is served by no registry); see ActiveAndroid.java.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** SQLite's ON CONFLICT clauses. */
    enum ConflictAction { ROLLBACK, ABORT, FAIL, IGNORE, REPLACE }

    String name() default "";

    boolean unique() default false;

    ConflictAction onUniqueConflict() default ConflictAction.FAIL;

    /** Named groups of columns that are unique together. */
    String[] uniqueGroups() default {};

    ConflictAction[] onUniqueConflicts() default {};
}
