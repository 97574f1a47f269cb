package app.firmware.packages;

import asset.stream.Loader;

/**
 * Every member except the source field is native, and accept runs entirely in native code.
 */
public final class NativeConsumerFoxtrot implements io.reactivex.functions.Consumer {
    static {
        Loader.l(621227881);
    }

    private static native Object[] $wddoajjtaq$B1dba78de(wk.l_2 source);

    private static native void $wddoajjtaq$E1dba78de(Object target, Object fields);

    public wk.l_2 source;

    public NativeConsumerFoxtrot(final wk.l_2 source) {
        // Java never assigns source; the second call receives this object and the array the first
        // builds.
        final Object[] fields = $wddoajjtaq$B1dba78de(source);
        $wddoajjtaq$E1dba78de(this, fields);
    }

    @Override
    public final native void accept(Object value);
}
