/*
 * A stateless RxJava Action whose run method is declared native.
 */
package app.firmware.packages;

import asset.stream.Loader;

public final class NativeRunnableCharlie implements io.reactivex.functions.Action {
    static {
        Loader.l(488609799);
    }

    @Override
    public final native void run();
}
