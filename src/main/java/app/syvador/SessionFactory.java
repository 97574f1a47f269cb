package app.syvador;

import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * deviceProvider supplies the PublicApiEndpointBuilder2; both providers are resolved on each
 * get(), yielding a separate MasRequestFactory.
 */
public final class SessionFactory implements Factory<MasRequestFactory> {
  private final Provider<PublicApiEndpointBuilder2> deviceProvider;

  private final Provider<MasRequestBodyBuilder> bodyBuilderProvider;

  public SessionFactory(Provider<PublicApiEndpointBuilder2> deviceProvider,
      Provider<MasRequestBodyBuilder> bodyBuilderProvider) {
    this.deviceProvider = deviceProvider;
    this.bodyBuilderProvider = bodyBuilderProvider;
  }

  @Override
  public MasRequestFactory get() {
    return newInstance(deviceProvider.get(), bodyBuilderProvider.get());
  }

  public static SessionFactory create(Provider<PublicApiEndpointBuilder2> deviceProvider,
      Provider<MasRequestBodyBuilder> bodyBuilderProvider) {
    return new SessionFactory(deviceProvider, bodyBuilderProvider);
  }

  /**
   * Argument order follows MasRequestFactory's constructor: endpoint builder first, body builder
   * second.
   */
  public static MasRequestFactory newInstance(PublicApiEndpointBuilder2 endpointBuilder,
      MasRequestBodyBuilder bodyBuilder) {
    return new MasRequestFactory(endpointBuilder, bodyBuilder);
  }
}
