package org.brirodor.finesNotCommercial.data.network.model

import java.io.Serializable

/** One styled piece of a tax's title. */
data class TitleStyle(var text: String? = null) : Serializable
