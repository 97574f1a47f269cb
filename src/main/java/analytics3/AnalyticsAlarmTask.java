package analytics3;

import com.pririrex.appanalytics.job.systemalarm.AppAnalyticsAlarmService;

import io.reactivex.functions.Action;

import asset.stream.Loader;

/** Action that ends the alarm service once its task completes. */
public final class AnalyticsAlarmTask implements Action {

  // Assigned from the constructor's state.
  public AppAnalyticsAlarmService d;

  static {
    // Loads the native code for this class before any native method below can run.
    Loader.l(886785437);
  }

  private static Object[] $wddoajjtaq$B6eee512d(AppAnalyticsAlarmService p0) {
      return new Object[] {p0};
  }

  private static void $wddoajjtaq$E6eee512d(Object p0, Object p1) {
      AnalyticsAlarmTask instance = (AnalyticsAlarmTask) p0;
      Object[] values = (Object[]) p1;
      instance.d = (AppAnalyticsAlarmService) values[0];
  }

  public AnalyticsAlarmTask(AppAnalyticsAlarmService service) {
    // The first native call derives state from the service. The second applies it to this
    // instance, setting field d.
    Object[] state = $wddoajjtaq$B6eee512d(service);
    $wddoajjtaq$E6eee512d(this, state);
  }

  @Override
  public final void run() {
      AppAnalyticsAlarmService.e(d);
  }
}
