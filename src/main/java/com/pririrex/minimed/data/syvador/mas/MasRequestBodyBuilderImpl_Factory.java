/*
 * Supplies MasRequestBodyBuilderImpl to Dagger by holding one Provider per constructor argument.
 * Each get call asks every provider for a value in constructor order and hands the values to
 * newInstance, which calls the package-private constructor, so each call yields a new builder.
 * create and the public constructor are two equal ways to build the factory. newInstance lets code
 * outside the package build the builder directly from values it already has.
 */
package com.pririrex.minimed.data.syvador.mas;

import com.google.gson.Gson;
import com.pririrex.minimed.data.syvador.converters.AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer;
import com.pririrex.minimed.data.syvador.converters.BleNgpDiagnosticRemoteLogTransformer;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasRequestBodyBuilderImpl_Factory implements Factory<MasRequestBodyBuilderImpl> {
  /**
   * Consulted on every get call, not once, so whether the same repository is reused is up to the
   * provider itself.
   */
  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<BleNgpDiagnosticRemoteLogTransformer> diagnosticRemoteLogTransformerProvider;

  private final Provider<AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer> analyticsDataRemoteLogTransformerProvider;

  private final Provider<Gson> gsonProvider;

  public MasRequestBodyBuilderImpl_Factory(
      Provider<TypedRepository> identityRepositoryProvider,
      Provider<BleNgpDiagnosticRemoteLogTransformer> diagnosticRemoteLogTransformerProvider,
      Provider<AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer> analyticsDataRemoteLogTransformerProvider,
      Provider<Gson> gsonProvider) {
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.diagnosticRemoteLogTransformerProvider = diagnosticRemoteLogTransformerProvider;
    this.analyticsDataRemoteLogTransformerProvider = analyticsDataRemoteLogTransformerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MasRequestBodyBuilderImpl_Factory create(
      Provider<TypedRepository> identityRepositoryProvider,
      Provider<BleNgpDiagnosticRemoteLogTransformer> diagnosticRemoteLogTransformerProvider,
      Provider<AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer> analyticsDataRemoteLogTransformerProvider,
      Provider<Gson> gsonProvider) {
    return new MasRequestBodyBuilderImpl_Factory(identityRepositoryProvider, diagnosticRemoteLogTransformerProvider, analyticsDataRemoteLogTransformerProvider, gsonProvider);
  }

  public static MasRequestBodyBuilderImpl newInstance(TypedRepository identityRepository,
      BleNgpDiagnosticRemoteLogTransformer diagnosticRemoteLogTransformer,
      AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer analyticsDataRemoteLogTransformer,
      Gson gson) {
    return new MasRequestBodyBuilderImpl(identityRepository, diagnosticRemoteLogTransformer, analyticsDataRemoteLogTransformer, gson);
  }

  @Override
  public MasRequestBodyBuilderImpl get() {
    // Provider order here must match the MasRequestBodyBuilderImpl constructor; since every
    // parameter has a distinct type, a mismatch fails to compile rather than wiring the wrong
    // dependency.
    return newInstance(identityRepositoryProvider.get(), diagnosticRemoteLogTransformerProvider.get(), analyticsDataRemoteLogTransformerProvider.get(), gsonProvider.get());
  }
}
