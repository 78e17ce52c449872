/*
 * Wraps a phone value under a result field in one payload.
 */
package org.brirodor.finesNotCommercial.data.network.model

data class PhoneLoadedData (
    val result: PhoneValue,
)
