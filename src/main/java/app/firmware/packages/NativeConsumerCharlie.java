/*
 * An RxJava Consumer built around a Kotlin Function1. Its field setup and accept are native
 * methods, so the Java side only fixes their signatures.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeConsumerCharlie implements io.reactivex.functions.Consumer {
    static {
        Loader.l(-1894736449);
    }

    private static native Object[] $wddoajjtaq$Ba5f922cb(kotlin.jvm.functions.Function1 source);

    private static native void $wddoajjtaq$Ea5f922cb(Object target, Object fields);

    public kotlin.jvm.functions.Function1 source;

    public NativeConsumerCharlie(final kotlin.jvm.functions.Function1 source) {
        // The first native call turns the function into a field array, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$Ba5f922cb(source);
        $wddoajjtaq$Ea5f922cb(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
