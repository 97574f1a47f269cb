/*
 * Turns each transfer ProgressEvent of a package download into a percentage on the screen's
 * download progress bar. NgpSdkTestActivity.downloadFirmwareUpdate calls it through
 * invokeDownloadProgressHandler for every event, after observeOn has moved the events to the main
 * thread.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.firmware.update.ProgressEvent;
import asset.stream.Loader;
import asset.stream.Value;

final class BatteryHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-186538636);
    }

    private static Object[] $wddoajjtaq$Bb71f011b(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Eb71f011b(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    BatteryHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bb71f011b(activity));
    }

    private BatteryHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Eb71f011b(this, os);
    }

    /**
     * The percentage is 100 times the bytes sent, divided by the total, then cast to int: 512 of
     * 2048 bytes gives 51200 / 2048 = 25. A total of 0 gives 0, so there is no division by zero.
     */
    public final void showTransferProgress(ProgressEvent sessionResult) {
        // The share of the package transferred to the pump.
        NgpSdkTestActivity.getBinding(activity).downloadProgressBar.setProgress(sessionResult.getTotalBytes() == 0 ? 0
                : (int) (100 * sessionResult.getBytesTransferred() / sessionResult.getTotalBytes()));
    }

    @Override
    public Object invoke(Object o) {
        // Casts to ProgressEvent; null is forwarded to showTransferProgress unchecked.
        showTransferProgress((ProgressEvent) o);
        return Unit.INSTANCE;
    }
}
