/*
 * Passes the CommunicationStatus that a recover or stop request ends with to
 * NgpSdkTestActivity.showCommunicationStatus, which writes its name and rebinds the communication
 * button. recoverOrStopCommunication builds a new handler for each request and reaches it through
 * invokeCommunicationStatusHandler.
 */
package com.pririrex.minimed.fota.testui;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class CommunicationStatusHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1992506478);
    }

    private static Object[] $wddoajjtaq$Bbbe05cef(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebbe05cef(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    CommunicationStatusHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbbe05cef(activity));
    }

    private CommunicationStatusHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebbe05cef(this, os);
    }

    /**
     * Both statuses come from toSingleDefault in the caller: STARTED once a recovery completes,
     * STOPPED once a stop completes. STOPPED gives the button flag true, and STARTED gives false.
     */
    public final void showCommunicationStatus(CommunicationStatus communicationStatus) {
        NgpSdkTestActivity.showCommunicationStatus(activity, communicationStatus);
    }

    @Override
    public Object invoke(Object o) {
        // Casts to CommunicationStatus; null is forwarded to showCommunicationStatus.
        showCommunicationStatus((CommunicationStatus) o);
        return Unit.INSTANCE;
    }
}
