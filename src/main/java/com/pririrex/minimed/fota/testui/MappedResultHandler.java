/*
 * Resets the download progress bar to 0 and logs a debug line when a package transfer is
 * subscribed. NgpSdkTestActivity.downloadFirmwareUpdate calls it from doOnSubscribe through
 * invokeDownloadSubscribeHandler, so the reset comes before any value moves through the chain.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Subscription;
import asset.stream.Loader;
import asset.stream.Value;

final class MappedResultHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1501385064);
    }

    private static Object[] $wddoajjtaq$B5f774579(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$E5f774579(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    MappedResultHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$B5f774579(activity));
    }

    private MappedResultHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$E5f774579(this, os);
    }

    /**
     * The reset matters after onDownloadFinished has left the bar at 100. Without it, the next
     * download would show 100 until its first ProgressEvent arrived, because StringHandler makes
     * the bar visible before any progress.
     */
    public final void resetTransferProgress(Subscription updateResult) {
        NgpSdkTestActivity.getLogger().debug("Transferring the package...");
        NgpSdkTestActivity.getBinding(activity).downloadProgressBar.setProgress(0);
    }

    @Override
    public Object invoke(Object o) {
        // Null passes the cast and reaches resetTransferProgress.
        resetTransferProgress((Subscription) o);
        return Unit.INSTANCE;
    }
}
