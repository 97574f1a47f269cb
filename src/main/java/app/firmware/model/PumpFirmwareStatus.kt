/*
 * Pairs a download state with a firmware version and converts the pair to and from a byte array.
 */
package app.firmware.model

data class PumpFirmwareStatus(val state: DownloadState, val version: PumpFirmwareVersion) {
    // Layout: one byte with the state ordinal, followed by the version bytes.
    fun toBytes(): ByteArray {
        return byteArrayOf()
            .plus(state.ordinal.toByte())
            .plus(version.toBytes())
    }

    companion object {
        @JvmStatic
        fun deserialize(bytes: ByteArray): PumpFirmwareStatus {
            // Byte 0 is the ordinal. For example, [2, ...] gives DOWNLOADED and the remaining
            // bytes are the version. An empty array or an ordinal outside 0..2 throws
            // ArrayIndexOutOfBoundsException.
            val state =  DownloadState.values()[bytes[0].toInt()]
            val version = PumpFirmwareVersion.fromBytes(bytes.copyOfRange(1, bytes.size))

            return PumpFirmwareStatus(
                state = state,
                version = version
            )
        }
    }
}
