/*
 * Fixed dp height values, visible only inside this module.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import androidx.compose.ui.unit.dp

internal object Constants {
    val ViewHeight = 57.dp
    val ContentHeight = 55.dp
    val IndicatorHeight = 35.dp
}
