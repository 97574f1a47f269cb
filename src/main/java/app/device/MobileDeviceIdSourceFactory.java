/*
 * Builds a new MobileDeviceIdSource for Dagger around the Repository taken from its provider.
 */
package app.device;

import dagger.internal.Factory;

import javax.inject.Provider;

import storage.Repository;

public final class MobileDeviceIdSourceFactory implements Factory<MobileDeviceIdSource> {
  private final Provider<Repository> provider;

  public MobileDeviceIdSourceFactory(Provider<Repository> provider) {
    this.provider = provider;
  }

  @Override
  public MobileDeviceIdSource get() {
    // Every call constructs a fresh instance, and each instance has its own cached identifier
    // lookup.
    return provide(provider.get());
  }

  public static MobileDeviceIdSourceFactory create(Provider<Repository> provider) {
    return new MobileDeviceIdSourceFactory(provider);
  }

  public static MobileDeviceIdSource provide(Repository provider) {
    return new MobileDeviceIdSource(provider);
  }
}
