/*
 * Adds home and instruction-screen navigation on top of BaseNavigator; each helper returns without
 * doing anything when the navigable's context is no longer available.
 */
package app.navigation2

import android.content.Intent
import com.pririrex.minimed.bl.instruction.InstructionPage
import com.pririrex.minimed.ui.home.HomeActivity
import com.pririrex.minimed.ui.instruction.InstructionActivity

/**
 * Base navigator for app-wide navigation targets.
 */
abstract class AppNavigator : BaseNavigator() {

    protected fun navigateHome() {
        val context = context ?: return

        startActivity(
                Intent(context, HomeActivity::class.java).apply {
                    // Assigning flags replaces any others; CLEAR_TOP finishes the activities above
                    // an existing HomeActivity in the task.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
        )
    }

    protected fun showInstructions(
            page: InstructionPage) {
        val context = context ?: return

        InstructionActivity.start(
                context,
                page
        )
    }
}
