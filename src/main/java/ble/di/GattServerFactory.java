/*
 * Builds the RxGattServerImpl from a context, a server opener and a scheduler. get() reads the
 * three providers, and createGattServer passes them to BleModule.provideRxGattServerImpl, which
 * also supplies a new DefaultGattServerFactory. A null result throws NullPointerException. The
 * component caches the result, and that server object is then exposed both as RxGattServer and as
 * GattServer.
 */
package ble.di;

import android.content.Context;

import gatt.GattServerOpener;

import com.pririrex.minimed.connect.ble.api.gatt.server.RxGattServerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GattServerFactory implements Factory<RxGattServerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GattServerOpener> gattServerOpenerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public GattServerFactory(Provider<Context> contextProvider,
      Provider<GattServerOpener> gattServerOpenerProvider, Provider<Scheduler> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.gattServerOpenerProvider = gattServerOpenerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RxGattServerImpl get() {
    return createGattServer(contextProvider.get(), gattServerOpenerProvider.get(), schedulerProvider.get());
  }

  public static GattServerFactory create(Provider<Context> contextProvider,
      Provider<GattServerOpener> gattServerOpenerProvider, Provider<Scheduler> schedulerProvider) {
    return new GattServerFactory(contextProvider, gattServerOpenerProvider, schedulerProvider);
  }

  /**
   * Parameters arrive as context, opener, scheduler; BleModule reorders them to opener, context,
   * factory, scheduler for the constructor.
   */
  public static RxGattServerImpl createGattServer(Context context, GattServerOpener serverOpener,
      Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideRxGattServerImpl(context, serverOpener, scheduler));
  }
}
