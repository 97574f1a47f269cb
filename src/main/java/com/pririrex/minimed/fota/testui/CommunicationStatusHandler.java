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

    private static native Object[] $wddoajjtaq$Bbbe05cef(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebbe05cef(Object instance, Object values);

    CommunicationStatusHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // Native code builds the setup array from the activity; element 1 must be a Value whose i
        // is the Lambda arity.
        Object[] os = $wddoajjtaq$Bbbe05cef(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebbe05cef(this, os);
    }

    public final native void c(CommunicationStatus communicationStatus);

    @Override
    public Object invoke(Object o) {
        // Casts to CommunicationStatus; null is forwarded to c.
        c((CommunicationStatus) o);
        return Unit.INSTANCE;
    }
}
