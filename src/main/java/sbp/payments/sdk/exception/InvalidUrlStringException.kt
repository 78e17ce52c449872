/*
 * Reports a rejected URL string, putting the given value, null included, into its message.
 */
package sbp.payments.sdk.exception

internal class InvalidUrlStringException(
    url: String?
) : SbpException("Invalid URL: $url")
