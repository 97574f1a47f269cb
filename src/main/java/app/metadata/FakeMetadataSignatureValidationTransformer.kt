package app.metadata

import app.firmwareupdate.metadata.UpdateMetadataZipContent
import app.pump.settings.Base64Decoder
import app.singleton.CryptoFactory
import crypto2.KeyManager
import org.slf4j.LoggerFactory

/**
 * Skips signature checking entirely, so the key passed to the parent is never parsed.
 */
class FakeMetadataSignatureValidationTransformer(
    base64Coder: Base64Decoder,
    keyFactory: KeyManager,
    signatureFactory: CryptoFactory
) : MetadataSignatureValidationTransformer("", base64Coder, keyFactory, signatureFactory) {

    /**
     * Returns the content unchanged, so later steps see exactly what was extracted.
     */
    override fun apply(zipContent: UpdateMetadataZipContent): UpdateMetadataZipContent {
        logger.debug("Metadata signature validation disabled.")
        return zipContent
    }

    companion object {
        private val logger = LoggerFactory.getLogger("FakeMetadataSignatureValidationTransformer")
    }
}
