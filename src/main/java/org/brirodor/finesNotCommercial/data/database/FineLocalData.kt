package org.brirodor.finesNotCommercial.data.database

/** What the app keeps about a fine by its resolution number (protocol), in the preferences. */
data class FineLocalData(
    var protocol: String? = null,
    var koAPcode: String? = null,
)
