/*
 * Maps the download URL to the transfer of its package: NgpSdkTestActivity.downloadFirmwareUpdate
 * uses it inside concatMap, and the ProgressEvent publisher it returns feeds BatteryHandler.
 * Unlike the other handlers it returns a value, so its generic types name both the String argument
 * and the Publisher result.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;
import app.firmware.update.ProgressEvent;
import asset.stream.Loader;
import asset.stream.Value;

final class StringMapper extends Lambda<Publisher<? extends ProgressEvent>> implements Function1<String, Publisher<? extends ProgressEvent>> {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(1310745861);
    }

    private static Object[] $wddoajjtaq$Bb56a287c(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Eb56a287c(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    StringMapper(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bb56a287c(activity));
    }

    private StringMapper(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Eb56a287c(this, os);
    }

    @Override
    public final Publisher<? extends ProgressEvent> invoke(String commandId) {
        // Each call asks the injected TransferPackageProcedure afresh; with concatMap and a single
        // URL, one transfer runs per download request.
        return activity.getTransferPackageProcedure().transferPackage(commandId);
    }
}
