package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.firmware.update.ProgressEvent;
import asset.stream.Loader;
import asset.stream.Value;

final class BatteryHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-186538636);
    }

    private static native Object[] $wddoajjtaq$Bb71f011b(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Eb71f011b(Object instance, Object values);

    BatteryHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // Element 1 supplies the Lambda arity; the same array is passed to the native call after
        // super().
        Object[] os = $wddoajjtaq$Bb71f011b(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Eb71f011b(this, os);
    }

    public final native void c(ProgressEvent sessionResult);

    @Override
    public Object invoke(Object o) {
        // Casts to ProgressEvent; null is forwarded to c unchecked.
        c((ProgressEvent) o);
        return Unit.INSTANCE;
    }
}
