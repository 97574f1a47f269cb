package app.di.controller

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckTransferredPackageResult
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent
import io.reactivex.Completable
import io.reactivex.c0_2
import io.reactivex.j_2
import state.FirmwareUpdateEvent
import state.FirmwareUpdateState
import state.InstalledPackageState

/**
 * The streams report state changes, transfer progress, install status and confirmation requests.
 * The Completable operations drive transfer, install, abort and cancel, and clear the stored
 * update state.
 */
interface FirmwareUpdateEvents {

    fun observeStateChanges(): j_2<FirmwareUpdateEvent>

    fun observeTransferProgress(): j_2<FirmwareUpdateState>

    fun observeUpdateStatus(): j_2<InstalledPackageState>

    fun observeConfirmUpdate(): j_2<ConfirmUpdateEvent>

    fun checkTransferredPackage2(): c0_2<CheckTransferredPackageResult>

    fun checkInstalledPackage2(): c0_2<CheckInstalledPackageResult>

    fun startPackageTransfer(): Completable

    fun startInstall(): Completable

    fun abortUpdate(): Completable

    fun cancelUpdate(): Completable

    fun cancelTransfer(): Completable

    fun clearUpdateState(): Completable
}
