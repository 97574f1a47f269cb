package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Subscription;
import asset.stream.Loader;
import asset.stream.Value;

final class SessionResultHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1119399846);
    }

    private static native Object[] $wddoajjtaq$Bbb3742e3(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebb3742e3(Object instance, Object values);

    SessionResultHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // The setup array is produced natively from the activity; element 1 must be a Value or the
        // cast throws.
        Object[] os = $wddoajjtaq$Bbb3742e3(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebb3742e3(this, os);
    }

    public final native void c(Subscription sessionResult);

    @Override
    public Object invoke(Object o) {
        // Forwards to c after casting to Subscription.
        c((Subscription) o);
        return Unit.INSTANCE;
    }
}
