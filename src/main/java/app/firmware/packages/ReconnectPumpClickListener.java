/*
 * Click listener that hands each click to NgpSdkTestActivity.reconnectPump, with the activity
 * given at construction and the clicked view.
 */
package app.firmware.packages;

import android.view.View;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class ReconnectPumpClickListener implements View.OnClickListener {
    public NgpSdkTestActivity activity;

    @Override
    public void onClick(View view) {
        NgpSdkTestActivity.reconnectPump(activity, view);
    }

    static {
        Loader.l(-854272082);
    }

    private static Object[] $wddoajjtaq$B2dff2df2(NgpSdkTestActivity activity) {
        return new Object[]{activity};
    }

    private static void $wddoajjtaq$E2dff2df2(Object target, Object state) {
        ((ReconnectPumpClickListener) target).activity = (NgpSdkTestActivity) ((Object[]) state)[0];
    }

    /**
     * The activity travels through a one-element array: the first helper builds it, and the second
     * assigns element 0 to the public activity field.
     */
    public ReconnectPumpClickListener(NgpSdkTestActivity activity) {
        Object[] state = $wddoajjtaq$B2dff2df2(activity);
        $wddoajjtaq$E2dff2df2(this, state);
    }
}
