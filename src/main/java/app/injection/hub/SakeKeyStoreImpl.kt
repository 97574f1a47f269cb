/*
 * Implements SakeKeyStore by putting off SakeKeysService.configure until the returned Completable
 * is subscribed. An exception thrown by configure becomes its error signal.
 */
package app.injection.hub

import app.sake.SakeKeyRetrievalConfiguration
import app.sake.SakeKeysService
import io.reactivex.Completable

/**
 * See [SakeKeyStore].
 */
internal class SakeKeyStoreImpl(
    private val sakeKeysManager: SakeKeysService,
) : SakeKeyStore {

    override fun storeSakeKeys(config: SakeKeyRetrievalConfiguration): Completable {
        return Completable.fromAction { sakeKeysManager.configure(config) }
    }

}
