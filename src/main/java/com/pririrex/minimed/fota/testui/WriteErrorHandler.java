/*
 * Handles a failed package transfer in NgpSdkTestActivity.downloadFirmwareUpdate: it logs a
 * warning, hides the download progress bar and shows the error on the status line.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class WriteErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1162354899);
    }

    private static Object[] $wddoajjtaq$Bb200773e(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Eb200773e(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    WriteErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bb200773e(activity));
    }

    private WriteErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Eb200773e(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable err) {
        NgpSdkTestActivity.getLogger().warn("Transferring the package failed: {}", String.valueOf(err));
        // Hiding the bar leaves its last percentage in place until MappedResultHandler resets it
        // to 0 when the next download is subscribed. The kept command stays, so the download can
        // be requested again.
        NgpSdkTestActivity.setDownloadProgressVisible(activity, false);
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, String.valueOf(err));
    }
}
