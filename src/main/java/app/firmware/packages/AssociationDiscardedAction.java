/*
 * An RxJava Action holding one NgpSdkTestActivity and, on run, handing it to the static
 * NgpSdkTestActivity.onAssociationDiscarded, so the screen's logic stays in the activity class.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

import asset.stream.Loader;

public final class AssociationDiscardedAction implements io.reactivex.functions.Action {
    static {
        // Runs once, at class initialization, before any instance is built or run.
        Loader.l(-619711489);
    }

    private static Object[] $wddoajjtaq$Bacb01583(NgpSdkTestActivity activity) {
        return new Object[]{activity};
    }

    private static void $wddoajjtaq$Eacb01583(Object target, Object fields) {
        ((AssociationDiscardedAction) target).activity = (NgpSdkTestActivity) ((Object[]) fields)[0];
    }

    public NgpSdkTestActivity activity;

    public AssociationDiscardedAction(final NgpSdkTestActivity activity) {
        final Object[] fields = $wddoajjtaq$Bacb01583(activity);
        // Packing the argument into a one-element array and unpacking index 0 just sets activity
        // to the argument.
        $wddoajjtaq$Eacb01583(this, fields);
    }

    @Override
    public final void run() {
        NgpSdkTestActivity.onAssociationDiscarded(activity);
    }
}
