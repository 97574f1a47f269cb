/*
 * Handles a failed association discard. NgpSdkTestActivity.discardAssociation sends it the error
 * of either step: clearing the secure sessions' stored data, or disconnecting the pump. It logs
 * the error as a warning and shows the error text on the status line.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ConfigErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(95994140);
    }

    private static Object[] $wddoajjtaq$Bb3b54fdd(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Eb3b54fdd(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    ConfigErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bb3b54fdd(activity));
    }

    private ConfigErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Eb3b54fdd(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * A null error still yields text, because String.valueOf gives "null", and that text ends up
     * in both the log and the status line.
     */
    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Discarding the association failed: {}", String.valueOf(err));
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
