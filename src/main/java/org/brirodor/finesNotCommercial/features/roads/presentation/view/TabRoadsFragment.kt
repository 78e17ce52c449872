/*
 * Hosts the roads tab: a Compose screen, plus a child container that lays RoadDetailedFragment
 * over that screen. showCompletePaymentFragment and hideCompletePaymentFragment switch
 * composeView, actionBar and childFragmentContainer together and push or pop a child back-stack
 * entry tagged "complete_payment". isCompletePaymentShowing records which mode is on. The flag is
 * saved in onSaveInstanceState and read in onViewStateRestored to rebuild the same layout. A back
 * press with a child entry present, and the tab being hidden while the flag is set, both take the
 * hide path. The file also builds the summary text for unpaid charges, with a noun form matched to
 * the count.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.databinding.FragmentTabRoadsBinding
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.TabRoadViewModel
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.utils.Helper
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TabRoadsFragment : BaseTabFragment<FragmentTabRoadsBinding>() {

    override fun getNumber(): Int {
        // Gives 0 both when arguments are missing and when the key is absent, so a fragment built
        // without newInstance reports number 0.
        return arguments?.getInt(PARAM_NUMBER, 0) ?: 0
    }

    /**
     * Scoped to the host activity, so this fragment and any other activity-scoped caller of the
     * same class share one TabRoadViewModel.
     */
    internal val viewModel: TabRoadViewModel by activityViewModel()

    /**
     * True from a show until the next hide, and carried across recreation under
     * STATE_PAYMENT_SHOWING.
     */
    private var isCompletePaymentShowing = false

    companion object {
        private const val PARAM_NUMBER = "PARAM_NUMBER"
        private const val STATE_PAYMENT_SHOWING = "state_payment_showing"

        fun newInstance(number: Int) = TabRoadsFragment().apply {
            arguments = bundleOf(PARAM_NUMBER to number)
        }
    }

    override fun initView() {
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        binding.composeView.setContent {
            MonkeyTheme {
                TabRoadsContent(fragment = this)
            }
        }
    }


    override fun onBackPressed(): Boolean {
        // Any child back-stack entry means the detail view is open, so the press is consumed by
        // closing it instead of being passed to the base class.
        return if (childFragmentManager.backStackEntryCount > 0) {
            hideCompletePaymentFragment()
            true
        } else {
            super.onBackPressed()
        }
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_PAYMENT_SHOWING, isCompletePaymentShowing)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null bundle means first creation, so the flag keeps its initial false.
        savedInstanceState?.let { state ->
            isCompletePaymentShowing = state.getBoolean(STATE_PAYMENT_SHOWING, false)
            if (isCompletePaymentShowing) {
                // If the child manager already brought back the tagged fragment, only the three
                // views need their visibility set again. Otherwise the detail fragment is added
                // anew.
                val fragment = childFragmentManager.findFragmentByTag("complete_payment")
                if (fragment != null) {
                    binding.composeView.visibility = View.GONE
                    binding.actionBar.visibility = View.GONE
                    binding.childFragmentContainer.visibility = View.VISIBLE
                } else {
                    showCompletePaymentFragment()
                }
            }
        }
    }

    fun onTabVisibilityChanged(isVisible: Boolean) {
        // Only hiding reacts here; a tab that becomes visible again does not reopen the detail.
        if (!isVisible && isCompletePaymentShowing) {
            hideCompletePaymentFragment()
        }
    }

    fun showCompletePaymentFragment() {
        // childFragmentManager throws when the fragment is not attached, so calls made after
        // detach do nothing.
        if (!isAdded) return

        // Set before the transaction so that the catch can clear it again if anything below fails.
        isCompletePaymentShowing = true

        try {
            binding.composeView.visibility = View.GONE
            binding.actionBar.visibility = View.GONE
            binding.childFragmentContainer.visibility = View.VISIBLE

            val fragment = RoadDetailedFragment.newInstance()
            // Using replace with one tag keeps at most one detail fragment in the container.
            // commitAllowingStateLoss lets the commit go ahead even after onSaveInstanceState, in
            // which case the change can be lost on restore.
            childFragmentManager
                .beginTransaction()
                .replace(
                    AppResources.id.childFragmentContainer,
                    fragment,
                    "complete_payment"
                )
                .addToBackStack("complete_payment")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            Log.e("TabRoadsFragment", "Error showing CompletePaymentFragment", e)
            isCompletePaymentShowing = false
        }
    }

    fun hideCompletePaymentFragment() {
        if (!isAdded) return

        isCompletePaymentShowing = false

        try {
            // Views are touched only while getBinding() returns a binding, but the back stack is
            // popped either way.
            if (getBinding() != null) {
                binding.composeView.visibility = View.VISIBLE
                binding.actionBar.visibility = View.VISIBLE
                binding.childFragmentContainer.visibility = View.GONE
            }

            if (childFragmentManager.backStackEntryCount > 0) {
                // The pop runs synchronously, so backStackEntryCount is already lower by the time
                // onBackPressed or the help effect checks it next.
                childFragmentManager.popBackStackImmediate()
            }
        } catch (e: Exception) {
            Log.e("TabRoadsFragment", "Error hiding CompletePaymentFragment", e)
        }
    }

    /**
     * Hosts that are not MainActivity ignore the request without any error.
     */
    override fun showFragment(fragment: Fragment) {
        (requireActivity() as? MainActivity)?.showFragment(fragment, true)
    }

    /**
     * Fills appwidget_text_roads_found with the count, the noun form for that count and the
     * formatted sum, then rebuilds the text so that every piece after the first is bold. If the
     * regex finds no match, split returns a single part and the whole text stays plain.
     */
    fun generateUnpaidRoadChargesAnnotatedText(
        context: Context,
        countPayments: Int,
        sumPayments: Float
    ): AnnotatedString {

        return buildAnnotatedString {
            val unpaidRoadsString = context.getString(getRoadChargesRes(countPayments))
            val sumFormat = Helper.formatFloatSum(sumPayments)
            val template =
                context.getString(AppResources.string.appwidget_text_roads_found)
            val formattedText = template.format(countPayments.toString(), unpaidRoadsString, sumFormat)

            // The parts between the separators are bold, except the leading one
            val regex = Regex("(Найдено\\s+|\\s+на\\s+)")
            // split and findAll run the same regex over the same text. So parts always has exactly
            // one more element than separators, and the loop below interleaves them as part,
            // separator, part.
            val parts = formattedText.split(regex)
            val separators = regex.findAll(formattedText).map { it.value }.toList()

            var separatorIndex = 0
            var partIndex = 0

            // Example: "A Найдено B на C" gives parts ["A ", "B", "C"] and separators ["Найдено ",
            // " на "]. The output is "A", then "Найдено ", bold "B", " на ", bold "C". If the text
            // starts with "Найдено", part 0 is empty and is skipped, so B is the first visible
            // piece.
            while (partIndex < parts.size || separatorIndex < separators.size) {
                if (partIndex < parts.size) {
                    // Trimming strips spaces from each part, while separators keep their own
                    // whitespace. An empty part appends nothing but still advances the index.
                    val part = parts[partIndex].trim()
                    if (part.isNotEmpty()) {
                        if (partIndex == 0) {
                            append(part)
                        } else {
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(part)
                            }
                        }
                    }
                    partIndex++
                }

                if (separatorIndex < separators.size) {
                    append(separators[separatorIndex])
                    separatorIndex++
                }
            }
        }
    }

    private fun getRoadChargesRes(countPayments: Int): Int {
        // The teens rule is checked before the last digit, so 12 and 112 give road_charges_plural
        // while 2 and 102 give road_charges_few.
        if (countPayments % 100 in 11..14) {
            return AppResources.string.road_charges_plural
        }

        // A last digit of 1 gives the singular (21), 2–4 give the few form (23), and 0 or 5–9 give
        // the plural (25, 30). Negative counts produce negative remainders and fall through to the
        // plural.
        return when (countPayments % 10) {
            1 -> AppResources.string.road_charge_singular
            2, 3, 4 -> AppResources.string.road_charges_few
            else -> AppResources.string.road_charges_plural
        }
    }

    private fun navigateToPaymentScreen() {
        val testChargeIds = listOf(1L, 2L, 3L)
        val paymentFragment = RoadPaymentFragment.newInstance(testChargeIds)

        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.showFragment(paymentFragment, true)
        }
    }
}

/**
 * Adds one centered loading row only while isRefreshing is true; otherwise the list gets no item
 * from this call.
 */
internal fun LazyListScope.loadingItem(isRefreshing: Boolean) {
    if (isRefreshing) {
        item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = "Загрузка…")
            }
        }
    }
}
