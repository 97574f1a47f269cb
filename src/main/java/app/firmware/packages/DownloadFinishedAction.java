/*
 * RxJava Action that calls NgpSdkTestActivity.onDownloadFinished with the activity captured at
 * construction each time the chain invokes run().
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

import io.reactivex.functions.Action;

public final class DownloadFinishedAction implements Action {
  static {
    Loader.l(175028611);
  }

  public NgpSdkTestActivity activity;

  private static Object[] $wddoajjtaq$B2ec47700(NgpSdkTestActivity activity) {
    return new Object[]{activity};
  }

  private static void $wddoajjtaq$E2ec47700(Object instance, Object state) {
    ((DownloadFinishedAction) instance).activity = (NgpSdkTestActivity) ((Object[]) state)[0];
  }

  public DownloadFinishedAction(NgpSdkTestActivity activity) {
    // Packs the activity into slot 0; the unpacking helper reads that same slot, so the two
    // helpers must agree on the layout.
    Object[] state = $wddoajjtaq$B2ec47700(activity);
    $wddoajjtaq$E2ec47700(this, state);
  }

  @Override
  public final void run() {
    NgpSdkTestActivity.onDownloadFinished(activity);
  }
}
