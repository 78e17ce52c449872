/*
 * Internal list of connection event kinds, visible only within this module.
 */
package app.socket

internal enum class ConnectionEvent {
    INTERNET_DISAPPEARED,
    APP_TO_BACKGROUND,
    DEINIT,
    RECONNECT,
    NONE
}
