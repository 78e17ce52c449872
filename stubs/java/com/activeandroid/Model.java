// Stand-in for ActiveAndroid's Model (com.activeandroid is served by no registry); see ActiveAndroid.java.
package com.activeandroid;

/** Base of the entities: the row id and saving/deleting this object's row. */
public abstract class Model {

    private Long mId = null;

    public final Long getId() {
        return mId;
    }

    public Long save() {
        ActiveAndroid.table(getClass()).save(ActiveAndroid.getDatabase(), this);
        return mId;
    }

    public void delete() {
        ActiveAndroid.table(getClass()).delete(ActiveAndroid.getDatabase(), this);
    }

    /** Rows are equal when they are the same stored row of the same table. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != getClass() || mId == null) return false;
        return mId.equals(((Model) obj).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? System.identityHashCode(this) : mId.hashCode();
    }
}
