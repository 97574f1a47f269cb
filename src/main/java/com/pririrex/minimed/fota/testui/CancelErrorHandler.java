/*
 * Reports a failed cancellation of a running pump association. On its cancel branch,
 * startOrCancelAssociation in NgpSdkTestActivity routes the error here through
 * invokeCancelAssociationErrorHandler. The error is logged as a warning, and its text replaces the
 * firmware update status line.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class CancelErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1886731301);
    }

    private static Object[] $wddoajjtaq$Bbb618966(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebb618966(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    CancelErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbb618966(activity));
    }

    private CancelErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebb618966(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * String.valueOf turns a null error into the text "null" instead of throwing, both for the log
     * and for the status line.
     */
    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Cancelling the association failed: {}", String.valueOf(err));
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
