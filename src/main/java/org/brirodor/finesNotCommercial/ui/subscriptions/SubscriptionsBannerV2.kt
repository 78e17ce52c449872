/*
 * Shows the second subscription banner, which logs analytics under the "nofines" label from
 * construction onward. Each user action reports completion with a null result through a relay
 * listener to the external taskListener. The "more" button also opens the promo activity tagged as
 * a banner launch. The optional close view only reports completion.
 */
package org.brirodor.finesNotCommercial.ui.subscriptions

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.ui.other.banners.Banner
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.tasks.TaskListener

class SubscriptionsBannerV2(private val activity: FragmentActivity) : FrameLayout(activity), Banner {

    /** Внешний listener, получающий события задачи баннера */
    var taskListener: TaskListener? = null

    /**
     * Runs before innerTaskListener below is initialized. That is harmless only because the
     * listener is read inside click lambdas, not during construction.
     */
    init {
        inflate(context, R.layout.banner_subscriptions_v2, this)
        initViews()
    }

    override fun showError() {
        super.showError()
    }

    /** Listener, пробрасывающий события задачи во внешний taskListener */
    private val innerTaskListener = object : TaskListener {
        /** Старт задачи */
        override fun taskStarted() {
            taskListener?.taskStarted()
        }

        /** Задача в процессе */
        override fun taskInProgress() {
            taskListener?.taskInProgress()
        }

        /** Задача успешно завершена */
        override fun taskCompleted(result: BaseResponse<*>?) {
            taskListener?.taskCompleted(result)
        }

        /** Задача завершена с ошибкой */
        override fun taskError(result: BaseResponse<*>?) {
            taskListener?.taskError(result)
        }
    }

    private fun initViews() {
        // Fires each time a banner instance is constructed, not when it becomes visible.
        BaseApplicationContext.app.analyticsService.send("premium_subs", "nofines", "show_first_screen")
        // A "more" click logs add_first_screen and then close_first_screen, so one tap records
        // both events. The close event is sent after the activity start has been requested.
        findViewById<Button>(R.id.buttonMore)!!.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("premium_subs", "nofines", "add_first_screen")
            innerTaskListener.taskCompleted(null)
            activity.startActivity(SubscriptionsPromoActivity.launchBanner(context))
            BaseApplicationContext.app.analyticsService.send("premium_subs", "nofines", "close_first_screen")
        }
        // The close view is looked up as nullable; if the layout lacks it, no close handler is
        // set.
        findViewById<ImageView?>(R.id.close)?.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("premium_subs", "nofines", "close_first_screen")
            // Closing reports completion, like "more", but opens no promo screen.
            innerTaskListener.taskCompleted(null)
        }
    }
}
