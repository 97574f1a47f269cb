/*
 * RxJava Consumer whose accept is declared native. It is built around the OneArgFunction given to
 * the constructor.
 */
package app.firmware.packages;

import app.function.OneArgFunction;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;

public final class ConsumerBridgeA0 implements Consumer {
    public OneArgFunction source;

    @Override
    public native void accept(Object obj);

    static {
        Loader.l(-420344917);
    }

    private static native Object[] $wddoajjtaq$B0e5edb47(OneArgFunction function);

    private static native void $wddoajjtaq$E0e5edb47(Object target, Object state);

    /**
     * The array returned by the first native helper is the second helper's only input besides this
     * object, so the two calls cannot be swapped.
     */
    public ConsumerBridgeA0(OneArgFunction function) {
        Object[] state = $wddoajjtaq$B0e5edb47(function);
        $wddoajjtaq$E0e5edb47(this, state);
    }
}
