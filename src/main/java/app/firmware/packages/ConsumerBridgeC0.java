/*
 * RxJava Consumer whose accept has no Java body, being native. It is built from the given
 * OneArgFunction.
 */
package app.firmware.packages;

import app.function.OneArgFunction;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;

public final class ConsumerBridgeC0 implements Consumer {
    public OneArgFunction source;

    @Override
    public native void accept(Object obj);

    static {
        Loader.l(-403308196);
    }

    private static native Object[] $wddoajjtaq$B11c88c85(OneArgFunction function);

    private static native void $wddoajjtaq$E11c88c85(Object target, Object state);

    /**
     * The array from the first native helper is the only state handed to the second, so the first
     * call must run before the second.
     */
    public ConsumerBridgeC0(OneArgFunction function) {
        Object[] state = $wddoajjtaq$B11c88c85(function);
        $wddoajjtaq$E11c88c85(this, state);
    }
}
