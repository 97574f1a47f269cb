/*
 * Dependency-injection factory for BolusEventMapper. It holds one provider each for the part-1 and
 * part-2 converters, and on every get() it fetches one of each and passes them to the mapper's
 * package-private constructor in that order.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BolusEventPart1DataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BolusProgrammedEventPart2DataConverter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BolusEventMapperFactory implements Factory<BolusEventMapper> {
  /**
   * Read on every get(), so converter lifetime follows whatever this provider hands out.
   */
  private final Provider<BolusEventPart1DataConverter> part1ConverterProvider;

  private final Provider<BolusProgrammedEventPart2DataConverter> part2ConverterProvider;

  public BolusEventMapperFactory(Provider<BolusEventPart1DataConverter> part1ConverterProvider,
      Provider<BolusProgrammedEventPart2DataConverter> part2ConverterProvider) {
    this.part1ConverterProvider = part1ConverterProvider;
    this.part2ConverterProvider = part2ConverterProvider;
  }

  public static BolusEventMapperFactory create(Provider<BolusEventPart1DataConverter> part1ConverterProvider,
      Provider<BolusProgrammedEventPart2DataConverter> part2ConverterProvider) {
    return new BolusEventMapperFactory(part1ConverterProvider, part2ConverterProvider);
  }

  /**
   * The first converter unpacks both programmed and delivered part-1 payloads; the second is used
   * only for part-2 payloads.
   */
  public static BolusEventMapper newInstance(BolusEventPart1DataConverter part1Converter,
      BolusProgrammedEventPart2DataConverter part2Converter) {
    return new BolusEventMapper(part1Converter, part2Converter);
  }

  @Override
  public BolusEventMapper get() {
    return newInstance(part1ConverterProvider.get(), part2ConverterProvider.get());
  }
}
