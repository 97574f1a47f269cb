package app.ble.request

import app.ble.util.ValueEnum

/**
 * Status of a CONFIRM_DATA response: only VALID_KEY_DATA lets the key exchange complete
 * (PublicKeyExchanger). The numbers are not from a specification.
 */
enum class ConfirmDataStatus(override val value: Int) : ValueEnum<Int> {
    VALID_KEY_DATA(0x00),
    INVALID_KEY_DATA(0x01),
}
