package app.injection.factories

import app.association.PumpInfo
import app.devices.DataResult
import app.devices.toResultSingle
import app.errors.ThrowableMapper
import config.ConfigHolder
import io.reactivex.Single

/**
 * The associated pump's info, once a pump is associated.
 */
class GetAssociatedPumpInfoUseCase(
    private val connectionManager: ConfigHolder,
    private val throwableMapper: ThrowableMapper
) {
    fun getAssociatedPumpInfo(): Single<DataResult<PumpInfo>> =
        connectionManager.pumpInfo()
            .filter { it.isPresent }
            .map { it.get() }
            .firstOrError()
            .toResultSingle(throwableMapper)
}
