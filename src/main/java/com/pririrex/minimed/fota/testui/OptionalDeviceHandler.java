package com.pririrex.minimed.fota.testui;

import java.util.Optional;

import app.association.PumpInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class OptionalDeviceHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1296776804);
    }

    private static native Object[] $wddoajjtaq$Bbbc42ded(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebbc42ded(Object instance, Object values);

    OptionalDeviceHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // Element 1 of the native array gives the Lambda arity.
        Object[] os = $wddoajjtaq$Bbbc42ded(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebbc42ded(this, os);
    }

    public final native void c(Optional<PumpInfo> device);

    @Override
    public Object invoke(Object o) {
        // The raw cast checks only that the value is an Optional; the PumpInfo content type is not
        // checked here.
        c((Optional) o);
        return Unit.INSTANCE;
    }
}
