/*
 * Pairs an access token with a phone value in one payload.
 */
package org.brirodor.finesNotCommercial.data.network.model

data class PhoneData (
    val access_token: String,
    val data: PhoneValue
)
