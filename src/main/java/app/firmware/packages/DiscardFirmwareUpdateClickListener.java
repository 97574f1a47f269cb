/*
 * Click listener holding one NgpSdkTestActivity. Each click forwards that activity and the clicked
 * view to the static NgpSdkTestActivity.discardFirmwareUpdate.
 */
package app.firmware.packages;

import android.view.View;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class DiscardFirmwareUpdateClickListener implements View.OnClickListener {
    static {
        // Static initializer, run once when the class is first initialized and before the
        // constructor.
        Loader.l(131395473);
    }

    private static Object[] $wddoajjtaq$B2e8c18fc(NgpSdkTestActivity activity) {
        return new Object[]{activity};
    }

    private static void $wddoajjtaq$E2e8c18fc(Object target, Object fields) {
        ((DiscardFirmwareUpdateClickListener) target).activity = (NgpSdkTestActivity) ((Object[]) fields)[0];
    }

    public NgpSdkTestActivity activity;

    public DiscardFirmwareUpdateClickListener(final NgpSdkTestActivity activity) {
        // The array is built and then unpacked at index 0, so the net effect is this.activity =
        // activity.
        final Object[] fields = $wddoajjtaq$B2e8c18fc(activity);
        $wddoajjtaq$E2e8c18fc(this, fields);
    }

    @Override
    public final void onClick(View view) {
        // The activity is passed explicitly because the target method is static.
        NgpSdkTestActivity.discardFirmwareUpdate(activity, view);
    }
}
