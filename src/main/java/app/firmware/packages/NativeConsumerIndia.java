/*
 * An RxJava Consumer built around a Kotlin Function1. Its field setup and accept are native
 * methods, so the Java side only fixes their signatures.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeConsumerIndia implements io.reactivex.functions.Consumer {
    static {
        Loader.l(785353971);
    }

    private static native Object[] $wddoajjtaq$Ba63180cf(kotlin.jvm.functions.Function1 source);

    private static native void $wddoajjtaq$Ea63180cf(Object target, Object fields);

    public kotlin.jvm.functions.Function1 source;

    public NativeConsumerIndia(final kotlin.jvm.functions.Function1 source) {
        // The first native call turns the function into a field array, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$Ba63180cf(source);
        $wddoajjtaq$Ea63180cf(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
