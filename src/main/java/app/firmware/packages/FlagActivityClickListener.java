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

  /**
   * The flag comes first and the activity second, in the same order as the constructor's
   * parameters.
   */
  private static native Object[] $wddoajjtaq$B2eeecc0b(boolean enabled, NgpSdkTestActivity activity);

  private static native void $wddoajjtaq$E2eeecc0b(Object instance, Object state);

  /**
   * Java never assigns enabled or activity. Both pass through the first native call, and its
   * result feeds the second.
   */
  public FlagActivityClickListener(boolean enabled, NgpSdkTestActivity activity) {
    Object[] state = $wddoajjtaq$B2eeecc0b(enabled, activity);
    $wddoajjtaq$E2eeecc0b(this, state);
  }

  @Override
  public final native void onClick(View view);
}
