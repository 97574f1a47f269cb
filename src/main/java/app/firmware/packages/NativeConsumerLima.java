/*
 * An RxJava Consumer built around a Kotlin Function1. Its field setup and accept are native
 * methods, so the Java side only fixes their signatures.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeConsumerLima implements io.reactivex.functions.Consumer {
    static {
        Loader.l(643294367);
    }

    private static native Object[] $wddoajjtaq$B22d902bb(kotlin.jvm.functions.Function1 source);

    private static native void $wddoajjtaq$E22d902bb(Object target, Object fields);

    public kotlin.jvm.functions.Function1 source;

    public NativeConsumerLima(final kotlin.jvm.functions.Function1 source) {
        // The first native call turns the function into a field array, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$B22d902bb(source);
        $wddoajjtaq$E22d902bb(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
