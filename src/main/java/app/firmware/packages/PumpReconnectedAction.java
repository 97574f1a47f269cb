/*
 * An RxJava Action holding one NgpSdkTestActivity. When run, it hands that activity to the static
 * NgpSdkTestActivity.logPumpReconnected.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class PumpReconnectedAction implements io.reactivex.functions.Action {
    static {
        // Static initializer, run once when the class is first initialized and before the
        // constructor.
        Loader.l(1738093007);
    }

    private static Object[] $wddoajjtaq$Ba427da68(NgpSdkTestActivity activity) {
        return new Object[]{activity};
    }

    private static void $wddoajjtaq$Ea427da68(Object target, Object fields) {
        ((PumpReconnectedAction) target).activity = (NgpSdkTestActivity) ((Object[]) fields)[0];
    }

    public NgpSdkTestActivity activity;

    public PumpReconnectedAction(final NgpSdkTestActivity activity) {
        // The array is built and then unpacked at index 0, so the net effect is this.activity =
        // activity.
        final Object[] fields = $wddoajjtaq$Ba427da68(activity);
        $wddoajjtaq$Ea427da68(this, fields);
    }

    @Override
    public final void run() {
        // Runs on whatever thread the RxJava pipeline invokes the action on.
        NgpSdkTestActivity.logPumpReconnected(activity);
    }
}
