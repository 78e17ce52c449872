/*
 * Marker type for data carried by design-system UI events; it declares no members.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent

import androidx.compose.runtime.Immutable

@Immutable
interface DSPayload
