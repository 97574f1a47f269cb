package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ReconnectErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(1420781363);
    }

    private static native Object[] $wddoajjtaq$Bbbb6166c(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebbb6166c(Object instance, Object values);

    ReconnectErrorHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        Object[] os = $wddoajjtaq$Bbbb6166c(activity);
        // Element 1 of the array supplies the arity; the array and this then go to the finishing
        // native call.
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebbb6166c(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // Null is forwarded to the native invoke.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final native void invoke(Throwable err);
}
