/*
 * Builds SyvaDorApiImpl objects for Dagger injection. get() takes one value from each stored
 * provider (Gson, request builder, request executor and response-to-string transformer) and passes
 * them to newInstance, which calls the constructor.
 */
package com.pririrex.minimed.data.syvador;

import com.google.gson.Gson;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SyvaDorApiImpl from four providers, all given at construction and kept for the factory's
 * lifetime.
 */
public final class SyvaDorApiImpl_Factory implements Factory<SyvaDorApiImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<MasRequestBuilder> builderProvider;

  private final Provider<MasRequestExecutor> executorProvider;

  private final Provider<MasResponseToStringTransformer> stringTransformerProvider;

  public SyvaDorApiImpl_Factory(Provider<Gson> gsonProvider,
      Provider<MasRequestBuilder> builderProvider, Provider<MasRequestExecutor> executorProvider,
      Provider<MasResponseToStringTransformer> stringTransformerProvider) {
    this.gsonProvider = gsonProvider;
    this.builderProvider = builderProvider;
    this.executorProvider = executorProvider;
    this.stringTransformerProvider = stringTransformerProvider;
  }

  @Override
  public SyvaDorApiImpl get() {
    // Each call asks every provider for a value and creates a new SyvaDorApiImpl, in the argument
    // order newInstance expects: gson, builder, executor, string transformer.
    return newInstance(gsonProvider.get(), builderProvider.get(), executorProvider.get(), stringTransformerProvider.get());
  }

  /**
   * Only wraps the four providers. No provider is asked for a value until get() is called on the
   * returned factory.
   */
  public static SyvaDorApiImpl_Factory create(Provider<Gson> gsonProvider,
      Provider<MasRequestBuilder> builderProvider, Provider<MasRequestExecutor> executorProvider,
      Provider<MasResponseToStringTransformer> stringTransformerProvider) {
    return new SyvaDorApiImpl_Factory(gsonProvider, builderProvider, executorProvider, stringTransformerProvider);
  }

  /**
   * Takes ready values instead of providers, so code that already holds the four dependencies can
   * build the object directly. get() also builds through here, so both paths use the same
   * constructor call.
   */
  public static SyvaDorApiImpl newInstance(Gson gson, MasRequestBuilder builder,
      MasRequestExecutor executor, MasResponseToStringTransformer stringTransformer) {
    return new SyvaDorApiImpl(gson, builder, executor, stringTransformer);
  }
}
