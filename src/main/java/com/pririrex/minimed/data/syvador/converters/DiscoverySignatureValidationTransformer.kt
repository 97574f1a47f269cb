/*
 * Checks that a response body matches the RSA signature sent in a response header, using a
 * configured public key, and then passes the response on unchanged. apply reads the header, and
 * createSignature prepares a verifier over the body's digest. Every failure surfaces as
 * DiscoverySignatureValidationException.
 */
package com.pririrex.minimed.data.syvador.converters

import com.ca.mas.foundation.MASResponse
import com.pririrex.minimed.data.syvador.exception.DiscoverySignatureValidationException

import crypto2.DigestProvider
import crypto2.KeyManager

import io.reactivex.functions.Function

import org.slf4j.LoggerFactory

import java.security.Signature
import java.util.Base64

internal open class DiscoverySignatureValidationTransformer(
    private val discoverySignatureKey: String,
    private val base64Decoder: Base64.Decoder,
    private val keyFactory: KeyManager,
    private val signatureFactory: DigestProvider,
) : Function<MASResponse<*>, MASResponse<*>> {

    companion object {
        private val LOGGER = LoggerFactory.getLogger("DiscoverySignatureValidation")
        const val HEADER_SIGNATURE_KEY = "X-CUM-SIGNATURE"
    }

    /**
     * Builds the verifier from a digest of the body rather than the raw bytes, so the header
     * signature must cover that digest. The public key is parsed again on every call.
     */
    private fun createSignature(bytes: ByteArray): Signature {
        val signature = signatureFactory.createSha256RsaSignature()
        val pubKey = keyFactory.parsePublicKey(this.discoverySignatureKey)
        val digest = signatureFactory.createSha256Digest().digest(bytes)

        signature.initVerify(pubKey)
        signature.update(digest)

        return signature
    }

    override fun apply(response: MASResponse<*>): MASResponse<*> {
        LOGGER.debug("Started the Discovery signature validation.")

        // Only the first value of the header is used. A missing header throws before the try
        // block, so its message is not rewrapped.
        val signatureBase64 = response.headers.get(HEADER_SIGNATURE_KEY)?.firstOrNull()
        signatureBase64 ?: throw DiscoverySignatureValidationException("Response header does not contain " +
          "the signature value with key='$HEADER_SIGNATURE_KEY'.")

        try {
            val rawBytes = response.body.rawContent
            val isValid = createSignature(rawBytes).verify(base64Decoder.decode(signatureBase64))

            if (!isValid) {
                throw DiscoverySignatureValidationException("Verification of the Discovery signature has failed.")
            }

        } catch (ex: Exception) {
            // Catches everything in the try, including the failed-verification exception above.
            // That exception is rethrown with its own message, and bad Base64 or key errors take
            // the same path.
            throw DiscoverySignatureValidationException(ex.message ?: ex.toString())
        }

        LOGGER.debug("Discovery signature validation completed.")
        return response
    }
}
