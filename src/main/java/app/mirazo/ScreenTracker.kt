package app.mirazo

import app.analytics.usecase.TrackScreenEnterUseCase
import app.analytics.usecase.TrackScreenExitUseCase

/**
 * Utility class to track screen changes and handle the app-level screen tracking logic.
 */
class ScreenTracker(
    private val trackScreenEnterEventUseCase: TrackScreenEnterUseCase,
    private val trackScreenExitEventUseCase: TrackScreenExitUseCase
) {

    /**
     * Only setCurrentScreen writes this value; the enter and exit methods just read it.
     */
    private var currentScreenName: String? = null

    /**
     * If the screen is null and no current screen has been set yet, nothing is tracked.
     */
    fun onScreenEnter(screen: String?) {
        if (screen != null) {
            trackScreenEnterEventUseCase.trackScreenEnter(screen)
        } else {
            //Incase of null, track the current screen
            currentScreenName?.let { trackScreenEnterEventUseCase.trackScreenEnter(it) }
        }
    }

    fun onScreenExit(screen: String?) {
        if (screen != null) {
            trackScreenExitEventUseCase.trackScreenExit(screen)
        } else {
            //Incase of null, track the current screen
            currentScreenName?.let { trackScreenExitEventUseCase.trackScreenExit(it) }
        }
    }

    /**
     * Updates the current screen being tracked and handles the screen enter/exit events.
     *
     * @param screenName The new screen name to track.
     */
    fun setCurrentScreen(screenName: String?) {
        // Null and repeated names are ignored, so setting the same screen again emits no duplicate
        // exit and enter pair. The old screen's exit is tracked before the new screen's enter.
        if (screenName != null && screenName != currentScreenName) {
            currentScreenName?.let { trackScreenExitEventUseCase.trackScreenExit(it) }
            trackScreenEnterEventUseCase.trackScreenEnter(screenName)
            currentScreenName = screenName
        }
    }
}
