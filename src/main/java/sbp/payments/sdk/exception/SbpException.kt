/*
 * Unchecked base exception; message and cause are overriding properties, not arguments passed to
 * RuntimeException.
 */
package sbp.payments.sdk.exception

abstract class SbpException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException()
