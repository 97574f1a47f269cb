/*
 * RxJava Action that, when run, calls NgpSdkTestActivity.onAssociationCancelled with the activity
 * captured at construction, so it fits wherever an io.reactivex Action callback is expected.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

import io.reactivex.functions.Action;

public final class AssociationCancelledAction implements Action {
  static {
    Loader.l(-884361368);
  }

  public NgpSdkTestActivity activity;

  private static Object[] $wddoajjtaq$B2f0aec85(NgpSdkTestActivity activity) {
    return new Object[]{activity};
  }

  private static void $wddoajjtaq$E2f0aec85(Object instance, Object state) {
    ((AssociationCancelledAction) instance).activity = (NgpSdkTestActivity) ((Object[]) state)[0];
  }

  public AssociationCancelledAction(NgpSdkTestActivity activity) {
    // The packed array has one slot; slot 0 is cast back to NgpSdkTestActivity and stored in the
    // activity field.
    Object[] state = $wddoajjtaq$B2f0aec85(activity);
    $wddoajjtaq$E2f0aec85(this, state);
  }

  @Override
  public final void run() {
    NgpSdkTestActivity.onAssociationCancelled(activity);
  }
}
