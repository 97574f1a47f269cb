/*
 * Click listener fixed at construction with a boolean and an NgpSdkTestActivity. Each click passes
 * both, plus the clicked view, to the static NgpSdkTestActivity.startOrCancelAssociation.
 */
package app.firmware.packages;

import android.view.View;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class StartOrCancelAssociationClickListener implements View.OnClickListener {
    static {
        // Static initializer, run once when the class is first initialized and before the
        // constructor.
        Loader.l(-31966125);
    }

    private static Object[] $wddoajjtaq$B2e6ff882(boolean flag, NgpSdkTestActivity activity) {
        // The boolean is autoboxed into a Boolean at index 0 and the activity sits at index 1. The
        // unpacking step reads the same indexes, so the two helpers must change together.
        return new Object[]{flag, activity};
    }

    private static void $wddoajjtaq$E2e6ff882(Object target, Object fields) {
        ((StartOrCancelAssociationClickListener) target).flag = (Boolean) ((Object[]) fields)[0];
        ((StartOrCancelAssociationClickListener) target).activity = (NgpSdkTestActivity) ((Object[]) fields)[1];
    }

    public boolean flag;

    public NgpSdkTestActivity activity;

    public StartOrCancelAssociationClickListener(final boolean flag, final NgpSdkTestActivity activity) {
        final Object[] fields = $wddoajjtaq$B2e6ff882(flag, activity);
        $wddoajjtaq$E2e6ff882(this, fields);
    }

    @Override
    public final void onClick(View view) {
        // Argument order is flag, activity, view, matching the static method's signature.
        NgpSdkTestActivity.startOrCancelAssociation(flag, activity, view);
    }
}
