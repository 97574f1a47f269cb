/*
 * Defines two request states, REQUESTED and CONFIRMED, with no data or behaviour.
 */
package app.firmware.update

enum class RequestState {
    REQUESTED,
    CONFIRMED
}
