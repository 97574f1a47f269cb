/*
 * Dagger factory that builds a HistoryManager from six providers and runs its initialize step
 * before returning it. Every get() call asks each provider for a value, constructs a new manager
 * and initializes it, so each call does a blocking repository read and appends and persists a new
 * reference time record. The static create and newInstance methods offer the same wiring without
 * an instance, with newInstance skipping initialization.
 */
package com.pririrex.minimed.data.pump.simulation;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BgReadingDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MealDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.SgMeasurementDataConverter;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.platform.LocalClock;

/**
 * Holds one provider per HistoryManager constructor argument, in constructor order; providers are
 * resolved on each get(), not at construction.
 */
public final class HistoryManager_Factory implements Factory<HistoryManager> {
  private final Provider<ReferenceTimeDataConverter> referenceTimeDataConverterProvider;

  private final Provider<SgMeasurementDataConverter> sgMeasurementDataConverterProvider;

  private final Provider<BgReadingDataConverter> bgReadingDataConverterProvider;

  private final Provider<MealDataConverter> mealDataConverterProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<TypedRepository> repositoryProvider;

  public HistoryManager_Factory(
      Provider<ReferenceTimeDataConverter> referenceTimeDataConverterProvider,
      Provider<SgMeasurementDataConverter> sgMeasurementDataConverterProvider,
      Provider<BgReadingDataConverter> bgReadingDataConverterProvider,
      Provider<MealDataConverter> mealDataConverterProvider,
      Provider<LocalClock> timeProvider,
      Provider<TypedRepository> repositoryProvider) {
    this.referenceTimeDataConverterProvider = referenceTimeDataConverterProvider;
    this.sgMeasurementDataConverterProvider = sgMeasurementDataConverterProvider;
    this.bgReadingDataConverterProvider = bgReadingDataConverterProvider;
    this.mealDataConverterProvider = mealDataConverterProvider;
    this.timeProvider = timeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Returns a new, fully initialized manager on every call; this class caches nothing.
   */
  @Override
  public HistoryManager get() {
    HistoryManager instance = newInstance(referenceTimeDataConverterProvider.get(), sgMeasurementDataConverterProvider.get(), bgReadingDataConverterProvider.get(), mealDataConverterProvider.get(), timeProvider.get(), repositoryProvider.get());
    // Runs initialize() right after construction, so the returned manager already has a buffer and
    // a fresh reference time record; without it, its first use would hit a null buffer.
    HistoryManager_MembersInjector.injectInitialize(instance);
    return instance;
  }

  /**
   * Static form of the constructor; it only stores the providers and touches none of them.
   */
  public static HistoryManager_Factory create(
      Provider<ReferenceTimeDataConverter> referenceTimeDataConverterProvider,
      Provider<SgMeasurementDataConverter> sgMeasurementDataConverterProvider,
      Provider<BgReadingDataConverter> bgReadingDataConverterProvider,
      Provider<MealDataConverter> mealDataConverterProvider,
      Provider<LocalClock> timeProvider, Provider<TypedRepository> repositoryProvider) {
    return new HistoryManager_Factory(referenceTimeDataConverterProvider, sgMeasurementDataConverterProvider, bgReadingDataConverterProvider, mealDataConverterProvider, timeProvider, repositoryProvider);
  }

  /**
   * Constructs a manager without calling initialize, so the caller must initialize it before using
   * any of its methods.
   */
  public static HistoryManager newInstance(ReferenceTimeDataConverter referenceTimeDataConverter,
      SgMeasurementDataConverter sgMeasurementDataConverter,
      BgReadingDataConverter bgReadingDataConverter, MealDataConverter mealDataConverter,
      LocalClock timeProvider, TypedRepository repository) {
    return new HistoryManager(referenceTimeDataConverter, sgMeasurementDataConverter, bgReadingDataConverter, mealDataConverter, timeProvider, repository);
  }
}
