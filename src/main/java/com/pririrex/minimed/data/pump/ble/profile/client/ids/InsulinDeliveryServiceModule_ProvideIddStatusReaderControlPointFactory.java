/*
 * Builds an IddStatusReaderControlPoint from an IddStatusReaderControlPointChar and an
 * IddStatusReaderControlPointResponseTransformer through
 * InsulinDeliveryServiceModule.provideIddStatusReaderControlPoint. The factory stores the module
 * and the two providers. Each get resolves both providers and passes them through the static
 * method, which rejects a null result.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import com.pririrex.minimed.data.pump.ble.exchange.ids.IddStatusReaderControlPoint;
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddStatusReaderControlPointResponseTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
public final class InsulinDeliveryServiceModule_ProvideIddStatusReaderControlPointFactory implements Factory<IddStatusReaderControlPoint> {
  private final InsulinDeliveryServiceModule module;

  /**
   * Supplies the characteristic the module wraps; its type is the one built by the status reader
   * control point characteristic factory.
   */
  private final Provider<IddStatusReaderControlPointChar> characteristicProvider;

  private final Provider<IddStatusReaderControlPointResponseTransformer> responseTransformerProvider;

  public InsulinDeliveryServiceModule_ProvideIddStatusReaderControlPointFactory(
      InsulinDeliveryServiceModule module,
      Provider<IddStatusReaderControlPointChar> characteristicProvider,
      Provider<IddStatusReaderControlPointResponseTransformer> responseTransformerProvider) {
    this.module = module;
    this.characteristicProvider = characteristicProvider;
    this.responseTransformerProvider = responseTransformerProvider;
  }

  /**
   * Resolves the characteristic first and the transformer second on every call, then delegates.
   */
  @Override
  public IddStatusReaderControlPoint get() {
    return provideIddStatusReaderControlPoint(module, characteristicProvider.get(), responseTransformerProvider.get());
  }

  public static InsulinDeliveryServiceModule_ProvideIddStatusReaderControlPointFactory create(
      InsulinDeliveryServiceModule module,
      Provider<IddStatusReaderControlPointChar> characteristicProvider,
      Provider<IddStatusReaderControlPointResponseTransformer> responseTransformerProvider) {
    return new InsulinDeliveryServiceModule_ProvideIddStatusReaderControlPointFactory(module, characteristicProvider, responseTransformerProvider);
  }

  /**
   * Forwards both dependencies to the module, and checkNotNullFromProvides throws
   * NullPointerException if provideIddStatusReaderControlPoint returns null.
   */
  public static IddStatusReaderControlPoint provideIddStatusReaderControlPoint(
      InsulinDeliveryServiceModule module, IddStatusReaderControlPointChar characteristic,
      IddStatusReaderControlPointResponseTransformer responseTransformer) {
    return Preconditions.checkNotNullFromProvides(module.provideIddStatusReaderControlPoint(characteristic, responseTransformer));
  }
}
