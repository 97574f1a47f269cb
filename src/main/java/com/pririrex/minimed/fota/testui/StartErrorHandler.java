/*
 * Logs a debug line when startOrCancelAssociation in NgpSdkTestActivity subscribes to cancelling a
 * running association. It changes no view; the outcome of the cancel goes to
 * AssociationCancelledAction or CancelErrorHandler.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class StartErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1839314020);
    }

    private static Object[] $wddoajjtaq$Bbac686db(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebac686db(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    StartErrorHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbac686db(activity));
    }

    private StartErrorHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebac686db(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // The cast is to io.reactivex.disposables.Disposable because the cancel chain's
        // doOnSubscribe supplies a Disposable.
        invoke((io.reactivex.disposables.Disposable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(io.reactivex.disposables.Disposable cancel) {
        NgpSdkTestActivity.getLogger().debug("Cancelling the association...");
    }
}
