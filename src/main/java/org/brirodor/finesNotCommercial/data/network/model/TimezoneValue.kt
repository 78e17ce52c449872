/*
 * Wraps one nullable timezone string, carried as the data of TimezoneData.
 */
package org.brirodor.finesNotCommercial.data.network.model

data class TimezoneValue(val timezone: String?)
