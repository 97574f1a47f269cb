package app.di5

import app.syvador.UpdateMetadataSource

/**
 * Provides access to persistence dependencies.
 */
interface PersistenceProvider {

    /**
     * Provides access to the update metadata source.
     */
    val storageComponent: UpdateMetadataSource
}
