/*
 * Builds the BleDeviceManagerRx from three inputs: the server opener, the server callback registry
 * and the scheduler. get() resolves each provider in that order and passes the values to
 * createGapManager, which calls BleModule.provideBleDeviceManager and throws NullPointerException
 * on a null result. In the component, the opener and the registry both come from the same cached
 * BluetoothComponents.
 */
package ble.di;

import gatt.GattServerOpener;
import gatt.ServerCallbackRegistry;

import com.pririrex.minimed.connect.ble.api.gap.BleDeviceManagerRx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GapManagerFactory implements Factory<BleDeviceManagerRx> {
  private final Provider<GattServerOpener> openerProvider;

  private final Provider<ServerCallbackRegistry> callbackRegistryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public GapManagerFactory(Provider<GattServerOpener> openerProvider,
      Provider<ServerCallbackRegistry> callbackRegistryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.openerProvider = openerProvider;
    this.callbackRegistryProvider = callbackRegistryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BleDeviceManagerRx get() {
    return createGapManager(openerProvider.get(), callbackRegistryProvider.get(), schedulerProvider.get());
  }

  public static GapManagerFactory create(Provider<GattServerOpener> openerProvider,
      Provider<ServerCallbackRegistry> callbackRegistryProvider,
      Provider<Scheduler> schedulerProvider) {
    return new GapManagerFactory(openerProvider, callbackRegistryProvider, schedulerProvider);
  }

  /**
   * The argument order of opener, registry, scheduler matches the BleDeviceManagerRxImpl
   * constructor as BleModule calls it.
   */
  public static BleDeviceManagerRx createGapManager(GattServerOpener opener,
      ServerCallbackRegistry callbackRegistry, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideBleDeviceManager(opener, callbackRegistry, scheduler));
  }
}
