/*
 * Dagger factory that creates an EulaFileStorage from the injected Context; sitting in the same
 * package lets it call the package-private constructor.
 */
package app.eula;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EulaFileStorageFactory implements Factory<EulaFileStorage> {
  private final Provider<Context> contextProvider;

  public EulaFileStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static EulaFileStorageFactory create(Provider<Context> contextProvider) {
    return new EulaFileStorageFactory(contextProvider);
  }

  public static EulaFileStorage newInstance(Context context) {
    return new EulaFileStorage(context);
  }

  @Override
  public EulaFileStorage get() {
    // Each call yields a new storage object rooted in the Context's files directory.
    return newInstance(contextProvider.get());
  }
}
