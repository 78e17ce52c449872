/*
 * Holds one stored composable lambda for the pay button label of the pay-all-roads dialog. It
 * renders the pay string as bold white 15sp text with a 21sp line height.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.R

internal object ComposableSingletonsPayAllRoadsDialog {
  /**
   * Styling matches the open-link dialog labels, so change them together to keep the buttons
   * consistent.
   */
  internal val payLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(
      text = stringResource(R.string.pay),
      color = Color.White,
      fontSize = 15.sp,
      fontWeight = FontWeight.Bold,
      lineHeight = 21.sp,
    )
  }
}
