/*
 * Builds StatusDisplayPresenter instances from four injected providers. get() asks each provider
 * for a value and passes them to newInstance. Each call therefore yields a separate presenter with
 * its own handler and icon-cycle state. create and newInstance give static access to construction
 * without an existing factory.
 */
package app.format;

import android.content.Context;

import com.pririrex.minimed.data.ParametersForTesting;

import app.platform.Clock;
import dagger.internal.Factory;
import javax.inject.Provider;
import rangefilter.RecordFilter;

public final class StatusDisplayPresenterFactory implements Factory<StatusDisplayPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RecordFilter> rangeCheckerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<ParametersForTesting> testParametersProvider;

  public StatusDisplayPresenterFactory(Provider<Context> contextProvider,
      Provider<RecordFilter> rangeCheckerProvider, Provider<Clock> clockProvider,
      Provider<ParametersForTesting> testParametersProvider) {
    this.contextProvider = contextProvider; 
    this.rangeCheckerProvider = rangeCheckerProvider; 
    this.clockProvider = clockProvider; 
    this.testParametersProvider = testParametersProvider; 
  }

  @Override
  public StatusDisplayPresenter get() {
    // Providers are queried on every call, not cached in the factory.
    return newInstance(contextProvider.get(), rangeCheckerProvider.get(), clockProvider.get(), testParametersProvider.get());
  }

  public static StatusDisplayPresenterFactory create(Provider<Context> contextProvider,
      Provider<RecordFilter> rangeCheckerProvider, Provider<Clock> clockProvider,
      Provider<ParametersForTesting> testParametersProvider) {
    return new StatusDisplayPresenterFactory(contextProvider, rangeCheckerProvider, clockProvider, testParametersProvider);
  }

  public static StatusDisplayPresenter newInstance(Context context, RecordFilter rangeChecker,
      Clock clock, ParametersForTesting testParameters) {
    return new StatusDisplayPresenter(context, rangeChecker, clock, testParameters);
  }
}
