/*
 * Turns a stored TLS certificate model into a java.security Certificate by parsing its cert field.
 * A parse failure is logged with the model and rethrown unchanged, so callers still receive the
 * CertificateException.
 */
package drarotro

import com.pririrex.minimed.data.syvador.model.TlsCertificate
import crypto2.CertificateParser
import app.functional.ValueMapper
import java.security.cert.Certificate
import java.security.cert.CertificateException

open class TlsCertificateTransformer(
    private val certificateFactory: CertificateParser,
) : ValueMapper<TlsCertificate, Certificate> {

    override fun apply(certificate: TlsCertificate): Certificate {
        try {
            return certificateFactory.parseCertificate(certificate.cert)
        } catch (e: CertificateException) {
            logger.debug("Cannot generate X509 certificate from: {}", certificate)
            throw e
        }
    }

    companion object {
        private val logger = org.slf4j.LoggerFactory.getLogger("TlsCertificateTransformer")
    }

}
