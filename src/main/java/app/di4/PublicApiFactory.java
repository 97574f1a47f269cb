/*
 * Exposes PublicApiImpl under the PublicApi interface. It resolves the implementation from its
 * provider and passes it through SyvaDorModule.bindPublicApi and a non-null check.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.syvador.api.PublicApiImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicApiFactory implements Factory<PublicApi> {
  private final Provider<PublicApiImpl> implProvider;

  public PublicApiFactory(Provider<PublicApiImpl> implProvider) {
    this.implProvider = implProvider;
  }

  public static PublicApiFactory create(Provider<PublicApiImpl> implProvider) {
    return new PublicApiFactory(implProvider);
  }

  public static PublicApi providePublicApi(PublicApiImpl impl) {
    return checkNotNullFromProvides(SyvaDorModule.bindPublicApi(impl));
  }

  @Override
  public PublicApi get() {
    // The implementation is requested from the provider on each call; this factory keeps no
    // instance.
    return providePublicApi(implProvider.get());
  }
}
