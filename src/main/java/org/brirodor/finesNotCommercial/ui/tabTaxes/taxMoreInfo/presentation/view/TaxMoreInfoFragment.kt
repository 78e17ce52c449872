/*
 * Shows details of a tax or debt by hosting a Compose screen whose state lives in a Koin-provided
 * view model. newInstance packs the mode and sum into arguments, and when the view is first
 * composed these are read back and handed to setupInitialData. The fragment then collects one-off
 * events from the view model, opening the dialer or popping the back stack.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.viewmodel.TaxMoreInfoViewModel

/**
 * Фрагмент для отображения подробной информации о налоге или долге.
 *
 * Он использует Koin для внедрения зависимостей и ViewModel для управления состоянием и логикой.
 */
class TaxMoreInfoFragment : Fragment() {

    private val viewModel: TaxMoreInfoViewModel by viewModel()

    companion object {
        private const val ARG_MODE = "ARG_MODE"
        private const val ARG_SUM = "ARG_SUM"

        /**
         * Создает новый экземпляр фрагмента.
         *
         * @param mode Режим отображения.
         * @param sum Сумма.
         * @return Новый экземпляр TaxMoreInfoFragment.
         */
        fun newInstance(mode: TaxMoreInfoMode, sum: Float): TaxMoreInfoFragment {
            val fragment = TaxMoreInfoFragment()
            val bundle = Bundle()
            // The mode is stored by its enum name so valueOf can rebuild it, so renaming a
            // constant makes older saved arguments fail to parse.
            bundle.putString(ARG_MODE, mode.name)
            bundle.putFloat(ARG_SUM, sum)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Создает и возвращает иерархию представлений фрагмента.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // With the Unit key the effect starts once when the screen enters composition.
                // Setup must come before collect, because collect suspends until the effect is
                // cancelled and nothing after it runs.
                LaunchedEffect(Unit) {
                    // The "DEBT" fallback applies only when arguments or the key are missing, and
                    // valueOf throws on a name that matches no constant.
                    val mode = TaxMoreInfoMode.valueOf(
                        arguments?.getString(ARG_MODE) ?: "DEBT"
                    )
                    // getFloat already gives 0f for a missing key, so the elvis only covers null
                    // arguments.
                    val sum = arguments?.getFloat(ARG_SUM) ?: 0f
                    viewModel.setupInitialData(mode, sum)

                    // Наблюдаем за единоразовыми событиями из ViewModel
                    viewModel.events.collect { event ->
                        when (event) {
                            is TaxMoreInfoEvent.DialPhone -> {
                                dialPhone(event.phone)
                            }
                            is TaxMoreInfoEvent.NavigateBack -> {
                                navigateBack()
                            }
                        }
                    }
                }

                TaxMoreInfoScreen(viewModel)
            }
        }
    }

    private fun dialPhone(phone: String) {
        // ACTION_DIAL only fills in the dialer, for example "tel:112", and the user places the
        // call.
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$phone")
        )
        startActivity(intent)
    }

    private fun navigateBack() {
        // Nothing happens when the fragment has no activity.
        activity?.supportFragmentManager?.popBackStack()
    }
}
