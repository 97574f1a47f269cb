package app.di4;

import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilderImpl;
import ej.d_2;
import ej.g_2;
import ik.a_2;

/**
 * Exposes MasRequestBodyBuilderImpl under the MasRequestBodyBuilder interface. Construction only
 * stores the provider; the implementation is resolved in get().
 */
public final class MasRequestBodyBuilderFactory implements d_2<MasRequestBodyBuilder> {
  private final a_2<MasRequestBodyBuilderImpl> provider;

  public MasRequestBodyBuilderFactory(a_2<MasRequestBodyBuilderImpl> provider) {
    this.provider = provider;
  }

  public static MasRequestBodyBuilderFactory create(
      a_2<MasRequestBodyBuilderImpl> provider) {
    return new MasRequestBodyBuilderFactory(provider);
  }

  /**
   * Static form for callers holding the implementation already.
   */
  public static MasRequestBodyBuilder provideMasRequestBodyBuilder(
      MasRequestBodyBuilderImpl masRequestBodyBuilder) {
    return g_2.f(
        SyvaDorModule.provideMasRequestBodyBuilder(masRequestBodyBuilder));
  }

  @Override
  public MasRequestBodyBuilder get() {
    // Resolves the provider afresh on each call.
    return provideMasRequestBodyBuilder(provider.get());
  }
}
