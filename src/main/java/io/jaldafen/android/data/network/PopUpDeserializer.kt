/*
 * Builds a PopUpMessage from a pop-up JSON object by hand. "blocks" is an array of rows, and each
 * row yields one Row of BlockPopUpNet entries. The top-level "expiration_time",
 * "params.backgroundColor" and "id" fields fill the rest of the message, along with the raw JSON
 * text. Missing optional fields become empty strings or 0.
 */
package io.jaldafen.android.data.network

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.jaldafen.android.data.network.wss_responses.BlockPopUpNet
import io.jaldafen.android.data.network.wss_responses.PopUpMessage
import io.jaldafen.android.data.network.wss_responses.Row
import java.lang.reflect.Type

class PopUpDeserializer : JsonDeserializer<PopUpMessage> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PopUpMessage? {
        json?.asJsonObject?.let {
            // Without a "blocks" key, the method falls through and returns null.
            if (it.has("blocks")) {
                it.get("blocks").asJsonArray?.let { jsonRows ->
                    val rows = mutableListOf<Row>()
                    jsonRows.forEach {
                        it.asJsonArray?.let { jsonElements ->
                            val blocks = mutableListOf<BlockPopUpNet>()
                            // Only the first element of each row array is read as that row's block
                            // list, so [[{"type":"text"}], 5] gives a Row with one block.
                            jsonElements.get(0).asJsonArray?.let { jsonBlocks ->
                                jsonBlocks.forEach {
                                    // A block without "type" or "params.backgroundImage" keeps an
                                    // empty string for that value.
                                    var type = ""
                                    if (it.asJsonObject.has("type")) {
                                        type = it.asJsonObject.get("type").asString
                                    }
                                    var params: JsonObject? = null
                                    var backgroundImage = ""
                                    if (it.asJsonObject.has("params")) {
                                        params = it.asJsonObject.get("params").asJsonObject
                                    }
                                    params?.let {
                                        if (it.has("backgroundImage")) {
                                            backgroundImage = it.get("backgroundImage").asString
                                        }
                                    }
                                    blocks.add(BlockPopUpNet(type, backgroundImage))
                                }
                            }
                            rows.add(Row(blocks))
                        }
                    }
                    // A missing or JSON-null expiration_time becomes 0L.
                    val expirationTime = if (it.has("expiration_time") && !it.get("expiration_time").isJsonNull) {
                        it.get("expiration_time").asLong
                    } else {
                        0L
                    }
                    var backgroundColor = ""
                    var params: JsonObject? = null
                    if (it.has("params")) {
                        params = it.get("params").asJsonObject
                    }
                    params?.let {
                        if (it.has("backgroundColor")) {
                            backgroundColor = it.get("backgroundColor").asString
                        }
                    }
                    // The object must carry an "id" key. The full JSON text is stored next to the
                    // parsed rows.
                    return PopUpMessage(it.get("id").asString, json.toString(), rows, expirationTime, backgroundColor)
                }
            }
        }
        // This is reached when the input is null or has no "blocks" key.
        return null
    }
}
