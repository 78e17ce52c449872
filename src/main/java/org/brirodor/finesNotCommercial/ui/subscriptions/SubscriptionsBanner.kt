/*
 * Shows a subscription banner whose layout is inflated in the constructor, with one button wired
 * up. A click reports completion through a private relay listener, which sends an analytics event
 * and forwards to the external taskListener, then starts the promo activity tagged as a banner
 * launch.
 */
package org.brirodor.finesNotCommercial.ui.subscriptions

import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.ui.other.banners.Banner
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.tasks.TaskListener

class SubscriptionsBanner(private val activity: FragmentActivity) : FrameLayout(activity), Banner {

    /**
     * This block runs before taskListener and innerTaskListener are initialized. That works only
     * because innerTaskListener is read inside the click lambda, which runs after construction.
     */
    init {
        inflate(context, R.layout.banner_subscriptions, this)
        initViews()
    }

    /** Внешний listener, получающий события задачи баннера. */
    var taskListener: TaskListener? = null

    /**
     * Delegates to the Banner interface's default, since FrameLayout declares no showError.
     */
    override fun showError() {
        super.showError()
    }

    /** Listener, пробрасывающий события задачи во внешний taskListener. */
    private val innerTaskListener = object : TaskListener {
        /** Старт задачи. */
        override fun taskStarted() {
            taskListener?.taskStarted()
        }

        /** Задача в процессе. */
        override fun taskInProgress() {
            taskListener?.taskInProgress()
        }

        /** Задача успешно завершена. */
        override fun taskCompleted(result: BaseResponse<*>?) {
            // Only success sends analytics, and it is sent before forwarding; the other callbacks
            // just forward.
            BaseApplicationContext.app.analyticsService.send(
                "myFines",
                "driver_block",
                "create"
            )

            taskListener?.taskCompleted(result)
        }

        /** Задача завершена с ошибкой. */
        override fun taskError(result: BaseResponse<*>?) {
            taskListener?.taskError(result)
        }
    }

    private fun initViews() {
        // The non-null assertion throws if the inflated layout lacks buttonMore. Completion is
        // reported with a null result before the promo screen opens.
        findViewById<Button>(R.id.buttonMore)!!.setOnClickListener {
            innerTaskListener.taskCompleted(null)
            activity.startActivity(SubscriptionsPromoActivity.launchBanner(context))
        }
    }

}
