/*
 * Wraps one Long code, zero by default, as a Serializable object.
 */
package org.brirodor.finesNotCommercial.data.network.model

import java.io.Serializable

data class SyncResult(

    var code: Long = 0

) : Serializable
