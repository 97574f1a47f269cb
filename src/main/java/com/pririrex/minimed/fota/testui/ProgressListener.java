/*
 * Clears the secure session id view and logs a debug line when
 * NgpSdkTestActivity.openSecureSession subscribes to a new FOTA session request. Afterwards
 * ConnectionResultHandler fills the view on success, while on failure ConnectErrorHandler leaves
 * it blank.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ProgressListener extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-114921885);
    }

    private static Object[] $wddoajjtaq$Bbaf0cd5e(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebaf0cd5e(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    ProgressListener(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbaf0cd5e(activity));
    }

    /**
     * Lambda's constructor receives arity 1 from os[1] before the activity field is set.
     */
    private ProgressListener(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebaf0cd5e(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // Casts to io.reactivex.disposables.Disposable; other types throw.
        invoke((io.reactivex.disposables.Disposable) o);
        return Unit.INSTANCE;
    }

    /**
     * Blanking the id here means a failed open never leaves an earlier session's id on screen.
     */
    public final void invoke(io.reactivex.disposables.Disposable event) {
        NgpSdkTestActivity.getLogger().debug("Opening a secure session...");
        NgpSdkTestActivity.showSecureSessionId(activity, "");
    }
}
