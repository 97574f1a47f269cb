/*
 * Assembles an IddRecordAccessControlPoint from an IddRecordAccessControlPointChar, an
 * IddHistoryDataChar, a response transformer and an RxJava Scheduler via
 * InsulinDeliveryServiceModule.provideIddRecordAccessControlPoint. The two characteristic inputs
 * are of the types built by the characteristic factories in this package. Every get call resolves
 * the four providers and passes their values, with the stored module, through the static method,
 * which rejects a null result.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import com.pririrex.minimed.data.pump.ble.exchange.ids.IddRecordAccessControlPoint;
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddRecordAccessControlPointResponseTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class InsulinDeliveryServiceModule_ProvideIddRecordAccessControlPointFactory implements Factory<IddRecordAccessControlPoint> {
  private final InsulinDeliveryServiceModule module;

  private final Provider<IddRecordAccessControlPointChar> characteristicProvider;

  /**
   * Supplies the history data characteristic that the module combines with the control point
   * characteristic.
   */
  private final Provider<IddHistoryDataChar> dataCharacteristicProvider;

  private final Provider<IddRecordAccessControlPointResponseTransformer> responseTransformerProvider;

  /**
   * RxJava Scheduler handed to the module as its last argument. Which scheduler arrives depends
   * entirely on the binding behind this provider.
   */
  private final Provider<Scheduler> schedulerProvider;

  public InsulinDeliveryServiceModule_ProvideIddRecordAccessControlPointFactory(
      InsulinDeliveryServiceModule module,
      Provider<IddRecordAccessControlPointChar> characteristicProvider,
      Provider<IddHistoryDataChar> dataCharacteristicProvider,
      Provider<IddRecordAccessControlPointResponseTransformer> responseTransformerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.characteristicProvider = characteristicProvider;
    this.dataCharacteristicProvider = dataCharacteristicProvider;
    this.responseTransformerProvider = responseTransformerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Resolves the control point characteristic, data characteristic, transformer and scheduler in
   * that order on every call before delegating.
   */
  @Override
  public IddRecordAccessControlPoint get() {
    return provideIddRecordAccessControlPoint(module, characteristicProvider.get(), dataCharacteristicProvider.get(), responseTransformerProvider.get(), schedulerProvider.get());
  }

  public static InsulinDeliveryServiceModule_ProvideIddRecordAccessControlPointFactory create(
      InsulinDeliveryServiceModule module,
      Provider<IddRecordAccessControlPointChar> characteristicProvider,
      Provider<IddHistoryDataChar> dataCharacteristicProvider,
      Provider<IddRecordAccessControlPointResponseTransformer> responseTransformerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new InsulinDeliveryServiceModule_ProvideIddRecordAccessControlPointFactory(module, characteristicProvider, dataCharacteristicProvider, responseTransformerProvider, schedulerProvider);
  }

  /**
   * Delegates to the module with the four dependencies. checkNotNullFromProvides turns a null
   * return into a NullPointerException instead of injecting null.
   */
  public static IddRecordAccessControlPoint provideIddRecordAccessControlPoint(
      InsulinDeliveryServiceModule module,
      IddRecordAccessControlPointChar characteristic,
      IddHistoryDataChar dataCharacteristic,
      IddRecordAccessControlPointResponseTransformer responseTransformer,
      Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(module.provideIddRecordAccessControlPoint(characteristic, dataCharacteristic, responseTransformer, scheduler));
  }
}
