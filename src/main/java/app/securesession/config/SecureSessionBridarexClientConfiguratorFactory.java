/*
 * Dagger factory for SecureSessionBridarexClientConfigurator: it keeps one Provider per
 * constructor argument and builds a new configurator from their current values on every get.
 */
package app.securesession.config;

import app.testing.TlsCertificateStore;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionManager;

import crypto2.CertificateParser;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class SecureSessionBridarexClientConfiguratorFactory implements Factory<SecureSessionBridarexClientConfigurator> {
    /**
     * Providers in the configurator's constructor order: repository, session manager, certificate
     * store, testing parameters, URL transformer, certificate parser.
     */
    private final Provider<KeyedRepository> configRepositoryProvider;
    private final Provider<SecureSessionManager> secureSessionApiProvider;
    private final Provider<TlsCertificateStore> certificateStoreProvider;
    private final Provider<ParametersForTesting> parametersProvider;
    private final Provider<UrlToHostTransformer> transformerProvider;
    private final Provider<CertificateParser> certificateConverterProvider;

    /**
     * provider through provider6 map onto the fields by position. All six types differ, so two
     * swapped arguments would not compile.
     */
    public SecureSessionBridarexClientConfiguratorFactory(Provider<KeyedRepository> provider, Provider<SecureSessionManager> provider2, Provider<TlsCertificateStore> provider3, Provider<ParametersForTesting> provider4, Provider<UrlToHostTransformer> provider5, Provider<CertificateParser> provider6) {
        this.configRepositoryProvider = provider;
        this.secureSessionApiProvider = provider2;
        this.certificateStoreProvider = provider3;
        this.parametersProvider = provider4;
        this.transformerProvider = provider5;
        this.certificateConverterProvider = provider6;
    }

    /**
     * Static creation path; it gives the same result as the constructor.
     */
    public static SecureSessionBridarexClientConfiguratorFactory create(Provider<KeyedRepository> provider, Provider<SecureSessionManager> provider2, Provider<TlsCertificateStore> provider3, Provider<ParametersForTesting> provider4, Provider<UrlToHostTransformer> provider5, Provider<CertificateParser> provider6) {
        return new SecureSessionBridarexClientConfiguratorFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds a configurator directly from ready values; because it is in the same package, it can
     * reach the package-private constructor.
     */
    public static SecureSessionBridarexClientConfigurator newInstance(KeyedRepository keyedRepository, SecureSessionManager secureSessionManager, TlsCertificateStore tlsCertificateStore, ParametersForTesting parametersForTesting, UrlToHostTransformer urlToHostTransformer, CertificateParser certificateParser) {
        return new SecureSessionBridarexClientConfigurator(keyedRepository, secureSessionManager, tlsCertificateStore, parametersForTesting, urlToHostTransformer, certificateParser);
    }

    @Override
    public SecureSessionBridarexClientConfigurator get() {
        // Calls each provider once per get, in constructor order, and caches nothing, so two calls
        // give two configurators.
        return newInstance(this.configRepositoryProvider.get(), this.secureSessionApiProvider.get(), this.certificateStoreProvider.get(), this.parametersProvider.get(), this.transformerProvider.get(), this.certificateConverterProvider.get());
    }
}
