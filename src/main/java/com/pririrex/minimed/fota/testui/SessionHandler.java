/*
 * Runs when startOrCancelAssociation in NgpSdkTestActivity subscribes to a new pump association:
 * it logs a debug line and rebinds the association button with flag true. Later association events
 * can set the flag back through showAssociationEvent.
 */
package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Subscription;
import asset.stream.Loader;
import asset.stream.Value;

final class SessionHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(866042906);
    }

    private static Object[] $wddoajjtaq$Bae96c600(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Eae96c600(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    SessionHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bae96c600(activity));
    }

    private SessionHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Eae96c600(this, os);
    }

    /**
     * Setting true when the association is subscribed rebinds the button before any association
     * event arrives; the first terminal event, or PauseErrorHandler on an error, binds false
     * again.
     */
    public final void onAssociationStarted(Subscription sub) {
        NgpSdkTestActivity.getLogger().debug("Association started.");
        NgpSdkTestActivity.bindAssociationButton(activity, true);
    }

    @Override
    public Object invoke(Object o) {
        // Forwards the Subscription to onAssociationStarted; null passes the cast.
        onAssociationStarted((Subscription) o);
        return Unit.INSTANCE;
    }
}
