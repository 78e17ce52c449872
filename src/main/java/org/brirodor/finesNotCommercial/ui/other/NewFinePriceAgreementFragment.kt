/*
 * Shows an information screen about new fine prices in which two phrases, each taken from a string
 * resource, are set in bold inside longer texts already in the layout. initView registers the
 * screen name with BaseApplicationContext, routes both the action-bar back button and the OK
 * button to the activity's back dispatcher, then applies the two bold spans.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.databinding.NewFinePriceAgreementFragmentBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class NewFinePriceAgreementFragment : BaseFragment<NewFinePriceAgreementFragmentBinding>() {
    companion object {
        fun newInstance() = NewFinePriceAgreementFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs every creation of the fragment, including re-creation.
        Log.i("test_test", "fragment created $this")
    }

    /**
     * Bolds only the first occurrence of the resource phrase in the text already bound to the
     * view.
     */
    private fun createSpannableFieldForPercents() {

        val textView = binding.tvAdditionalText
        val spannable = SpannableString(textView.text)

        val boldText =
            resources.getString(AppResources.string.text_for_new_fines_25_percent)

        // When the phrase is missing, indexOf yields -1 and no span is added, but the text is
        // still reassigned as an unstyled SpannableString.
        val boldStart = textView.text?.indexOf(boldText) ?: -1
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

    private fun createSpannableFieldForPrePoints() {

        val textView = binding.tvPrePoints
        val spannable = SpannableString(textView.text)

        val boldText =
            resources.getString(AppResources.string.text_for_new_fines_pre_points_bold)

        val boldStart = textView.text?.indexOf(boldText) ?: -1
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

    override fun initView() {

        // Records the simple class name as the current screen before any listeners are attached.
        BaseApplicationContext.setCurrentFragment(NewFinePriceAgreementFragment::class.simpleName)

        binding.actionBar.setOnBackClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // OK behaves exactly like back, closing the screen through the same dispatcher.
        binding.btnOk.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Each call styles a different TextView, so their order does not matter.
        createSpannableFieldForPrePoints()
        createSpannableFieldForPercents()
    }


}
