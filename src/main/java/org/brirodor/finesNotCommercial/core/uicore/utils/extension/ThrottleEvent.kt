/*
 * Lets a callback through only when at least the set delay has passed since the last accepted one,
 * timed on the monotonic clock.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.extension

import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

@OptIn(ExperimentalTime::class)
class ThrottleEvent(private val delay: Duration) {
    /**
     * Set one delay back so the very first call always passes.
     */
    private var lastEventTime = TimeSource.Monotonic.markNow() - delay

    fun tryClick(event: () -> Unit) {
        val now = TimeSource.Monotonic.markNow()
        if (now - lastEventTime >= delay) {
            lastEventTime = now
            event()
        }
    }
}
