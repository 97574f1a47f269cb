/*
 * Keeps one Bundle in the repository that holds the associated pump info, the communication status
 * and the sake2 passkey. Each write loads the stored bundle, copies it with one field changed,
 * stores it and publishes the stored object on bundleSubject. Writes pass through serialized, so
 * each read-modify-write starts only after the previous one ends. Reads load straight from the
 * repository and do not wait for queued writes.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation

import app.association.PumpInfo
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.PersistentContext.Bundle
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import storage.Repository
import java.util.Optional
import java.util.concurrent.atomic.AtomicReference

class RepositoryPersistentContext(private val objectRepository: Repository) : PersistentContext {

    private val bundleSubject: PublishSubject<Bundle> = PublishSubject.create()

    private fun loadBundle(): Single<Bundle> {
        // When the repository holds no bundle, callers get Bundle.DEFAULT instead of an empty
        // result.
        return objectRepository.get(Bundle::class.java).toSingle(Bundle.DEFAULT)
    }

    // Persists the bundle and then publishes it to observers of observeBundle()
    private fun storeBundle(bundle: Bundle): Completable =
        objectRepository.add(bundle).flatMapCompletable { persistedObject -> Completable.fromAction { bundleSubject.onNext(persistedObject) } }

    /**
     * Holds the completion of the most recently queued update; it starts complete so the first
     * update runs at once.
     */
    private val lastUpdate = AtomicReference<Completable>(Completable.complete())

    // Runs bundle updates one after another so each loads the bundle stored by the previous one
    private fun serialized(update: Completable): Completable = Completable.defer {
        // Runs at subscription time because of defer, so updates queue in the order they are
        // subscribed, not the order they are built.
        val done = CompletableSubject.create()
        // The atomic swap gives two concurrent subscribers different predecessors, so neither
        // skips the queue.
        val previous = lastUpdate.getAndSet(done)
        // A failed earlier update must not fail this one, and doFinally releases the next update
        // on success, error or dispose.
        previous.onErrorComplete().andThen(update).doFinally { done.onComplete() }
    }

    override fun associatePump(associatedPumpInfo: PumpInfo): Completable =
        serialized(loadBundle()
            .map { bundle -> bundle.copy(associatedPumpInfo = associatedPumpInfo) }
            .flatMapCompletable { bundle -> storeBundle(bundle) })

    override fun setCommunicationStatus(status: CommunicationStatus): Completable =
        serialized(loadBundle()
            .map { bundle -> bundle.copy(communicationStatus = status) }
            .flatMapCompletable { bundle -> storeBundle(bundle) })

    /**
     * Completes empty when no pump is associated.
     */
    override fun getPairedPumpInfo(): Maybe<PumpInfo> {
        return loadBundle()
            .filter { it.associatedPumpInfo != null }
            .map { it.associatedPumpInfo }
    }

    override fun getSake2Passkey(): Single<Optional<Long>> {
        return loadBundle()
            .map { bundle -> Optional.ofNullable(bundle.sake2Passkey) }
    }

    override fun saveSake2Passkey(passkey: Long): Completable = serialized(loadBundle()
            .map { bundle -> bundle.copy(sake2Passkey = passkey) }
            .flatMapCompletable { bundle -> storeBundle(bundle) })

    // Emits the stored bundle first, then the last bundle stored while it loads and every bundle
    // stored afterwards
    override fun observeBundle(): Observable<Bundle> =
        Observable.defer {
            val updates = bundleSubject.replay(1)
            // Connecting before the load starts keeps a bundle stored during the load from being
            // lost.
            val connection = updates.connect()
            loadBundle().toObservable().concatWith(updates).doFinally { connection.dispose() }
        }

    /**
     * Clears only the passkey; pump info and communication status stay stored.
     */
    override fun reset(): Completable =
        serialized(loadBundle()
            .map { bundle -> bundle.copy(sake2Passkey = null) }
            .flatMapCompletable { bundle -> storeBundle(bundle) })

    override fun disassociatePump(): Completable =
        serialized(loadBundle()
            .map { bundle -> bundle.copy(associatedPumpInfo = null) }
            .flatMapCompletable { storeBundle(it) })

    override fun getCommunicationStatus(): Single<CommunicationStatus> =
        loadBundle().map { bundle -> bundle.communicationStatus }
}
