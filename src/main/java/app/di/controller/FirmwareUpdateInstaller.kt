/*
 * Contract to install the firmware described by a FirmwareUpdateInfo, returning a Completable.
 */
package app.di.controller

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateInfo
import io.reactivex.Completable

interface FirmwareUpdateInstaller {
    fun installFirmware(info: FirmwareUpdateInfo): Completable
}
