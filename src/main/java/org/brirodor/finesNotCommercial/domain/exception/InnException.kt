package org.brirodor.finesNotCommercial.domain.exception

/**
 * Base of the INN and tax failures (validation, sync, already exists...), an ApiException like the
 * other failures the use cases hand back.
 */
abstract class InnException(message: String) : ApiException(message)
