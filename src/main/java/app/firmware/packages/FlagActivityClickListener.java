/*
 * Click listener that forwards the clicked view to NgpSdkTestActivity.recoverOrStopCommunication,
 * together with a boolean flag and the activity, both fixed at construction.
 */
package app.firmware.packages;

import android.view.View;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class FlagActivityClickListener implements View.OnClickListener {
  static {
    Loader.l(-594841435);
  }

  public boolean enabled;
  public NgpSdkTestActivity activity;

  private static Object[] $wddoajjtaq$B2eeecc0b(boolean enabled, NgpSdkTestActivity activity) {
    // The boolean is autoboxed to Boolean in slot 0 and the activity sits in slot 1; the unpacking
    // helper reads both slots in that same order and unboxes the flag.
    return new Object[]{enabled, activity};
  }

  private static void $wddoajjtaq$E2eeecc0b(Object instance, Object state) {
    ((FlagActivityClickListener) instance).enabled = (Boolean) ((Object[]) state)[0];
    ((FlagActivityClickListener) instance).activity = (NgpSdkTestActivity) ((Object[]) state)[1];
  }

  public FlagActivityClickListener(boolean enabled, NgpSdkTestActivity activity) {
    Object[] state = $wddoajjtaq$B2eeecc0b(enabled, activity);
    $wddoajjtaq$E2eeecc0b(this, state);
  }

  @Override
  public final void onClick(View view) {
    NgpSdkTestActivity.recoverOrStopCommunication(enabled, activity, view);
  }
}
