/*
 * Runs when NgpSdkTestActivity.checkUpdateEligibility subscribes to an eligibility check: it logs
 * a debug line and blanks the firmware update status line. ResultHandler's offered update or
 * ReadErrorHandler's error text later replaces the blank.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ScanListener extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-724328748);
    }

    private static Object[] $wddoajjtaq$Bbb6fa0e7(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebb6fa0e7(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    ScanListener(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbb6fa0e7(activity));
    }

    /**
     * super receives the arity, 1, from os[1], the size a one-argument function needs.
     */
    private ScanListener(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebb6fa0e7(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // Casts to io.reactivex.disposables.Disposable; other types throw ClassCastException.
        invoke((io.reactivex.disposables.Disposable) o);
        return Unit.INSTANCE;
    }

    /**
     * Blanking first keeps the result of an earlier request from standing beside a new check that
     * is still running.
     */
    public final void invoke(io.reactivex.disposables.Disposable sub) {
        NgpSdkTestActivity.getLogger().debug("Checking update eligibility...");
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, "");
    }
}
