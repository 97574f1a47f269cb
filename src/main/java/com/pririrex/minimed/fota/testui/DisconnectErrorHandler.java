/*
 * Reports a failure to close the FOTA secure session; NgpSdkTestActivity.closeSecureSession passes
 * the error here through invokeCloseSessionErrorHandler. It logs a warning and puts the error text
 * on the firmware update status line. The session id view keeps whatever id it showed last.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class DisconnectErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(2088228556);
    }

    private static Object[] $wddoajjtaq$Bbb5371e5(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebb5371e5(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    DisconnectErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbb5371e5(activity));
    }

    private DisconnectErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebb5371e5(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * String.valueOf(err) gives the Throwable's toString, or "null" when err is null.
     */
    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Closing the secure session failed: {}", String.valueOf(err));
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
