package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.NgpReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter;

import ej.d_2;

import ik.a_2;

/**
 * Each get() builds a new ReferenceTimeRecordMapper. Both converters are fetched from their a_2
 * fields at that moment, not at construction, so repeated calls may receive different converter
 * instances.
 */
public final class ReferenceTimeProvider implements d_2<ReferenceTimeRecordMapper> {
  private final a_2<ReferenceTimeDataConverter> referenceTimeConverterProvider;

  private final a_2<NgpReferenceTimeDataConverter> ngpReferenceTimeConverterProvider;

  public ReferenceTimeProvider(a_2<ReferenceTimeDataConverter> referenceTimeConverterProvider, a_2<NgpReferenceTimeDataConverter> ngpReferenceTimeConverterProvider) {
    this.referenceTimeConverterProvider = referenceTimeConverterProvider;
    this.ngpReferenceTimeConverterProvider = ngpReferenceTimeConverterProvider;
  }

  public static ReferenceTimeProvider create(
      a_2<ReferenceTimeDataConverter> referenceTimeConverterProvider,
      a_2<NgpReferenceTimeDataConverter> ngpReferenceTimeConverterProvider) {
    return new ReferenceTimeProvider(referenceTimeConverterProvider, ngpReferenceTimeConverterProvider);
  }

  /**
   * Builds a mapper straight from ready converters without going through the a_2 fields.
   */
  public static ReferenceTimeRecordMapper newInstance(ReferenceTimeDataConverter referenceTimeConverter, NgpReferenceTimeDataConverter ngpReferenceTimeConverter) {
    return new ReferenceTimeRecordMapper(referenceTimeConverter, ngpReferenceTimeConverter);
  }

  @Override
  public ReferenceTimeRecordMapper get() {
    return newInstance(referenceTimeConverterProvider.get(), ngpReferenceTimeConverterProvider.get());
  }
}
