/*
 * Dependency-injection factory for TimeChangeMapper. It holds one provider per reference-time
 * converter, and on each get() it fetches both and passes them to newInstance, which calls the
 * mapper's package-private constructor. The plain converter goes first and the NGP converter
 * second; the mapper uses them for REFERENCE_TIME and NGP_REFERENCE_TIME payloads respectively.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.NgpReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimeChangeMapperFactory implements Factory<TimeChangeMapper> {
  private final Provider<ReferenceTimeDataConverter> referenceTimeConverterProvider;

  private final Provider<NgpReferenceTimeDataConverter> ngpReferenceTimeConverterProvider;

  public TimeChangeMapperFactory(Provider<ReferenceTimeDataConverter> referenceTimeConverterProvider,
      Provider<NgpReferenceTimeDataConverter> ngpReferenceTimeConverterProvider) {
    this.referenceTimeConverterProvider = referenceTimeConverterProvider;
    this.ngpReferenceTimeConverterProvider = ngpReferenceTimeConverterProvider;
  }

  public static TimeChangeMapperFactory create(Provider<ReferenceTimeDataConverter> referenceTimeConverterProvider,
      Provider<NgpReferenceTimeDataConverter> ngpReferenceTimeConverterProvider) {
    return new TimeChangeMapperFactory(referenceTimeConverterProvider, ngpReferenceTimeConverterProvider);
  }

  public static TimeChangeMapper newInstance(ReferenceTimeDataConverter referenceTimeConverter,
      NgpReferenceTimeDataConverter ngpReferenceTimeConverter) {
    return new TimeChangeMapper(referenceTimeConverter, ngpReferenceTimeConverter);
  }

  @Override
  public TimeChangeMapper get() {
    // Both providers are queried on every call, so converter lifetime follows whatever the
    // providers return.
    return newInstance(referenceTimeConverterProvider.get(), ngpReferenceTimeConverterProvider.get());
  }
}
