/*
 * A mutable record of one reqs entry with an integer error code; every property is nullable and
 * defaults to null.
 */
package org.brirodor.finesNotCommercial.data.network.model

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java object serialization.
 */
data class ReqsWithError(
        var error: Int? = null,
        var reqs_id: String? = null,
        var region: String? = null,
        var auto_number: String? = null,
        var driver_license: String? = null,
        var registration: String? = null,
        var registration_full: String? = null,
        var name: String? = null,
        var last_check: String? = null,
        var import_status: String? = null
) : Serializable
