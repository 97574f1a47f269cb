/*
 * Wraps an NgpSdkTestActivity in an RxJava Action, so that when the action runs, the activity
 * shows that no update is offered.
 */
package com.pririrex.minimed.fota.testui;

import io.reactivex.functions.Action;

import asset.stream.Loader;

public final class NgpSdkTestActivityAction implements Action {

    public NgpSdkTestActivity activity;

    static {
        Loader.l(-1771055051);
    }

    private static Object[] $wddoajjtaq$B584e64f9(NgpSdkTestActivity activity) {
        return new Object[]{activity};
    }

    private static void $wddoajjtaq$E584e64f9(Object target, Object state) {
        ((NgpSdkTestActivityAction) target).activity = (NgpSdkTestActivity) ((Object[]) state)[0];
    }

    // The fields are set from the prepared state.
    public NgpSdkTestActivityAction(NgpSdkTestActivity activity) {
        super();
        Object[] state = $wddoajjtaq$B584e64f9(activity);
        $wddoajjtaq$E584e64f9(this, state);
    }

    @Override
    public final void run() {
        // The eligibility check ended without an update on offer.
        NgpSdkTestActivity.showNoUpdateOffered(activity);
    }
}
