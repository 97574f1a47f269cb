/*
 * Builds the BleGapPeripheralRx. get() reads the server opener and scheduler from their providers
 * and hands them to createGapApi, which calls BleModule.provideBleGapPeripheralRx and checks that
 * the result is not null. Each call builds a new object; sharing comes from the component's
 * DoubleCheck wrapper.
 */
package ble.di;

import gatt.GattServerOpener;

import com.pririrex.minimed.connect.ble.api.gap.BleGapPeripheralRx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GapApiFactory implements Factory<BleGapPeripheralRx> {
  private final Provider<GattServerOpener> openerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public GapApiFactory(Provider<GattServerOpener> openerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.openerProvider = openerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BleGapPeripheralRx get() {
    return createGapApi(openerProvider.get(), schedulerProvider.get());
  }

  public static GapApiFactory create(Provider<GattServerOpener> openerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new GapApiFactory(openerProvider, schedulerProvider);
  }

  /**
   * Usable directly with an opener and a scheduler, skipping the providers.
   */
  public static BleGapPeripheralRx createGapApi(GattServerOpener opener, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideBleGapPeripheralRx(opener, scheduler));
  }
}
