/*
 * An immutable question record: email and params are required, while the four text fields may be
 * null.
 */
package org.brirodor.finesNotCommercial.data.network.model

data class ServerQuestion (
        val email: String,
        val comment: String?,
        val protocol: String?,
        val subject: String?,
        val description: String?,
        val params: Params
)
