/*
 * Logs an error from the pump connection state stream that observePumpStatus in NgpSdkTestActivity
 * subscribes to. The single INSTANCE, made in the static initialiser, holds no activity, so it
 * writes nothing to the screen.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class StartupHandler extends Lambda implements Function1 {
    public static StartupHandler INSTANCE;

    static {
        Loader.l(1797612849);
        $wddoajjtaq$COI();
    }

    private static Object[] $wddoajjtaq$Bab416d89() {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{arity};
    }

    /**
     * Runs once, from the static block, so INSTANCE is set before any code can read it through the
     * class.
     */
    private static void $wddoajjtaq$COI() {
        INSTANCE = new StartupHandler();
    }

    private static void $wddoajjtaq$Eab416d89(Object instance, Object values) {
        // Nothing is captured.
    }

    StartupHandler() {
        this($wddoajjtaq$Bab416d89());
    }

    private StartupHandler(Object[] os) {
        super(((Value) os[0]).i);
        $wddoajjtaq$Eab416d89(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable err) {
        // The status views keep what they show.
        NgpSdkTestActivity.getLogger().warn("Connection state unavailable: {}", String.valueOf(err));
    }
}
