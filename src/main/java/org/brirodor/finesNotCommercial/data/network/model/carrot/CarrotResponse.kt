package org.brirodor.finesNotCommercial.data.network.model.carrot

/** The chat service's answer: only its meta status is read. */
data class CarrotResponse(var meta: Meta? = null) {
    data class Meta(var status: Int? = null)
}
