package app.ble.request

/**
 * Common type for secure control messages.
 */
interface SecureControlMessage {
    /**
     * Secure control message operation code.
     */
    val type: OpCode
}
