// Stand-in for ReActiveAndroid's Model (the library is served by no registry); see ReActiveAndroid.java.
package com.reactiveandroid;

/** Base of the entities: saves and deletes this object's row. */
public abstract class Model {

    /** Inserts the row, or updates it when this object already has a stored id; returns the id. */
    public Long save() {
        return ReActiveAndroid.table(getClass()).save(ReActiveAndroid.db(getClass()), this);
    }

    public void delete() {
        ReActiveAndroid.table(getClass()).delete(ReActiveAndroid.db(getClass()), this);
    }
}
