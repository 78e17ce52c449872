/*
 * Reacts to star ratings in the rate banner: it scrolls the list down first, then chooses a
 * follow-up by score.
 */
package org.brirodor.finesNotCommercial.ui.fines

import android.widget.RatingBar

import org.brirodor.finesNotCommercial.utils.ApplicationContext

/**
 * Обработчик нажатия на кнопки звезд в баннере оценки приложения
 */
class RateVoteListener(val holder: FineItemAdapter.ChildViewHolderRate) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(rateBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Changes made from code are ignored, so setting the bar programmatically triggers
        // nothing.
        if (fromUser) {
            holder.scrollDown()
            // Matching is on exact floats. A 5 sets the positive flag, sends the vote "5" and
            // opens the app link. A 4 sets the same flag but sends no event. Any other value,
            // including 4.5 with half-star steps, takes the negative path.
            when (rating) {
                5f -> {
                    ApplicationContext.preferences.setSaveBooleanField("IS_POSITIVE_RATED_FOR_190", true)
                    ApplicationContext.app.analyticsService.send("rate", "vote", "" + rating.toInt())
                    holder.openAppLink()
                }
                4f -> {
                    ApplicationContext.preferences.setSaveBooleanField("IS_POSITIVE_RATED_FOR_190", true)
                    holder.showNormalRate()
                }
                else -> holder.showNegativeRate()
            }
        }
    }
}
