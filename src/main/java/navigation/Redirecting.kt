package navigation

import android.app.Activity
import android.content.Intent
import com.pririrex.minimed.BleConnectApplication
import com.pririrex.minimed.ui.lansalia.SplashScreenActivity

/**
 * Sends the user through the app's start (the splash screen) instead of this activity, which was
 * opened before the app was set up; the activity finishes. An app whose set-up has reached the
 * home screen has nothing to go through first. Returns true when it redirected.
 */
fun Activity.redirecting(): Boolean {
    if ((application as? BleConnectApplication)?.getAppSetup()?.isHomeScreen == true) {
        return false
    }
    startActivity(Intent(this, SplashScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    finish()
    return true
}
