/*
 * Exposes CurrentTimeServiceApiImpl as CurrentTimeServiceApi. It resolves the implementation from
 * its provider and passes it through PumpServiceBindingsModule.bindCurrentTimeServiceApi, which
 * returns the same object.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApiImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentTimeServiceApiFactory implements Factory<CurrentTimeServiceApi> {
  private final Provider<CurrentTimeServiceApiImpl> implProvider;

  public CurrentTimeServiceApiFactory(Provider<CurrentTimeServiceApiImpl> implProvider) {
    this.implProvider = implProvider;
  }

  public static CurrentTimeServiceApiFactory create(
      Provider<CurrentTimeServiceApiImpl> implProvider) {
    return new CurrentTimeServiceApiFactory(implProvider);
  }

  /**
   * Callers that already hold an implementation can use this static method and skip the provider.
   */
  public static CurrentTimeServiceApi provideCurrentTimeServiceApi(CurrentTimeServiceApiImpl impl) {
    // The binding only returns its argument, so a NullPointerException here means the provider
    // itself yielded null.
    return checkNotNullFromProvides(PumpServiceBindingsModule.bindCurrentTimeServiceApi(impl));
  }

  @Override
  public CurrentTimeServiceApi get() {
    return provideCurrentTimeServiceApi(implProvider.get());
  }
}
