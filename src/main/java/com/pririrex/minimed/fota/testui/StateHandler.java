package com.pririrex.minimed.fota.testui;

import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionId;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class StateHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(701151803);
    }

    private static native Object[] $wddoajjtaq$Bbb1b13e1(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebb1b13e1(Object instance, Object values);

    StateHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // Element 1 of the natively built array must be a Value whose i is the arity passed to
        // Lambda.
        Object[] os = $wddoajjtaq$Bbb1b13e1(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebb1b13e1(this, os);
    }

    public final native void c(SecureSessionId sessionState);

    @Override
    public Object invoke(Object o) {
        // Casts to SecureSessionId before calling c; other types throw ClassCastException.
        c((SecureSessionId) o);
        return Unit.INSTANCE;
    }
}
