/*
 * RxJava Consumer with a native accept method, created from a OneArgFunction argument.
 */
package app.firmware.packages;

import app.function.OneArgFunction;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;

public final class ConsumerBridgeB2 implements Consumer {
    public OneArgFunction source;

    @Override
    public native void accept(Object obj);

    static {
        Loader.l(557015510);
    }

    private static native Object[] $wddoajjtaq$B102fe2e8(OneArgFunction function);

    private static native void $wddoajjtaq$E102fe2e8(Object target, Object state);

    /**
     * The first native helper turns the function into a state array, which the second helper
     * receives with this instance. Their order is fixed.
     */
    public ConsumerBridgeB2(OneArgFunction function) {
        Object[] state = $wddoajjtaq$B102fe2e8(function);
        $wddoajjtaq$E102fe2e8(this, state);
    }
}
