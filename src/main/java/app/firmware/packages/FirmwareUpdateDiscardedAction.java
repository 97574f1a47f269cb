/*
 * RxJava Action whose run() passes the stored activity to
 * NgpSdkTestActivity.onFirmwareUpdateDiscarded; run() may be invoked more than once, and each call
 * forwards again.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

import io.reactivex.functions.Action;

public final class FirmwareUpdateDiscardedAction implements Action {
  static {
    Loader.l(-427045202);
  }

  public NgpSdkTestActivity activity;

  private static Object[] $wddoajjtaq$Bbc0bb31a(NgpSdkTestActivity activity) {
    return new Object[]{activity};
  }

  private static void $wddoajjtaq$Ebc0bb31a(Object instance, Object state) {
    ((FirmwareUpdateDiscardedAction) instance).activity = (NgpSdkTestActivity) ((Object[]) state)[0];
  }

  public FirmwareUpdateDiscardedAction(NgpSdkTestActivity activity) {
    Object[] state = $wddoajjtaq$Bbc0bb31a(activity);
    // Unpacks slot 0 into the activity field; a value of another type there would fail the cast
    // with ClassCastException.
    $wddoajjtaq$Ebc0bb31a(this, state);
  }

  @Override
  public final void run() {
    NgpSdkTestActivity.onFirmwareUpdateDiscarded(activity);
  }
}
