/*
 * A Serializable holder of three nullable lists: two of strings and one of integers.
 */
package org.brirodor.finesNotCommercial.data.network.model

import java.io.Serializable

data class ServicedRegion(
		var payFine: List<String>? = null,
		var getFines: List<String>? = null,
		var subscribe: List<Int>? = null
) : Serializable
