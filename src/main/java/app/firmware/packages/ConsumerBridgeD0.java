/*
 * RxJava Consumer with a native accept implementation, built around a OneArgFunction.
 */
package app.firmware.packages;

import app.function.OneArgFunction;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;

public final class ConsumerBridgeD0 implements Consumer {
    public OneArgFunction source;

    @Override
    public native void accept(Object obj);

    static {
        Loader.l(-485200487);
    }

    private static native Object[] $wddoajjtaq$B137d6524(OneArgFunction function);

    private static native void $wddoajjtaq$E137d6524(Object target, Object state);

    /**
     * The constructor's second native helper reads the array created by the first, so the first
     * must run first.
     */
    public ConsumerBridgeD0(OneArgFunction function) {
        Object[] state = $wddoajjtaq$B137d6524(function);
        $wddoajjtaq$E137d6524(this, state);
    }
}
