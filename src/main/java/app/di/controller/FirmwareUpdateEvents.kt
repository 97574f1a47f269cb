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
 * The Completable operations drive transfer, install, abort and cancel, and clear the stored
 * update state.
 */
interface FirmwareUpdateEvents {

    fun observeStateChanges(): Flowable<FirmwareUpdateEvent>

    fun observeTransferProgress(): Flowable<FirmwareUpdateState>

    fun observeUpdateStatus(): Flowable<InstalledPackageState>

    fun observeConfirmUpdate(): Flowable<ConfirmUpdateEvent>

    fun checkTransferredPackage(): Single<CheckTransferredPackageResult>

    fun checkInstalledPackage(): Single<CheckInstalledPackageResult>

    fun startPackageTransfer(): Completable

    fun startInstall(): Completable

    fun abortUpdate(): Completable

    fun cancelUpdate(): Completable

    fun cancelTransfer(): Completable

    fun clearUpdateState(): Completable
}
