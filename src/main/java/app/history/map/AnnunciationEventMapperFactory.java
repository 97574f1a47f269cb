/*
 * Supplies AnnunciationStatusMapper instances to the dependency-injection graph: each get() call
 * takes a converter from the provider and passes it to the mapper's package-private constructor.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.AnnunciationEventConverter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AnnunciationEventMapperFactory implements Factory<AnnunciationStatusMapper> {
  private final Provider<AnnunciationEventConverter> converterProvider;

  public AnnunciationEventMapperFactory(Provider<AnnunciationEventConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  public static AnnunciationEventMapperFactory create(Provider<AnnunciationEventConverter> converterProvider) {
    return new AnnunciationEventMapperFactory(converterProvider);
  }

  /**
   * Builds a mapper directly from a converter without going through the provider; get() delegates
   * here so construction lives in one place.
   */
  public static AnnunciationStatusMapper newInstance(AnnunciationEventConverter converter) {
    return new AnnunciationStatusMapper(converter);
  }

  @Override
  public AnnunciationStatusMapper get() {
    return newInstance(converterProvider.get());
  }
}
