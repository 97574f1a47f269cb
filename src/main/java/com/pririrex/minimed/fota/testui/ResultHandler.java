package com.pririrex.minimed.fota.testui;

import app.firmware.discard.FirmwareUpdateInfo2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ResultHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(611171133);
    }

    private static native Object[] $wddoajjtaq$Bbad49e5c(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebad49e5c(Object instance, Object values);

    ResultHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // The setup array comes from native code; element 1 must hold a Value whose i becomes the
        // Lambda arity.
        Object[] os = $wddoajjtaq$Bbad49e5c(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebad49e5c(this, os);
    }

    public final native void c(FirmwareUpdateInfo2 result);

    @Override
    public Object invoke(Object o) {
        // Function1 entry point; it casts to FirmwareUpdateInfo2 and forwards to c.
        c((FirmwareUpdateInfo2) o);
        return Unit.INSTANCE;
    }
}
