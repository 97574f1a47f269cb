package com.pririrex.minimed.fota.testui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;
import app.firmware.update.ProgressEvent;
import asset.stream.Loader;
import asset.stream.Value;

final class StringMapper extends Lambda<Publisher<? extends ProgressEvent>> implements Function1<String, Publisher<? extends ProgressEvent>> {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(1310745861);
    }

    private static native Object[] $wddoajjtaq$Bb56a287c(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Eb56a287c(Object instance, Object values);

    StringMapper(NgpSdkTestActivity activity) {
        this.activity = activity;
        // Element 1 of the native array gives the Lambda arity.
        Object[] os = $wddoajjtaq$Bb56a287c(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Eb56a287c(this, os);
    }

    /**
     * With this generic Function1 signature, Java generates the Object-taking bridge, which casts
     * to String before calling this native method.
     */
    @Override
    public final native Publisher<? extends ProgressEvent> invoke(String commandId);
}
