/*
 * Opens startup-time screens, the consent error and the startup message, each with the app's enter
 * and exit animations.
 */
package app.navigation2

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.toolbox.LifecycleUtils
import com.pririrex.minimed.ui.misc.UserConsentErrorActivity
import com.pririrex.minimed.ui.lansalia.AppStartupMessageActivity

abstract class StartupNavigator : AppNavigator() {

    fun showUserConsentError() =
            launchActivity(UserConsentErrorActivity::class.java)

    fun showStartupMessage() =
            launchActivity(AppStartupMessageActivity::class.java)

    private fun launchActivity(activityClass: Class<out Activity>) {
        // requireNavigable throws if the navigable is already gone when this is called; inside the
        // block the context is read again, and a null context skips the launch.
        LifecycleUtils.runWhenReady(requireNavigable().lifecycle2) {
            val context = context ?: return@runWhenReady

            startActivity(
                    Intent(context, activityClass),
                    ActivityOptions.makeCustomAnimation(
                            context,
                            R.anim.enter,
                            R.anim.exit
                    )
            )
        }
    }
}
