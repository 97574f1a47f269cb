/*
 * Turns Base64 text into an X.509 certificate using the injected decoder. Decoding errors and
 * CertificateException from the factory reach the caller, and a certificate of another type fails
 * the cast.
 */
package crypto2

import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64

open class CertificateParser(
    private val base64Decoder: Base64.Decoder
) {
    open fun parseCertificate(certificateData: String): X509Certificate {
        val decodedData = base64Decoder.decode(certificateData)
        val cf = CertificateFactory.getInstance("X.509")
        return cf.generateCertificate(ByteArrayInputStream(decodedData)) as X509Certificate
    }
}
