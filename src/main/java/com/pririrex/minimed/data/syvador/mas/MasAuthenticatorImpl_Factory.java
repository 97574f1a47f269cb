/*
 * Supplies MasAuthenticatorImpl instances for Dagger. It holds one Provider per constructor
 * argument, and on each get() it pulls values from all three and builds the object through
 * newInstance.
 */
package com.pririrex.minimed.data.syvador.mas;

import android.content.Context;

import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.converters.MasUserToSyvaDorUserTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasAuthenticatorImpl_Factory implements Factory<MasAuthenticatorImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<MasUserToSyvaDorUserTransformer> userTransformerProvider;

  private final Provider<SyvaDorApi> syvaDorApiProvider;

  public MasAuthenticatorImpl_Factory(Provider<Context> contextProvider,
      Provider<MasUserToSyvaDorUserTransformer> userTransformerProvider,
      Provider<SyvaDorApi> syvaDorApiProvider) {
    this.contextProvider = contextProvider;
    this.userTransformerProvider = userTransformerProvider;
    this.syvaDorApiProvider = syvaDorApiProvider;
  }

  @Override
  public MasAuthenticatorImpl get() {
    // No caching happens here: every get() builds a new MasAuthenticatorImpl from whatever the
    // providers return at that moment.
    return newInstance(contextProvider.get(), userTransformerProvider.get(), syvaDorApiProvider.get());
  }

  public static MasAuthenticatorImpl_Factory create(Provider<Context> contextProvider,
      Provider<MasUserToSyvaDorUserTransformer> userTransformerProvider,
      Provider<SyvaDorApi> syvaDorApiProvider) {
    return new MasAuthenticatorImpl_Factory(contextProvider, userTransformerProvider, syvaDorApiProvider);
  }

  /**
   * Builds an instance directly from explicit arguments, without providers; get() delegates here
   * so both paths use the package-private constructor.
   */
  public static MasAuthenticatorImpl newInstance(Context context,
      MasUserToSyvaDorUserTransformer userTransformer, SyvaDorApi syvaDorApi) {
    return new MasAuthenticatorImpl(context, userTransformer, syvaDorApi);
  }
}
