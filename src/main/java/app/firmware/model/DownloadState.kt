/*
 * PumpFirmwareStatus stores the ordinal, so reordering these constants changes the byte layout.
 */
package app.firmware.model

enum class DownloadState {
    INSTALLED, DOWNLOADING, DOWNLOADED
}
