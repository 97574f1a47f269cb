/*
 * An RxJava Consumer built around a Kotlin Function1. Its field setup and accept are native
 * methods, so the Java side only fixes their signatures.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeConsumerMike implements io.reactivex.functions.Consumer {
    static {
        Loader.l(-110196507);
    }

    private static native Object[] $wddoajjtaq$B249bf2db(kotlin.jvm.functions.Function1 source);

    private static native void $wddoajjtaq$E249bf2db(Object target, Object fields);

    public kotlin.jvm.functions.Function1 source;

    public NativeConsumerMike(final kotlin.jvm.functions.Function1 source) {
        // The first native call turns the function into a field array, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$B249bf2db(source);
        $wddoajjtaq$E249bf2db(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
