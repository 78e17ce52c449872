/*
 * Pairs each presence state with the string value it is written as.
 */
package app.presence

enum class PresenceStatus(val value: String) {
    ONLINE("online"),
    OFFLINE("offline"),
    UNKNOWN("")
}
