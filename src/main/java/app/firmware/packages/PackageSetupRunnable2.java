/*
 * Holds a BridarexPackageVersionSetupActivity like PackageSetupRunnable, but both constructor
 * helpers and run() are declared native, so their behavior is bound through JNI at run time.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.BridarexPackageVersionSetupActivity;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * This takes a BridarexPackageVersionSetupActivity, not the NgpSdkTestActivity that the other
 * runnables in this package take.
 */
public final class PackageSetupRunnable2 implements Action {
  static {
    Loader.l(502002815);
  }

  public BridarexPackageVersionSetupActivity activity;

  private static native Object[] $wddoajjtaq$B28966fea(BridarexPackageVersionSetupActivity activity);

  private static native void $wddoajjtaq$E28966fea(Object instance, Object state);

  public PackageSetupRunnable2(BridarexPackageVersionSetupActivity activity) {
    // If these native methods are not bound when the constructor runs, the call throws
    // UnsatisfiedLinkError.
    Object[] state = $wddoajjtaq$B28966fea(activity);
    $wddoajjtaq$E28966fea(this, state);
  }

  @Override
  public final native void run();
}
