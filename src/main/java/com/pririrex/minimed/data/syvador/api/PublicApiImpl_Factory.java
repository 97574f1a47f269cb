/*
 * Dagger factory that builds PublicApiImpl from six injected providers. create() stores the
 * providers in a new factory. get() pulls one value from each provider and passes them, in
 * constructor order, to newInstance, which calls the constructor directly. Whether repeated get()
 * calls share collaborators depends on how each provider is bound.
 */
package com.pririrex.minimed.data.syvador.api;

import com.google.gson.Gson;
import com.pririrex.minimed.data.syvador.converters.DiscoverySignatureValidationTransformer;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStreamTransformer;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicApiImpl_Factory implements Factory<PublicApiImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<MasRequestBuilder> builderProvider;

  private final Provider<MasRequestExecutor> executorProvider;

  private final Provider<MasResponseToStringTransformer> stringTransformerProvider;

  private final Provider<MasResponseToStreamTransformer> streamTransformerProvider;

  private final Provider<DiscoverySignatureValidationTransformer> 
      discoverySignatureValidationTransformerProvider;

  public PublicApiImpl_Factory(
      Provider<Gson> gsonProvider,
      Provider<MasRequestBuilder> builderProvider,
      Provider<MasRequestExecutor> executorProvider,
      Provider<MasResponseToStringTransformer> stringTransformerProvider,
      Provider<MasResponseToStreamTransformer> streamTransformerProvider,
      Provider<DiscoverySignatureValidationTransformer> 
          discoverySignatureValidationTransformerProvider) {
    this.gsonProvider = gsonProvider;
    this.builderProvider = builderProvider;
    this.executorProvider = executorProvider;
    this.stringTransformerProvider = stringTransformerProvider;
    this.streamTransformerProvider = streamTransformerProvider;
    this.discoverySignatureValidationTransformerProvider = 
        discoverySignatureValidationTransformerProvider;
  }

  @Override
  public PublicApiImpl get() {
    // Each call asks every provider again and returns a new PublicApiImpl. The argument order must
    // match the constructor's parameter order, because several parameters have distinct types only
    // by class and a reorder there must be mirrored here.
    return newInstance(
        gsonProvider.get(),
        builderProvider.get(),
        executorProvider.get(),
        stringTransformerProvider.get(),
        streamTransformerProvider.get(),
        discoverySignatureValidationTransformerProvider.get());
  }

  /**
   * Only wraps the providers without calling them, so no dependency is resolved until get() runs.
   */
  public static PublicApiImpl_Factory create(
      Provider<Gson> gsonProvider,
      Provider<MasRequestBuilder> builderProvider,
      Provider<MasRequestExecutor> executorProvider,
      Provider<MasResponseToStringTransformer> stringTransformerProvider,
      Provider<MasResponseToStreamTransformer> streamTransformerProvider,
      Provider<DiscoverySignatureValidationTransformer> 
          discoverySignatureValidationTransformerProvider) {
    return new PublicApiImpl_Factory(
        gsonProvider,
        builderProvider,
        executorProvider,
        stringTransformerProvider,
        streamTransformerProvider,
        discoverySignatureValidationTransformerProvider);
  }

  /**
   * Static path that skips the providers entirely, for callers that already hold all six
   * dependencies; it forwards them unchanged to the constructor.
   */
  public static PublicApiImpl newInstance(
      Gson gson,
      MasRequestBuilder builder,
      MasRequestExecutor executor,
      MasResponseToStringTransformer stringTransformer,
      MasResponseToStreamTransformer streamTransformer,
      DiscoverySignatureValidationTransformer discoverySignatureValidationTransformer) {
    return new PublicApiImpl(
        gson,
        builder,
        executor,
        stringTransformer,
        streamTransformer,
        discoverySignatureValidationTransformer);
  }
}
