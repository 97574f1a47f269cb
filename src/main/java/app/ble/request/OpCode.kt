package app.ble.request

import app.ble.util.ValueEnum

/**
 * Operation codes of the secure control point: the app sends its key data with SEND_DATA and the
 * pump answers with CONFIRM_DATA. The numbers are written from the two messages the code knows
 * (first request, its confirmation), not from a specification.
 */
enum class OpCode(override val value: Int) : ValueEnum<Int> {
    SEND_DATA(0x01),
    CONFIRM_DATA(0x02),
}
