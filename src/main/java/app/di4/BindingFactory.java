/*
 * Binds AndroidEnvironmentInfo as the EnvironmentInfoProvider. The implementation from the
 * provider passes through AppModule.bindAdapter, which returns the same object, and then through a
 * non-null check.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.platform.AndroidEnvironmentInfo;
import app.platform.EnvironmentInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindingFactory implements Factory<EnvironmentInfoProvider> {
  private final Provider<AndroidEnvironmentInfo> provider;

  public BindingFactory(Provider<AndroidEnvironmentInfo> provider) {
    this.provider = provider;
  }

  public static BindingFactory create(Provider<AndroidEnvironmentInfo> provider) {
    return new BindingFactory(provider);
  }

  public static EnvironmentInfoProvider provideBinding(AndroidEnvironmentInfo impl) {
    return checkNotNullFromProvides(AppModule.bindAdapter(impl));
  }

  @Override
  public EnvironmentInfoProvider get() {
    // Each call does a new provider lookup, so any reuse of the AndroidEnvironmentInfo comes from
    // that provider.
    return provideBinding(provider.get());
  }
}
