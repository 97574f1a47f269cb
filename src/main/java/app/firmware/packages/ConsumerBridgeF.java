/*
 * RxJava Consumer with a native accept method, built from a OneArgFunction argument.
 */
package app.firmware.packages;

import app.function.OneArgFunction;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;

public final class ConsumerBridgeF implements Consumer {
    public OneArgFunction source;

    @Override
    public native void accept(Object obj);

    static {
        Loader.l(-1002365616);
    }

    private static native Object[] $wddoajjtaq$Ba5eb0b4a(OneArgFunction function);

    private static native void $wddoajjtaq$Ea5eb0b4a(Object target, Object state);

    /**
     * Two native helpers run in sequence, and the second takes the array returned by the first
     * plus this instance.
     */
    public ConsumerBridgeF(OneArgFunction function) {
        Object[] state = $wddoajjtaq$Ba5eb0b4a(function);
        $wddoajjtaq$Ea5eb0b4a(this, state);
    }
}
