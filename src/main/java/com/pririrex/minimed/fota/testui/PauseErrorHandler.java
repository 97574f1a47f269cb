/*
 * Handles the error that ends a pump association started by startOrCancelAssociation in
 * NgpSdkTestActivity. It logs a warning, rebinds the association button with flag false (the value
 * setUpButtons binds first), and shows the error on the status line.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class PauseErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(411006136);
    }

    private static Object[] $wddoajjtaq$Bace1ed61(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Eace1ed61(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    PauseErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bace1ed61(activity));
    }

    private PauseErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Eace1ed61(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Association failed: {}", String.valueOf(err));
        // The rebinding undoes the true that SessionHandler set when the association was
        // subscribed, and it happens before the status text is written.
        NgpSdkTestActivity.bindAssociationButton(activity, false);
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
