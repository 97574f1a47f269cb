/*
 * Dagger factory for MobileSecurityManagerImpl that, on each get, resolves a Context,
 * ParametersForTesting, ScreenLockStateMonitor and SecurityStatusMapper and passes them in that
 * order to the constructor. The static create builds the factory from providers, and newInstance
 * builds the manager from ready values.
 */
package app.di.store;

import android.content.Context;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Used factory to create new instances of {@link MobileSecurityManagerImpl}.
 */

public final class DeviceStoreFactory implements Factory<MobileSecurityManagerImpl> {

  private final Provider<Context> contextProvider;

  private final Provider<ParametersForTesting> parametersProvider;

  private final Provider<ScreenLockStateMonitor> utilitiesProvider;

  private final Provider<SecurityStatusMapper> holderProvider;

  /**
   * Stores the providers without resolving them.
   */
  public DeviceStoreFactory(Provider<Context> contextProvider,
      Provider<ParametersForTesting> parametersProvider,
      Provider<ScreenLockStateMonitor> utilitiesProvider,
      Provider<SecurityStatusMapper> holderProvider) {
    this.contextProvider = contextProvider;
    this.parametersProvider = parametersProvider;
    this.utilitiesProvider = utilitiesProvider;
    this.holderProvider = holderProvider;
  }

  public static DeviceStoreFactory create(Provider<Context> contextProvider,
      Provider<ParametersForTesting> parametersProvider,
      Provider<ScreenLockStateMonitor> utilitiesProvider,
      Provider<SecurityStatusMapper> holderProvider) {
    return new DeviceStoreFactory(contextProvider, parametersProvider, utilitiesProvider, holderProvider);
  }

  /**
   * Argument order must match the MobileSecurityManagerImpl constructor.
   */
  public static MobileSecurityManagerImpl newInstance(Context context,
       ParametersForTesting parameters,
       ScreenLockStateMonitor utilities,
       SecurityStatusMapper holder) {
    return new MobileSecurityManagerImpl(context, parameters, utilities, holder);
  }

  /**
   * Resolves all four providers on every call, so each call yields a new manager built from
   * freshly provided dependencies.
   */
  @Override
  public MobileSecurityManagerImpl get() {
    return newInstance(contextProvider.get(), parametersProvider.get(), utilitiesProvider.get(), holderProvider.get());
  }
}
