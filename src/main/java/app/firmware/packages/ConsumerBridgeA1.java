/*
 * RxJava Consumer with a native accept method, constructed from a OneArgFunction.
 */
package app.firmware.packages;

import app.function.OneArgFunction;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;

public final class ConsumerBridgeA1 implements Consumer {
    public OneArgFunction source;

    @Override
    public native void accept(Object obj);

    static {
        Loader.l(976064144);
    }

    private static native Object[] $wddoajjtaq$B0e6cf2c8(OneArgFunction function);

    private static native void $wddoajjtaq$E0e6cf2c8(Object target, Object state);

    /**
     * The state array built by the first native helper is passed with this instance to the second,
     * so the first call must come first.
     */
    public ConsumerBridgeA1(OneArgFunction function) {
        Object[] state = $wddoajjtaq$B0e6cf2c8(function);
        $wddoajjtaq$E0e6cf2c8(this, state);
    }
}
