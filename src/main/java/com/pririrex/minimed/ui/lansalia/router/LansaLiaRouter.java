/*
 * Maps each LansaLiaStep to the Activity class shown for it, and an Activity class back to its
 * step.
 */
package com.pririrex.minimed.ui.lansalia.router;

import android.app.Activity;

import com.pririrex.minimed.bl.appsetup.LansaLiaStep;

public interface LansaLiaRouter {
    Class<? extends Activity> getActivityClass(LansaLiaStep step);
    LansaLiaStep getStepForActivity(Class<? extends Activity> stepActivityClass);
}
