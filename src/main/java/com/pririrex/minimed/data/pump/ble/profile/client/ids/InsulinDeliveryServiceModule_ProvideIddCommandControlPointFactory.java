/*
 * Dagger factory that assembles the higher-level IddCommandControlPoint from four inputs: the
 * command control point characteristic, the command data characteristic, a response transformer
 * and an RxJava Scheduler. InsulinDeliveryServiceModule does the assembly. The two characteristic
 * inputs are the same types that the sibling factories in this package produce, so resolving this
 * binding first requires both characteristics to be available. Each get() takes one value from
 * every provider, and the module's result must not be null.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import com.pririrex.minimed.data.pump.ble.exchange.ids.IddCommandControlPoint;
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddCommandControlPointResponseTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class InsulinDeliveryServiceModule_ProvideIddCommandControlPointFactory implements Factory<IddCommandControlPoint> {
  private final InsulinDeliveryServiceModule module;

  private final Provider<IddCommandControlPointChar> characteristicProvider;

  private final Provider<IddCommandDataChar> dataCharacteristicProvider;

  private final Provider<IddCommandControlPointResponseTransformer> responseTransformerProvider;

  /**
   * Passed through untouched; which thread or pool it stands for is decided by whichever binding
   * supplies the Scheduler.
   */
  private final Provider<Scheduler> schedulerProvider;

  public InsulinDeliveryServiceModule_ProvideIddCommandControlPointFactory(
      InsulinDeliveryServiceModule module,
      Provider<IddCommandControlPointChar> characteristicProvider,
      Provider<IddCommandDataChar> dataCharacteristicProvider,
      Provider<IddCommandControlPointResponseTransformer> responseTransformerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.characteristicProvider = characteristicProvider;
    this.dataCharacteristicProvider = dataCharacteristicProvider;
    this.responseTransformerProvider = responseTransformerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public IddCommandControlPoint get() {
    // Requesting both characteristics here is what causes their own providers to run when the
    // graph resolves this control point.
    return provideIddCommandControlPoint(module, characteristicProvider.get(), dataCharacteristicProvider.get(), responseTransformerProvider.get(), schedulerProvider.get());
  }

  public static InsulinDeliveryServiceModule_ProvideIddCommandControlPointFactory create(
      InsulinDeliveryServiceModule module,
      Provider<IddCommandControlPointChar> characteristicProvider,
      Provider<IddCommandDataChar> dataCharacteristicProvider,
      Provider<IddCommandControlPointResponseTransformer> responseTransformerProvider,
      Provider<Scheduler> schedulerProvider) {
    // Same effect as the constructor, kept as a static method for generated callers.
    return new InsulinDeliveryServiceModule_ProvideIddCommandControlPointFactory(module, characteristicProvider, dataCharacteristicProvider, responseTransformerProvider, schedulerProvider);
  }

  public static IddCommandControlPoint provideIddCommandControlPoint(
      InsulinDeliveryServiceModule module, IddCommandControlPointChar characteristic,
      IddCommandDataChar dataCharacteristic,
      IddCommandControlPointResponseTransformer responseTransformer, Scheduler scheduler) {
    // Argument order follows the module signature: control point characteristic, data
    // characteristic, transformer, then scheduler. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideIddCommandControlPoint(characteristic, dataCharacteristic, responseTransformer, scheduler));
  }
}
