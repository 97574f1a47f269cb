/*
 * RxJava Action whose run() passes the activity stored at construction to
 * NgpSdkTestActivity.logConfirmationFinished, for use as an Action callback in a reactive chain.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

import io.reactivex.functions.Action;

public final class ConfirmationFinishedAction implements Action {
  static {
    // Runs once when the JVM initializes the class, which happens before the first instance is
    // built.
    Loader.l(-1792469984);
  }

  public NgpSdkTestActivity activity;

  private static Object[] $wddoajjtaq$Bb8a201dc(NgpSdkTestActivity activity) {
    return new Object[]{activity};
  }

  private static void $wddoajjtaq$Eb8a201dc(Object instance, Object state) {
    ((ConfirmationFinishedAction) instance).activity = (NgpSdkTestActivity) ((Object[]) state)[0];
  }

  public ConfirmationFinishedAction(NgpSdkTestActivity activity) {
    // The activity travels through slot 0 of a one-element array and is cast back before being
    // stored.
    Object[] state = $wddoajjtaq$Bb8a201dc(activity);
    $wddoajjtaq$Eb8a201dc(this, state);
  }

  @Override
  public final void run() {
    NgpSdkTestActivity.logConfirmationFinished(activity);
  }
}
