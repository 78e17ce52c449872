// Stand-in for ActiveAndroid's TypeSerializer (com.activeandroid is served by no registry); see ActiveAndroid.java.
package com.activeandroid.serializer;

/** Converts a field type that SQLite can't hold to one it can, and back. */
public abstract class TypeSerializer {
    public abstract Class<?> getDeserializedType();

    public abstract Class<?> getSerializedType();

    public abstract Object serialize(Object data);

    public abstract Object deserialize(Object data);
}
