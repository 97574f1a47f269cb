/*
 * Forwards backend lifecycle commands to the worker service reached through the inherited
 * awaitService. Every method is fire-and-forget: it waits for the service Single, chains the
 * matching Completable, subscribes at once and hands the Disposable to addDisposable, so callers
 * receive no completion or error signal.
 */
package app.firmwareupdate

import android.content.Context
import com.pririrex.minimed.service.WorkerServiceConnector
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implementation of [ServiceLifecycle].
 *
 * Uses [WorkerServiceConnector] to forward the calls to
 * [com.pririrex.minimed.service.WorkerService].
 * See base class docs for further explanation of how it works.
 *
 * @see [WorkerServiceConnector]
 */
internal class BackendServiceWrapperImpl(appContext: Context) : WorkerServiceConnector(appContext), ServiceLifecycle {

    override val logger: Logger
        get() = LOG

    /**
     * Returns as soon as the chain is subscribed; the start request reaches the service only after
     * awaitService emits.
     */
    override fun start() {
        awaitService().flatMapCompletable { it.startBackend() }
            .subscribe()
            .also { addDisposable(it) }
    }

    override fun stop() {
        awaitService().flatMapCompletable { it.stopBackend() }
            .subscribe()
            .also { addDisposable(it) }
    }

    override fun pause() {
        awaitService().flatMapCompletable { it.pauseBackend() }
            .subscribe()
            .also { addDisposable(it) }
    }

    override fun resume() {
        awaitService().flatMapCompletable { it.resumeBackend() }
            .subscribe()
            .also { addDisposable(it) }
    }

    override fun scheduleManualSnapshotUpload() {
        // Reaches the upload call through the service's getBackendLifecycle object rather than
        // through a direct service method.
        awaitService().flatMapCompletable { it.getBackendLifecycle().scheduleManualSnapshotUpload() }
            .subscribe()
            .also { addDisposable(it) }
    }

    private companion object {
        private val LOG: Logger = LoggerFactory.getLogger("BackendServiceWrapperImpl")
    }
}
