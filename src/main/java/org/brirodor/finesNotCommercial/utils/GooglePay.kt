package org.brirodor.finesNotCommercial.utils

import org.json.JSONArray
import org.json.JSONObject

/** Google Pay request bodies (API version 2). */
object GooglePay {

    /** Asks whether the device can pay by card through Google Pay; null when the request can't be built. */
    fun getIsReadyToPayRequest(): JSONObject? = try {
        JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
            .put("allowedPaymentMethods", JSONArray().put(JSONObject()
                .put("type", "CARD")
                .put("parameters", JSONObject()
                    .put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                    .put("allowedCardNetworks", JSONArray().put("MASTERCARD").put("VISA")))))
    } catch (e: Exception) {
        null
    }
}
