/*
 * RxJava Consumer whose accept is implemented natively, built around the OneArgFunction passed to
 * the constructor.
 */
package app.firmware.packages;

import app.function.OneArgFunction;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;

public final class ConsumerBridgeB1 implements Consumer {
    public OneArgFunction source;

    @Override
    public native void accept(Object obj);

    static {
        Loader.l(-73600061);
    }

    private static native Object[] $wddoajjtaq$B1021cb67(OneArgFunction function);

    private static native void $wddoajjtaq$E1021cb67(Object target, Object state);

    /**
     * The constructor runs two native helpers in order, and the second consumes the array the
     * first returns, along with this object.
     */
    public ConsumerBridgeB1(OneArgFunction function) {
        Object[] state = $wddoajjtaq$B1021cb67(function);
        $wddoajjtaq$E1021cb67(this, state);
    }
}
