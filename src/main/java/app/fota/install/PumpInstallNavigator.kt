/*
 * Turns the two NavigationActions into calls on the inherited navigate method.
 */
package app.fota.install

import app.navigation2.AppNavigator

class PumpInstallNavigator : AppNavigator() {

    fun navigateToInstallOnPump() {
        navigate(NavigationActions.installOnPumpAction())
    }

    fun navigateToSoftwareReady() {
        navigate(NavigationActions.softwareReadyAction())
    }
}
