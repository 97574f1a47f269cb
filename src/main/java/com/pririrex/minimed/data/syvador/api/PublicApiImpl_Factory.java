package com.pririrex.minimed.data.syvador.api;

import com.google.gson.Gson;
import com.pririrex.minimed.data.syvador.converters.DiscoverySignatureValidationTransformer;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStreamTransformer;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;

import ej.d_2;

import ik.a_2;

/**
 * Builds PublicApiImpl from six holders, one per constructor argument, kept in constructor order.
 */
public final class PublicApiImpl_Factory implements d_2<PublicApiImpl> {
  private final a_2<Gson> gsonProvider;

  private final a_2<MasRequestBuilder> builderProvider;

  private final a_2<MasRequestExecutor> executorProvider;

  private final a_2<MasResponseToStringTransformer> stringTransformerProvider;

  private final a_2<MasResponseToStreamTransformer> streamTransformerProvider;

  private final a_2<DiscoverySignatureValidationTransformer> 
      discoverySignatureValidationTransformerProvider;

  public PublicApiImpl_Factory(
      a_2<Gson> gsonProvider,
      a_2<MasRequestBuilder> builderProvider,
      a_2<MasRequestExecutor> executorProvider,
      a_2<MasResponseToStringTransformer> stringTransformerProvider,
      a_2<MasResponseToStreamTransformer> streamTransformerProvider,
      a_2<DiscoverySignatureValidationTransformer> 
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
    // get() is called on every holder on each call, so each call returns a new PublicApiImpl.
    // Nothing is cached here.
    return newInstance(
        gsonProvider.get(),
        builderProvider.get(),
        executorProvider.get(),
        stringTransformerProvider.get(),
        streamTransformerProvider.get(),
        discoverySignatureValidationTransformerProvider.get());
  }

  public static PublicApiImpl_Factory create(
      a_2<Gson> gsonProvider,
      a_2<MasRequestBuilder> builderProvider,
      a_2<MasRequestExecutor> executorProvider,
      a_2<MasResponseToStringTransformer> stringTransformerProvider,
      a_2<MasResponseToStreamTransformer> streamTransformerProvider,
      a_2<DiscoverySignatureValidationTransformer> 
          discoverySignatureValidationTransformerProvider) {
    // Only stores the holders. No holder's get() runs until this factory's get() is called.
    return new PublicApiImpl_Factory(
        gsonProvider,
        builderProvider,
        executorProvider,
        stringTransformerProvider,
        streamTransformerProvider,
        discoverySignatureValidationTransformerProvider);
  }

  /**
   * Creates an instance from ready values, skipping the holders. Each parameter has its own type,
   * so swapping two arguments fails to compile instead of passing the wrong dependency.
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
