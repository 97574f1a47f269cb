/*
 * RxJava Action whose run is declared native. It is built around the NgpSdkTestActivity passed to
 * the constructor.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

import io.reactivex.functions.Action;

public final class RunnableBridgeD1 implements Action {
    public NgpSdkTestActivity activity;

    @Override
    public native void run();

    static {
        Loader.l(-430928388);
    }

    private static native Object[] $wddoajjtaq$B9badb6ce(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$E9badb6ce(Object target, Object state);

    /**
     * The first native helper returns an array that the second receives with this instance, so the
     * first call must come first.
     */
    public RunnableBridgeD1(NgpSdkTestActivity activity) {
        Object[] state = $wddoajjtaq$B9badb6ce(activity);
        $wddoajjtaq$E9badb6ce(this, state);
    }
}
