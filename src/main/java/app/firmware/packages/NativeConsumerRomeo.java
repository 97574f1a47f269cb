/*
 * An RxJava Consumer built around a Kotlin Function1. Its field setup and accept are native
 * methods, so the Java side only fixes their signatures.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeConsumerRomeo implements io.reactivex.functions.Consumer {
    static {
        Loader.l(-1668123482);
    }

    private static native Object[] $wddoajjtaq$Ba6860dd5(kotlin.jvm.functions.Function1 source);

    private static native void $wddoajjtaq$Ea6860dd5(Object target, Object fields);

    public kotlin.jvm.functions.Function1 source;

    public NativeConsumerRomeo(final kotlin.jvm.functions.Function1 source) {
        // The first native call turns the function into a field array, and the second applies it
        // to this instance.
        final Object[] fields = $wddoajjtaq$Ba6860dd5(source);
        $wddoajjtaq$Ea6860dd5(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
