package app.network.retry

import app.crypto.Base64Encoder
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * Represents the data used to create BridarexClient.
 * @param url url which shall be used by the client.
 * @param certificate optional certificate which shall be used by the client.
 * @param apiKey API key which shall be used by the client.
 */
data class BridarexClientConfiguration(
    val url: String,
    val certificate: X509Certificate?,
    val apiKey: String
) {

    /**
     * apiKey is left out of the string; the certificate appears as single-line Base64 of its
     * encoded form, or "null".
     */
    override fun toString() = "BridarexClientConfiguration(url='$url', " +
        "certificate=${certificate.encodeCertificate()})"

    private fun Certificate?.encodeCertificate(): String =
        if (this == null) "null" else Base64Encoder.encode(encoded)
}
