/*
 * Runs when obtainNextCommand in NgpSdkTestActivity subscribes to a next-command request: it logs
 * a debug line and blanks the firmware update status line. UpdateHandler then writes the command
 * type there, or ObteTorHandler writes the error.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class StatusListener extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-325827663);
    }

    private static Object[] $wddoajjtaq$Bbb0cfc60(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebb0cfc60(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    StatusListener(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbb0cfc60(activity));
    }

    private StatusListener(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebb0cfc60(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((io.reactivex.disposables.Disposable) o);
        return Unit.INSTANCE;
    }

    /**
     * The blank touches only the status text; the kept command and the download button change only
     * when a new command arrives.
     */
    public final void invoke(io.reactivex.disposables.Disposable event) {
        NgpSdkTestActivity.getLogger().debug("Obtaining the next command...");
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, "");
    }
}
