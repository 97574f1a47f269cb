package app.injection.hub

import app.sake.SakeKeyRetrievalConfiguration
import io.reactivex.Completable

/**
 * Stores SAKE keys for the given retrieval configuration.
 */
interface SakeKeyStore {

    /**
     * Completes once the keys for config are stored; see SakeKeyStoreImpl.
     */
    fun storeSakeKeys(config: SakeKeyRetrievalConfiguration): Completable

}
