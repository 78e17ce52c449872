package org.brirodor.finesNotCommercial.core.uicore

import org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.DSPayload

/**
 * UI event, that the user activates by click
 */
class ClickEvent<PAYLOAD_MODEL : DSPayload>(override val payload: PAYLOAD_MODEL? = null) :
    UIEvent<PAYLOAD_MODEL>
