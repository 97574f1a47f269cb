/*
 * Holds the settings for Sake key retrieval as a data class whose toString prints only url and the
 * certificate. It leaves out keyOrCloudProjNum, sakeDecryptionKey and appSecret.
 */
package app.sake

import app.crypto.Base64Encoder
import java.security.cert.Certificate

/**
 * Stores settings for Sake key retrieval.
 */
data class SakeKeyRetrievalConfiguration(
    val url: String,
    val keyOrCloudProjNum: String,
    val certificate: Certificate?,
    val sakeDecryptionKey: String,
    val appSecret: String
) {
    /**
     * Base64-encodes the certificate's encoded bytes, or returns the literal text "null" when no
     * certificate is set.
     */
    private fun certificateToString(certificate: Certificate?): String {
        certificate?.run {
            return Base64Encoder.encode(certificate.encoded)
        } ?: run {
            return "null"
        }
    }

    override fun toString(): String {
        return "SakeKeyRetrievalConfiguration(url='$url', certificate=${certificateToString(certificate)})"
    }
}
