/*
 * Supplies the MasRequestBuilder binding from a MasRequestBuilderImpl via
 * SyvaDorModule.bindMasRequestBuilder. The constructor only stores the Provider, and get resolves
 * it on each call before running the static provide method.
 */
package app.di4;

import com.pririrex.minimed.data.syvador.mas.MasRequestBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilderImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MasRequestBuilderFactory implements Factory<MasRequestBuilder> {
  private final Provider<MasRequestBuilderImpl> provider;

  public MasRequestBuilderFactory(Provider<MasRequestBuilderImpl> provider) {
    this.provider = provider;
  }

  public static MasRequestBuilderFactory create(Provider<MasRequestBuilderImpl> provider) {
    return new MasRequestBuilderFactory(provider);
  }

  public static MasRequestBuilder provideMasRequestBuilder(
      MasRequestBuilderImpl masRequestBuilder) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException here
    // rather than later.
    return Preconditions.checkNotNullFromProvides(
        SyvaDorModule.bindMasRequestBuilder(masRequestBuilder));
  }

  @Override
  public MasRequestBuilder get() {
    return provideMasRequestBuilder(provider.get());
  }
}
