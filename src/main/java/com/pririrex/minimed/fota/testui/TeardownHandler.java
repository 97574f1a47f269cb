/*
 * Logs an error from the FOTA secure session lookup that observePumpStatus in NgpSdkTestActivity
 * subscribes to. The shared INSTANCE keeps no activity, so the session id view is left as it was
 * after that lookup's subscription has ended.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class TeardownHandler extends Lambda implements Function1 {
    public static TeardownHandler INSTANCE;

    static {
        Loader.l(-481604632);
        $wddoajjtaq$COI();
    }

    private static Object[] $wddoajjtaq$Bab5d9c8b() {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{arity};
    }

    private static void $wddoajjtaq$COI() {
        INSTANCE = new TeardownHandler();
    }

    private static void $wddoajjtaq$Eab5d9c8b(Object instance, Object values) {
        // Nothing is captured.
    }

    TeardownHandler() {
        this($wddoajjtaq$Bab5d9c8b());
    }

    /**
     * Arity 1 comes from os[0], the only slot, since no activity is captured.
     */
    private TeardownHandler(Object[] os) {
        super(((Value) os[0]).i);
        $wddoajjtaq$Eab5d9c8b(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable err) {
        // The status views keep what they show.
        NgpSdkTestActivity.getLogger().warn("Secure session unavailable: {}", String.valueOf(err));
    }
}
