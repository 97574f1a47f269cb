package com.pririrex.minimed.fota.testui;

import app.firmware.discard.FirmwareUpdateCommand;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class UpdateHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(183801966);
    }

    private static native Object[] $wddoajjtaq$Ba7c36384(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ea7c36384(Object instance, Object values);

    UpdateHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // Element 1 of the natively built array must be a Value, or the cast throws; its i is the
        // arity given to Lambda.
        Object[] os = $wddoajjtaq$Ba7c36384(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ea7c36384(this, os);
    }

    public final native void c(FirmwareUpdateCommand command);

    @Override
    public Object invoke(Object o) {
        // Null passes through to c unchanged.
        c((FirmwareUpdateCommand) o);
        return Unit.INSTANCE;
    }
}
