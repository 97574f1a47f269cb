package app.connectivity2

/**
 * Represents the current connectivity state of the active network:
 * - [WIFI_AVAILABLE] the active network has WiFi transport
 * - [CELLULAR_AVAILABLE] the active network has Cellular transport and no WiFi transport
 * - [UNAVAILABLE] there is no active network or it has neither WiFi nor Cellular transport
 */
enum class ConnectivityState {
    WIFI_AVAILABLE,
    CELLULAR_AVAILABLE,
    /**
     * Also used for an active network whose transports are neither WiFi nor Cellular.
     */
    UNAVAILABLE
}
