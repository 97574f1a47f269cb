/*
 * Implements installFirmware by passing the current and new package versions from the update info
 * to the metadata use case, which retrieves and stores the update metadata. Its Completable is
 * returned as is, and the use case is resolved lazily on the first call.
 */
package app.connectivity

import app.di.controller.FirmwareUpdateInstaller
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateInfo
import firmwareupdate2.RetrieveAndStoreFirmwareUpdateMetadataUseCase
import io.reactivex.Completable

class FirmwareUpdateMetadataRetriever(
    private val retrieveAndStoreFirmwareUpdateMetadataUseCase: Lazy<RetrieveAndStoreFirmwareUpdateMetadataUseCase>
) : FirmwareUpdateInstaller {
    override fun installFirmware(updateInfo: FirmwareUpdateInfo): Completable {
        val currentPackageVersion = updateInfo.currentPackageVersion
        val newPackageVersion = updateInfo.newPackageVersion
        return retrieveAndStoreFirmwareUpdateMetadataUseCase.value.retrieveAndStore(
            currentPackageVersion, newPackageVersion
        )
    }
}
