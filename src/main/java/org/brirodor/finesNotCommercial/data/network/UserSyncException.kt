package org.brirodor.finesNotCommercial.data.network

/** The user's data could not be loaded from the server. */
class UserSyncException : Exception()
