/*
 * Lets ActiveAndroid store a ServicedRegionMap in a String column as JSON, using the shared Gson
 * from Services and passing null through unchanged in both directions.
 */
package org.brirodor.finesNotCommercial.db.serializer;

import com.activeandroid.serializer.TypeSerializer;
import com.google.gson.Gson;

import org.brirodor.finesNotCommercial.model.ServicedRegionMap;
import org.brirodor.finesNotCommercial.network.Services;

public class ServicedRegionMapSerializer extends TypeSerializer{
    private static final Gson gson = Services.getGson();

    @Override
    public Class<?> getDeserializedType() {
        return ServicedRegionMap.class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }

    @Override
    public Object serialize(Object o) {
        return (o == null) ? null : gson.toJson(o);
    }

    @Override
    public Object deserialize(Object o) {
        // Uses toString rather than a cast, so any non-null stored object is read as its string
        // form before parsing.
        return (o == null) ? null : gson.fromJson(o.toString(), ServicedRegionMap.class);
    }
}
