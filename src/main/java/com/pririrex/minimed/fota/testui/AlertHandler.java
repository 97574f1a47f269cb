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

    private static native Object[] $wddoajjtaq$Bb04b9e9f(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Eb04b9e9f(Object instance, Object values);

    AlertHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // The constructor array is built natively from the activity; element 1 must be a Value
        // carrying the Lambda arity.
        Object[] os = $wddoajjtaq$Bb04b9e9f(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Eb04b9e9f(this, os);
    }

    public final native void c(AssociationEvent event);

    @Override
    public Object invoke(Object o) {
        // Only an AssociationEvent or null gets past the cast into c.
        c((AssociationEvent) o);
        return Unit.INSTANCE;
    }
}
