/*
 * Sign-in navigation in which back returns home. The login-required popup's callback opens
 * ChangeSignInActivity.
 */
package app.signin

import android.content.Intent
import app.navigation2.StartupNavigator
import com.pririrex.minimed.ui.menu.ChangeSignInActivity
import fota.dialogs.LoginRequiredPopup

class SignInNavigator : StartupNavigator() {

    public override fun goBack() = navigateHome()

    fun showConfirmation() {
        LoginRequiredPopup.create(requireNavigable()) { openChangeSignIn() }
    }

    private fun openChangeSignIn() {
        // When context is null, the callback starts nothing.
        val context = context
        if (context != null) {
            val intent = Intent(context, ChangeSignInActivity::class.java)
            startActivity(intent)
        }
    }
}
