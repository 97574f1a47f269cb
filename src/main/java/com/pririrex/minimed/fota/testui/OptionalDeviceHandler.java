/*
 * Shows the paired pump's info, or nothing, for each Optional emitted by the pump info stream of
 * NgpSdkTestActivity.observePumpStatus. It forwards to the activity's static showPairedPumpInfo,
 * which writes the PumpInfo's toString, or an empty string for an empty Optional.
 */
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

    private static Object[] $wddoajjtaq$Bbbc42ded(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebbc42ded(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    OptionalDeviceHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbbc42ded(activity));
    }

    private OptionalDeviceHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebbc42ded(this, os);
    }

    public final void showPairedPumpInfo(Optional<PumpInfo> device) {
        NgpSdkTestActivity.showPairedPumpInfo(activity, device);
    }

    @Override
    public Object invoke(Object o) {
        // The cast is to a raw Optional, so its contents are not checked here; whatever it holds
        // is turned into text by toString.
        showPairedPumpInfo((Optional) o);
        return Unit.INSTANCE;
    }
}
