/*
 * Writes each UpdateConfirmationEvent of a firmware update confirmation to the status line, as the
 * event's toString. NgpSdkTestActivity.confirmFirmwareUpdate creates one handler per confirmation
 * and calls it for every event through invokeConfirmEventHandler, so each event overwrites the one
 * before.
 */
package com.pririrex.minimed.fota.testui;

import app.firmware.discard.UpdateConfirmationEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class EventHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1574291174);
    }

    private static Object[] $wddoajjtaq$Bbb455a64(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebb455a64(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    EventHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbb455a64(activity));
    }

    private EventHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebb455a64(this, os);
    }

    /**
     * SessionResultHandler blanks the status line when the confirmation starts, so the line stays
     * empty until the first event arrives. A null event throws NullPointerException at toString.
     */
    public final void showConfirmationEvent(UpdateConfirmationEvent updateConfirmationEvent) {
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, updateConfirmationEvent.toString());
    }

    @Override
    public Object invoke(Object o) {
        // Only an UpdateConfirmationEvent or null gets through the cast to showConfirmationEvent.
        showConfirmationEvent((UpdateConfirmationEvent) o);
        return Unit.INSTANCE;
    }
}
