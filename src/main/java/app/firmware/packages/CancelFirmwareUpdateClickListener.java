/*
 * Click listener holding one NgpSdkTestActivity. Each click forwards that activity and the clicked
 * view to the static NgpSdkTestActivity.cancelFirmwareUpdate.
 */
package app.firmware.packages;

import android.view.View;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class CancelFirmwareUpdateClickListener implements View.OnClickListener {
    static {
        // Static initializer, run once when the class is first initialized and before the
        // constructor.
        Loader.l(2072719038);
    }

    private static Object[] $wddoajjtaq$Bb1dcb6e1(NgpSdkTestActivity activity) {
        return new Object[]{activity};
    }

    private static void $wddoajjtaq$Eb1dcb6e1(Object target, Object fields) {
        ((CancelFirmwareUpdateClickListener) target).activity = (NgpSdkTestActivity) ((Object[]) fields)[0];
    }

    public NgpSdkTestActivity activity;

    public CancelFirmwareUpdateClickListener(final NgpSdkTestActivity activity) {
        // The array is built and then unpacked at index 0, so the net effect is this.activity =
        // activity.
        final Object[] fields = $wddoajjtaq$Bb1dcb6e1(activity);
        $wddoajjtaq$Eb1dcb6e1(this, fields);
    }

    @Override
    public final void onClick(View view) {
        // The activity is passed explicitly because the target method is static.
        NgpSdkTestActivity.cancelFirmwareUpdate(activity, view);
    }
}
