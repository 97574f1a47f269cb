/*
 * Reports a failure to open the FOTA secure session, which openSecureSession in NgpSdkTestActivity
 * forwards through invokeErrorHandler. It logs a warning and writes the error text to the firmware
 * update status line. The secure session id view stays blank, as ProgressListener left it when the
 * request began.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ConnectErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-27946588);
    }

    private static Object[] $wddoajjtaq$Bbab86f5a(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebab86f5a(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    ConnectErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbab86f5a(activity));
    }

    private ConnectErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebab86f5a(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * The same String.valueOf text serves both as the log's placeholder argument and as the status
     * text.
     */
    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Opening the secure session failed: {}", String.valueOf(err));
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
