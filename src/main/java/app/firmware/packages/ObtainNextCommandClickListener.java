/*
 * Click listener holding one NgpSdkTestActivity. Each click forwards that activity and the clicked
 * view to the static NgpSdkTestActivity.obtainNextCommand.
 */
package app.firmware.packages;

import android.view.View;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class ObtainNextCommandClickListener implements View.OnClickListener {
    static {
        // Static initializer, run once when the class is first initialized and before the
        // constructor.
        Loader.l(1246541376);
    }

    private static Object[] $wddoajjtaq$B2e378bf6(NgpSdkTestActivity activity) {
        return new Object[]{activity};
    }

    private static void $wddoajjtaq$E2e378bf6(Object target, Object fields) {
        ((ObtainNextCommandClickListener) target).activity = (NgpSdkTestActivity) ((Object[]) fields)[0];
    }

    public NgpSdkTestActivity activity;

    public ObtainNextCommandClickListener(final NgpSdkTestActivity activity) {
        // The array is built and then unpacked at index 0, so the net effect is this.activity =
        // activity.
        final Object[] fields = $wddoajjtaq$B2e378bf6(activity);
        $wddoajjtaq$E2e378bf6(this, fields);
    }

    @Override
    public final void onClick(View view) {
        // The activity is passed explicitly because the target method is static.
        NgpSdkTestActivity.obtainNextCommand(activity, view);
    }
}
