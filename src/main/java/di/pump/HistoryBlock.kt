package di.pump

import app.firmwareupdate.metadata.UpdateMetadata
import app.syvador.UpdateMetadataSource
import io.reactivex.Single

/**
 * The driver under the metadata backend: loads the update metadata from the app's metadata source.
 */
class HistoryBlock(private val updateMetadata: UpdateMetadataSource) {

    fun fetchMetadata(): Single<UpdateMetadata> = updateMetadata.fetchMetadata()
}
