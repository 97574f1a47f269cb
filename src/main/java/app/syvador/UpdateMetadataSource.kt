package app.syvador

import app.firmwareupdate.metadata.UpdateMetadata
import io.reactivex.Single

/**
 * Abstraction for loading and parsing of remote Update Metadata.
 */
interface UpdateMetadataSource {

    /**
     * Loads the update metadata.
     */
    fun fetchMetadata(): Single<UpdateMetadata>
}
