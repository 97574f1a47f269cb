/*
 * Wraps the update-flow actions so UpdateFlowPresenter navigates through named methods rather than
 * raw direction objects; navigate is inherited from BaseNavigator.
 */
package app.evrebex

import app.navigation2.BaseNavigator

/**
 * Each method navigates with an argument-free action from EvreBexActions.
 */
class UpdateNavigator : BaseNavigator() {

    fun navigateToCheck() {
        navigate(EvreBexActions.checkEvreBex())
    }

    fun navigateToDownload() {
        navigate(EvreBexActions.downloadUpdate())
    }

    fun navigateToPreUpdate() {
        navigate(EvreBexActions.preUpdate())
    }

    fun navigateToPostUpdate() {
        navigate(EvreBexActions.postUpdate())
    }
}
