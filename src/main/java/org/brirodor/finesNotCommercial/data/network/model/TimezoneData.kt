/*
 * Pairs a nullable access token with a non-null nested timezone holder.
 */
package org.brirodor.finesNotCommercial.data.network.model

data class TimezoneData(val access_token: String?, val data: TimezoneValue)
