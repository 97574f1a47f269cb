/*
 * Reads, adds and clears stored TLS certificates through DBFlow statements built by
 * TlsCertificateQueryFactory, and exposes each operation as an RxJava Completable or Maybe. A
 * lookup by host loads every stored row and maps each one to the business model with toBo. It then
 * emits the first certificate whose host matches exactly, or completes empty when none does.
 */
package com.pririrex.minimed.data.repository.dbflow.certificate

import com.pririrex.minimed.data.syvador.model.TlsCertificate
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import app.testing.TlsCertificateStore
import org.slf4j.LoggerFactory

open class SecuredTlsCertificateRepository(private val factory: TlsCertificateQueryFactory) : TlsCertificateStore {

    companion object {
        private val LOGGER = LoggerFactory.getLogger("SecuredTlsCertificateRepository")
    }

    /**
     * The work runs on subscription. A load failure is logged and sent as onError, a match ends
     * with onSuccess, and no match ends with onComplete. Each emit is guarded by isDisposed, so
     * nothing is pushed to a disposed subscriber.
     */
    private fun findCertificate(host: String): Maybe<TlsCertificate> {
        return Maybe.create { emitter: MaybeEmitter<TlsCertificate> ->

            val certificates: List<TlsCertificate>
            try {
                certificates = allCertificates
            } catch (e: Exception) {
                LOGGER.error("Cannot load TLS certificates from repository: ", e)
                if (!emitter.isDisposed)
                    emitter.onError(e)
                return@create
            }

            LOGGER.debug("Started looking certificate for - '{}'", host)

            for (certificate in certificates) {
                if (host == certificate.host && !emitter.isDisposed) {
                    LOGGER.debug("Found the TLS certificate for '{}': {}", host, certificate)
                    emitter.onSuccess(certificate)
                    return@create
                }
            }

            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        }
    }

    /**
     * Builds a new list on every read by running the select query again, so the next lookup sees
     * certificates added in the meantime.
     */
    private val allCertificates: MutableList<TlsCertificate>
        get() {
            val allCertificates = ArrayList<TlsCertificate>()

            val iterator = factory.getAll().queryResults().iterator()
            iterator.forEachRemaining { c -> allCertificates.add(c.toBo()) }

            // A failure to close is only logged, so the rows already read are still returned.
            try {
                iterator.close()
            } catch (e: Exception) {
                LOGGER.error("Cannot close the cursor iterator: ", e)
            }

            return allCertificates
        }

    override fun add(certificate: TlsCertificate): Completable {
        return Completable.fromAction { factory.add(certificate).executeInsert() }
                .doOnComplete {
                    LOGGER.debug("Added TLS certificate to repository: {}", certificate)
                }
    }

    override fun getByHost(host: String): Maybe<TlsCertificate> {
        return findCertificate(host)
    }

    override fun removeAll(): Completable {
        return Completable.fromAction { factory.removeAll().executeUpdateDelete() }
    }

}
