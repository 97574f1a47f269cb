/*
 * Builds the SAKE key retrieval configuration and passes it to the key store as one deferred
 * Completable. retrieveConfiguration picks a path by the test parameters' pinning flag. Without
 * pinning, it builds the configuration with no certificate. With pinning, it looks up a stored
 * certificate by the host of the resolved server URL and converts it through
 * TlsCertificateTransformer. Both paths resolve the URL the same way, so the looked-up host
 * matches the configured URL.
 */
package drarotro

import app.testing.TlsCertificateStore
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer
import com.pririrex.minimed.data.syvador.model.TlsCertificate
import io.reactivex.Completable
import io.reactivex.Single
import app.injection.hub.SakeKeyStore
import app.resources2.StringResources
import app.platform.LocalizedStrings
import app.sake.SakeKeyRetrievalConfiguration

internal class SakeKeysRetrievalConfigurator(
        private val ngpConnectConfigurator: SakeKeyStore,
        private val parametersForTesting: ParametersForTesting,
        private val certificateRepository: TlsCertificateStore,
        private val urlToHostTransformer: UrlToHostTransformer,
        private val tlsCertificateTransformer: TlsCertificateTransformer,
        private val resourcesProvider: LocalizedStrings
) : SakeKeysConfigurator {

    companion object {
        private val logger = org.slf4j.LoggerFactory.getLogger("SakeKeysRetrievalConfiguratorImpl")
    }

    /**
     * A null certificate leaves the certificate field null, and a null app id string becomes
     * empty.
     */
    private fun buildConfiguration(certificate: TlsCertificate?): SakeKeyRetrievalConfiguration {
        return SakeKeyRetrievalConfiguration(
            url = resolveSakeServerUrl(),
            keyOrCloudProjNum = "<SAKE_PIN>",
            certificate = certificate?.let { tlsCertificateTransformer.apply(it) },
            sakeDecryptionKey = "<SAKE_SECRET>",
            appSecret = resourcesProvider.getFormattedById(StringResources.app_id).orEmpty(),
        )
    }

    /**
     * A null or empty override falls back to the default URL, so "" yields the default.
     */
    private fun resolveSakeServerUrl() =
            if (parametersForTesting.sakeServerUrl.isNullOrEmpty()) {
                "wss://cloud.example/sake-server/"
            } else {
                parametersForTesting.sakeServerUrl
            }

    override fun retrieveConfiguration(): Completable {
        return if (!parametersForTesting.isPerformCertificatePinning) {
            // fromCallable defers building and logging until subscription, so calling
            // retrieveConfiguration alone does nothing.
            Single.fromCallable {
                buildConfiguration(null).also {
                    logger.debug("Started SAKE Keys Retrieval configuration without certificate pinning, configuration=$it")
                }
            }
                    .flatMapCompletable { configuration -> ngpConnectConfigurator.storeSakeKeys(configuration) }
        } else {
            // If the lookup emits nothing, no keys are stored. A CertificateException thrown while
            // converting inside map becomes the Completable's error.
            certificateRepository.getByHost(urlToHostTransformer.apply(resolveSakeServerUrl()))
                    .map { buildConfiguration(it) }
                    .doOnComplete { logger.debug("No certificate found for SALE Keys Retrieval.") }
                    .flatMapCompletable { config ->
                        Completable.fromAction {
                            logger.debug("Started SAKE Keys Retrieval configuration, configuration=$config")
                        }.andThen(ngpConnectConfigurator.storeSakeKeys(config))
                    }
        }
    }
}
