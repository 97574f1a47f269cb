/*
 * An RxJava Consumer built around a Kotlin Function1. Its field setup and accept are native
 * methods, so the Java side only fixes their signatures.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeConsumerFoxtrot implements io.reactivex.functions.Consumer {
    static {
        Loader.l(621227881);
    }

    private static native Object[] $wddoajjtaq$B1dba78de(kotlin.jvm.functions.Function1 source);

    private static native void $wddoajjtaq$E1dba78de(Object target, Object fields);

    public kotlin.jvm.functions.Function1 source;

    public NativeConsumerFoxtrot(final kotlin.jvm.functions.Function1 source) {
        // The first native call turns the function into a field array, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$B1dba78de(source);
        $wddoajjtaq$E1dba78de(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
