/*
 * Reports a failed pump reconnect; NgpSdkTestActivity.reconnectPump sends it the error of either
 * the disconnect or the communication recovery that follows. It logs a warning and writes the
 * error to the status line.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ReconnectErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(1420781363);
    }

    private static Object[] $wddoajjtaq$Bbbb6166c(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebbb6166c(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    ReconnectErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbbb6166c(activity));
    }

    private ReconnectErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebbb6166c(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * A disconnect error reaches here after ShutdownErrorHandler has already logged it, so it is
     * logged twice, with two different messages.
     */
    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Reconnecting the pump failed: {}", String.valueOf(err));
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
