/*
 * An RxJava Consumer built around a Kotlin Function1. Its field setup and accept are native
 * methods, so the Java side only fixes their signatures.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeConsumerHotel implements io.reactivex.functions.Consumer {
    static {
        Loader.l(1102512606);
    }

    private static native Object[] $wddoajjtaq$B1f7d68fe(kotlin.jvm.functions.Function1 source);

    private static native void $wddoajjtaq$E1f7d68fe(Object target, Object fields);

    public kotlin.jvm.functions.Function1 source;

    public NativeConsumerHotel(final kotlin.jvm.functions.Function1 source) {
        // The first native call turns the function into a field array, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$B1f7d68fe(source);
        $wddoajjtaq$E1f7d68fe(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
