package app.injection.factories

import app.association.AssociationEvent
import app.devices.DataResult
import app.devices.toResultObservable
import app.errors.ThrowableMapper
import config.ConfigHolder
import io.reactivex.Flowable

/**
 * Starts associating a new pump and reports its progress; a failure arrives as the last result.
 */
class MonitorPumpAssociationUseCase(
    private val connectionManager: ConfigHolder,
    private val throwableMapper: ThrowableMapper
) {
    fun startAssociation(): Flowable<DataResult<AssociationEvent>> =
        connectionManager.startAssociation().toResultObservable(throwableMapper)
}
