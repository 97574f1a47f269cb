package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class EventErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1968789225);
    }

    private static native Object[] $wddoajjtaq$Bb8d3d9ba(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Eb8d3d9ba(Object instance, Object values);

    EventErrorHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // The first native call runs before the Lambda base is constructed; the second finishes
        // setup on this.
        Object[] os = $wddoajjtaq$Bb8d3d9ba(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Eb8d3d9ba(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // Other argument types throw ClassCastException.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final native void invoke(Throwable err);
}
