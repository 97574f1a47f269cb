/*
 * Runs when NgpSdkTestActivity.discardFirmwareUpdate subscribes to its discard request: it logs a
 * debug line and blanks the firmware update status line. The blank stays until a later write
 * replaces it, such as FinishErrorHandler's error text.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ProgressHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-488341935);
    }

    private static Object[] $wddoajjtaq$Ba60e8ae5(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ea60e8ae5(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    ProgressHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Ba60e8ae5(activity));
    }

    private ProgressHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ea60e8ae5(this, os);
    }

    @Override
    public Object invoke(Object o) {
        invoke((io.reactivex.disposables.Disposable) o);
        return Unit.INSTANCE;
    }

    /**
     * The Disposable is only the subscribe hook's argument; this handler reads nothing from it and
     * never disposes it.
     */
    public final void invoke(io.reactivex.disposables.Disposable progress) {
        NgpSdkTestActivity.getLogger().debug("Discarding the package...");
        NgpSdkTestActivity.showFirmwareUpdateStatus(activity, "");
    }
}
