/*
 * Turns a click on any view it is attached to into a call to
 * NgpSdkTestActivity.discardAssociation, passing the clicked view and the activity fixed at
 * construction.
 */
package app.firmware.packages;

import android.view.View;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class ActivityClickListener implements View.OnClickListener {
  static {
    Loader.l(573975336);
  }

  public NgpSdkTestActivity activity;

  private static Object[] $wddoajjtaq$Bba56da7b(NgpSdkTestActivity activity) {
    return new Object[]{activity};
  }

  private static void $wddoajjtaq$Eba56da7b(Object instance, Object state) {
    ((ActivityClickListener) instance).activity = (NgpSdkTestActivity) ((Object[]) state)[0];
  }

  public ActivityClickListener(NgpSdkTestActivity activity) {
    // Packs the argument into a one-slot array; the next helper casts slot 0 back into the
    // activity field.
    Object[] state = $wddoajjtaq$Bba56da7b(activity);
    $wddoajjtaq$Eba56da7b(this, state);
  }

  @Override
  public final void onClick(View view) {
    NgpSdkTestActivity.discardAssociation(activity, view);
  }
}
