/*
 * Wraps a version string. toBytes and fromBytes both use UTF-8, so the version text survives a
 * round trip.
 */
package app.firmware.model

data class PumpFirmwareVersion(val value: String) {
    companion object {
        @JvmStatic
        fun fromBytes(bytes: ByteArray) = PumpFirmwareVersion(bytes.toString(Charsets.UTF_8))
    }

    fun toBytes(): ByteArray {
        return value.toByteArray()
    }
}
