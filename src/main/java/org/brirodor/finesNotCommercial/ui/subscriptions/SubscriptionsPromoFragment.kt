/*
 * Shows the subscription promo fragment, which tags all of its analytics events with a prefix
 * passed through arguments, "unknown" by default. Showing the view logs an event. The pay button
 * logs another and opens the bottom subscription dialog with the same prefix. The optional close
 * view logs a close event and finishes the host activity.
 */
package org.brirodor.finesNotCommercial.ui.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Экран с промо-информацией о подписке.
 *
 */
class SubscriptionsPromoFragment : Fragment() {

    /**
     * Holds "unknown" until onCreateView reads the arguments.
     */
    private var analyticsPrefix = "unknown"

    companion object {

        const val PREFIX = "prefix"

        /**
         * An empty prefix leaves arguments unset. For example, newInstance() resolves to
         * "unknown", while newInstance("onb") resolves to "onb".
         */
        fun newInstance(prefix: String = ""): Fragment = SubscriptionsPromoFragment().also {
            if (prefix.isNotEmpty()) {
                it.arguments = Bundle().apply {
                    putString(PREFIX, prefix)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read here so that the prefix is set before onViewCreated sends its first event.
        analyticsPrefix = arguments?.getString(PREFIX, "unknown") ?: "unknown"
        return layoutInflater.inflate(R.layout.preview_subscription_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent each time the view is created, so returning from the back stack logs it again.
        BaseApplicationContext.app.analyticsService.send("premium_subs", analyticsPrefix, "show_first_screen")

        this.view?.findViewById<Button>(R.id.subscriptionPay)?.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("premium_subs", analyticsPrefix, "add_first_screen")
            // Does nothing when fragmentManager is null, as it is once the fragment is detached.
            fragmentManager?.let { SubscriptionBottomDialog.newInstance(analyticsPrefix).show(it, "SubscriptionBottomDialog") }
        }

        // The close view is optional; without it, only Back leaves the screen.
        this.view?.findViewById<TextView?>(R.id.closeBtn)?.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("premium_subs", analyticsPrefix, "close_first_screen")
            activity?.finish()
        }
    }
}
