package app.injection.factories

import config.ConfigHolder
import io.reactivex.Completable

/**
 * Hands the passkey the user read off the pump to the association in progress.
 */
class ContinuePumpAssociationWithPasskeyUseCase(private val connectionManager: ConfigHolder) {
    fun continuePumpAssociation(passkey: String): Completable = connectionManager.continueAssociation(passkey)
}
