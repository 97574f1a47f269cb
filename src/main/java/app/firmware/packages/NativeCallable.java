/*
 * A Callable built around one NgpSdkTestActivity. Its field setup and call are declared native, so
 * they run outside Java code.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import java.util.concurrent.Callable;

import asset.stream.Loader;

public final class NativeCallable implements Callable {
    static {
        Loader.l(1296062417);
    }

    private static native Object[] $wddoajjtaq$Ba9547bc6(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ea9547bc6(Object target, Object fields);

    public NgpSdkTestActivity activity;

    public NativeCallable(final NgpSdkTestActivity activity) {
        // The native pair first builds a field array from the argument and then applies it to this
        // instance.
        final Object[] fields = $wddoajjtaq$Ba9547bc6(activity);
        $wddoajjtaq$Ea9547bc6(this, fields);
    }

    /**
     * Returns a raw Object because the class implements Callable without a type argument.
     */
    @Override
    public final native Object call();
}
