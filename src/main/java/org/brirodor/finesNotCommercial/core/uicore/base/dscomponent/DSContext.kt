/*
 * Rendering context passed to DSComponent.Content, holding optional parent information.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent

import androidx.compose.runtime.Immutable

@Immutable
open class DSContext(
    val parentInfoModel: ParentInfoModel? = null,
)
