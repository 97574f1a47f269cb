/*
 * Reports an error from the mobile id source, which observePumpStatus in NgpSdkTestActivity passes
 * through invokeMobileIdErrorHandler. It logs a warning and shows the error on the firmware update
 * status line; the mobile id view keeps its last value.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class LogErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(911444268);
    }

    private static Object[] $wddoajjtaq$Bbb292b62(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebb292b62(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    LogErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbb292b62(activity));
    }

    private LogErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebb292b62(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * After this error the mobile id subscription has ended, so no further ids arrive until the
     * next onStart subscribes again.
     */
    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Mobile id unavailable: {}", String.valueOf(err));
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
