package drarotro

import io.reactivex.Completable

/**
 * Retrieves the configuration the pump pairing needs to fetch SAKE keys (server, certificate, app
 * id) and stores it for the pump connection.
 */
interface SakeKeysConfigurator {
    fun retrieveConfiguration(): Completable
}
