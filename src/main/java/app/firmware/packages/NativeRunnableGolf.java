/*
 * An RxJava Action built around one NgpSdkTestActivity. Its field setup and run are both declared
 * native.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class NativeRunnableGolf implements io.reactivex.functions.Action {
    static {
        Loader.l(-1115156718);
    }

    private static native Object[] $wddoajjtaq$Bb027de42(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Eb027de42(Object target, Object fields);

    public NgpSdkTestActivity activity;

    public NativeRunnableGolf(final NgpSdkTestActivity activity) {
        // The first native call builds a field array from the activity, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$Bb027de42(activity);
        $wddoajjtaq$Eb027de42(this, fields);
    }

    @Override
    public final native void run();
}
