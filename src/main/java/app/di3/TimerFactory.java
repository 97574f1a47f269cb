/*
 * Dagger factory for MobileSecurityManager that resolves a MobileSecurityManagerImpl on each get()
 * and returns it, after a non-null check, through asDataRecord, an instance method of
 * ApplicationModule.
 */
package app.di3;

import app.di.store.MobileSecurityManager;
import app.di.store.MobileSecurityManagerImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimerFactory implements Factory<MobileSecurityManager> {
  /**
   * Needed because asDataRecord is called on a module instance, unlike the static
   * ApplicationModule helpers that other factories call.
   */
  private final ApplicationModule module;

  private final Provider<MobileSecurityManagerImpl> mobileSecurityManagerImplProvider;

  public TimerFactory(
      ApplicationModule module, Provider<MobileSecurityManagerImpl> mobileSecurityManagerImplProvider) {
    this.module = module;
    this.mobileSecurityManagerImplProvider = mobileSecurityManagerImplProvider;
  }

  public static TimerFactory create(
      ApplicationModule module, Provider<MobileSecurityManagerImpl> mobileSecurityManagerImplProvider) {
    return new TimerFactory(module, mobileSecurityManagerImplProvider);
  }

  public static MobileSecurityManager provideTimer(
      ApplicationModule instance, MobileSecurityManagerImpl mobileSecurityManagerImpl) {
    // A null from asDataRecord raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.asDataRecord(mobileSecurityManagerImpl));
  }

  @Override
  public MobileSecurityManager get() {
    return provideTimer(module, mobileSecurityManagerImplProvider.get());
  }
}
