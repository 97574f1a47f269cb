/*
 * RxJava Consumer whose accept is native, created from the OneArgFunction passed in.
 */
package app.firmware.packages;

import app.function.OneArgFunction;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;

public final class ConsumerBridgeE2 implements Consumer {
    public OneArgFunction source;

    @Override
    public native void accept(Object obj);

    static {
        Loader.l(-1835418713);
    }

    private static native Object[] $wddoajjtaq$B154e6cc5(OneArgFunction function);

    private static native void $wddoajjtaq$E154e6cc5(Object target, Object state);

    /**
     * The first helper's array result feeds the second helper together with this object, which
     * fixes the order of the two calls.
     */
    public ConsumerBridgeE2(OneArgFunction function) {
        Object[] state = $wddoajjtaq$B154e6cc5(function);
        $wddoajjtaq$E154e6cc5(this, state);
    }
}
