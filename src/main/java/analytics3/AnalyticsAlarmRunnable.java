package analytics3;

import com.pririrex.appanalytics.job.systemalarm.AppAnalyticsAlarmService;

import io.reactivex.functions.Action;

import asset.stream.Loader;

/** Action that ends the alarm service once its task completes. */
public final class AnalyticsAlarmRunnable implements Action {

  // Assigned from the constructor's state.
  public AppAnalyticsAlarmService service;

  static {
    // Loads the native code for this class before any native method below can run.
    Loader.l(1001965639);
  }

  private static Object[] $wddoajjtaq$B6ed2222b(AppAnalyticsAlarmService service) {
      return new Object[] {service};
  }

  private static void $wddoajjtaq$E6ed2222b(Object target, Object state) {
      AnalyticsAlarmRunnable instance = (AnalyticsAlarmRunnable) target;
      Object[] values = (Object[]) state;
      instance.service = (AppAnalyticsAlarmService) values[0];
  }

  public AnalyticsAlarmRunnable(AppAnalyticsAlarmService service) {
    // The first native call builds state from the service. The second applies it to this instance,
    // which is where field service is set.
    Object[] state = $wddoajjtaq$B6ed2222b(service);
    $wddoajjtaq$E6ed2222b(this, state);
  }

  @Override
  public final void run() {
      AppAnalyticsAlarmService.finishTask(service);
  }
}
