/*
 * Mutable holder for the pending download and install flags, confirmation status and firmware
 * version. The defaults mean nothing is pending and the status is confirmed.
 */
package app.firmware.model

import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus

class FirmwareUpdateState {
    var isDownloadPending: Boolean = false
    var isInstallPending: Boolean = false
    var confirmationStatus: UpdateConfirmationStatus = UpdateConfirmationStatus.CONFIRMED
    var firmwareVersion: String = "3.11.1001"

    companion object
}
