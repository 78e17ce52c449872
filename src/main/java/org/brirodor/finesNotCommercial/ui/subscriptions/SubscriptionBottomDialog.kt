/*
 * Bottom sheet offering two subscription prices, reading titles and sums from preferences and
 * falling back to string resources when they are empty. newInstance puts the analytics prefix into
 * the arguments, and onCreate turns it into analyticsPrefix. onViewCreated then fills the texts
 * and wires each price row to swap the selection and store its shown price in lastPrice. It
 * finally clicks the first row, so a price is always chosen. Pressing pay sends analytics, shows a
 * spinner and sets a banner-state preference. After a delay it opens SubscriptionsErrorDialog and
 * dismisses, and onDismiss reports a close only if pay was never pressed.
 */
package org.brirodor.finesNotCommercial.ui.subscriptions

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.github.rahatarmanahmed.cpv.CircularProgressView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.extention.gone
import org.brirodor.finesNotCommercial.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class SubscriptionBottomDialog : BottomSheetDialogFragment() {

    companion object {
        const val PREFIX = "prefix"

        fun newInstance(prefix: String = ""): BottomSheetDialogFragment {
            val fragment = SubscriptionBottomDialog()
            // An empty prefix leaves arguments null, which onCreate turns into "unknown".
            if (prefix.isNotEmpty()) {
                val args = Bundle()
                args.putString(PREFIX, prefix)
                fragment.arguments = args
            }
            return fragment
        }
    }

    /**
     * Set by the pay click and read in onDismiss to suppress the close event.
     */
    private var buttonPressed = false
    private var analyticsPrefix: String = "unknown"
    /**
     * Text of the selected price, sent to analytics on pay; the first-row click at the end of
     * onViewCreated replaces the empty start value.
     */
    private var lastPrice = "";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or a missing key both give "unknown".
        analyticsPrefix = arguments?.getString(PREFIX, "unknown") ?: "unknown";
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppModalStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.preview_subscriptions_dottom_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BaseApplicationContext.app.analyticsService.send("premium_subs", analyticsPrefix, "show_second_screen");

        isCancelable = true;
        view?.findViewById<CircularProgressView>(R.id.progress)?.startAnimation()

        // Without the second discount, the top margin of the second price row is set to zero, and
        // the other margins are kept.
        if (!BaseApplicationContext.preferences.getSaveBooleanField("PREMIUM_SUBSCRIPTION_DISCOUNT2", false)) {
            val params = view?.findViewById<RelativeLayout>(R.id.priceSelect2)?.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
            }
            view?.findViewById<RelativeLayout>(R.id.priceSelect2)?.setLayoutParams(params);
        }

        var title1 = BaseApplicationContext.preferences.getSaveStringField("PREMIUM_SUBSCRIPTION_PRICE1_TITLE", "")
        // An empty stored title shows the bundled resource string instead; the price sums below
        // follow the same rule.
        view.findViewById<TextView>(R.id.priceTitleDefault)!!.setText(if (title1.length > 0) { title1 } else { getString(R.string.subscriptions_price1_title) })

        var price1 = BaseApplicationContext.preferences.getSaveStringField("PREMIUM_SUBSCRIPTION_PRICE1_SUM", "")
        view.findViewById<TextView>(R.id.priceDefault)!!.setText(if (price1.length > 0) { price1 } else { getString(R.string.subscriptions_price1_sum) })


        // Selects row 1 and clears row 2, moving the check mark. A discount badge is only toggled
        // when its preference flag is true; otherwise it is left as it is.
        view.findViewById<RelativeLayout>(R.id.price1)!!.setOnClickListener {
            this.view!!.findViewById<RelativeLayout>(R.id.priceSelect1)!!.isSelected = true
            this.view!!.findViewById<RelativeLayout>(R.id.priceSelect2)!!.isSelected = false
            this.view!!.findViewById<View>(R.id.priceCheck1)!!.visible()
            this.view!!.findViewById<View>(R.id.priceCheck2)!!.gone()
            if (BaseApplicationContext.preferences.getSaveBooleanField("PREMIUM_SUBSCRIPTION_DISCOUNT1", false)) {
                this.view!!.findViewById<View>(R.id.priceDiscount1)!!.visible()
            }
            if (BaseApplicationContext.preferences.getSaveBooleanField("PREMIUM_SUBSCRIPTION_DISCOUNT2", false)) {
                this.view!!.findViewById<View>(R.id.priceDiscount2)!!.gone()
            }

            // Reads the displayed text, so lastPrice is either the stored sum or the fallback
            // resource.
            lastPrice = this.view!!.findViewById<TextView>(R.id.priceDefault)!!.text.toString()
        }

        var title2 = BaseApplicationContext.preferences.getSaveStringField("PREMIUM_SUBSCRIPTION_PRICE2_TITLE", "")
        view.findViewById<TextView>(R.id.priceTitleSecond)!!.setText(if (title2.length > 0) { title2 } else { getString(R.string.subscriptions_price2_title) })

        var price2 = BaseApplicationContext.preferences.getSaveStringField("PREMIUM_SUBSCRIPTION_PRICE2_SUM", "")
        view.findViewById<TextView>(R.id.priceSecond)!!.setText(if (price2.length > 0) { price2 } else { getString(R.string.subscriptions_price2_sum) })

        // Mirror of the first row's listener, selecting row 2 and showing its discount badge.
        view.findViewById<RelativeLayout>(R.id.price2)!!.setOnClickListener {
            this.view!!.findViewById<RelativeLayout>(R.id.priceSelect1)!!.isSelected = false
            this.view!!.findViewById<RelativeLayout>(R.id.priceSelect2)!!.isSelected = true
            this.view!!.findViewById<View>(R.id.priceCheck1)!!.gone()
            this.view!!.findViewById<View>(R.id.priceCheck2)!!.visible()
            if (BaseApplicationContext.preferences.getSaveBooleanField("PREMIUM_SUBSCRIPTION_DISCOUNT1", false)) {
                this.view!!.findViewById<View>(R.id.priceDiscount1)!!.gone()
            }
            if (BaseApplicationContext.preferences.getSaveBooleanField("PREMIUM_SUBSCRIPTION_DISCOUNT2", false)) {
                this.view!!.findViewById<View>(R.id.priceDiscount2)!!.visible()
            }

            lastPrice = this.view!!.findViewById<TextView>(R.id.priceSecond)!!.text.toString()
        }

        // Read once when the view is created and treated as seconds by the delay below.
        var countTimer = BaseApplicationContext.preferences.getSaveLongField("PREMIUM_SUBSCRIPTION_REQUEST_TIMER", 0)

        // Sends three events: the pay action under the prefix, the chosen price under the prefix,
        // and the price under "add".
        view?.findViewById<Button>(R.id.buttonPay)?.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("premium_subs", analyticsPrefix, "add_second_screen");
            BaseApplicationContext.app.analyticsService.send("premium_subs", analyticsPrefix, lastPrice);
            BaseApplicationContext.app.analyticsService.send("premium_subs", "add", lastPrice);
            // A blank label leaves room for the progress spinner shown over the button.
            this.view?.findViewById<Button>(R.id.buttonPay)?.setText(" ")
            this.view?.findViewById<CircularProgressView>(R.id.progress)?.visible()

            buttonPressed = true;
            // Written right away, before the delay, so the flag is set even if the sheet is closed
            // while waiting.
            BaseApplicationContext.preferences.setSaveBooleanField("PREMIUM_SUBSCRIPTION_BANNER_STATE", true)

            // Runs on the main thread after countTimer seconds, or 2000 ms when it is 0 or less; a
            // stored 3 gives 3000 ms. Nullable view calls skip the UI reset if the view is already
            // gone.
            Handler(Looper.getMainLooper()).postDelayed({
                this.view?.findViewById<Button>(R.id.buttonPay)?.setText(R.string.subscriptions_pay_button)
                this.view?.findViewById<CircularProgressView>(R.id.progress)?.gone()

                SubscriptionsErrorDialog.show(fragmentManager)
                // This dismissal also reaches onDismiss, but buttonPressed is already true, so no
                // close event is sent.
                dismiss()
            }, if (countTimer > 0) { countTimer * 1000 } else { 2 * 1000L });
        }

        // Preselects the first row so lastPrice holds a price before pay can be pressed.
        view.findViewById<RelativeLayout>(R.id.price1)!!.callOnClick();
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A close is reported only when the sheet is left without pressing pay, for example by
        // swiping or tapping outside, since isCancelable is true.
        if (!buttonPressed) {
            BaseApplicationContext.app.analyticsService.send("premium_subs", analyticsPrefix, "close_second_screen");
        }

        super.onDismiss(dialog)
    }

}
