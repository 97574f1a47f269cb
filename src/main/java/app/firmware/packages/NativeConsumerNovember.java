/*
 * An RxJava Consumer built around a Kotlin Function1. Its field setup and accept are native
 * methods, so the Java side only fixes their signatures.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeConsumerNovember implements io.reactivex.functions.Consumer {
    static {
        Loader.l(-1821259712);
    }

    private static native Object[] $wddoajjtaq$B2650cb7a(kotlin.jvm.functions.Function1 source);

    private static native void $wddoajjtaq$E2650cb7a(Object target, Object fields);

    public kotlin.jvm.functions.Function1 source;

    public NativeConsumerNovember(final kotlin.jvm.functions.Function1 source) {
        // The first native call turns the function into a field array, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$B2650cb7a(source);
        $wddoajjtaq$E2650cb7a(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
