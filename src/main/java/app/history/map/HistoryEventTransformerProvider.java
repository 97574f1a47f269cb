package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BgReadingDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.CalibrationEventDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MealDataConverter;

import ej.d_2;

import ik.a_2;

/**
 * Each get() builds a new HistoryEventTransformer. All three converters are fetched from their a_2
 * fields at that moment, not when this provider is created.
 */
public final class HistoryEventTransformerProvider implements d_2<HistoryEventTransformer> {
  private final a_2<BgReadingDataConverter> bgReadingConverterProvider;

  private final a_2<MealDataConverter> mealConverterProvider;

  private final a_2<CalibrationEventDataConverter> calibrationConverterProvider;

  public HistoryEventTransformerProvider(a_2<BgReadingDataConverter> bgReadingConverterProvider, a_2<MealDataConverter> mealConverterProvider, a_2<CalibrationEventDataConverter> calibrationConverterProvider) {
    this.bgReadingConverterProvider = bgReadingConverterProvider;
    this.mealConverterProvider = mealConverterProvider;
    this.calibrationConverterProvider = calibrationConverterProvider;
  }

  public static HistoryEventTransformerProvider create(
      a_2<BgReadingDataConverter> bgReadingConverterProvider,
      a_2<MealDataConverter> mealConverterProvider,
      a_2<CalibrationEventDataConverter> calibrationConverterProvider) {
    return new HistoryEventTransformerProvider(bgReadingConverterProvider, mealConverterProvider, calibrationConverterProvider);
  }

  /**
   * The transformer's constructor is package-private, so this public method lets code outside the
   * package build one from ready converters.
   */
  public static HistoryEventTransformer newInstance(BgReadingDataConverter bgReadingConverter, MealDataConverter mealConverter, CalibrationEventDataConverter calibrationConverter) {
    return new HistoryEventTransformer(bgReadingConverter, mealConverter, calibrationConverter);
  }

  @Override
  public HistoryEventTransformer get() {
    return newInstance(bgReadingConverterProvider.get(), mealConverterProvider.get(), calibrationConverterProvider.get());
  }
}
