package analytics3;

import com.pririrex.appanalytics.job.systemalarm.AppAnalyticsAlarmService;

import functions.Action;

import asset.stream.Loader;

/** Action whose state and body are provided by native code. */
public final class AnalyticsAlarmTask implements Action {

  // Assigned by native code.
  public AppAnalyticsAlarmService d;

  static {
    // Loads the native code for this class before any native method below can run.
    Loader.l(886785437);
  }

  private static native Object[] $wddoajjtaq$B6eee512d(AppAnalyticsAlarmService p0);

  private static native void $wddoajjtaq$E6eee512d(Object p0, Object p1);

  public AnalyticsAlarmTask(AppAnalyticsAlarmService service) {
    // The first native call derives state from the service. The second applies it to this
    // instance, setting field d.
    Object[] state = $wddoajjtaq$B6eee512d(service);
    $wddoajjtaq$E6eee512d(this, state);
  }

  @Override
  public final native void run();
}
