/*
 * RxJava Action whose run is declared native, made from the NgpSdkTestActivity passed in.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

import io.reactivex.functions.Action;

public final class RunnableBridgeF0 implements Action {
    public NgpSdkTestActivity activity;

    @Override
    public native void run();

    static {
        Loader.l(-2112582420);
    }

    private static native Object[] $wddoajjtaq$B9f09508b(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$E9f09508b(Object target, Object state);

    /**
     * The constructor calls two native helpers in sequence. The second takes the array the first
     * produced plus this instance.
     */
    public RunnableBridgeF0(NgpSdkTestActivity activity) {
        Object[] state = $wddoajjtaq$B9f09508b(activity);
        $wddoajjtaq$E9f09508b(this, state);
    }
}
