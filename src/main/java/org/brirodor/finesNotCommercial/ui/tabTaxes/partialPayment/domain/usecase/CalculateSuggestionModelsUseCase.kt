/*
 * Builds the preset partial-payment options for a debt total and picks one of three tiers by size.
 * Percent-based amounts are snapped to the nearest multiple of 500 by roundToNearest. Small
 * results are then replaced or dropped against floors of 3000 and 5000. Entries come out in
 * ascending amount order. Below 50000 the full amount is always the last entry. From 50000 up no
 * full-amount entry is added, and half the total is the largest.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain.usecase

import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionIcon
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionType
import kotlin.math.roundToInt

class CalculateSuggestionModelsUseCase {
    
    operator fun invoke(totalSum: Float): List<SuggestionModel> {
        val suggestions = mutableListOf<SuggestionModel>()
        
        // Tier bounds are under 3000, 3000 up to under 50000, and 50000 or more; a total of
        // exactly 3000 falls into the middle tier.
        when {
            // Если сумма < 3000, предлагаем только полную сумму
            totalSum < 3000f -> {
                // Any total below 3000, including zero or a negative value, yields only this
                // single full-amount entry.
                suggestions.add(
                    SuggestionModel(
                        amount = totalSum,
                        title = "Идеально",
                        icon = SuggestionIcon.COINS_4,
                        type = SuggestionType.MAX
                    )
                )
            }
            
            // Если сумма < 50000, предлагаем до 3 вариантов
            totalSum < 50000f -> {
                // Example: a total of 20000 gives 2000 here, which is below 3000, so the fallback
                // 3000 is used. 25% gives 5000, which is kept, so the list is 3000, 5000, 20000.
                val minSuggestion = roundToNearest(totalSum * 0.10f, 500f)
                val mediumSuggestion = roundToNearest(totalSum * 0.25f, 500f)
                
                // Минимальная сумма
                if (minSuggestion >= 3000f) {
                    // Reached only when 10% rounds to 3000 or more, which happens from a total of
                    // 27500 up.
                    suggestions.add(
                        SuggestionModel(
                            amount = minSuggestion,
                            title = "Хорошо",
                            icon = SuggestionIcon.COINS_2,
                            type = SuggestionType.MIN
                        )
                    )
                } else if (totalSum > 3000f) {
                    // Если 10% оказывается меньше 3000, но сумма больше 3000,
                    // используем минимум 3000 в предложении
                    suggestions.add(
                        SuggestionModel(
                            amount = 3000f,
                            title = "Хорошо",
                            icon = SuggestionIcon.COINS_2,
                            type = SuggestionType.MIN
                        )
                    )
                }
                
                // Средняя сумма
                if (mediumSuggestion >= 5000f) {
                    // Example: a total of 4000 snaps 10% to 500, which is replaced by 3000. 25% is
                    // 1000, and 4000 is not above 5000, so no MEDIUM entry is added, giving 3000
                    // and 4000. A total of exactly 3000 gets neither MIN nor MEDIUM, because both
                    // fallbacks need a strictly larger total.
                    suggestions.add(
                        SuggestionModel(
                            amount = mediumSuggestion,
                            title = "Оптимально",
                            icon = SuggestionIcon.COINS_3,
                            type = SuggestionType.MEDIUM
                        )
                    )
                } else if (totalSum > 5000f) {
                    // Если 25% оказывается меньше 5000, но сумма больше 5000,
                    // используем 5000 в предложении
                    suggestions.add(
                        SuggestionModel(
                            amount = 5000f,
                            title = "Оптимально",
                            icon = SuggestionIcon.COINS_3,
                            type = SuggestionType.MEDIUM
                        )
                    )
                }
                
                // Полная сумма (всегда добавляем)
                suggestions.add(
                    SuggestionModel(
                        amount = totalSum,
                        title = "Идеально",
                        icon = SuggestionIcon.COINS_4,
                        type = SuggestionType.MAX
                    )
                )
            }
            
            // Если сумма >= 50000, предлагаем 3 варианта
            else -> {
                // Example: a total of 50000 gives 2500, which the floor below lifts to 3000, then
                // MEDIUM 5000 and HALF 25000. A total of 100000 gives 5000, 10000 and 50000.
                val minSuggestion = roundToNearest(totalSum * 0.05f, 500f)
                val mediumSuggestion = roundToNearest(totalSum * 0.10f, 500f)
                val halfSuggestion = roundToNearest(totalSum * 0.50f, 500f)
                
                suggestions.add(
                    SuggestionModel(
                        amount = maxOf(minSuggestion, 3000f),
                        title = "Хорошо",
                        icon = SuggestionIcon.COINS_1,
                        type = SuggestionType.MIN
                    )
                )
                // This entry needs no floor, because 10% of at least 50000 is already 5000 or
                // more.
                suggestions.add(
                    SuggestionModel(
                        amount = mediumSuggestion,
                        title = "Оптимально",
                        icon = SuggestionIcon.COINS_2,
                        type = SuggestionType.MEDIUM
                    )
                )
                suggestions.add(
                    SuggestionModel(
                        amount = halfSuggestion,
                        title = "Половина",
                        icon = SuggestionIcon.COINS_3,
                        type = SuggestionType.HALF
                    )
                )
            }
        }
        
        return suggestions
    }
    
    /**
     * Rounds to the nearest multiple, and roundToInt sends halves upward, so 1250 with multiple
     * 500 becomes 2.5, then 3, then 1500. A NaN total fails both tier comparisons, lands in the
     * last branch, and makes roundToInt throw IllegalArgumentException.
     */
    private fun roundToNearest(value: Float, multiple: Float): Float {
        return (value / multiple).roundToInt() * multiple
    }
}
