package app.di4;

import com.pririrex.minimed.data.syvador.mas.MasRequestBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilderImpl;
import ej.d_2;
import ej.g_2;
import ik.a_2;

/**
 * Exposes MasRequestBuilderImpl as MasRequestBuilder. The constructor only stores the provider.
 */
public final class MasRequestBuilderFactory implements d_2<MasRequestBuilder> {
  private final a_2<MasRequestBuilderImpl> provider;

  public MasRequestBuilderFactory(a_2<MasRequestBuilderImpl> provider) {
    this.provider = provider;
  }

  public static MasRequestBuilderFactory create(a_2<MasRequestBuilderImpl> provider) {
    return new MasRequestBuilderFactory(provider);
  }

  /**
   * Static form for callers that already hold the implementation.
   */
  public static MasRequestBuilder provideMasRequestBuilder(
      MasRequestBuilderImpl masRequestBuilder) {
    return g_2.f(
        SyvaDorModule.provideMasRequestBuilder(masRequestBuilder));
  }

  @Override
  public MasRequestBuilder get() {
    // Resolves the provider on each call; nothing is held here.
    return provideMasRequestBuilder(provider.get());
  }
}
