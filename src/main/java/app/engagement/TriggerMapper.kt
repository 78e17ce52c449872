/*
 * Turns each list emitted by the repository's trigger stream into a list of trigger rules.
 */
package app.engagement

import app.core.TriggerRepository
import app.trigger.TriggerComparison
import app.trigger.TriggerRule
import io.jaldafen.android.data.db.triggers.TriggerDbEntity
import io.reactivex.Flowable
import java.util.Locale

internal class TriggerMapper {
    fun call(): Flowable<List<TriggerRule>> =
        TriggerRepository.instance.triggers.map { triggers: List<TriggerDbEntity> ->
            triggers.filter { it.kind == 7 }.map {
                // The comparison text is matched case-insensitively, so "NOT_CONTAINS" maps to
                // NotContains, and any unlisted value maps to Uncnown.
                TriggerRule(
                    it.id,
                    it.kind,
                    it.url,
                    when (it.comparison.toLowerCase(Locale.ROOT)) {
                        "contains" -> TriggerComparison.Contains
                        "not_contains" -> TriggerComparison.NotContains
                        "eq" -> TriggerComparison.Eq
                        "neq" -> TriggerComparison.Neq
                        else -> TriggerComparison.Uncnown
                    }
                )
            }
        }
}
