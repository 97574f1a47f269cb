/*
 * Reports a failure to obtain the next firmware update command;
 * NgpSdkTestActivity.obtainNextCommand routes the error here through invokeCommandErrorHandler. It
 * logs a warning and shows the error on the status line, replacing the blank that StatusListener
 * wrote when the request started.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ObteTorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-481283952);
    }

    private static Object[] $wddoajjtaq$Ba9783c23(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ea9783c23(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    ObteTorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Ba9783c23(activity));
    }

    private ObteTorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ea9783c23(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * The command kept before stays in the activity, so the download button keeps its enabled
     * state after this error.
     */
    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Obtaining the next command failed: {}", String.valueOf(err));
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
