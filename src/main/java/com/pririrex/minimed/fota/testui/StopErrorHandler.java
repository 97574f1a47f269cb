/*
 * Handles a failed request to stop pump communication from recoverOrStopCommunication in
 * NgpSdkTestActivity. It logs a warning, shows the FAILURE status and writes the error text to the
 * firmware update status line.
 */
package com.pririrex.minimed.fota.testui;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class StopErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1967699374);
    }

    private static Object[] $wddoajjtaq$Bab2d14c2(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Eab2d14c2(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    StopErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bab2d14c2(activity));
    }

    private StopErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Eab2d14c2(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Stopping communication failed: {}", String.valueOf(err));
        // FAILURE is not STOPPED, so showCommunicationStatus binds the communication button with
        // flag false. That is the same flag the button had when the stop branch was taken.
        NgpSdkTestActivity.showCommunicationStatus(activity, CommunicationStatus.FAILURE);
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
