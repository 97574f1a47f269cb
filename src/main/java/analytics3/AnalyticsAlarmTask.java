package analytics3;

import com.pririrex.appanalytics.job.systemalarm.AppAnalyticsAlarmService;

import io.reactivex.functions.Action;

import asset.stream.Loader;

/** Action that ends the alarm service once its task completes. */
public final class AnalyticsAlarmTask implements Action {

  // Assigned from the constructor's state.
  public AppAnalyticsAlarmService service;

  static {
    // Loads the native code for this class before any native method below can run.
    Loader.l(886785437);
  }

  private static Object[] $wddoajjtaq$B6eee512d(AppAnalyticsAlarmService service) {
      return new Object[] {service};
  }

  private static void $wddoajjtaq$E6eee512d(Object target, Object state) {
      AnalyticsAlarmTask instance = (AnalyticsAlarmTask) target;
      Object[] values = (Object[]) state;
      instance.service = (AppAnalyticsAlarmService) values[0];
  }

  public AnalyticsAlarmTask(AppAnalyticsAlarmService service) {
    // The first native call derives state from the service. The second applies it to this
    // instance, setting field service.
    Object[] state = $wddoajjtaq$B6eee512d(service);
    $wddoajjtaq$E6eee512d(this, state);
  }

  @Override
  public final void run() {
      AppAnalyticsAlarmService.finishTask(service);
  }
}
