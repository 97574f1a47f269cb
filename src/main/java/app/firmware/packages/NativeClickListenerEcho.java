package app.firmware.packages;

import android.view.View;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class NativeClickListenerEcho implements View.OnClickListener {
    static {
        Loader.l(-1162462478);
    }

    private static native Object[] $wddoajjtaq$B2e7e017b(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$E2e7e017b(Object target, Object fields);

    public NgpSdkTestActivity activity;

    public NativeClickListenerEcho(final NgpSdkTestActivity activity) {
        // Java code never assigns activity; the second call receives this object and the array the
        // first builds from it.
        final Object[] fields = $wddoajjtaq$B2e7e017b(activity);
        $wddoajjtaq$E2e7e017b(this, fields);
    }

    @Override
    public final native void onClick(View view);
}
