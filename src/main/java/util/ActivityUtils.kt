package util

import android.app.Activity
import android.content.Context

object ActivityUtils {

    /**
     * Called after the activity's base context is attached. The base context is used as given;
     * nothing is wrapped around it.
     */
    @JvmStatic
    fun onAttachBaseContext(activity: Activity, newBase: Context) {
    }

    /**
     * An activity has no back stack of its own here: going back closes it.
     */
    @JvmStatic
    fun navigateBack(activity: Activity) {
        activity.finish()
    }
}
