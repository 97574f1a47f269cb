/*
 * Runs for the download URL as it leaves Flowable.just in
 * NgpSdkTestActivity.downloadFirmwareUpdate, before StringMapper starts the transfer: it logs the
 * URL at debug level and makes the download progress bar visible.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class StringHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1152081677);
    }

    private static Object[] $wddoajjtaq$Bbb8bcfe9(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebb8bcfe9(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    StringHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbb8bcfe9(activity));
    }

    private StringHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebb8bcfe9(this, os);
    }

    /**
     * The parameter named commandId receives the download URL string. MappedResultHandler has
     * already reset the bar it shows to 0, because doOnSubscribe fires before just emits.
     */
    public final void showTransferStarting(String commandId) {
        // The package the download takes, as the last command names it.
        NgpSdkTestActivity.getLogger().debug("Transferring package {}", commandId);
        NgpSdkTestActivity.setDownloadProgressVisible(activity, true);
    }

    @Override
    public Object invoke(Object o) {
        showTransferStarting((String) o);
        return Unit.INSTANCE;
    }
}
