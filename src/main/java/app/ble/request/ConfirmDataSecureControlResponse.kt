package app.ble.request

/**
 * Confirmation response for a Send Data secure control transaction.
 *
 * @property exchangeId Exchange identifier.
 * @property status Confirmation status.
 */
data class ConfirmDataSecureControlResponse(
    val exchangeId: Int,
    val status: ConfirmDataStatus,
) : SecureControlMessage {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    override val type: OpCode = OpCode.CONFIRM_DATA
}
