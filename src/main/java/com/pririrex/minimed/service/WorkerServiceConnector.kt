/*
 * Wraps Android binding to WorkerService and exposes the bound instance through RxJava. A
 * BehaviorSubject holding a bound flag is the shared state. The ServiceConnection callbacks push
 * true or false into it, awaitService binds when it reads false, and getBoundService waits for the
 * next true. stopWorkerService unbinds, disposes the registered subscriptions and stops the
 * service, and a later bind recreates the disposable container.
 */
package com.pririrex.minimed.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Completable
import io.reactivex.Single
import org.slf4j.Logger

abstract class WorkerServiceConnector(private val appContext: Context) {

    /**
     * Starts false; because a BehaviorSubject replays its latest value, firstOrError in
     * bindIfNeeded reads the current state at once.
     */
    private val boundState = BehaviorSubject.createDefault(false)
    private lateinit var service: WorkerService
    /**
     * Gates unbindService, because Android throws IllegalArgumentException when unbinding a
     * connection that is not bound.
     */
    private var bindIssued = false
    /**
     * Null from stopWorkerService until the next bind; during that gap addDisposable ignores its
     * argument.
     */
    private var disposables: CompositeDisposable? = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables?.add(disposable)
    }

    fun bind() {
        logger.debug("bind()")
        val intent = Intent(appContext, WorkerService::class.java)
        appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        bindIssued = true
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
    }

    /**
     * Starts the service in the foreground; it keeps running until stopWorkerService.
     */
    fun startWorkerService() {
        logger.debug("startWorkerService()")
        androidx.core.content.ContextCompat.startForegroundService(appContext, Intent(appContext, WorkerService::class.java))
    }

    /**
     * Unbinds first, so the service is destroyed once it is stopped; the next awaitService binds again.
     */
    fun stopWorkerService(): Completable = Completable.fromAction {
        logger.debug("stopWorkerService()")
        if (bindIssued) {
            appContext.unbindService(connection)
            bindIssued = false
            boundState.onNext(false)
        }
        disposables?.dispose()
        disposables = null
        appContext.stopService(Intent(appContext, WorkerService::class.java))
    }

    fun awaitService(): Single<WorkerService> {
        return bindIfNeeded().andThen(getBoundService())
    }

    private fun bindIfNeeded(): Completable {
        return boundState
            .firstOrError()
            .flatMapCompletable { isBound ->
                if (isBound) Completable.complete()
                else Completable.fromAction { bind() }
            }
    }

    /**
     * Waits with no timeout until the flag is true, and reads service only then, after
     * onServiceConnected has assigned it.
     */
    fun getBoundService(): Single<WorkerService> {
        return boundState
            .filter { it }
            .firstOrError()
            .flatMap { Single.just(service) }
    }

    abstract val logger: Logger

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            // Bound to WorkerService; cast the IBinder to get the service instance
            logger.debug("onServiceConnected()")
            val localBinder = binder as WorkerService.LocalBinder
            service = localBinder.getService()
            boundState.onNext(true)
        }

        // Only the flag changes here: service keeps the old instance and bindIssued stays true, so
        // the next awaitService calls bind again.
        override fun onServiceDisconnected(className: ComponentName) {
            logger.debug("onServiceDisconnected()")
            boundState.onNext(false)
        }
    }
}
