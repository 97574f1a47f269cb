/*
 * Handles a failed communication recovery from recoverOrStopCommunication in NgpSdkTestActivity.
 * In that order, it logs a warning, shows the FAILURE status and writes the error text.
 */
package com.pririrex.minimed.fota.testui;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ResumeErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(1769642859);
    }

    private static Object[] $wddoajjtaq$Bbae2b5dd(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebae2b5dd(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    ResumeErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbae2b5dd(activity));
    }

    private ResumeErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebae2b5dd(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Recovering communication failed: {}", String.valueOf(err));
        // FAILURE is written as "FAILURE", and the communication button is rebound with flag
        // false, since only STOPPED gives true. For example, STOPPED followed by a failed recovery
        // moves the flag from true to false.
        NgpSdkTestActivity.showCommunicationStatus(activity, CommunicationStatus.FAILURE);
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
