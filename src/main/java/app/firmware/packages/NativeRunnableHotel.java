/*
 * An RxJava Action built around one NgpSdkTestActivity. Its field setup and run are both declared
 * native.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class NativeRunnableHotel implements io.reactivex.functions.Action {
    static {
        Loader.l(-1971307192);
    }

    private static native Object[] $wddoajjtaq$Bb38377ff(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Eb38377ff(Object target, Object fields);

    public NgpSdkTestActivity activity;

    public NativeRunnableHotel(final NgpSdkTestActivity activity) {
        // The first native call builds a field array from the activity, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$Bb38377ff(activity);
        $wddoajjtaq$Eb38377ff(this, fields);
    }

    @Override
    public final native void run();
}
