/*
 * Downloads the update metadata archive over MAS and turns it into UpdateMetadata. A request is
 * built from the stored endpoint and executed. The response is then unpacked, its signature
 * checked and its JSON parsed, with each step a map on one Single, so any failure ends the chain
 * with an error.
 */
package app.syvador

import app.firmwareupdate.metadata.UpdateMetadata
import app.metadata.JsonMetadataParser
import app.metadata.MetadataSignatureValidationTransformer
import app.metadata.MetadataZipExtractor
import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor
import io.reactivex.Single
import org.slf4j.LoggerFactory

class PublicApiMetadataSource(
    private val requestBuilder: MasRequestFactory,
    private val requestExecutor: MasRequestExecutor,
    private val responseToStringTransformer: MasResponseToStringTransformer,
    private val masResponseToUpdateMetadataZipContentTransformer: MetadataZipExtractor,
    private val metadataSignatureValidationTransformer: MetadataSignatureValidationTransformer,
    private val updateMetadataZipContentToUpdateMetadata: JsonMetadataParser,
) : UpdateMetadataSource {

    /**
     * Signature validation sits between extraction and parsing, so content is parsed only after
     * the validation step returns; doOnError logs the error and then passes it on.
     */
    override fun fetchMetadata(): Single<UpdateMetadata> = requestBuilder
        .buildRequest()
        .flatMap { requestExecutor.execute(it) }
        .doOnSubscribe { logger.debug("Started retrieving Update Metadata.") }
        .map(masResponseToUpdateMetadataZipContentTransformer)
        .map(metadataSignatureValidationTransformer)
        .map(updateMetadataZipContentToUpdateMetadata)
        .doOnSuccess { logger.debug("Update Metadata. Response: {}", it) }
        .doOnError { logger.error("Failed to process Update Metadata: ", it) }

    companion object {
        private val logger = LoggerFactory.getLogger("PublicApiImpl")
    }
}
