/*
 * Stacks two PayerInfoSection instances in a top- and start-aligned column with a spacer between
 * them. Both use no-op lambdas for the two callbacks and differ only in their text arguments.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsPayerInfoSection {
  internal val payerInfoSections: @Composable () -> Unit = @Composable {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      // Both text arguments are empty, showing the section with nothing filled in.
      PayerInfoSection(
        "",
        "",
        {},
        {},
      )
      // The 16dp gap keeps the two sections visually apart.
      Spacer(modifier = Modifier.height(16.dp))
      // Only the first argument holds a full name; the second stays empty, showing the partly
      // filled case.
      PayerInfoSection(
        "Петров Олег Викторович",
        "",
        {},
        {},
      )
    }
  }
}
