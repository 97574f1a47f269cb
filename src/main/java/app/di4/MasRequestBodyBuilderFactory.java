/*
 * Supplies the MasRequestBodyBuilder binding by passing a MasRequestBodyBuilderImpl through
 * SyvaDorModule.bindMasRequestBodyBuilder. get resolves the held Provider on each call and hands
 * the result to the static provide method, which callers can also use directly with an instance
 * they already have.
 */
package app.di4;

import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilderImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MasRequestBodyBuilderFactory implements Factory<MasRequestBodyBuilder> {
  private final Provider<MasRequestBodyBuilderImpl> provider;

  public MasRequestBodyBuilderFactory(Provider<MasRequestBodyBuilderImpl> provider) {
    this.provider = provider;
  }

  public static MasRequestBodyBuilderFactory create(
      Provider<MasRequestBodyBuilderImpl> provider) {
    return new MasRequestBodyBuilderFactory(provider);
  }

  public static MasRequestBodyBuilder provideMasRequestBodyBuilder(
      MasRequestBodyBuilderImpl masRequestBodyBuilder) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        SyvaDorModule.bindMasRequestBodyBuilder(masRequestBodyBuilder));
  }

  @Override
  public MasRequestBodyBuilder get() {
    return provideMasRequestBodyBuilder(provider.get());
  }
}
