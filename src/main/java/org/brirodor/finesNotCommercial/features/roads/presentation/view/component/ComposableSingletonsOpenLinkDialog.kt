/*
 * Holds two stored composable lambdas for the link-opening dialog's confirm and cancel labels.
 * Each renders a string resource as bold white 15sp text with a 21sp line height.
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

internal object ComposableSingletonsOpenLinkDialog {
  /**
   * The RowScope receiver matches the content slot of Material buttons, so this lambda can be
   * passed straight in. Being a stored val, the same instance is reused across recompositions.
   */
  internal val okLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(
      text = stringResource(R.string.ok),
      color = Color.White,
      fontSize = 15.sp,
      fontWeight = FontWeight.Bold,
      lineHeight = 21.sp,
    )
  }

  /**
   * Styled exactly like okLabel, so a style change must be made in both.
   */
  internal val cancelLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(
      text = stringResource(R.string.cancel),
      color = Color.White,
      fontSize = 15.sp,
      fontWeight = FontWeight.Bold,
      lineHeight = 21.sp,
    )
  }
}
