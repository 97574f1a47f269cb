package app.firmware.packages;

import asset.stream.Loader;

/**
 * Every member except the source field is native, and accept runs entirely in native code.
 */
public final class NativeConsumerLima implements io.reactivex.functions.Consumer {
    static {
        Loader.l(643294367);
    }

    private static native Object[] $wddoajjtaq$B22d902bb(wk.l_2 source);

    private static native void $wddoajjtaq$E22d902bb(Object target, Object fields);

    public wk.l_2 source;

    public NativeConsumerLima(final wk.l_2 source) {
        // Java never assigns source; the second call receives this object and the array the first
        // builds.
        final Object[] fields = $wddoajjtaq$B22d902bb(source);
        $wddoajjtaq$E22d902bb(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
