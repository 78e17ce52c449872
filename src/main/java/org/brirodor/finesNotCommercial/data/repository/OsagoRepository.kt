package org.brirodor.finesNotCommercial.data.repository

import org.brirodor.finesNotCommercial.data.network.Services

/** OSAGO reports of the user's cars, asked of the backend. */
class OsagoRepository {
    val service get() = Services.shtrafyService
}
