/*
 * Sealed hierarchy for the parent information a DSContext can carry, with a resizing-wrapper
 * subtype.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent

import androidx.compose.runtime.Immutable

@Immutable
sealed interface ParentInfoModel {
    sealed interface ResizingWrapper : ParentInfoModel
}
