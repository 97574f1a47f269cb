package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ProgressListener extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-114921885);
    }

    private static native Object[] $wddoajjtaq$Bbaf0cd5e(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebaf0cd5e(Object instance, Object values);

    ProgressListener(NgpSdkTestActivity activity) {
        this.activity = activity;
        // The array built from the activity supplies both the Lambda arity, from element 1, and
        // the input to the final native setup call.
        Object[] os = $wddoajjtaq$Bbaf0cd5e(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebaf0cd5e(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // Casts to io.reactivex.disposables.Disposable; other types throw.
        invoke((io.reactivex.disposables.Disposable) o);
        return Unit.INSTANCE;
    }

    public final native void invoke(io.reactivex.disposables.Disposable event);
}
