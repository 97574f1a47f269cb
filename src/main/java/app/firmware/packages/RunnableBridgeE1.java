/*
 * RxJava Action with a native run method, constructed from an NgpSdkTestActivity.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

import io.reactivex.functions.Action;

public final class RunnableBridgeE1 implements Action {
    public NgpSdkTestActivity activity;

    @Override
    public native void run();

    static {
        Loader.l(-2011544749);
    }

    private static native Object[] $wddoajjtaq$B9d628f6d(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$E9d628f6d(Object target, Object state);

    /**
     * The state array built by the first native call is passed to the second along with this
     * object, so the calls cannot be swapped.
     */
    public RunnableBridgeE1(NgpSdkTestActivity activity) {
        Object[] state = $wddoajjtaq$B9d628f6d(activity);
        $wddoajjtaq$E9d628f6d(this, state);
    }
}
