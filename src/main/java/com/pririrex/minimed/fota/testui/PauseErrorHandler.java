package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class PauseErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(411006136);
    }

    private static native Object[] $wddoajjtaq$Bace1ed61(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Eace1ed61(Object instance, Object values);

    PauseErrorHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // super() cannot run until the native array exists, because its argument is read from
        // element 1.
        Object[] os = $wddoajjtaq$Bace1ed61(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Eace1ed61(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // Other argument types fail with ClassCastException.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final native void invoke(Throwable err);
}
