/*
 * Holds one optional link string, which is null unless it is set.
 */
package org.brirodor.finesNotCommercial.data.network.model

data class Share(
    var link: String? = null
)
