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

    private static Object[] $wddoajjtaq$Bbad49e5c(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebad49e5c(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    ResultHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbad49e5c(activity));
    }

    private ResultHandler(NgpSdkTestActivity activity, Object[] os) {
        // The setup array comes from native code; element 1 must hold a Value whose i becomes the
        // Lambda arity.
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebad49e5c(this, os);
    }

    public final void showEligibilityResult(FirmwareUpdateInfo2 result) {
        // The update the package server offers for this pump.
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, result.toString());
    }

    @Override
    public Object invoke(Object o) {
        // Function1 entry point; it casts to FirmwareUpdateInfo2 and forwards to showEligibilityResult.
        showEligibilityResult((FirmwareUpdateInfo2) o);
        return Unit.INSTANCE;
    }
}
