/*
 * An RxJava Consumer built around a Kotlin Function1. Its field setup and accept are native
 * methods, so the Java side only fixes their signatures.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeConsumerTango implements io.reactivex.functions.Consumer {
    static {
        Loader.l(1499899332);
    }

    private static native Object[] $wddoajjtaq$B2d161675(kotlin.jvm.functions.Function1 source);

    private static native void $wddoajjtaq$E2d161675(Object target, Object fields);

    public kotlin.jvm.functions.Function1 source;

    public NativeConsumerTango(final kotlin.jvm.functions.Function1 source) {
        // The first native call turns the function into a field array, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$B2d161675(source);
        $wddoajjtaq$E2d161675(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
