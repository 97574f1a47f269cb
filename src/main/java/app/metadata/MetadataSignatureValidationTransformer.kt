package app.metadata

import app.firmwareupdate.metadata.UpdateMetadataZipContent
import app.pump.settings.Base64Decoder
import app.singleton.CryptoFactory
import com.pririrex.minimed.fota.data.backend.exception.MetadataSignatureValidationException
import crypto2.KeyManager
import java.security.Signature
import io.reactivex.functions.Function
import org.slf4j.LoggerFactory

/**
 * Function that checks whether Metadata is signed correctly.
 */
open class MetadataSignatureValidationTransformer(
    private val metadataSignatureKey: String,
    private val base64Coder: Base64Decoder,
    private val keyFactory: KeyManager,
    private val signatureFactory: CryptoFactory
) : Function<UpdateMetadataZipContent, UpdateMetadataZipContent> {

    /**
     * Throws on a bad signature, otherwise passes the content through for the next step.
     */
    override fun apply(zipContent: UpdateMetadataZipContent): UpdateMetadataZipContent {
        logger.debug("Started the Metadata signature validation.")
        verifyMetadataSignature(zipContent)
        logger.debug("Metadata signature validation completed.")
        return zipContent
    }

    private fun verifyMetadataSignature(zipContent: UpdateMetadataZipContent) {
        // These UTF-8 bytes must match the bytes that were signed, or verification fails.
        val dataToVerify = zipContent.propertiesMetadataContent.toByteArray(Charsets.UTF_8)
        val verifySignatureSuccess: Boolean

        try {
            val signedVerifier: Signature = createVerifier(dataToVerify)
            val signatureInBytes = base64Coder.decode2(zipContent.propertiesMetadataSignature)
            verifySignatureSuccess = signedVerifier.verify(signatureInBytes)
        } catch (e: Exception) {
            throw MetadataSignatureValidationException(e.message ?: e.toString())
        }

        // A signature that decodes but does not match gets its own message.
        if (!verifySignatureSuccess) {
            throw MetadataSignatureValidationException(MESSAGE_VERIFICATION_FAILED)
        }
    }

    private fun createVerifier(dataToVerify: ByteArray): Signature {
        val verifier = signatureFactory.createSignature()
        val publicKey = keyFactory.parsePublicKey(metadataSignatureKey)
        // The verifier is fed the digest of the data rather than the raw data.
        val dataToSign = signatureFactory.createDigest().digest(dataToVerify)
        verifier.initVerify(publicKey)
        verifier.update(dataToSign)
        return verifier
    }

    companion object {
        private const val MESSAGE_VERIFICATION_FAILED =
            "Verification of the Metadata (Update Path) signature has failed."

        private val logger = LoggerFactory.getLogger("MetadataSignatureValidationTransformer")
    }
}
