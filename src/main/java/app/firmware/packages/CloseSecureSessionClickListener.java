/*
 * Click listener that passes each click to NgpSdkTestActivity.closeSecureSession, together with
 * the activity it was built with and the clicked view.
 */
package app.firmware.packages;

import android.view.View;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class CloseSecureSessionClickListener implements View.OnClickListener {
    public NgpSdkTestActivity activity;

    @Override
    public void onClick(View view) {
        NgpSdkTestActivity.closeSecureSession(activity, view);
    }

    static {
        Loader.l(-1130354460);
    }

    private static Object[] $wddoajjtaq$B2df11671(NgpSdkTestActivity activity) {
        return new Object[]{activity};
    }

    private static void $wddoajjtaq$E2df11671(Object target, Object state) {
        ((CloseSecureSessionClickListener) target).activity = (NgpSdkTestActivity) ((Object[]) state)[0];
    }

    /**
     * The activity goes through a one-element array: the first helper builds the array, and the
     * second reads element 0 into the public activity field.
     */
    public CloseSecureSessionClickListener(NgpSdkTestActivity activity) {
        Object[] state = $wddoajjtaq$B2df11671(activity);
        $wddoajjtaq$E2df11671(this, state);
    }
}
