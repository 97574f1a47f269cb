/*
 * Names the fixed set of three screen states a pairing view can take.
 */
package app.pairing2

enum class PairingScreenType {
    CONTENT,
    SAKE_RETRIEVE_ERROR,
    PUMP_PAIRING
}
