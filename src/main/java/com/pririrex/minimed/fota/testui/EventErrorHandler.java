/*
 * Handles the error that ends an update confirmation; confirmFirmwareUpdate in NgpSdkTestActivity
 * calls it through invokeConfirmErrorHandler on the main thread. It logs the error and replaces
 * the status line, which until then held the last event's text or the blank that
 * SessionResultHandler wrote.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class EventErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1968789225);
    }

    private static Object[] $wddoajjtaq$Bb8d3d9ba(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Eb8d3d9ba(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    EventErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bb8d3d9ba(activity));
    }

    private EventErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Eb8d3d9ba(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * Both outputs use the same String.valueOf text, so a null error shows as "null".
     */
    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Confirming the update failed: {}", String.valueOf(err));
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
