/*
 * Holds a single phone number string as a one-field class.
 */
package org.brirodor.finesNotCommercial.data.network.model

data class PhoneValue (
    val phone: String,
)
