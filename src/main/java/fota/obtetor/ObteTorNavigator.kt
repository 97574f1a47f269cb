/*
 * Navigation for the ObteTor step. A success dialog offers two choices, resuming delivery or
 * selecting ObteTor, and each one navigates to its destination from ObteTorDestinations.
 */
package fota.obtetor

import app.navigation2.AppNavigator
import fota.dialog.EvreBexDialogs

internal class ObteTorNavigator : AppNavigator() {
    private fun navigateToResumeDelivery() {
        navigate(ObteTorDestinations.resumeInsulinDeliveryAction())
    }

    private fun navigateToSelectObteTor() {
        navigate(ObteTorDestinations.selectObteTorAction())
    }

    internal fun showResumeDeliveryPrompt() {
        // Registers a callback whose only action is goBack(); nothing is navigated immediately.
        addCallback { goBack() }
    }

    internal fun showObteTorPrompt() {
        // The first lambda navigates to resume delivery and the second to select ObteTor;
        // requireNavigable supplies the dialog's host.
        EvreBexDialogs.createEvreBexSuccessDialog(
            requireNavigable(),
            { navigateToResumeDelivery() },
            { navigateToSelectObteTor() }
        )
    }

    internal fun openPumpErrors() {
        clearBackStack()
    }
}
