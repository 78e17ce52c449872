/*
 * Keeps two stored composable lambdas. Each draws PaidRoadsCard from one sample in
 * PaidRoadCardDataSamples with 16dp padding on all sides.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.features.roads.presentation.PaidRoadCardDataSamples

internal object ComposableSingletonsPaidCard {
  internal val paidRoadsAlertIcon: @Composable () -> Unit = @Composable {
    PaidRoadsCard(
      PaidRoadCardDataSamples.alertIconSample,
      modifier = Modifier.padding(16.dp),
    )
  }
  /**
   * Only the sample data differs here; no theme is applied, so colours still come from whatever
   * theme wraps the caller.
   */
  internal val paidRoadsDarkTheme: @Composable () -> Unit = @Composable {
    PaidRoadsCard(
      PaidRoadCardDataSamples.darkThemeSample,
      modifier = Modifier.padding(16.dp),
    )
  }
}
