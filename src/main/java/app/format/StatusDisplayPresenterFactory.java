package app.format;

import android.content.Context;

import com.pririrex.minimed.data.ParametersForTesting;

import app.platform.Clock;
import ej.d_2;
import ik.a_2;
import rangefilter.RecordFilter;

/**
 * Each get() builds a new presenter from whatever the providers return at that moment; no instance
 * is kept.
 */
public final class StatusDisplayPresenterFactory implements d_2<StatusDisplayPresenter> {
  private final a_2<Context> contextProvider;

  private final a_2<RecordFilter> rangeCheckerProvider;

  private final a_2<Clock> clockProvider;

  private final a_2<ParametersForTesting> testParametersProvider;

  public StatusDisplayPresenterFactory(a_2<Context> contextProvider,
      a_2<RecordFilter> rangeCheckerProvider, a_2<Clock> clockProvider,
      a_2<ParametersForTesting> testParametersProvider) {
    this.contextProvider = contextProvider; 
    this.rangeCheckerProvider = rangeCheckerProvider; 
    this.clockProvider = clockProvider; 
    this.testParametersProvider = testParametersProvider; 
  }

  @Override
  public StatusDisplayPresenter get() {
    return newInstance(contextProvider.get(), rangeCheckerProvider.get(), clockProvider.get(), testParametersProvider.get());
  }

  public static StatusDisplayPresenterFactory create(a_2<Context> contextProvider,
      a_2<RecordFilter> rangeCheckerProvider, a_2<Clock> clockProvider,
      a_2<ParametersForTesting> testParametersProvider) {
    return new StatusDisplayPresenterFactory(contextProvider, rangeCheckerProvider, clockProvider, testParametersProvider);
  }

  /**
   * Builds a presenter directly from ready values, without going through the providers.
   */
  public static StatusDisplayPresenter newInstance(Context context, RecordFilter rangeChecker,
      Clock clock, ParametersForTesting testParameters) {
    return new StatusDisplayPresenter(context, rangeChecker, clock, testParameters);
  }
}
