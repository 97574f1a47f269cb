/*
 * RxJava Function whose apply is declared native and returns an Object. It is built around the
 * given OneArgFunction.
 */
package app.firmware.packages;

import app.function.OneArgFunction;

import asset.stream.Loader;

import io.reactivex.functions.Function;

public final class FunctionBridgeA2 implements Function {
    public OneArgFunction source;

    @Override
    public native Object apply(Object obj);

    static {
        Loader.l(1408269122);
    }

    private static native Object[] $wddoajjtaq$B0e7b0a49(OneArgFunction function);

    private static native void $wddoajjtaq$E0e7b0a49(Object target, Object state);

    /**
     * The array returned by the first native helper is passed with this instance to the second, so
     * the first call must come first.
     */
    public FunctionBridgeA2(OneArgFunction function) {
        Object[] state = $wddoajjtaq$B0e7b0a49(function);
        $wddoajjtaq$E0e7b0a49(this, state);
    }
}
