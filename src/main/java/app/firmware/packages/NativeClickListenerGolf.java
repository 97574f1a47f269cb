package app.firmware.packages;

import android.view.View;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class NativeClickListenerGolf implements View.OnClickListener {
    static {
        Loader.l(2072719038);
    }

    private static native Object[] $wddoajjtaq$Bb1dcb6e1(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Eb1dcb6e1(Object target, Object fields);

    public NgpSdkTestActivity activity;

    public NativeClickListenerGolf(final NgpSdkTestActivity activity) {
        // Java code never assigns activity; the second call receives this object and the array the
        // first builds from it.
        final Object[] fields = $wddoajjtaq$Bb1dcb6e1(activity);
        $wddoajjtaq$Eb1dcb6e1(this, fields);
    }

    @Override
    public final native void onClick(View view);
}
