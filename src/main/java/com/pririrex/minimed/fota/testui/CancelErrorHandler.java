package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class CancelErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1886731301);
    }

    private static native Object[] $wddoajjtaq$Bbb618966(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebb618966(Object instance, Object values);

    CancelErrorHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // The native array supplies both the super() arity, through element 1, and the input to
        // the finishing native call.
        Object[] os = $wddoajjtaq$Bbb618966(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebb618966(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // Fails with ClassCastException on a non-Throwable argument.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final native void invoke(Throwable err);
}
