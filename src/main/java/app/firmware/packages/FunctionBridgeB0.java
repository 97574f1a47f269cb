/*
 * RxJava Function with a native apply method returning an Object, constructed from a
 * OneArgFunction.
 */
package app.firmware.packages;

import app.function.OneArgFunction;

import asset.stream.Loader;

import io.reactivex.functions.Function;

public final class FunctionBridgeB0 implements Function {
    public OneArgFunction source;

    @Override
    public native Object apply(Object obj);

    static {
        Loader.l(1749795242);
    }

    private static native Object[] $wddoajjtaq$B1013b3e6(OneArgFunction function);

    private static native void $wddoajjtaq$E1013b3e6(Object target, Object state);

    /**
     * The second native helper consumes the state array the first one produces, so the two calls
     * cannot be swapped.
     */
    public FunctionBridgeB0(OneArgFunction function) {
        Object[] state = $wddoajjtaq$B1013b3e6(function);
        $wddoajjtaq$E1013b3e6(this, state);
    }
}
