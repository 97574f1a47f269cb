/*
 * Builds the client configuration for the Bridarex firmware-update API and hands it to the
 * firmware update manager. configure reads a stored base URL through fetchConfiguration. When
 * certificate pinning is enabled in the testing parameters, fetchConfiguration also looks up the
 * TLS certificate for the URL's host and parses it. A missing URL gives an empty Maybe, which is
 * replaced by the fixed default configuration, while a missing certificate becomes an error. The
 * result goes to installPackage, and each step only logs its outcome, so errors still reach the
 * subscriber.
 */
package app.connectivity

import app.di.controller.FirmwareUpdateManager
import app.network.retry.BridarexClientConfiguration
import app.testing.TlsCertificateStore
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer
import com.pririrex.minimed.data.syvador.model.TlsCertificate
import com.pririrex.minimed.data.repository.KeyedRepository
import crypto2.CertificateParser
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.NoSuchElementException
import org.slf4j.LoggerFactory

open class ConfigureFirmwareUpdateBridarexApiUseCase(
    private val ngpFirmwareUpdateConfigurator: FirmwareUpdateManager,
    private val parametersForTesting: ParametersForTesting,
    private val keyValueRepository: KeyedRepository,
    private val certificatesRepository: TlsCertificateStore,
    private val urlToHostTransformer: UrlToHostTransformer,
    private val certificateFactory: CertificateParser
) {
    open fun configure(apiKey: String): Completable {
        // On a Maybe, doOnComplete fires only when it completes empty, that is, when no URL was
        // found, so the warning comes just before the switch to the default. An error from
        // fetchConfiguration, such as a missing certificate, skips both steps and fails the
        // Completable.
        return fetchConfiguration(apiKey)
            .doOnComplete { logDiscoveryUnavailable() }
            .switchIfEmpty(justDefaultConfiguration())
            .doOnSuccess { LOG.debug("Firmware update Bridarex API configuration: $it") }
            .flatMapCompletable { ngpFirmwareUpdateConfigurator.installPackage(it) }
            .doOnComplete { logConfigured() }
            .doOnError { LOG.warn("Error configuring Bridarex API.", it) }
    }

    private fun justDefaultConfiguration(): Single<BridarexClientConfiguration> {
        return Single.just(defaultConfiguration)
    }

    private fun fetchConfiguration(apiKey: String): Maybe<BridarexClientConfiguration> {
        return keyValueRepository.get(KEY_BASE_BRIDAREX_FOTA_URL, String::class.java)
            .flatMap { url ->
                if (parametersForTesting.isPerformCertificatePinning) {
                    // Turning an empty certificate lookup into NoSuchElementException stops a
                    // pinned setup from quietly falling back to the default configuration in
                    // configure.
                    certificatesRepository.getByHost(urlToHostTransformer.apply(url))
                        .switchIfEmpty(
                            Maybe.error(
                                NoSuchElementException(
                                    "Certificate for $url is not found"
                                )
                            )
                        )
                        .map { buildConfiguration(url, it, apiKey) }
                } else {
                    Maybe.just(buildConfiguration(url, null, apiKey))
                }
            }
    }

    private fun buildConfiguration(
        url: String,
        certificate: TlsCertificate?,
        apiKey: String
    ): BridarexClientConfiguration {
        // The certificate is parsed only when one was found; without pinning, the configuration
        // carries no certificate.
        val x509Certificate = certificate?.let { certificateFactory.parseCertificate(it.cert) }
        return BridarexClientConfiguration(url, x509Certificate, apiKey)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("ConfigureFirmwareUpdateBridarexApiUseCase")

        private const val KEY_BASE_BRIDAREX_FOTA_URL = "KEY_BASE_BRIDAREX_FOTA_URL"

        private val defaultConfiguration = BridarexClientConfiguration("", null, "")
        private fun logDiscoveryUnavailable() {
            LOG.warn("Discovery results are not available.")
        }

        private fun logConfigured() {
            LOG.debug("Configured Bridarex API successfully.")
        }
    }
}
