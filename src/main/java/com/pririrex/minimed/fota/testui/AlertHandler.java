package com.pririrex.minimed.fota.testui;

import app.association.AssociationEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class AlertHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(973392474);
    }

    private static Object[] $wddoajjtaq$Bb04b9e9f(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Eb04b9e9f(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    AlertHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bb04b9e9f(activity));
    }

    private AlertHandler(NgpSdkTestActivity activity, Object[] os) {
        // The constructor array is built natively from the activity; element 1 must be a Value
        // carrying the Lambda arity.
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Eb04b9e9f(this, os);
    }

    public final void showAssociationEvent(AssociationEvent event) {
        // An association step: its progress, the pump it found, and whether it still runs.
        NgpSdkTestActivity.showAssociationEvent(activity, event);
    }

    @Override
    public Object invoke(Object o) {
        // Only an AssociationEvent or null gets past the cast into showAssociationEvent.
        showAssociationEvent((AssociationEvent) o);
        return Unit.INSTANCE;
    }
}
