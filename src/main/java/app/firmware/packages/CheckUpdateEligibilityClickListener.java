/*
 * Click listener holding one NgpSdkTestActivity. Each click forwards that activity and the clicked
 * view to the static NgpSdkTestActivity.checkUpdateEligibility.
 */
package app.firmware.packages;

import android.view.View;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class CheckUpdateEligibilityClickListener implements View.OnClickListener {
    static {
        // Static initializer, run once when the class is first initialized and before the
        // constructor.
        Loader.l(-1894488455);
    }

    private static Object[] $wddoajjtaq$B2e297475(NgpSdkTestActivity activity) {
        return new Object[]{activity};
    }

    private static void $wddoajjtaq$E2e297475(Object target, Object fields) {
        ((CheckUpdateEligibilityClickListener) target).activity = (NgpSdkTestActivity) ((Object[]) fields)[0];
    }

    public NgpSdkTestActivity activity;

    public CheckUpdateEligibilityClickListener(final NgpSdkTestActivity activity) {
        // The array is built and then unpacked at index 0, so the net effect is this.activity =
        // activity.
        final Object[] fields = $wddoajjtaq$B2e297475(activity);
        $wddoajjtaq$E2e297475(this, fields);
    }

    @Override
    public final void onClick(View view) {
        // The activity is passed explicitly because the target method is static.
        NgpSdkTestActivity.checkUpdateEligibility(activity, view);
    }
}
