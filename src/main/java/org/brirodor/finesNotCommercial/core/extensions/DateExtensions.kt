/*
 * Converts between LocalDateTime and java.util.Date through the system default time zone, read
 * anew at each call.
 */
package org.brirodor.finesNotCommercial.core.extensions

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

fun LocalDateTime.toDate(): Date {
    // A local time inside a daylight-saving gap is shifted later by the gap's length.
    val zdt = this.atZone(ZoneId.systemDefault())
    return Date.from(zdt.toInstant())
}

fun Date.toLocalDateTime(): LocalDateTime {
    val instant = this.toInstant()
    return LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
}
