/*
 * Adapts a WorkerService to the DiagnosticLogsController contract. Each operation first obtains
 * the service through awaitService, then delegates to one of the service's signals or event
 * streams. The methods that return Completable or Flowable do nothing until subscribed. disconnect
 * and reset subscribe at once and pass the subscription to addDisposable, so their callers receive
 * neither a completion nor an error.
 */
package app.firmwareupdate

import android.content.Context
import app.association.AssociationEvent
import com.pririrex.minimed.service.WorkerService
import com.pririrex.minimed.service.WorkerServiceConnector
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class WorkerServiceWrapperImpl(appContext: Context) :
    WorkerServiceConnector(appContext), DiagnosticLogsController {

    /**
     * Gives the connector this class's own named logger.
     */
    override val logger: Logger get() = Companion.logger

    /**
     * connect completes when the service's retrySignal completes.
     */
    override fun connect(): Completable = awaitService().flatMapCompletable(PauseWorkersMapper)

    /**
     * Completes when the service's discardSignal completes.
     */
    override fun discardAssociation(): Completable = awaitService().flatMapCompletable(DiscardWorkersMapper)

    /**
     * lifeStateEvents is followed only after the service has been obtained, so nothing is emitted
     * before that.
     */
    override fun associationEvents(): Flowable<AssociationEvent> =
        awaitService().flatMapPublisher(WorkerEventsMapper)

    /**
     * Subscribes at once to completionSignal and returns without waiting for it.
     */
    override fun disconnect() {
        addDisposable(awaitService().flatMapCompletable(StartWorkersMapper).subscribe())
    }

    /**
     * Subscribes at once to stopSignal, in the same fire-and-forget way as disconnect.
     */
    override fun reset() {
        addDisposable(awaitService().flatMapCompletable(StopWorkersMapper).subscribe())
    }

    /**
     * startAdvertising completes when the service's resultSignal completes.
     */
    override fun startAdvertising(): Completable = awaitService().flatMapCompletable(ResumeWorkersMapper)

    /**
     * Each mapper is a stateless singleton that selects one service property. Its object name does
     * not match that property, so read the returned property to see what an operation waits on.
     */
    private object PauseWorkersMapper : (WorkerService) -> CompletableSource {
        override fun invoke(service: WorkerService): CompletableSource = service.retrySignal
    }

    private object WorkerEventsMapper : (WorkerService) -> Publisher<out AssociationEvent> {
        override fun invoke(service: WorkerService): Publisher<out AssociationEvent> = service.lifeStateEvents
    }

    private object StartWorkersMapper : (WorkerService) -> CompletableSource {
        override fun invoke(service: WorkerService): CompletableSource = service.completionSignal
    }

    private object StopWorkersMapper : (WorkerService) -> CompletableSource {
        override fun invoke(service: WorkerService): CompletableSource = service.stopSignal
    }

    private object DiscardWorkersMapper : (WorkerService) -> CompletableSource {
        override fun invoke(service: WorkerService): CompletableSource = service.discardSignal
    }

    private object ResumeWorkersMapper : (WorkerService) -> CompletableSource {
        override fun invoke(service: WorkerService): CompletableSource = service.resultSignal
    }

    /**
     * The logger name is a fixed string rather than derived from the class.
     */
    private companion object {
        private val logger = LoggerFactory.getLogger("WorkerServiceWrapperImpl")
    }
}
