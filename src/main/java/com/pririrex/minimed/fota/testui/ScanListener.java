package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ScanListener extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-724328748);
    }

    private static native Object[] $wddoajjtaq$Bbb6fa0e7(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebb6fa0e7(Object instance, Object values);

    ScanListener(NgpSdkTestActivity activity) {
        this.activity = activity;
        // Element 1 must be a Value; its i becomes the Lambda arity before the second native call
        // runs.
        Object[] os = $wddoajjtaq$Bbb6fa0e7(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebb6fa0e7(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // Casts to io.reactivex.disposables.Disposable; other types throw ClassCastException.
        invoke((io.reactivex.disposables.Disposable) o);
        return Unit.INSTANCE;
    }

    public final native void invoke(io.reactivex.disposables.Disposable sub);
}
