/*
 * Reports a failed discard of the package transferred to the pump;
 * NgpSdkTestActivity.discardFirmwareUpdate sends the error here through invokeDiscardErrorHandler.
 * The error is logged as a warning and shown on the status line, replacing the blank that
 * ProgressHandler wrote when the discard began.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class FinishErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(2045857189);
    }

    private static Object[] $wddoajjtaq$Bbb7db868(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebb7db868(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    FinishErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbb7db868(activity));
    }

    private FinishErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebb7db868(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * The activity's kept firmware update command is not cleared here, so the download button
     * keeps the state it had.
     */
    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Discarding the package failed: {}", String.valueOf(err));
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
