package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class StringHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1152081677);
    }

    private static native Object[] $wddoajjtaq$Bbb8bcfe9(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebb8bcfe9(Object instance, Object values);

    StringHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // Element 1 of the native array gives the Lambda arity; setup completes natively after
        // super().
        Object[] os = $wddoajjtaq$Bbb8bcfe9(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebb8bcfe9(this, os);
    }

    public final native void c(String commandId);

    @Override
    public Object invoke(Object o) {
        // Casts to String before calling c; null passes through.
        c((String) o);
        return Unit.INSTANCE;
    }
}
