package com.pririrex.minimed.data.syvador.mas;

import com.google.gson.Gson;
import com.pririrex.minimed.data.syvador.converters.AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer;
import com.pririrex.minimed.data.syvador.converters.BleNgpDiagnosticRemoteLogTransformer;
import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Builds MasRequestBodyBuilderImpl from four providers. The constructor is package-private, so
 * code outside this package gets an instance through newInstance or get.
 */
public final class MasRequestBodyBuilderImpl_Factory implements d_2<MasRequestBodyBuilderImpl> {
  private final a_2<TypedRepository> identityRepositoryProvider;

  private final a_2<BleNgpDiagnosticRemoteLogTransformer> diagnosticRemoteLogTransformerProvider;

  private final a_2<AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer> analyticsDataRemoteLogTransformerProvider;

  private final a_2<Gson> gsonProvider;

  public MasRequestBodyBuilderImpl_Factory(
      a_2<TypedRepository> identityRepositoryProvider,
      a_2<BleNgpDiagnosticRemoteLogTransformer> diagnosticRemoteLogTransformerProvider,
      a_2<AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer> analyticsDataRemoteLogTransformerProvider,
      a_2<Gson> gsonProvider) {
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.diagnosticRemoteLogTransformerProvider = diagnosticRemoteLogTransformerProvider;
    this.analyticsDataRemoteLogTransformerProvider = analyticsDataRemoteLogTransformerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MasRequestBodyBuilderImpl_Factory create(
      a_2<TypedRepository> identityRepositoryProvider,
      a_2<BleNgpDiagnosticRemoteLogTransformer> diagnosticRemoteLogTransformerProvider,
      a_2<AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer> analyticsDataRemoteLogTransformerProvider,
      a_2<Gson> gsonProvider) {
    // Only stores the providers. None of them is asked for a value until get is called.
    return new MasRequestBodyBuilderImpl_Factory(identityRepositoryProvider, diagnosticRemoteLogTransformerProvider, analyticsDataRemoteLogTransformerProvider, gsonProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the class without providers.
   */
  public static MasRequestBodyBuilderImpl newInstance(TypedRepository identityRepository,
      BleNgpDiagnosticRemoteLogTransformer diagnosticRemoteLogTransformer,
      AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer analyticsDataRemoteLogTransformer,
      Gson gson) {
    return new MasRequestBodyBuilderImpl(identityRepository, diagnosticRemoteLogTransformer, analyticsDataRemoteLogTransformer, gson);
  }

  @Override
  public MasRequestBodyBuilderImpl get() {
    // Each call asks every provider again and returns a new builder, because nothing is cached
    // here.
    return newInstance(identityRepositoryProvider.get(), diagnosticRemoteLogTransformerProvider.get(), analyticsDataRemoteLogTransformerProvider.get(), gsonProvider.get());
  }
}
