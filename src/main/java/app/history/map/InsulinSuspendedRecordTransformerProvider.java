/*
 * Dagger factory for InsulinSuspendedRecordTransformer. get builds a new transformer on each call,
 * fetching the converter from its Provider at that moment; newInstance skips the Provider for
 * callers that already hold a converter.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TherapyContextDataConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsulinSuspendedRecordTransformerProvider implements
    Factory<InsulinSuspendedRecordTransformer> {
  private final Provider<TherapyContextDataConverter> therapyContextConverterProvider;

  public InsulinSuspendedRecordTransformerProvider(
      Provider<TherapyContextDataConverter> therapyContextConverterProvider) {
    // Only stores the Provider; no converter is obtained until get is called.
    this.therapyContextConverterProvider = therapyContextConverterProvider;
  }

  public static InsulinSuspendedRecordTransformerProvider create(
      Provider<TherapyContextDataConverter> therapyContextConverterProvider) {
    return new InsulinSuspendedRecordTransformerProvider(therapyContextConverterProvider);
  }

  public static InsulinSuspendedRecordTransformer newInstance(
      TherapyContextDataConverter therapyContextConverter) {
    return new InsulinSuspendedRecordTransformer(therapyContextConverter);
  }

  @Override
  public InsulinSuspendedRecordTransformer get() {
    return newInstance(therapyContextConverterProvider.get());
  }
}
