package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The two pay buttons of the road payment screen: SBP and card. While [isProcessing] the SBP
 * button shows a progress indicator instead of its text; both are disabled unless [isEnabled].
 */
@Composable
fun PaymentButtons(
    onPayWithSbp: () -> Unit,
    onPayWithCard: () -> Unit,
    isEnabled: Boolean,
    isProcessing: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp)) {
        Button(onClick = onPayWithSbp, enabled = isEnabled, modifier = Modifier.fillMaxWidth().height(48.dp)) {
            if (isProcessing) CircularProgressIndicator(modifier = Modifier.size(20.dp)) else Text("Оплатить через СБП")
        }
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedButton(onClick = onPayWithCard, enabled = isEnabled, modifier = Modifier.fillMaxWidth().height(48.dp)) {
            Text("Оплатить картой")
        }
    }
}
