/*
 * Request holding one op code, exposed to Java as a field.
 */
package app.firmware2

data class FirmwareUpdateRequest(
        @JvmField val opCode: FirmwareOpCode
)
