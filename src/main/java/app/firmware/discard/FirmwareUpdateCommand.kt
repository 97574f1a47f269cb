/*
 * Pairs a firmware update command type with a download URL that may be null.
 */
package app.firmware.discard

data class FirmwareUpdateCommand(
        val type: CommandType,
        val downloadUrl: String?
) {

    enum class CommandType {
        DOWNLOAD,
        DOWNLOAD_AGAIN,
        CONFIRM,
        CANCEL,
        NONE
    }

}
