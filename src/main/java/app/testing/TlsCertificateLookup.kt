package app.testing

import com.pririrex.minimed.data.syvador.model.TlsCertificate
import io.reactivex.Single

/**
 * One host can map to several certificates, so the result is a list.
 */
interface TlsCertificateLookup {
    /**
     * Retrieves the TLS certificates for [host].
     *
     * @return list of certificates for [host].
     */
    operator fun get(host: String): Single<List<TlsCertificate>>
}
