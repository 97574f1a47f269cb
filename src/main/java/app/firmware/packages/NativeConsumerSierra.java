/*
 * An RxJava Consumer built around a Kotlin Function1. Its field setup and accept are native
 * methods, so the Java side only fixes their signatures.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeConsumerSierra implements io.reactivex.functions.Consumer {
    static {
        Loader.l(-97861873);
    }

    private static native Object[] $wddoajjtaq$Ba6942556(kotlin.jvm.functions.Function1 source);

    private static native void $wddoajjtaq$Ea6942556(Object target, Object fields);

    public kotlin.jvm.functions.Function1 source;

    public NativeConsumerSierra(final kotlin.jvm.functions.Function1 source) {
        // The first native call turns the function into a field array, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$Ba6942556(source);
        $wddoajjtaq$Ea6942556(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
