package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.NgpReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ReferenceTimeRecordMapper. Both converters are fetched from their Provider
 * fields at that moment, not at construction, so repeated calls may receive different converter
 * instances.
 */
public final class ReferenceTimeProvider implements Factory<ReferenceTimeRecordMapper> {
  private final Provider<ReferenceTimeDataConverter> referenceTimeConverterProvider;

  private final Provider<NgpReferenceTimeDataConverter> ngpReferenceTimeConverterProvider;

  public ReferenceTimeProvider(Provider<ReferenceTimeDataConverter> referenceTimeConverterProvider, Provider<NgpReferenceTimeDataConverter> ngpReferenceTimeConverterProvider) {
    this.referenceTimeConverterProvider = referenceTimeConverterProvider;
    this.ngpReferenceTimeConverterProvider = ngpReferenceTimeConverterProvider;
  }

  public static ReferenceTimeProvider create(
      Provider<ReferenceTimeDataConverter> referenceTimeConverterProvider,
      Provider<NgpReferenceTimeDataConverter> ngpReferenceTimeConverterProvider) {
    return new ReferenceTimeProvider(referenceTimeConverterProvider, ngpReferenceTimeConverterProvider);
  }

  /**
   * Builds a mapper straight from ready converters without going through the Provider fields.
   */
  public static ReferenceTimeRecordMapper newInstance(ReferenceTimeDataConverter referenceTimeConverter, NgpReferenceTimeDataConverter ngpReferenceTimeConverter) {
    return new ReferenceTimeRecordMapper(referenceTimeConverter, ngpReferenceTimeConverter);
  }

  @Override
  public ReferenceTimeRecordMapper get() {
    return newInstance(referenceTimeConverterProvider.get(), ngpReferenceTimeConverterProvider.get());
  }
}
