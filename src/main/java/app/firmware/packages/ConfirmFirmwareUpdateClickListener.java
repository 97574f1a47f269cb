/*
 * Click listener holding one NgpSdkTestActivity. Each click forwards that activity and the clicked
 * view to the static NgpSdkTestActivity.confirmFirmwareUpdate.
 */
package app.firmware.packages;

import android.view.View;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class ConfirmFirmwareUpdateClickListener implements View.OnClickListener {
    static {
        // Static initializer, run once when the class is first initialized and before the
        // constructor.
        Loader.l(-1162462478);
    }

    private static Object[] $wddoajjtaq$B2e7e017b(NgpSdkTestActivity activity) {
        return new Object[]{activity};
    }

    private static void $wddoajjtaq$E2e7e017b(Object target, Object fields) {
        ((ConfirmFirmwareUpdateClickListener) target).activity = (NgpSdkTestActivity) ((Object[]) fields)[0];
    }

    public NgpSdkTestActivity activity;

    public ConfirmFirmwareUpdateClickListener(final NgpSdkTestActivity activity) {
        // The array is built and then unpacked at index 0, so the net effect is this.activity =
        // activity.
        final Object[] fields = $wddoajjtaq$B2e7e017b(activity);
        $wddoajjtaq$E2e7e017b(this, fields);
    }

    @Override
    public final void onClick(View view) {
        // The activity is passed explicitly because the target method is static.
        NgpSdkTestActivity.confirmFirmwareUpdate(activity, view);
    }
}
