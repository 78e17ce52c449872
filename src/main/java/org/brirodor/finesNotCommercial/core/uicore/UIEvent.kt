package org.brirodor.finesNotCommercial.core.uicore

import androidx.compose.runtime.Immutable
import org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.DSPayload

/**
 * User event
 */
@Immutable
interface UIEvent<PAYLOAD_MODEL : DSPayload> {
    /** Object, that specifies this event */
    val payload: PAYLOAD_MODEL?
}
