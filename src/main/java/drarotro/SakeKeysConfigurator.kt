package drarotro

import io.reactivex.Completable

/**
 * Configures where and how the SAKE keys are retrieved, from the stored discovery URLs.
 */
interface SakeKeysConfigurator {

    fun retrieveConfiguration(): Completable
}
