package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TherapyContextDataConverter;

import ej.d_2;

import ik.a_2;

/**
 * Each get() builds a new transformer and fetches the converter at that moment.
 */
public final class InsulinSuspendedRecordTransformerProvider implements
    d_2<InsulinSuspendedRecordTransformer> {
  private final a_2<TherapyContextDataConverter> therapyContextConverterProvider;

  public InsulinSuspendedRecordTransformerProvider(
      a_2<TherapyContextDataConverter> therapyContextConverterProvider) {
    this.therapyContextConverterProvider = therapyContextConverterProvider;
  }

  public static InsulinSuspendedRecordTransformerProvider create(
      a_2<TherapyContextDataConverter> therapyContextConverterProvider) {
    return new InsulinSuspendedRecordTransformerProvider(therapyContextConverterProvider);
  }

  /**
   * The transformer's constructor is package-private, so this is the public way to build one.
   */
  public static InsulinSuspendedRecordTransformer newInstance(
      TherapyContextDataConverter therapyContextConverter) {
    return new InsulinSuspendedRecordTransformer(therapyContextConverter);
  }

  @Override
  public InsulinSuspendedRecordTransformer get() {
    return newInstance(therapyContextConverterProvider.get());
  }
}
