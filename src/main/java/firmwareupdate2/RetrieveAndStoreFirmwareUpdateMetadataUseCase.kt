/*
 * Obtains update metadata for a source and destination firmware version pair and then persists it.
 * retrieveAndStore asks retrieveOrStub for the metadata, which either calls the backend retrieval
 * use case or builds a fixed descriptor locally, depending on a testing flag. The result then goes
 * to the store use case. Unlike the delete use case, errors here are logged and still reach the
 * caller.
 */
package firmwareupdate2

import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.fota.data.backend.model.FirmwareUpdateMetadata
import io.reactivex.Completable
import io.reactivex.Single
import app.firmwareupdate.metadata.PostUpdateChecklistItem
import app.firmwareupdate.metadata.PreUpdateChecklistItem
import app.firmwareupdate.metadata.UpdatePathDescriptor
import app.firmwareupdate.metadata.UpdatePathDescriptorProperties
import org.slf4j.LoggerFactory

/**
 * Use case for the full backend metadata retrieval cycle:
 * - obtain the metadata for the specified source and destination versions
 *   (or build it locally when retrieval is disabled by the testing parameters)
 * - store the metadata
 */
class RetrieveAndStoreFirmwareUpdateMetadataUseCase(
    private val retrieveFirmwareUpdateMetadataUseCase: RetrieveFirmwareUpdateMetadataUseCase,
    private val storeFirmwareUpdateMetadataUseCase: StoreFirmwareUpdateMetadataUseCase,
    private val parametersForTesting: ParametersForTesting,
) {

    /** Obtains the metadata for the specified FW versions and stores it. */
    fun retrieveAndStore(sourceVersion: String, destinationVersion: String): Completable {
        // Storing starts only once a metadata value is emitted. A retrieval error skips the store,
        // and a store error reaches the subscriber after being logged.
        return retrieveOrStub(sourceVersion, destinationVersion)
            .flatMapCompletable { storeFirmwareUpdateMetadataUseCase.storeMetadata(it) }
            .doOnComplete { LOG.debug("Retrieved and stored metadata.") }
            .doOnError { LOG.error("Error retrieving and storing metadata:", it) }
    }

    /**
     * For example, buildMetadata("1.0", "2.0") yields a descriptor from 1.0 to 2.0 with the fixed
     * flags true and false, pre-update items BATTERY_CHARGE and PUMP_RESTART, and post-update item
     * NEED_TO_RE_PAIR. Once stored, this leads to a versions info holding "2.0".
     */
    private fun buildMetadata(srcVersion: String, dstVersion: String): FirmwareUpdateMetadata {
        return FirmwareUpdateMetadata(
            UpdatePathDescriptor(
                srcVersion = srcVersion,
                dstVersion = dstVersion,
                UpdatePathDescriptorProperties(
                    true,
                    false,
                    listOf(PreUpdateChecklistItem.BATTERY_CHARGE, PreUpdateChecklistItem.PUMP_RESTART),
                    listOf(PostUpdateChecklistItem.NEED_TO_RE_PAIR),
                ),
            ),
        )
    }

    private fun retrieveOrStub(srcVersion: String, dstVersion: String): Single<FirmwareUpdateMetadata> {
        // The flag is read when retrieveAndStore is called, not when its Completable is
        // subscribed. When the flag is false, no backend call is made, and Single.just wraps an
        // object that is already built at this point.
        return if (parametersForTesting.fotaParametersForTesting.performUpdateMetadataRetrieval) {
            retrieveFirmwareUpdateMetadataUseCase.retrieve(srcVersion, dstVersion)
        } else {
            Single.just(buildMetadata(srcVersion, dstVersion))
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("RetrieveAndStoreFirmwareUpdateMetadataUseCase")
    }
}
