/*
 * Runs when confirmFirmwareUpdate in NgpSdkTestActivity subscribes to the update confirmation: it
 * logs a debug line and blanks the firmware update status line. EventHandler then writes each
 * confirmation event there, and EventErrorHandler writes any error.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Subscription;
import asset.stream.Loader;
import asset.stream.Value;

final class SessionResultHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1119399846);
    }

    private static Object[] $wddoajjtaq$Bbb3742e3(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebb3742e3(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    SessionResultHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbb3742e3(activity));
    }

    private SessionResultHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebb3742e3(this, os);
    }

    /**
     * It is called from doOnSubscribe, which the caller places after observeOn, so it runs on the
     * thread that subscribes rather than on the thread observeOn picks.
     */
    public final void onConfirmationStarted(Subscription sessionResult) {
        NgpSdkTestActivity.getLogger().debug("Waiting for the update confirmation...");
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, "");
    }

    @Override
    public Object invoke(Object o) {
        // Forwards to onConfirmationStarted after casting to Subscription.
        onConfirmationStarted((Subscription) o);
        return Unit.INSTANCE;
    }
}
