package app.injection.factories

import app.devices.DataResult
import app.devices.toResultSingle
import app.errors.ThrowableMapper
import config.ConfigHolder
import io.reactivex.Single

/**
 * Whether a pump is associated, that is whether the connection knows an associated pump.
 */
class IsPumpAssociatedUseCase(
    private val connectionManager: ConfigHolder,
    private val throwableMapper: ThrowableMapper
) {
    fun isPumpAssociated(): Single<DataResult<Boolean>> =
        connectionManager.pumpInfo().firstOrError().map { it.isPresent }.toResultSingle(throwableMapper)
}
