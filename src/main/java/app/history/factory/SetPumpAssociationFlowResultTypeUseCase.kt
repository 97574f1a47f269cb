/*
 * Stores a PumpAssociationFlowResultType in the typed repository and reports the outcome to
 * callers as a DataResult rather than as a raw stream.
 */
package app.history.factory

import app.devices.DataResult
import app.devices.toResultCompletable
import app.errors.ThrowableMapper
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.pump.associationflowresult.PumpAssociationFlowResultType
import io.reactivex.Single
import org.slf4j.LoggerFactory

class SetPumpAssociationFlowResultTypeUseCase(
    private val identityRepository: TypedRepository,
    private val throwableMapper: ThrowableMapper,
) {

    fun setPumpAssociationFlowResultType(type: PumpAssociationFlowResultType): Single<DataResult<Unit>> {
        // Failures are logged first, ignoreElement drops the added value, and toResultCompletable,
        // given throwableMapper, turns the completion into the Single<DataResult<Unit>> callers
        // receive.
        return identityRepository.add(type)
            .doOnError { e -> log.warn("Failed to set the pump association flow result type: ", e) }
            .ignoreElement()
            .toResultCompletable(throwableMapper)
    }

    companion object {
        private val log = LoggerFactory.getLogger("SetPumpAssociationFlowResultTypeUseCase")
    }
}
