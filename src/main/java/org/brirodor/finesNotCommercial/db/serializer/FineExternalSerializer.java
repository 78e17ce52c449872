/*
 * Lets ActiveAndroid store Fine.External values in a String column by converting them to and from
 * JSON with the shared Gson from Services; null maps to null in both directions.
 */
package org.brirodor.finesNotCommercial.db.serializer;

import com.activeandroid.serializer.TypeSerializer;
import com.google.gson.Gson;

import org.brirodor.finesNotCommercial.data.network.model.Fine;
import org.brirodor.finesNotCommercial.network.Services;

public class FineExternalSerializer extends TypeSerializer {
    private static final Gson gson = Services.getGson();

    @Override
    public Class<?> getDeserializedType() {
        return Fine.External.class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }

    @Override
    public String serialize(Object data) {
        return (data == null) ? null : gson.toJson(data);
    }

    @Override
    public Fine.External deserialize(Object data) {
        // Casts the stored value to String, so a column value of any other type throws
        // ClassCastException.
        return (data == null) ? null : gson.fromJson((String)data, Fine.External.class);
    }

}
