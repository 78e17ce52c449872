/*
 * Shows a question screen about new fine prices. Three TextViews get a resource phrase set in
 * bold, and a fourth gets a phrase turned into an underlined, coloured tap target. Tapping it asks
 * MainActivity to show an HtmlFragment for a fixed article address. initView wires the back button
 * to the activity's back dispatcher and applies all four spans after registering the screen name.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.databinding.NewPricesQuestionFragmentBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.html.HtmlFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class NewPricesQuestionFragment : BaseFragment<NewPricesQuestionFragmentBinding>() {
    companion object {
        fun newInstance() = NewPricesQuestionFragment()
    }

    /**
     * Shared by the three bold fields; only the first match of the resource phrase gets bolded,
     * and an absent phrase leaves the text unstyled.
     */
    private fun setSpannableText(textView: TextView, resId: Int) {
        val spannable = SpannableString(textView.text)

        val boldText =
            resources.getString(resId)

        // Reads the view's current text directly, so the layout must already have filled it before
        // initView runs.
        val boldStart = textView.text.indexOf(boldText)
        if (boldStart >= 0) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                boldStart,
                boldStart + boldText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = spannable
    }

    /**
     * Locates the resource phrase in the view's text and covers it with a ClickableSpan.
     */
    private fun setclickableSpan(textView: TextView, resId: Int) {
        val spannableString = SpannableString(textView.text)

        val clickableText = resources.getString(resId)
        val clickableTextStart = textView.text.indexOf(clickableText)

        spannableString.setSpan(object : ClickableSpan() {
            // The cast assumes the host activity is MainActivity; the link opens in a new
            // HtmlFragment with an empty first argument.
            override fun onClick(widget: View) {
                (requireActivity() as MainActivity).showFragment(
                    HtmlFragment.newInstanceWithLink(
                        "", "https://fines-app.example/articles/new-fines-table"
                    ), true
                )
            }

            // Draws the clickable phrase underlined in the app's link-button colour instead of the
            // theme's default link colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(requireContext(), AppResources.color.blue_btn_more)
            }
        }, clickableTextStart, clickableTextStart + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = spannableString

        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, and
        // the link stays inert.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun initView() {

        BaseApplicationContext.setCurrentFragment(NewPricesQuestionFragment::class.simpleName)

        binding.actionBar.setOnBackClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Each bold phrase must appear verbatim in its view's text, or that view stays plain.
        setSpannableText(binding.tvSaleInfo, AppResources.string.new_fine_prices_sale)
        setSpannableText(binding.tvSaleTerm, AppResources.string.new_fine_prices_duration)
        setSpannableText(binding.tvSumFines, AppResources.string.new_fine_prices_sum)
        setclickableSpan(binding.tvNewPricesLink, AppResources.string.new_fine_prices_link)
    }
}
