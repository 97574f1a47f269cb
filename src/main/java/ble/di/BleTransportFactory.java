/*
 * Produces the RxGattClientImpl used as the BLE client. get() pulls the context, server opener,
 * scheduler and client factory from their providers and passes them to createBleTransport. That
 * method delegates to BleModule.provideRxGattClientImpl and rejects a null result with
 * NullPointerException. The factory keeps no result; the component caches it with DoubleCheck.
 */
package ble.di;

import android.content.Context;

import app.ble.characteristic.GattClientFactory;
import app.ble.characteristic.RxGattClientImpl;
import gatt.GattServerOpener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class BleTransportFactory implements Factory<RxGattClientImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GattServerOpener> gattServerOpenerProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<GattClientFactory> gattClientFactoryProvider;

  public BleTransportFactory(Provider<Context> contextProvider,
      Provider<GattServerOpener> gattServerOpenerProvider, Provider<Scheduler> schedulerProvider,
      Provider<GattClientFactory> gattClientFactoryProvider) {
    this.contextProvider = contextProvider;
    this.gattServerOpenerProvider = gattServerOpenerProvider;
    this.schedulerProvider = schedulerProvider;
    this.gattClientFactoryProvider = gattClientFactoryProvider;
  }

  /**
   * Each call reads all four providers afresh; with uncached providers, this would build new
   * dependencies every time.
   */
  @Override
  public RxGattClientImpl get() {
    return createBleTransport(contextProvider.get(), gattServerOpenerProvider.get(), schedulerProvider.get(), gattClientFactoryProvider.get());
  }

  public static BleTransportFactory create(Provider<Context> contextProvider,
      Provider<GattServerOpener> gattServerOpenerProvider, Provider<Scheduler> schedulerProvider,
      Provider<GattClientFactory> gattClientFactoryProvider) {
    return new BleTransportFactory(contextProvider, gattServerOpenerProvider, schedulerProvider, gattClientFactoryProvider);
  }

  /**
   * Can be called with the four values already in hand, bypassing the providers.
   */
  public static RxGattClientImpl createBleTransport(Context context, GattServerOpener serverOpener,
      Scheduler scheduler, GattClientFactory clientFactory) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideRxGattClientImpl(context, serverOpener, scheduler, clientFactory));
  }
}
