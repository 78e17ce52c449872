/*
 * Binds a list row that offers buying a policy: bind fills the title, button label, offer text and
 * help text, then wires the click handlers. The two private helpers read the text that bind has
 * just set and replace it with a SpannableString carrying an underlined gray ClickableSpan. The
 * buy button sends analytics before handing licenseNumber to its callback. The help span hands the
 * same licenseNumber to the add-manually callback.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.holders

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.databinding.ItemOsagoGetPolicyBinding
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.OsagoAnalytics
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper.OsagoGetPolicyUIEntity
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class OsagoGetPolicyViewHolder(
    val binding: ItemOsagoGetPolicyBinding,
    val osagoAnalytics: OsagoAnalytics,
    val onClickGetInsuranceLimit: (String) -> Unit,
    val onClickOsagoOferta: () -> Unit,
    val onClickAddManually: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Makes the entire help text one clickable span, so tapping any part of it calls onHelpClick.
     */
    private fun applySpannableForHelp(onHelpClick: () -> Unit) {
        val string = binding.helpText.text.toString()
        val spannableString = SpannableString(string)

        // Empty text gets no span, but it is still written back and still gets the link movement
        // method below.
        if (string.isNotEmpty()) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onHelpClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The color is taken from the current activity when there is one, and from the
                    // row's own context otherwise.
                    ds.color = ContextCompat.getColor(
                        BaseApplicationContext.currentActivity ?: binding.root.context,
                        AppResources.color.gray_a4a4a4
                    )
                    ds.isUnderlineText = true
                }
            }
            spannableString.setSpan(clickableSpan, 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.helpText.text = spannableString
        // Without LinkMovementMethod, taps would never reach the ClickableSpan's onClick.
        binding.helpText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Only the first occurrence of the osago_oferta string inside the offer text becomes
     * clickable, not the whole text.
     */
    private fun applySpannableForPolicy(onClickOsagoOferta: () -> Unit) {
        val text = binding.tvOsagoOferta.text
        val spannableString = SpannableString(text)

        val targetPart = BaseApplicationContext.app.getString(
            AppResources.string.osago_oferta
        )
        val startIndex = text.indexOf(targetPart)
        // indexOf returns -1 when the target is absent, and then the text is shown without any
        // span.
        if (startIndex >= 0) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickOsagoOferta.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(
                        BaseApplicationContext.currentActivity ?: binding.root.context,
                        AppResources.color.gray_a4a4a4
                    )
                    ds.isUnderlineText = true
                }
            }

            val endIndex = startIndex + targetPart.length
            spannableString.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.tvOsagoOferta.apply {
            setText(spannableString)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun bind(data: OsagoGetPolicyUIEntity) {
        binding.apply {
            tvNumber.text = data.title
            // These texts must be set before the span helpers run, because both helpers build
            // their spans from the view's current text.
            buttonGetInsurance.text =
                root.context.getString(AppResources.string.osago_main_button_text)
            tvOsagoOferta.text = root.context.getString(AppResources.string.osago_oferta_list)
            helpText.text = root.context.getString(AppResources.string.osago_add_policy_custom)
            // Analytics are sent first, and only then is the navigation callback invoked.
            buttonGetInsurance.setOnClickListener {
                osagoAnalytics.sendOsagoPurchaseInfo(data)
                onClickGetInsuranceLimit(data.licenseNumber)
            }
            tvOsagoOferta.setOnClickListener {
                onClickOsagoOferta.invoke()
            }
            // Called on every bind, so each rebind replaces the spans built for the previous item.
            applySpannableForPolicy(onClickOsagoOferta = onClickOsagoOferta)
            applySpannableForHelp(
                onHelpClick = {
                    onClickAddManually(data.licenseNumber)
                }
            )
        }
    }
}
