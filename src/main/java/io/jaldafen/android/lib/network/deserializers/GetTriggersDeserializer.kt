/*
 * Turns a JSON object with "meta" and "data" members into a TriggersResponse. A fresh Gson reads
 * meta whole, while each object in the data array is read field by field into a Trigger. Only
 * entries with an id, a value.sdk_page and a value.comparison are kept. Missing meta or data
 * raises JsonParseException, but an exception while reading their contents yields a response whose
 * meta has status 503 and the exception text.
 */
package io.jaldafen.android.lib.network.deserializers

import A.cqa
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import io.jaldafen.android.lib.network.responses.base.Meta
import io.jaldafen.android.lib.network.responses.triggers.Trigger
import io.jaldafen.android.lib.network.responses.triggers.TriggersResponse
import java.lang.reflect.Type

class GetTriggersDeserializer : JsonDeserializer<TriggersResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TriggersResponse {
        val res = TriggersResponse()

        if (!cqa.jsonElementNotNull(json.asJsonObject, "meta") || !cqa.jsonElementNotNull(
                json.asJsonObject,
                "data"
            )
        ) {
            throw JsonParseException("meta is null or dataJsonElement is null")
        }

        val metaJsonElement = json.asJsonObject.get("meta")
        val dataJsonElement = json.asJsonObject.get("data")
        // This second check repeats the test with direct lookups and reports which of the two
        // elements is missing.
        if (metaJsonElement == null || dataJsonElement == null) {
            throw JsonParseException(
                "(metaJsonElement == null) = " + (metaJsonElement == null) + "; " +
                        "(dataJsonElement == null) = " + (dataJsonElement == null)
            )
        }
        // Exceptions thrown before this try, including the JsonParseException above, still reach
        // the caller; only those raised from here on are caught.
        try {
            res.meta = Gson().fromJson(metaJsonElement, Meta::class.java)

            // data
            if (dataJsonElement.isJsonArray) {
                val rarr = dataJsonElement as JsonArray

                val triggers = java.util.ArrayList<Trigger>()
                for (el in rarr) {
                    // Array elements that are not objects, such as strings or JSON nulls, are
                    // skipped silently.
                    if (el.isJsonObject) {
                        val eo: JsonObject = el as JsonObject
                        var id: String? = null
                        var kind: Int? = null
                        var url: String? = null
                        var comparison: String? = null
                        if (eo.has("id")) {
                            // A value that asString cannot read throws, which sends the whole
                            // response, not only this entry, to the 503 path below.
                            id = eo.get("id").asString
                        }

                        if (eo.has("kind")) {
                            kind = eo.get("kind").asInt
                        }

                        var valueObj: JsonObject? = null
                        // An absent or non-object value leaves url and comparison null, so the
                        // entry is dropped.
                        if (eo.has("value") && eo.get("value").isJsonObject) {
                            valueObj = eo.get("value").asJsonObject
                        }

                        if (valueObj != null) {
                            if (valueObj.has("sdk_page")) {
                                url = valueObj.get("sdk_page").asString
                            }

                            if (valueObj.has("comparison")) {
                                comparison = valueObj.get("comparison").asString
                            }
                        }

                        if (id != null && url != null && comparison != null) {
                            val t = Trigger()
                            t.id = id
                            // Kind is optional:
                            // {"id":"a","value":{"sdk_page":"p","comparison":"c"}} is kept as
                            // Trigger a with kind -1.
                            t.kind = kind ?: -1
                            t.url = url
                            t.comparison = comparison
                            triggers.add(t)
                        }
                    }
                }

                res.data = triggers
            }

            return res
        } catch (e: Exception) {
            // A new response is built, so a partly filled res is never returned.
            val errRes = TriggersResponse()
            val m = Meta()
            m.status = 503
            m.error = e.toString()
            errRes.meta = m
            return errRes
        }
    }
}
