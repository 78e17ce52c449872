/*
 * Describes a saved set of vehicle and driver details, held as nullable strings that can be copied
 * and serialized.
 */
package org.brirodor.finesNotCommercial.data.network.model

import java.io.Serializable

data class Reqs(
        var reqs_id: String? = null,

        var region: String? = null,
        var auto_number: String? = null,
        var driver_license: String? = null,

        var registration: String? = null,
        var registration_full: String? = null,

        var name: String? = null,
        var last_check: String? = null,
        var import_status: String? = null
) : Serializable {

    /**
     * True when auto_number is null or empty and driver_license is not. For example, auto_number
     * "" with a license set gives true.
     */
    fun isDriver() =
            auto_number.isNullOrEmpty() &&
                    !driver_license.isNullOrEmpty()

}
