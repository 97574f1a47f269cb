/*
 * Derives the current firmware-update state by combining the engine's transfer-progress stream
 * with an externally set activity flag. initialize wires the streams together. Each combined pair
 * goes through FotaStateResolver, and the result is cached in stateSubject, which getState reads
 * synchronously. setActive pushes into activeSubject, so it changes the state only once initialize
 * has subscribed.
 */
package di.firmware

import app.di.controller.FotaSession
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState
import schedulers.SchedulerFactory
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.Flowable
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FotaStateProviderImpl(
    private val firmwareUpdateEngine: FotaSession,
    private val fotaStateResolver: FotaStateResolver,
) : FotaStateProvider {

    /**
     * Starts as IDLE, so getState returns IDLE before initialize runs or before the engine has
     * emitted, and the value is never null.
     */
    private val stateSubject = BehaviorProcessor.createDefault(FotaState.IDLE)
    private val activeSubject = BehaviorProcessor.createDefault(false)

    override fun setActive(active: Boolean) {
        activeSubject.onNext(active)
    }

    override fun getState(): FotaState {
        return stateSubject.value!!
    }

    override fun initialize() {
        val fotaStateProcessor = firmwareUpdateEngine
            .observeTransferProgress()
            .observeOn(SchedulerFactory.background())
            .doOnEach { logger.debug("observeEngineState, onEach: $it") }

        val fotaActivityStateProcessor = activeSubject
            .observeOn(SchedulerFactory.background())
            .doOnEach { logger.debug("fotaActivityStateProcessor, onEach: $it") }

        Flowable.combineLatest(
            fotaStateProcessor,
            fotaActivityStateProcessor
        ) { t1: FirmwareUpdateState, t2: Boolean ->
            fotaStateResolver.resolveState(t1, t2)
        }.subscribe(
            { stateSubject.onNext(it) },
            { logger.error("fotaStateProcessor, onError", it) }
        )
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("FotaStateProviderImpl")
    }

}
