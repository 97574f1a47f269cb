/*
 * Dagger factory that builds HistoryEventTransformer from three converter Providers. The
 * constructor and create only store the Providers; newInstance builds a transformer from
 * converters the caller already has, and get delegates to it.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BgReadingDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.CalibrationEventDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MealDataConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new HistoryEventTransformer. All three converters are fetched from their Provider
 * fields at that moment, not when this provider is created.
 */
public final class HistoryEventTransformerProvider implements Factory<HistoryEventTransformer> {
  private final Provider<BgReadingDataConverter> bgReadingConverterProvider;

  private final Provider<MealDataConverter> mealConverterProvider;

  private final Provider<CalibrationEventDataConverter> calibrationConverterProvider;

  public HistoryEventTransformerProvider(Provider<BgReadingDataConverter> bgReadingConverterProvider, Provider<MealDataConverter> mealConverterProvider, Provider<CalibrationEventDataConverter> calibrationConverterProvider) {
    this.bgReadingConverterProvider = bgReadingConverterProvider;
    this.mealConverterProvider = mealConverterProvider;
    this.calibrationConverterProvider = calibrationConverterProvider;
  }

  public static HistoryEventTransformerProvider create(
      Provider<BgReadingDataConverter> bgReadingConverterProvider,
      Provider<MealDataConverter> mealConverterProvider,
      Provider<CalibrationEventDataConverter> calibrationConverterProvider) {
    return new HistoryEventTransformerProvider(bgReadingConverterProvider, mealConverterProvider, calibrationConverterProvider);
  }

  /**
   * Public route to the transformer's package-private constructor, so code outside this package
   * can build one here.
   */
  public static HistoryEventTransformer newInstance(BgReadingDataConverter bgReadingConverter, MealDataConverter mealConverter, CalibrationEventDataConverter calibrationConverter) {
    return new HistoryEventTransformer(bgReadingConverter, mealConverter, calibrationConverter);
  }

  @Override
  public HistoryEventTransformer get() {
    // The Providers are asked in BG, meal, calibration order, matching the constructor's
    // parameters; if any of them throws, the exception propagates and no transformer is returned.
    return newInstance(bgReadingConverterProvider.get(), mealConverterProvider.get(), calibrationConverterProvider.get());
  }
}
