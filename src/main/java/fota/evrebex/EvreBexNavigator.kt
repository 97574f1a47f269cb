/*
 * Navigation for the notifications step: it opens the main menu through an Intent, moves to
 * checkEvreBex, or shows the pump notifications instructions.
 */
package fota.evrebex

import android.content.Intent
import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage
import com.pririrex.minimed.ui.menu.MainMenuActivity

internal class EvreBexNavigator : AppNavigator() {
    internal fun openMainMenu() {
        // Does nothing when no context is available.
        context?.run {
            val intent = Intent(this, MainMenuActivity::class.java).apply {
                // Clears any activities above an existing MainMenuActivity instead of stacking a
                // new one on top.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
        }
    }

    internal fun openCheckEvreBex() {
        navigate(CheckEvreBexDestinations.checkEvreBexAction())
    }

    internal fun openInstructions() {
        showInstructions(InstructionPage.PUMP_NOTIFICATIONS_PAGE)
    }
}
