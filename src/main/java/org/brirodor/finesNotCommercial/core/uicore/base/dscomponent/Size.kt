/*
 * A dimension is either a fixed integer value, or one of the singleton modes Fill and Hug.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent

import androidx.compose.runtime.Immutable

@Immutable
sealed interface Size {
    class Fixed(val value: Int) : Size
    object Fill : Size
    object Hug : Size
}
