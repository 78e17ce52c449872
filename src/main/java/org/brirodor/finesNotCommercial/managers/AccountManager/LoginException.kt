/*
 * Failure type that carries the service's error message as its code.
 */
package org.brirodor.finesNotCommercial.managers.AccountManager

class LoginException(val errorCode: String) : Exception(errorCode)
