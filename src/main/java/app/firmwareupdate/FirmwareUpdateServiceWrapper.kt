/*
 * Exposes the firmware update operations of FirmwareUpdateEvents by delegating each one to the
 * worker service obtained from the inherited awaitService Single. Every method returns the
 * composed Completable, Single or Flowable without subscribing, so nothing reaches the service
 * until the caller subscribes. An error from awaitService ends the returned chain with that error.
 */
package app.firmwareupdate

import android.content.Context
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckTransferredPackageResult
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent
import com.pririrex.minimed.service.WorkerServiceConnector
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import app.di.controller.FirmwareUpdateEvents
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateEvent
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageState
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Forwards firmware update calls to the connected [com.pririrex.minimed.service.WorkerService].
 */
class FirmwareUpdateServiceWrapper(appContext: Context) : WorkerServiceConnector(appContext), FirmwareUpdateEvents {

    /**
     * Supplies this class's own LOG as the logger the base connector works with.
     */
    override val logger: Logger
        get() = LOG

    override fun discardStoredData(): Completable {
        return awaitService().flatMapCompletable { it.discardStoredData() }
    }

    override fun startCheckForUpdate(): Completable {
        return awaitService().flatMapCompletable { it.startCheckForUpdate() }
    }

    /**
     * flatMapPublisher turns the single service value into a Flowable, so progress items flow only
     * after the service is available and last as long as the service's own stream.
     */
    override fun observeTransferProgress(): Flowable<FirmwareUpdateState> {
        return awaitService().flatMapPublisher { it.observeTransferProgress() }
    }

    /**
     * flatMap keeps the result a Single: one awaited service, then one result from the service's
     * check.
     */
    override fun checkTransferredPackage(): Single<CheckTransferredPackageResult> {
        return awaitService().flatMap { it.checkTransferredPackage() }
    }

    override fun startConfirmUpdate(): Completable {
        return awaitService().flatMapCompletable { it.startConfirmUpdate() }
    }

    override fun startPackageTransfer(): Completable {
        return awaitService().flatMapCompletable { it.startPackageTransfer() }
    }

    override fun observeConfirmUpdate(): Flowable<ConfirmUpdateEvent> {
        return awaitService().flatMapPublisher { it.observeConfirmUpdate() }
    }

    override fun observeUpdateStatus(): Flowable<InstalledPackageState> {
        return awaitService().flatMapPublisher { it.observeUpdateStatus() }
    }

    override fun checkInstalledPackage(): Single<CheckInstalledPackageResult> {
        return awaitService().flatMap { it.checkInstalledPackage() }
    }

    override fun startCheckInstalledPackage(): Completable {
        return awaitService().flatMapCompletable { it.startCheckInstalledPackage() }
    }

    /**
     * Each subscription to the returned Flowable re-subscribes to the awaitService Single before
     * attaching to the service's event stream.
     */
    override fun observeStateChanges(): Flowable<FirmwareUpdateEvent> {
        return awaitService().flatMapPublisher { it.observeStateChanges() }
    }

    override fun startCheckTransferredPackage(): Completable {
        return awaitService().flatMapCompletable { it.startCheckTransferredPackage() }
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("FirmwareUpdateServiceWrapper")
    }
}
