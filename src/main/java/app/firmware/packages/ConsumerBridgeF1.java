/*
 * RxJava Consumer whose accept is declared native. It is constructed around a OneArgFunction.
 */
package app.firmware.packages;

import app.function.OneArgFunction;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;

public final class ConsumerBridgeF1 implements Consumer {
    public OneArgFunction source;

    @Override
    public native void accept(Object obj);

    static {
        Loader.l(-821939889);
    }

    private static native Object[] $wddoajjtaq$B16f52de3(OneArgFunction function);

    private static native void $wddoajjtaq$E16f52de3(Object target, Object state);

    /**
     * The state array made by the first native call is the second call's input, so the order of
     * the calls is fixed.
     */
    public ConsumerBridgeF1(OneArgFunction function) {
        Object[] state = $wddoajjtaq$B16f52de3(function);
        $wddoajjtaq$E16f52de3(this, state);
    }
}
