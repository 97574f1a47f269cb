package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ShutdownHandler extends Lambda implements Function1 {
    /**
     * No Java code here assigns INSTANCE.
     */
    public static ShutdownHandler INSTANCE;

    static {
        // Runs on class initialisation, before the native class setup.
        Loader.l(1235623665);
        $wddoajjtaq$COI();
    }

    private static native Object[] $wddoajjtaq$Bab090f85();

    private static native void $wddoajjtaq$COI();

    private static native void $wddoajjtaq$Eab090f85(Object instance, Object values);

    ShutdownHandler() {
        Object[] os = $wddoajjtaq$Bab090f85();
        // Nothing is captured, so the arity is read from element 0.
        super(((Value) os[0]).i);
        $wddoajjtaq$Eab090f85(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final native void invoke(Throwable err);
}
