/*
 * An RxJava Consumer built around a Kotlin Function1. Its field setup and accept are native
 * methods, so the Java side only fixes their signatures.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeConsumerJuliet implements io.reactivex.functions.Consumer {
    static {
        Loader.l(67569299);
    }

    private static native Object[] $wddoajjtaq$B21242a1c(kotlin.jvm.functions.Function1 source);

    private static native void $wddoajjtaq$E21242a1c(Object target, Object fields);

    public kotlin.jvm.functions.Function1 source;

    public NativeConsumerJuliet(final kotlin.jvm.functions.Function1 source) {
        // The first native call turns the function into a field array, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$B21242a1c(source);
        $wddoajjtaq$E21242a1c(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
