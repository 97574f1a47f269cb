package app.injection.factories

import config.ConfigHolder
import io.reactivex.Completable

/**
 * Stops a pump association in progress and closes its connection.
 */
class CancelPumpAssociationUseCase(private val connectionManager: ConfigHolder) {
    fun cancelPairing(): Completable = connectionManager.cancelAssociation()
}
