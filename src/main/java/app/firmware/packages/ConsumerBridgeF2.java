/*
 * RxJava Consumer with native accept, made from the OneArgFunction given to the constructor.
 */
package app.firmware.packages;

import app.function.OneArgFunction;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;

public final class ConsumerBridgeF2 implements Consumer {
    public OneArgFunction source;

    @Override
    public native void accept(Object obj);

    static {
        Loader.l(250728980);
    }

    private static native Object[] $wddoajjtaq$B17034564(OneArgFunction function);

    private static native void $wddoajjtaq$E17034564(Object target, Object state);

    /**
     * The first native helper returns an array that the second consumes along with this object, so
     * the calls must keep their order.
     */
    public ConsumerBridgeF2(OneArgFunction function) {
        Object[] state = $wddoajjtaq$B17034564(function);
        $wddoajjtaq$E17034564(this, state);
    }
}
