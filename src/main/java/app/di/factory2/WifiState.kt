package app.di.factory2

/**
 * Is represents a capabilities to connect to the Wi-Fi.
 */
enum class WifiState() {
    /**
     * Wi-Fi is available.
     */
    AVAILABLE,

    /**
     *  Wi-Fi is unavailable.
     */
    UNAVAILABLE
}
