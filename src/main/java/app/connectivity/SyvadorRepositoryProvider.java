/*
 * Builds ConfigureFirmwareUpdateBridarexApiUseCase objects for Dagger from six injected Providers.
 * The constructor or create() stores the Providers, and get() pulls one value from each and passes
 * them to newInstance(), which calls the use case's constructor. Nothing is cached here, so
 * whether the dependencies are shared across use cases depends on how each Provider is bound.
 */
package app.connectivity;

import app.di.controller.FirmwareUpdateManager;
import app.testing.TlsCertificateStore;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer;
import com.pririrex.minimed.data.repository.KeyedRepository;

import crypto2.CertificateParser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a new ConfigureFirmwareUpdateBridarexApiUseCase on every get(). The class name does not
 * name the type it produces.
 */
public final class SyvadorRepositoryProvider implements Factory<ConfigureFirmwareUpdateBridarexApiUseCase> {
  /**
   * The Providers are kept unresolved and read only in get(). Some field names don't match what
   * they supply: clientProvider gives a FirmwareUpdateManager, settingsProvider a
   * TlsCertificateStore, and storeProvider a CertificateParser.
   */
  private final Provider<FirmwareUpdateManager> clientProvider;

  private final Provider<ParametersForTesting> testingParametersProvider;

  private final Provider<KeyedRepository> repositoryProvider;

  private final Provider<TlsCertificateStore> settingsProvider;

  private final Provider<UrlToHostTransformer> urlToHostTransformerProvider;

  private final Provider<CertificateParser> storeProvider;

  public SyvadorRepositoryProvider(
      Provider<FirmwareUpdateManager> clientProvider,
      Provider<ParametersForTesting> testingParametersProvider,
      Provider<KeyedRepository> repositoryProvider,
      Provider<TlsCertificateStore> settingsProvider,
      Provider<UrlToHostTransformer> urlToHostTransformerProvider,
      Provider<CertificateParser> storeProvider) {
    this.clientProvider = clientProvider;
    this.testingParametersProvider = testingParametersProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.urlToHostTransformerProvider = urlToHostTransformerProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Same as calling the constructor. The constructor, create(), newInstance() and get() all share
   * one parameter order.
   */
  public static SyvadorRepositoryProvider create(
      Provider<FirmwareUpdateManager> clientProvider,
      Provider<ParametersForTesting> testingParametersProvider,
      Provider<KeyedRepository> repositoryProvider,
      Provider<TlsCertificateStore> settingsProvider,
      Provider<UrlToHostTransformer> urlToHostTransformerProvider,
      Provider<CertificateParser> storeProvider) {
    return new SyvadorRepositoryProvider(
        clientProvider,
        testingParametersProvider,
        repositoryProvider,
        settingsProvider,
        urlToHostTransformerProvider,
        storeProvider);
  }

  /**
   * Builds the use case from values already in hand, without Providers. The six parameter types
   * are all distinct, so swapping two arguments fails to compile rather than silently miswiring.
   */
  public static ConfigureFirmwareUpdateBridarexApiUseCase newInstance(
      FirmwareUpdateManager client,
      ParametersForTesting testingParameters,
      KeyedRepository repository,
      TlsCertificateStore settings,
      UrlToHostTransformer urlToHostTransformer,
      CertificateParser store) {
    return new ConfigureFirmwareUpdateBridarexApiUseCase(client, testingParameters, repository, settings, urlToHostTransformer, store);
  }

  @Override
  public ConfigureFirmwareUpdateBridarexApiUseCase get() {
    // Each call resolves all six Providers in declaration order and returns a new use case. If one
    // Provider throws, no use case is returned.
    return newInstance(
        clientProvider.get(),
        testingParametersProvider.get(),
        repositoryProvider.get(),
        settingsProvider.get(),
        urlToHostTransformerProvider.get(),
        storeProvider.get());
  }
}
