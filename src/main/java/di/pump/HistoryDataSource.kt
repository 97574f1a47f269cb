package di.pump

import app.firmwareupdate.metadata.UpdateMetadata
import io.reactivex.Single

/**
 * The metadata backend: each fetch is delegated to its driver.
 */
class HistoryDataSource(private val backend: HistoryBlock) : HistoryRepository {

    override fun fetchMetadata(): Single<UpdateMetadata> = backend.fetchMetadata()
}
