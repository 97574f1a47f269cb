/*
 * Dagger factory for a MetricsRecorder built by ApplicationModule.provideHats from a Clock and an
 * EnrollmentStore, both fetched from their providers on every get().
 */
package app.di3;

import app.metrics.MetricsRecorder;
import app.platform.Clock;
import enrollment.EnrollmentStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportFactory implements Factory<MetricsRecorder> {
  private final Provider<Clock> clockProvider;

  private final Provider<EnrollmentStore> enrollmentStoreProvider;

  public ReportFactory(
      Provider<Clock> clockProvider, Provider<EnrollmentStore> enrollmentStoreProvider) {
    this.clockProvider = clockProvider;
    this.enrollmentStoreProvider = enrollmentStoreProvider;
  }

  public static ReportFactory create(
      Provider<Clock> clockProvider, Provider<EnrollmentStore> enrollmentStoreProvider) {
    return new ReportFactory(clockProvider, enrollmentStoreProvider);
  }

  /**
   * Passes both dependencies straight to provideHats and rejects a null return with
   * NullPointerException; it adds no state of its own.
   */
  public static MetricsRecorder provideReport(Clock clock, EnrollmentStore enrollmentStore) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.provideHats(clock, enrollmentStore));
  }

  @Override
  public MetricsRecorder get() {
    // The Clock is requested before the EnrollmentStore, in argument order.
    return provideReport(clockProvider.get(), enrollmentStoreProvider.get());
  }
}
