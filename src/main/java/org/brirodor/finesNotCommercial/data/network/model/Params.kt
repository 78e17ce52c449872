/*
 * Groups app, device and token values; only uid and rate may be null.
 */
package org.brirodor.finesNotCommercial.data.network.model

import com.google.gson.annotations.SerializedName

data class Params(
    val appVersion: String,
    val uid: String?,
    @SerializedName("access_token")
    val accessToken: String,
    val platform: String,
    val rate: String?,
    val model: String,
    val systemVersion: String
)
