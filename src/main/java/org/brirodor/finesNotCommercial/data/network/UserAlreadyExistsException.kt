package org.brirodor.finesNotCommercial.data.network

/** The server refused an account because one already exists for the email (code "602"). */
class UserAlreadyExistsException(cause: Throwable? = null) : Exception(cause)
