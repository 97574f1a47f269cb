/*
 * Action whose run() calls BridarexPackageVersionSetupActivity.hideProgress on the activity stored
 * at construction, so a reactive chain can hide that screen's progress when it invokes the
 * callback.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.BridarexPackageVersionSetupActivity;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * This takes a BridarexPackageVersionSetupActivity, not the NgpSdkTestActivity that the other
 * runnables in this package take.
 */
public final class PackageSetupRunnable implements Action {
  static {
    Loader.l(1441738417);
  }

  public BridarexPackageVersionSetupActivity activity;

  private static Object[] $wddoajjtaq$B26e1974b(BridarexPackageVersionSetupActivity activity) {
    return new Object[]{activity};
  }

  private static void $wddoajjtaq$E26e1974b(Object instance, Object state) {
    ((PackageSetupRunnable) instance).activity = (BridarexPackageVersionSetupActivity) ((Object[]) state)[0];
  }

  public PackageSetupRunnable(BridarexPackageVersionSetupActivity activity) {
    // The one-element array from the packing helper is read back at index 0 and cast to the
    // activity type before run() can use it.
    Object[] state = $wddoajjtaq$B26e1974b(activity);
    $wddoajjtaq$E26e1974b(this, state);
  }

  @Override
  public final void run() {
    BridarexPackageVersionSetupActivity.hideProgress(activity);
  }
}
