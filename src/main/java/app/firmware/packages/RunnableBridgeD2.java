/*
 * RxJava Action with a native run method. It is constructed from a
 * BridarexPackageVersionSetupActivity rather than an NgpSdkTestActivity.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.BridarexPackageVersionSetupActivity;

import asset.stream.Loader;

import io.reactivex.functions.Action;

public final class RunnableBridgeD2 implements Action {
    public BridarexPackageVersionSetupActivity activity;

    @Override
    public native void run();

    static {
        Loader.l(-2000814369);
    }

    private static native Object[] $wddoajjtaq$B04cec260(BridarexPackageVersionSetupActivity activity);

    private static native void $wddoajjtaq$E04cec260(Object target, Object state);

    /**
     * The array from the first native helper is the second helper's only state besides this
     * object, so the two calls keep this order.
     */
    public RunnableBridgeD2(BridarexPackageVersionSetupActivity activity) {
        Object[] state = $wddoajjtaq$B04cec260(activity);
        $wddoajjtaq$E04cec260(this, state);
    }
}
