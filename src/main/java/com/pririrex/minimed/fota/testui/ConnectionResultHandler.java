package com.pririrex.minimed.fota.testui;

import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionId;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ConnectionResultHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(1025147647);
    }

    private static native Object[] $wddoajjtaq$Bbba7feeb(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebba7feeb(Object instance, Object values);

    ConnectionResultHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // Native code builds the array from the activity; element 1 must be a Value holding the
        // arity for Lambda.
        Object[] os = $wddoajjtaq$Bbba7feeb(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebba7feeb(this, os);
    }

    public final native void c(SecureSessionId result);

    @Override
    public Object invoke(Object o) {
        // Casts to SecureSessionId; other types throw ClassCastException.
        c((SecureSessionId) o);
        return Unit.INSTANCE;
    }
}
