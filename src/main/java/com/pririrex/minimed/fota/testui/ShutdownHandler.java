/*
 * Logs an error from the associated pump info stream that observePumpStatus in NgpSdkTestActivity
 * subscribes to. The shared INSTANCE holds no activity, so the paired pump info view keeps its
 * last text after that stream has ended.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ShutdownHandler extends Lambda implements Function1 {
    /**
     * Assigned once by $wddoajjtaq$COI() when the class is initialised.
     */
    public static ShutdownHandler INSTANCE;

    static {
        Loader.l(1235623665);
        $wddoajjtaq$COI();
    }

    private static Object[] $wddoajjtaq$Bab090f85() {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{arity};
    }

    private static void $wddoajjtaq$COI() {
        INSTANCE = new ShutdownHandler();
    }

    private static void $wddoajjtaq$Eab090f85(Object instance, Object values) {
        // Nothing is captured.
    }

    ShutdownHandler() {
        this($wddoajjtaq$Bab090f85());
    }

    private ShutdownHandler(Object[] os) {
        // With nothing captured, the arity sits at os[0].
        super(((Value) os[0]).i);
        $wddoajjtaq$Eab090f85(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable err) {
        // The status views keep what they show.
        NgpSdkTestActivity.getLogger().warn("Associated pump unavailable: {}", String.valueOf(err));
    }
}
