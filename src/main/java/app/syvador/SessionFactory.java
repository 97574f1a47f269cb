package app.syvador;

import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilder;

import ej.d_2;

import ik.a_2;

/**
 * deviceProvider supplies the PublicApiEndpointBuilder2; both providers are resolved on each
 * get(), yielding a separate MasRequestFactory.
 */
public final class SessionFactory implements d_2<MasRequestFactory> {
  private final a_2<PublicApiEndpointBuilder2> deviceProvider;

  private final a_2<MasRequestBodyBuilder> bodyBuilderProvider;

  public SessionFactory(a_2<PublicApiEndpointBuilder2> deviceProvider,
      a_2<MasRequestBodyBuilder> bodyBuilderProvider) {
    this.deviceProvider = deviceProvider;
    this.bodyBuilderProvider = bodyBuilderProvider;
  }

  @Override
  public MasRequestFactory get() {
    return newInstance(deviceProvider.get(), bodyBuilderProvider.get());
  }

  public static SessionFactory create(a_2<PublicApiEndpointBuilder2> deviceProvider,
      a_2<MasRequestBodyBuilder> bodyBuilderProvider) {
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
