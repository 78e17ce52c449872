// Stand-in for ReActiveAndroid's ConflictAction (the library is served by no registry).
package com.reactiveandroid.annotation;

/** What SQLite does when a UNIQUE constraint fails; the names are SQLite's ON CONFLICT clauses. */
public enum ConflictAction { ROLLBACK, ABORT, FAIL, IGNORE, REPLACE }
