/*
 * Dagger factory that pairs a MetadataEndpointBuilder with a MasRequestBodyBuilder to create a
 * MasRequestFactory. Its deviceProvider can be a RepositoryFactory, whose product type matches.
 */
package app.syvador;

import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * deviceProvider supplies the MetadataEndpointBuilder; both providers are resolved on each
 * get(), yielding a separate MasRequestFactory.
 */
public final class SessionFactory implements Factory<MasRequestFactory> {
  private final Provider<MetadataEndpointBuilder> deviceProvider;

  private final Provider<MasRequestBodyBuilder> bodyBuilderProvider;

  public SessionFactory(Provider<MetadataEndpointBuilder> deviceProvider,
      Provider<MasRequestBodyBuilder> bodyBuilderProvider) {
    this.deviceProvider = deviceProvider;
    this.bodyBuilderProvider = bodyBuilderProvider;
  }

  @Override
  public MasRequestFactory get() {
    return newInstance(deviceProvider.get(), bodyBuilderProvider.get());
  }

  public static SessionFactory create(Provider<MetadataEndpointBuilder> deviceProvider,
      Provider<MasRequestBodyBuilder> bodyBuilderProvider) {
    return new SessionFactory(deviceProvider, bodyBuilderProvider);
  }

  /**
   * Static and provider-free: a caller that already holds both builders can construct a
   * MasRequestFactory directly.
   */
  public static MasRequestFactory newInstance(MetadataEndpointBuilder endpointBuilder,
      MasRequestBodyBuilder bodyBuilder) {
    return new MasRequestFactory(endpointBuilder, bodyBuilder);
  }
}
