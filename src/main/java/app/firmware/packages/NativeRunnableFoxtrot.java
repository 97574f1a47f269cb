/*
 * An RxJava Action built around one NgpSdkTestActivity. Its field setup and run are both declared
 * native.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class NativeRunnableFoxtrot implements io.reactivex.functions.Action {
    static {
        Loader.l(611858361);
    }

    private static native Object[] $wddoajjtaq$Bae64ee22(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Eae64ee22(Object target, Object fields);

    public NgpSdkTestActivity activity;

    public NativeRunnableFoxtrot(final NgpSdkTestActivity activity) {
        // The first native call builds a field array from the activity, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$Bae64ee22(activity);
        $wddoajjtaq$Eae64ee22(this, fields);
    }

    @Override
    public final native void run();
}
