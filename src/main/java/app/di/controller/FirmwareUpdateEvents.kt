package app.di.controller

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckTransferredPackageResult
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateEvent
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageState

/**
 * The streams report state changes, transfer progress, install status and confirmation requests.
 * The Completable operations start the update check, package transfer, transferred and installed
 * package checks and update confirmation, and discard the stored data.
 */
interface FirmwareUpdateEvents {

    fun observeStateChanges(): Flowable<FirmwareUpdateEvent>

    fun observeTransferProgress(): Flowable<FirmwareUpdateState>

    fun observeUpdateStatus(): Flowable<InstalledPackageState>

    fun observeConfirmUpdate(): Flowable<ConfirmUpdateEvent>

    fun checkTransferredPackage(): Single<CheckTransferredPackageResult>

    fun checkInstalledPackage(): Single<CheckInstalledPackageResult>

    fun discardStoredData(): Completable

    fun startCheckForUpdate(): Completable

    fun startPackageTransfer(): Completable

    fun startCheckTransferredPackage(): Completable

    fun startConfirmUpdate(): Completable

    fun startCheckInstalledPackage(): Completable
}
