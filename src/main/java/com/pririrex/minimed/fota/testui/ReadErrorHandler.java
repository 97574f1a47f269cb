/*
 * Reports a failed update eligibility check; NgpSdkTestActivity.checkUpdateEligibility passes the
 * error through invokeEligibilityErrorHandler. It logs a warning and shows the error text on the
 * status line, which ScanListener blanked when the check began.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ReadErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-200302839);
    }

    private static Object[] $wddoajjtaq$Bbafee4df(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebafee4df(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    ReadErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbafee4df(activity));
    }

    private ReadErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebafee4df(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * With a null error, both the log and the status line show the text "null", since
     * String.valueOf accepts null.
     */
    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Checking update eligibility failed: {}", String.valueOf(err));
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
