/*
 * Hands trigger loading to the shared repository instance.
 */
package app.engagement

import app.core.TriggerRepository
import io.reactivex.Observable

internal class TriggerLoader {
    fun call(): Observable<Boolean> =
        TriggerRepository.instance.loadTriggers()
}
