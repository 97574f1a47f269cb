/*
 * Dagger-style factory for PhoneStatePackager that keeps providers for the environment info and
 * the clock. get pulls one value from each provider and passes them to createInstance, which calls
 * the package-private constructor, so code outside this package builds the packager through this
 * class.
 */
package app.packager;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

public final class PhoneStatePackagerFactory implements Factory<PhoneStatePackager> {
  private final Provider<EnvironmentInfoProvider> phoneInfoProvider;
  private final Provider<Clock> clockProvider;

  public PhoneStatePackagerFactory(
      Provider<EnvironmentInfoProvider> phoneInfoProvider, Provider<Clock> clockProvider) {
    this.phoneInfoProvider = phoneInfoProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public PhoneStatePackager get() {
    // Both providers are queried again on every get call.
    return createInstance(phoneInfoProvider.get(), clockProvider.get());
  }

  public static PhoneStatePackagerFactory create(
      Provider<EnvironmentInfoProvider> phoneInfoProvider, Provider<Clock> clockProvider) {
    return new PhoneStatePackagerFactory(phoneInfoProvider, clockProvider);
  }

  public static PhoneStatePackager createInstance(EnvironmentInfoProvider phoneInfo, Clock clock) {
    return new PhoneStatePackager(phoneInfo, clock);
  }
}
