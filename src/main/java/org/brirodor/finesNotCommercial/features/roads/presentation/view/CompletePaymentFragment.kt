/*
 * Shows a Compose screen with a centred title and a button that opens road payment. initView fills
 * the binding's ComposeView with a themed Scaffold, and the button's click calls
 * navigateToPaymentScreen. That method builds a RoadPaymentFragment for a fixed list of road IDs
 * and hands it to the host MainActivity through showFragment. Theme colours come from MonkeyColors
 * through themeColor, so they follow MonkeyTheme.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.databinding.FragmentCompletePaymentBinding
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment

/**
 * Inherits view binding and lifecycle handling from BaseTabFragment and uses
 * FragmentCompletePaymentBinding, whose composeView holds the whole screen.
 */
class CompletePaymentFragment : BaseTabFragment<FragmentCompletePaymentBinding>() {
    
    companion object {
        /**
         * Calls the bare constructor and sets no arguments, so the fragment needs no saved input
         * to rebuild its screen.
         */
        fun newInstance(): CompletePaymentFragment {
            return CompletePaymentFragment()
        }
    }
    
    /**
     * Always returns the constant 0, whatever the fragment's state.
     */
    override fun getNumber(): Int = 0
    
    override fun initView() {
        binding.composeView.apply {
            // The composition is disposed when the lifecycle owner found in the view tree is
            // destroyed, so it lives as long as the fragment's view, not just while the
            // ComposeView is attached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MonkeyTheme {
                    // The Scaffold fills the screen with the theme background and passes its
                    // insets as innerPadding, which the Box applies so content is not covered.
                    Scaffold(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(themeColor(MonkeyColors.backgroundColor))
                    ) { innerPadding ->
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(innerPadding), // Apply padding from Scaffold
                            contentAlignment = Alignment.Center
                        ) {
                            // Centred both ways inside the Box, with a 16 dp gap between the title
                            // and the button.
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // Заголовок или сообщение
                                Text(
                                    text = "Тестовый экран для оплаты дорог",
                                    color = themeColor(MonkeyColors.titleText),
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                                
                                // Кнопка для перехода
                                Button(
                                    onClick = {
                                        navigateToPaymentScreen()
                                    },
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = themeColor(MonkeyColors.buttonPurple)
                                    )
                                ) {
                                    Text("Перейти к оплате дорог")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * requireActivity throws if the fragment is no longer attached. The safe cast makes the click
     * do nothing when the host is not MainActivity.
     */
    private fun navigateToPaymentScreen() {
        // Тестовые ID дорог
        val testRoadIds = listOf(1L, 2L, 3L)
        
        // Always passes the same three IDs (1, 2, 3), so each click opens payment for the same
        // roads.
        val fragment = RoadPaymentFragment.newInstance(testRoadIds)
        
        // Переходим через MainActivity
        (requireActivity() as? MainActivity)?.showFragment(fragment, true)
    }
}
