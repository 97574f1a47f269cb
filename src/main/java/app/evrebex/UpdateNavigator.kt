package app.evrebex

import app.navigation2.BaseNavigator

/**
 * Each method navigates with an argument-free action from EvreBexActions.
 */
class UpdateNavigator : BaseNavigator() {

    fun navigateToDownload() {
        navigate(EvreBexActions.checkEvreBex())
    }

    fun navigateToCheck() {
        navigate(EvreBexActions.downloadUpdate())
    }

    fun navigateToPreUpdate() {
        navigate(EvreBexActions.preUpdate())
    }

    fun navigateToPostUpdate() {
        navigate(EvreBexActions.postUpdate())
    }
}
