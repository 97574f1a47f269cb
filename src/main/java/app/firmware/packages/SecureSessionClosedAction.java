/*
 * RxJava Action that, when run, calls NgpSdkTestActivity.clearSecureSessionId with the activity
 * captured at construction, for use as an Action callback in a reactive chain.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

import io.reactivex.functions.Action;

public final class SecureSessionClosedAction implements Action {
  static {
    Loader.l(-1464299104);
  }

  public NgpSdkTestActivity activity;

  private static Object[] $wddoajjtaq$Bc12a3cf7(NgpSdkTestActivity activity) {
    return new Object[]{activity};
  }

  private static void $wddoajjtaq$Ec12a3cf7(Object instance, Object state) {
    ((SecureSessionClosedAction) instance).activity = (NgpSdkTestActivity) ((Object[]) state)[0];
  }

  public SecureSessionClosedAction(NgpSdkTestActivity activity) {
    Object[] state = $wddoajjtaq$Bc12a3cf7(activity);
    // Stores the activity by way of a one-slot array: the first helper packs it, the second casts
    // it back.
    $wddoajjtaq$Ec12a3cf7(this, state);
  }

  @Override
  public final void run() {
    NgpSdkTestActivity.clearSecureSessionId(activity);
  }
}
