/*
 * Logs a failed pump disconnect during reconnectPump in NgpSdkTestActivity, where it is attached
 * with doOnError. A single shared INSTANCE is created when the class is initialised; it holds no
 * activity, so it only logs and changes no view.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ShutdownErrorHandler extends Lambda implements Function1 {
    public static ShutdownErrorHandler INSTANCE;

    static {
        Loader.l(-1531212132);
        $wddoajjtaq$COI();
    }

    /**
     * The array holds only the arity Value, 1, so the private constructor reads it at os[0], not
     * at os[1] as the handlers that keep an activity do.
     */
    private static Object[] $wddoajjtaq$B93c8da61() {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{arity};
    }

    private static void $wddoajjtaq$COI() {
        INSTANCE = new ShutdownErrorHandler();
    }

    private static void $wddoajjtaq$E93c8da61(Object instance, Object values) {
        // Nothing is captured.
    }

    ShutdownErrorHandler() {
        this($wddoajjtaq$B93c8da61());
    }

    private ShutdownErrorHandler(Object[] os) {
        super(((Value) os[0]).i);
        $wddoajjtaq$E93c8da61(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Disconnecting the pump failed: {}", String.valueOf(err));
    }
}
