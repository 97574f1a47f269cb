package app.firmware.packages;

import asset.stream.Loader;

/**
 * Every member except the source field is native, and accept runs entirely in native code.
 */
public final class NativeConsumerEcho implements io.reactivex.functions.Consumer {
    static {
        Loader.l(4672873);
    }

    private static native Object[] $wddoajjtaq$B1c13b7c0(wk.l_2 source);

    private static native void $wddoajjtaq$E1c13b7c0(Object target, Object fields);

    public wk.l_2 source;

    public NativeConsumerEcho(final wk.l_2 source) {
        // Java never assigns source; the second call receives this object and the array the first
        // builds.
        final Object[] fields = $wddoajjtaq$B1c13b7c0(source);
        $wddoajjtaq$E1c13b7c0(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
