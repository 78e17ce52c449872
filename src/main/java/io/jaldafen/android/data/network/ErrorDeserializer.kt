/*
 * Turns an error body into an ErrorResponse by parsing its "meta" object with a new Gson instance.
 * Any failure during parsing, including a body that is not a JSON object, still yields an
 * ErrorResponse instead of throwing.
 */
package io.jaldafen.android.data.network

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ErrorDeserializer : JsonDeserializer<ErrorResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ErrorResponse? {
        try {
            return Gson().fromJson(
                json.asJsonObject.get("meta"),
                ErrorResponse::class.java
            )
        } catch (ise: IllegalStateException) {
            val result = ErrorResponse()
            result.error = ise.toString()
            result.status = 400
            return result
        } catch (ise: Exception) {
            val result = ErrorResponse()
            result.error = ise.toString()
            result.status = 400
            return result
        }
    }
}
