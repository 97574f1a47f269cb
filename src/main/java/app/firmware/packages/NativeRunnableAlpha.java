/*
 * A stateless RxJava Action whose run method is declared native.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeRunnableAlpha implements io.reactivex.functions.Action {
    static {
        Loader.l(-1555176727);
    }

    @Override
    public final native void run();
}
