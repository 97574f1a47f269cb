/*
 * An RxJava Consumer built around a Kotlin Function1. Its field setup and accept are native
 * methods, so the Java side only fixes their signatures.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeConsumerQuebec implements io.reactivex.functions.Consumer {
    static {
        Loader.l(-1265561130);
    }

    private static native Object[] $wddoajjtaq$B29ac6537(kotlin.jvm.functions.Function1 source);

    private static native void $wddoajjtaq$E29ac6537(Object target, Object fields);

    public kotlin.jvm.functions.Function1 source;

    public NativeConsumerQuebec(final kotlin.jvm.functions.Function1 source) {
        // The first native call turns the function into a field array, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$B29ac6537(source);
        $wddoajjtaq$E29ac6537(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
