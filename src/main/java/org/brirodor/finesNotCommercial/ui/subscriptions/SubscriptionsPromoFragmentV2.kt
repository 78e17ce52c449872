/*
 * Shows a subscription offer screen with two price rows. Each row's title, sum and discount badge
 * come from stored preferences, with string resources as fallbacks. Tapping a row selects it and
 * copies its displayed sum into lastPrice, which the pay button adds to its analytics event name.
 * Pressing pay shows a spinner and stores a banner-state flag. After a delay read from
 * preferences, it restores the button and shows SubscriptionsErrorDialog. buttonPressed connects
 * the pay click to onDestroy, which sends the close event only if pay was never pressed.
 */
package org.brirodor.finesNotCommercial.ui.subscriptions

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.rahatarmanahmed.cpv.CircularProgressView
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.extention.gone
import org.brirodor.finesNotCommercial.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class SubscriptionsPromoFragmentV2 : Fragment() {

    /**
     * Set only by the pay click. onDestroy reads it to decide whether to send the close-screen
     * event.
     */
    private var buttonPressed = false
    /**
     * Starts empty, but the programmatic click on price1 at the end of onViewCreated fills it
     * before any user tap.
     */
    private var lastPrice = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.preview_subscription_fragment_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Delay in seconds for the pay flow. Zero or a negative value falls back to 2, so a stored
        // 5 gives 5000 ms and a stored 0 gives 2000 ms.
        val sleepValue = BaseApplicationContext.preferences.getSaveLongField(
            "PREMIUM_SUBSCRIPTION_REQUEST_TIMER",
            0L
        )

        BaseApplicationContext.app.analyticsService.send("premium_subs", "nofines", "show_second_screen")

        view?.findViewById<Button>(R.id.buttonPay)?.run {
            setOnClickListener {
                BaseApplicationContext.app.analyticsService.send("premium_subs", "nofines", "add_second_screen_" + lastPrice)
                // When fragmentManager is null, the tap still sends its analytics event but starts
                // no spinner, flag or delayed dialog.
                if (fragmentManager != null) {

                    // The text is blanked so the spinner shown next is the button's only visible
                    // content.
                    this@SubscriptionsPromoFragmentV2.view?.findViewById<Button>(R.id.buttonPay)?.setText(" ")
                    this@SubscriptionsPromoFragmentV2.view?.findViewById<CircularProgressView>(R.id.progress)?.visible()

                    buttonPressed = true

                    this@SubscriptionsPromoFragmentV2.view?.findViewById<CircularProgressView>(R.id.progress)?.startAnimation()

                    BaseApplicationContext.preferences.setSaveBooleanField(
                        "PREMIUM_SUBSCRIPTION_BANNER_STATE",
                        true
                    )

                    // After the stored timer (in seconds, 2 by default) restore the button and show the error dialog
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Runs after the delay, when the view may already be gone, so lookups use
                        // ?. and fragmentManager is read at that later moment.
                        this@SubscriptionsPromoFragmentV2.view?.findViewById<Button>(R.id.buttonPay)?.setText(R.string.subscriptions_pay_button)
                        this@SubscriptionsPromoFragmentV2.view?.findViewById<CircularProgressView>(R.id.progress)?.gone()
                        SubscriptionsErrorDialog.show(fragmentManager)
                    }, (if (sleepValue <= 0L) 2L else sleepValue) * 1_000L)
                }
            }
        }

        view?.findViewById<TextView>(R.id.closeBtn)?.run {
            setOnClickListener {
                BaseApplicationContext.app.analyticsService.send("premium_subs", "nofines", "close_second_screen")
                activity?.finish()
            }
        }

        val price1title = BaseApplicationContext.preferences.getSaveStringField("PREMIUM_SUBSCRIPTION_PRICE1_TITLE", "")
        // When no title is stored, ifEmpty falls back to the resource text, so the row is never
        // left blank.
        requireView().findViewById<TextView>(R.id.priceTitleDefault)!!.text = price1title.ifEmpty { getString(R.string.subscriptions_price1_title) }

        val price1sum = BaseApplicationContext.preferences.getSaveStringField("PREMIUM_SUBSCRIPTION_PRICE1_SUM", "")
        requireView().findViewById<TextView>(R.id.priceDefault)!!.text = price1sum.ifEmpty { getString(R.string.subscriptions_price1_sum) }

        // The badge is visible only when the stored flag is true. A missing flag reads as false
        // and hides it.
        if (BaseApplicationContext.preferences.getSaveBooleanField("PREMIUM_SUBSCRIPTION_DISCOUNT1", false)) {
            requireView().findViewById<View>(R.id.priceDiscount1)!!.visible()
        } else {
            requireView().findViewById<View>(R.id.priceDiscount1)!!.gone()
        }

        requireView().findViewById<RelativeLayout>(R.id.price1)!!.run {
            setOnClickListener {
                // Setting one row selected and the other unselected makes the pair behave as a
                // single choice.
                requireView().findViewById<RelativeLayout>(R.id.priceSelect1)!!.isSelected = true
                requireView().findViewById<RelativeLayout>(R.id.priceSelect2)!!.isSelected = false

                // Takes the text as displayed, so the event carries either the stored sum or the
                // resource fallback.
                lastPrice = requireView().findViewById<TextView>(R.id.priceDefault)!!.text.toString()
            }
        }

        val price2title = BaseApplicationContext.preferences.getSaveStringField("PREMIUM_SUBSCRIPTION_PRICE2_TITLE", "")
        requireView().findViewById<TextView>(R.id.priceTitleSecond)!!.text = price2title.ifEmpty { getString(R.string.subscriptions_price2_title) }

        val price2sum = BaseApplicationContext.preferences.getSaveStringField("PREMIUM_SUBSCRIPTION_PRICE2_SUM", "")
        requireView().findViewById<TextView>(R.id.priceSecond)!!.text = price2sum.ifEmpty { getString(R.string.subscriptions_price2_sum) }

        if (BaseApplicationContext.preferences.getSaveBooleanField("PREMIUM_SUBSCRIPTION_DISCOUNT2", false)) {
            requireView().findViewById<View>(R.id.priceDiscount2)!!.visible()
        } else {
            requireView().findViewById<View>(R.id.priceDiscount2)!!.gone()
        }

        requireView().findViewById<RelativeLayout>(R.id.price2)!!.run {
            setOnClickListener {
                requireView().findViewById<RelativeLayout>(R.id.priceSelect1)!!.isSelected = false
                requireView().findViewById<RelativeLayout>(R.id.priceSelect2)!!.isSelected = true

                lastPrice = requireView().findViewById<TextView>(R.id.priceSecond)!!.text.toString()
            }
        }

        // Selects price1 by default and fills lastPrice. It must run after the listener and the
        // priceDefault text are set, or lastPrice would stay empty.
        requireView().findViewById<RelativeLayout>(R.id.price1)!!.callOnClick()
    }

    /**
     * The close event is sent here only when pay was not pressed. The close button also sends the
     * same event before finishing the activity.
     */
    override fun onDestroy() {
        if (!buttonPressed) {
            BaseApplicationContext.app.analyticsService.send("premium_subs", "nofines", "close_second_screen")
        }

        super.onDestroy()
    }

    companion object {
        /**
         * Takes no arguments, since the fragment reads all its data from preferences.
         */
        fun newInstance(): Fragment {
            return SubscriptionsPromoFragmentV2()
        }
    }

}
