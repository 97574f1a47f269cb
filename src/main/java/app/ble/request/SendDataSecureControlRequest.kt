package app.ble.request

/**
 * Secure Send Data request.
 *
 * @property exchangeId Exchange identifier.
 * @property keyData Key data payload.
 */
data class SendDataSecureControlRequest(
    val exchangeId: Int,
    val keyData: ByteArray,
) : ControlPointRequest {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    override val type: OpCode = OpCode.SEND_DATA
}
