/*
 * Pairs an Int status, zero by default, with an optional Reqs array.
 */
package org.brirodor.finesNotCommercial.data.network.model

import java.io.Serializable

data class SyncStatus(

    var status: Int = 0,
    var reqs_added: Array<Reqs>? = null

) : Serializable
