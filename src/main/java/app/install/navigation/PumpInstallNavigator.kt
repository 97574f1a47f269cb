/*
 * Sends the user to the checking-pump or install-on-pump screen through navigate, using
 * PumpInstallDestinations actions.
 */
package app.install.navigation

import app.navigation2.AppNavigator

class PumpInstallNavigator: AppNavigator() {

    fun navigateToCheckingPump() {
        navigate(PumpInstallDestinations.checkingPump)
    }

    fun navigateToInstallOnPump() {
        navigate(PumpInstallDestinations.installOnPump)
    }

}
